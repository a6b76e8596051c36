/*
 * Stand-in for outside code (a JSON-RPC library that no registry serves), on Jackson 1; only what this project calls.
 */
package cz.eman.jsonrpc.shared;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Turns objects into JSON and back.
 */
public final class JsonTransformer {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	private JsonTransformer() {
	}

	public static String toJson(Object value) {
		try {
			return MAPPER.writeValueAsString(value);
		} catch (IOException e) {
			throw new IllegalArgumentException("Can't write " + value + " as JSON", e);
		}
	}

	public static Object toObject(String json, Class<?> type) throws IOException {
		return MAPPER.readValue(json, type);
	}
}
