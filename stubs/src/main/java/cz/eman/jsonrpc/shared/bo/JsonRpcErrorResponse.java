/*
 * Stand-in for outside code (a JSON-RPC library that no registry serves), on Jackson 1; only what this project calls.
 */
package cz.eman.jsonrpc.shared.bo;

import org.codehaus.jackson.JsonNode;

/**
 * The error object of a JSON-RPC 2.0 error response.
 */
public class JsonRpcErrorResponse {
	private JsonNode error;

	public JsonNode getError() {
		return error;
	}

	public void setError(JsonNode anError) {
		error = anError;
	}
}
