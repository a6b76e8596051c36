/*
 * Stand-in for outside code (a JSON-RPC library that no registry serves), on Jackson 1; only what this project calls.
 */
package cz.eman.jsonrpc.shared.bo;

import org.codehaus.jackson.JsonNode;

/**
 * A JSON-RPC 2.0 request.
 */
public class JsonRpcRequest {
	private String id;
	private String jsonrpc;
	private String method;
	private JsonNode params;

	public String getId() {
		return id;
	}

	public void setId(String anId) {
		id = anId;
	}

	public String getJsonrpc() {
		return jsonrpc;
	}

	public void setJsonrpc(String aVersion) {
		jsonrpc = aVersion;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String aMethod) {
		method = aMethod;
	}

	public JsonNode getParams() {
		return params;
	}

	public void setParams(JsonNode someParams) {
		params = someParams;
	}
}
