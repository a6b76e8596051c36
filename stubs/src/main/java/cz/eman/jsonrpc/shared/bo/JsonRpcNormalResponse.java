/*
 * Stand-in for outside code (a JSON-RPC library that no registry serves), on Jackson 1; only what this project calls.
 */
package cz.eman.jsonrpc.shared.bo;

import org.codehaus.jackson.JsonNode;

/**
 * The result of a JSON-RPC 2.0 response.
 */
public class JsonRpcNormalResponse {
	private JsonNode result;

	public JsonNode getResult() {
		return result;
	}

	public void setResult(JsonNode aResult) {
		result = aResult;
	}
}
