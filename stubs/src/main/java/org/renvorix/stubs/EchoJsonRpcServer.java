/*
 * Stand-in for EchoService's JSON-RPC server side, which this project doesn't hold: answers the
 * JSON-RPC 2.0 calls of ClientEchoServiceImpl on the JDK's HTTP server, with Jackson 1.
 */
package org.renvorix.stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cz.eman.jsonrpc.shared.JsonTransformer;
import cz.eman.jsonrpc.shared.bo.JsonRpcRequest;

/**
 * Serves POST /servlets/&lt;instanceId&gt;: a request's params are the call's arguments followed by the
 * transportable call context; the result is [echoed value, context]. Serves HTTPS when the system
 * property renvorix.json.ssl is set, with the key store the client names too.
 */
public final class EchoJsonRpcServer {
	private static final String PATH = "/servlets/";
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private EchoJsonRpcServer() {
	}

	/**
	 * @param args the port and the instance id
	 */
	public static void main(String[] args) throws IOException, GeneralSecurityException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		String scheme = server instanceof HttpsServer ? "https" : "http";
		System.out.println("EchoService stand-in serving " + scheme + "://localhost:" + server.getAddress().getPort() + PATH + args[1]);
	}

	/**
	 * Starts serving on the port (0: a free one).
	 */
	public static HttpServer start(int port, final String instanceId) throws IOException, GeneralSecurityException {
		HttpServer server;
		if (System.getProperty("renvorix.json.ssl") == null) {
			server = HttpServer.create(new InetSocketAddress(port), 0);
		} else {
			HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress(port), 0);
			httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			server = httpsServer;
		}
		server.createContext(PATH, exchange -> answer(exchange, instanceId));
		// a thread a connection: a TLS read blocked on one connection must not hold up the others
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static SSLContext sslContext() throws IOException, GeneralSecurityException {
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(System.getProperty("renvorix.json.ssl.keystore"))) {
			keyStore.load(in, System.getProperty("renvorix.json.ssl.password").toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, System.getProperty("renvorix.json.ssl.keyPassword").toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	private static void answer(HttpExchange exchange, String instanceId) throws IOException {
		JsonRpcRequest request;
		try (InputStream in = exchange.getRequestBody()) {
			request = (JsonRpcRequest) JsonTransformer.toObject(new String(in.readAllBytes(), "UTF-8"), JsonRpcRequest.class);
		}
		JsonNode params = request.getParams();
		ObjectNode response = MAPPER.createObjectNode();
		response.put("jsonrpc", "2.0");
		response.put("id", request.getId());
		String instance = exchange.getRequestURI().getPath().substring(PATH.length());
		if (!instanceId.equals(instance)) {
			error(response, -32000, "No instance " + instance + " here");
		} else if ("echo".equals(request.getMethod()) || "echoObjectParam1".equals(request.getMethod()) || "echoObjectParam".equals(request.getMethod())) {
			result(response, params.get(0), params.get(1));
		} else if ("echoManyParams".equals(request.getMethod())) {
			ObjectNode a = MAPPER.createObjectNode();
			a.put("ind", params.get(0));
			a.put("strNum", params.get(1));
			a.put("incremt", params.get(2));
			result(response, a, params.get(3));
		} else {
			error(response, -32601, "Method not found: " + request.getMethod());
		}
		byte[] body = MAPPER.writeValueAsBytes(response);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void result(ObjectNode response, JsonNode value, JsonNode context) {
		ArrayNode result = response.putArray("result");
		result.add(value);
		result.add(context);
	}

	private static void error(ObjectNode response, int code, String message) {
		ObjectNode error = response.putObject("error");
		error.put("code", code);
		error.put("message", message);
	}
}
