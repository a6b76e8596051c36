/*
 * Tests ClientEchoServiceImpl against an in-process EchoJsonRpcServer, which is started once on a
 * free port and located through a RegistryUtil system property. Each test builds a fresh client,
 * may add a client-side interceptor, and checks the result, the merged call context or the
 * exception. The After hook empties the shared interceptor list so that no interceptor reaches the
 * next test. Some tests use setServiceId to aim a call at an unregistered, unreachable or wrongly
 * named instance.
 */
package org.renvorix.test.jsonrpc.jsonrpc.generated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.Function;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.renvorix.core.ClientSideCallContext;
import org.renvorix.core.RegistryUtil;
import org.renvorix.core.exception.NoConnectionToServerException;
import org.renvorix.core.exception.ServiceUnavailableException;
import org.renvorix.core.interceptor.ClientSideRequestInterceptor;
import org.renvorix.core.interceptor.InterceptionContext;
import org.renvorix.core.interceptor.InterceptorRegistry;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.core.interceptor.InterceptorResponse.InterceptorCommand;
import org.renvorix.stubs.EchoJsonRpcServer;
import org.renvorix.test.jsonrpc.A;
import org.renvorix.test.jsonrpc.EchoServiceException;

import com.sun.net.httpserver.HttpServer;

/**
 * Calls EchoService through ClientEchoServiceImpl against the stand-in server.
 */
public class ClientEchoServiceTest {
	private static final String ECHO_SERVICE = EchoServiceConstants.getServiceId();
	/**
	 * An id with no registry property set, so any lookup for it fails.
	 */
	private static final String UNREGISTERED = "org_renvorix_test_jsonrpc_Unregistered";
	/**
	 * Reply that lets a call go on unchanged.
	 */
	private static final InterceptorResponse CONTINUE = new InterceptorResponse(InterceptorCommand.CONTINUE, null, null);

	/**
	 * Port of the plain server, kept so the HTTPS test can point the property back at it.
	 */
	private static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system choose; echo1 is the instance name that the registry entry names.
		port = EchoJsonRpcServer.start(0, "echo1").getAddress().getPort();
		// The value has the form host:port:instance.
		System.setProperty(RegistryUtil.PREFIX + ECHO_SERVICE, "localhost:" + port + ":echo1");
	}

	@After
	public void removeInterceptors() {
		// Interceptors sit in a shared registry, so clearing it after each test keeps one test's
		// forced replies from reaching the next.
		InterceptorRegistry.getInstance().getClientSideRequestInterceptors().clear();
	}

	private static void intercept(final Function<ClientSideCallContext, InterceptorResponse> before) {
		InterceptorRegistry.getInstance().addClientSideRequestInterceptor(new ClientSideRequestInterceptor() {
			public InterceptorResponse beforeServiceCall(ClientSideCallContext context, InterceptionContext iContext) {
				// Only the before phase is customised; the after phase always continues.
				return before.apply(context);
			}

			public InterceptorResponse afterServiceCall(ClientSideCallContext context, InterceptionContext iContext) {
				return CONTINUE;
			}
		});
	}

	private static A a(int ind, String strNum, Long incremt) {
		A a = new A();
		a.setInd(ind);
		a.setStrNum(strNum);
		a.setIncremt(incremt);
		return a;
	}

	private static void assertA(int ind, String strNum, Long incremt, A actual) {
		assertEquals(ind, actual.getInd());
		assertEquals(strNum, actual.getStrNum());
		assertEquals(incremt, actual.getIncremt());
	}

	/**
	 * Calls all four methods and checks each echo, including a bean sent whole and one built from
	 * three separate parameters.
	 */
	private static void assertEchoes(ClientEchoServiceImpl service) throws Exception {
		assertEquals(5L, service.echo(5L));
		assertEquals("five", service.echoObjectParam1("five"));
		assertA(1, "one", 11L, service.echoObjectParam(a(1, "one", 11L)));
		assertA(2, "two", 22L, service.echoManyParams(2, "two", 22L));
	}

	@Test
	public void echoesEachMethodOverHttp() throws Exception {
		assertEchoes(new ClientEchoServiceImpl(null));
	}

	@Test
	public void echoesOverHttps() throws Exception {
		// createTempFile only reserves a unique name; deleting the file lets keytool create a new
		// keystore there instead of finding an empty file.
		File keyStore = File.createTempFile("echo", ".jks");
		keyStore.delete();
		// Generates an RSA key pair for CN=localhost with the JDK's own keytool.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "echo", "-keyalg", "RSA",
				"-dname", "CN=localhost", "-storetype", "JKS", "-keystore", keyStore.getPath(), "-storepass", "secret", "-keypass", "secret")
				.inheritIO().start();
		// Exit code 0 means the keystore was written; any other code fails the test before SSL is
		// set up.
		assertEquals(0, keytool.waitFor());
		// Pairs of property name and value, set before the server below is started and the client
		// is built.
		String[] ssl = { "renvorix.json.ssl", "true", "renvorix.json.ssl.keystore", keyStore.getPath(), "renvorix.json.ssl.password", "secret",
				"renvorix.json.ssl.keyPassword", "secret" };
		for (int i = 0; i < ssl.length; i += 2)
			System.setProperty(ssl[i], ssl[i + 1]);
		try {
			// A second server, started after the SSL properties are set, on its own free port; the
			// registry entry is pointed at it.
			HttpServer server = EchoJsonRpcServer.start(0, "echo1");
			System.setProperty(RegistryUtil.PREFIX + ECHO_SERVICE, "localhost:" + server.getAddress().getPort() + ":echo1");
			assertEchoes(new ClientEchoServiceImpl(null));
			server.stop(0);
		} finally {
			// Runs whether or not the assertions pass, so later tests go back to the plain server
			// and settings.
			for (int i = 0; i < ssl.length; i += 2)
				System.clearProperty(ssl[i]);
			System.setProperty(RegistryUtil.PREFIX + ECHO_SERVICE, "localhost:" + port + ":echo1");
			keyStore.delete();
		}
	}

	@Test
	public void contextPutByInterceptorComesBackMerged() throws Exception {
		intercept(context -> {
			// The interceptor adds trace to the context before the request is sent.
			context.getTransportableCallContext().put("trace", "abc");
			return CONTINUE;
		});
		ClientSideCallContext context = new ClientSideCallContext("echo");
		// The echo still returns 7 while the context travels with the request.
		assertEquals(7L, new ClientEchoServiceImpl(null).echo(7L, context));
		Object merged = context.getTransportableCallContext().get("trace");
		assertEquals("abc", merged);
		// An equal but distinct String shows the value was taken from the reply.
		assertNotSame("the server's copy replaces the one sent", "abc", merged);
	}

	@Test
	public void returnBeforeServiceCallSendsNoRequest() throws Exception {
		// RETURN answers 99 before any request is made.
		intercept(context -> new InterceptorResponse(InterceptorCommand.RETURN, 99L, null));
		// a request to an unregistered service would fail
		ClientSideCallContext context = new ClientSideCallContext("echo");
		context.setServiceId(UNREGISTERED);
		// Getting 99 rather than ServiceUnavailableException proves the interceptor answered
		// alone.
		assertEquals(99L, new ClientEchoServiceImpl(null).echo(5L, context));
	}

	@Test
	public void abortBeforeServiceCallThrowsTheInterceptorsException() throws Exception {
		ClientEchoServiceImpl service = new ClientEchoServiceImpl(null);
		intercept(context -> new InterceptorResponse(InterceptorCommand.ABORT, null, new EchoServiceException("refused")));
		// echo declares EchoServiceException, so it is thrown as itself.
		assertEquals("refused", assertThrows(EchoServiceException.class, () -> service.echo(5L)).getMessage());
		// Cleared by hand so the first interceptor does not answer in place of the second.
		removeInterceptors();
		// a checked exception that the method doesn't declare arrives wrapped
		intercept(context -> new InterceptorResponse(InterceptorCommand.ABORT, null, new IOException("io")));
		// The wrapper's cause keeps the original message, io.
		assertEquals("io", assertThrows(RuntimeException.class, () -> service.echo(5L)).getCause().getMessage());
		// echoManyParams declares IOException, so the same exception arrives unwrapped.
		assertEquals("io", assertThrows(IOException.class, () -> service.echoManyParams(1, "one", 1L)).getMessage());
	}

	@Test
	public void overwriteAfterAFailedCallRepliesTheInterceptorsValue() throws Exception {
		InterceptorRegistry.getInstance().addClientSideRequestInterceptor(new ClientSideRequestInterceptor() {
			public InterceptorResponse beforeServiceCall(ClientSideCallContext context, InterceptionContext iContext) {
				return CONTINUE;
			}

			public InterceptorResponse afterServiceCall(ClientSideCallContext context, InterceptionContext iContext) {
				// Answers 77 whatever the call produced.
				return new InterceptorResponse(InterceptorCommand.OVERWRITE_RETURN_AND_CONTINUE, 77L, null);
			}
		});
		ClientSideCallContext context = new ClientSideCallContext("echo");
		// The unregistered id makes the call itself fail, yet the after phase still runs and its
		// value is returned instead of the failure.
		context.setServiceId(UNREGISTERED);
		assertEquals(77L, new ClientEchoServiceImpl(null).echo(5L, context));
	}

	@Test
	public void unreachableServerIsUnavailable() throws Exception {
		int closedPort;
		// Binding a socket and closing it at once gives a port with no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		String nowhere = "org_renvorix_test_jsonrpc_Nowhere";
		// The registry entry exists, so the failure comes from connecting, not from lookup.
		System.setProperty(RegistryUtil.PREFIX + nowhere, "localhost:" + closedPort + ":echo1");
		ClientSideCallContext context = new ClientSideCallContext("echo");
		context.setServiceId(nowhere);
		ServiceUnavailableException e = assertThrows(ServiceUnavailableException.class, () -> new ClientEchoServiceImpl(null).echo(5L, context));
		// The connection failure is kept as the cause.
		assertTrue(e.getCause() instanceof NoConnectionToServerException);
	}

	@Test
	public void unregisteredServiceIsUnavailable() {
		ClientSideCallContext context = new ClientSideCallContext("echo");
		context.setServiceId(UNREGISTERED);
		ServiceUnavailableException e = assertThrows(ServiceUnavailableException.class, () -> new ClientEchoServiceImpl(null).echo(5L, context));
		// The message includes RegistryUtil's own description of the registry.
		assertTrue(e.getMessage(), e.getMessage().contains(RegistryUtil.describeRegistry()));
	}

	@Test
	public void jsonRpcErrorReplyThrowsItsError() throws Exception {
		String elsewhere = "org_renvorix_test_jsonrpc_Elsewhere";
		// Same server and port, but it does not serve the instance name echo2, so it replies with
		// a JSON-RPC error.
		System.setProperty(RegistryUtil.PREFIX + elsewhere, "localhost:" + port + ":echo2");
		ClientSideCallContext context = new ClientSideCallContext("echo");
		context.setServiceId(elsewhere);
		RuntimeException e = assertThrows(RuntimeException.class, () -> new ClientEchoServiceImpl(null).echo(5L, context));
		// The RuntimeException's message contains the server's error object as JSON text.
		assertTrue(e.getMessage(), e.getMessage().contains("\"message\":\"No instance echo2 here\""));
		// a normal result that mentions an error is no error reply
		assertEquals("no error", new ClientEchoServiceImpl(null).echoObjectParam1("no error"));
	}
}
