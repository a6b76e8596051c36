/*
 * Integration tests that start ServerStarter once on a free port, look up each skeleton in its RMI
 * registry and check the [result, context] replies. They then register server-side interceptors
 * around single calls to show how ABORT, RETURN and OVERWRITE_RETURN_AND_CONTINUE change a reply.
 * The server runs in this JVM and uses the registry reached through
 * InterceptorRegistry.getInstance(), so an interceptor added here applies to the next remote call.
 * Every interceptor is removed again before the next test.
 */
package org.renvorix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.renvorix.core.ServerSideCallContext;
import org.renvorix.core.interceptor.InterceptionContext;
import org.renvorix.core.interceptor.InterceptorRegistry;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.core.interceptor.InterceptorResponse.InterceptorCommand;
import org.renvorix.core.interceptor.ServerSideRequestInterceptor;
import org.renvorix.core.util.VoidMarker;
import org.renvorix.test.asynch.TestServiceException;
import org.renvorix.test.asynch.generated.RemoteTestService;
import org.renvorix.test.asynch.generated.TestServiceConstants;
import org.renvorix.test.inheritance.generated.BServiceConstants;
import org.renvorix.test.inheritance.generated.RemoteBService;
import org.renvorix.test.list.ListObject;
import org.renvorix.test.list.ListObjectId;
import org.renvorix.test.list.generated.ListServiceConstants;
import org.renvorix.test.list.generated.RemoteListService;
import org.renvorix.test.mod.generated.ModedServiceConstants;
import org.renvorix.test.mod.generated.RemoteModedService;

/**
 * Calls the four services through RMI, as started by {@link ServerStarter}.
 */
public class RemoteServicesTest {
	/**
	 * Client handle on the registry that startServer created; every lookup goes through it.
	 */
	private static Registry registry;
	/**
	 * Map sent as the transportable call context; replies carry an equal map back as their second
	 * element, so assertions compare against it.
	 */
	private final HashMap<String, String> context = new HashMap<String, String>();

	@BeforeClass
	public static void startServer() throws Exception {
		int port;
		// Port 0 makes the operating system pick a free port; the socket is closed at once so the
		// registry can bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// ServerStarter reads its port from this property, so the property must be set before main
		// runs.
		System.setProperty("renvorix.rmi.port", String.valueOf(port));
		ServerStarter.main(new String[0]);
		registry = LocateRegistry.getRegistry(port);
	}

	private <T> T lookup(String serviceId) throws Exception {
		// Unchecked cast: the variable the caller assigns to chooses the remote interface, and a
		// wrong choice fails with ClassCastException only at that assignment.
		return (T) registry.lookup(serviceId);
	}

	@Test
	public void testServiceRepliesResultAndContext() throws Exception {
		RemoteTestService service = lookup(TestServiceConstants.getServiceId());
		context.put("caller", "test");
		// ping echoes 7, and the server sends back the context it received, equal to the map sent.
		assertEquals(Arrays.asList(7L, context), service.ping(7, context));
		assertTrue(service.sleepAndReturnRandom(1, context).get(0) instanceof Long);
		// A void method still replies, with VoidMarker.VOID in place of a result.
		assertSame(VoidMarker.VOID, service.sleep(1, context).get(0));
		// The declared checked exception crosses RMI as itself.
		assertThrows(TestServiceException.class, () -> service.sleepAndThrowTypedException(1, context));
		// An undeclared RuntimeException also arrives with the servant's message, built from the 1
		// ms slept.
		assertEquals("Slept 1 ms", assertThrows(RuntimeException.class, () -> service.sleepAndThrowRuntimeException(1, context)).getMessage());
	}

	@Test
	public void bServiceEchoesInheritedMethod() throws Exception {
		// echo is declared only in BaseService, yet it still answers through BService's remote
		// form.
		RemoteBService service = lookup(BServiceConstants.getServiceId());
		assertEquals(Arrays.asList(42L, context), service.echo(42, context));
	}

	@Test
	public void listServiceFindsObjectsById() throws Exception {
		RemoteListService service = lookup(ListServiceConstants.getServiceId());
		assertEquals("object 2", ((ListObject) service.getListObject(new ListObjectId(2), context).get(0)).getName());
		// An unknown id yields a null result rather than an exception.
		assertNull(service.getListObject(new ListObjectId(99), context).get(0));
		// 99 is not among the ids 1 to 5, so it is dropped, while 3 and 1 keep their requested
		// order.
		List<ListObjectId> ids = Arrays.asList(new ListObjectId(3), new ListObjectId(99), new ListObjectId(1));
		assertEquals("[3:object 3, 1:object 1]", service.getSomeListObjects(ids, context).get(0).toString());
		assertEquals("[3:object 3, 1:object 1]", service.getSomeListObjectsSharded(ids, context).get(0).toString());
		// The servant's constructor creates five objects, and the sharded variant returns the same
		// count.
		assertEquals(5, ((List<?>) service.getListObjects(context).get(0)).size());
		assertEquals(5, ((List<?>) service.getListObjectsSharded(context).get(0)).size());
	}

	@Test
	public void modedServiceTellsOverloadsApart() throws Exception {
		RemoteModedService service = lookup(ModedServiceConstants.getServiceId());
		// Both modEcho overloads reach their own servant method, as the differing result types
		// show.
		assertEquals(5L, service.modEcho(5, context).get(0));
		assertEquals(6L, service.unmodEcho(6, context).get(0));
		assertEquals(Boolean.TRUE, service.modEcho("dummy", true, context).get(0));
		// printString runs on the server and replies VoidMarker.VOID, because it returns nothing.
		assertSame(VoidMarker.VOID, service.printString("printed by the test", context).get(0));
	}

	/**
	 * Answers for one method of one service; every other call goes on untouched.
	 */
	private abstract static class MethodInterceptor implements ServerSideRequestInterceptor {
		/**
		 * Shared reply telling the server to carry on as usual, with no value or exception.
		 */
		private static final InterceptorResponse CONTINUE = new InterceptorResponse(InterceptorCommand.CONTINUE, null, null);
		private final String serviceId;
		private final String methodName;

		MethodInterceptor(String aServiceId, String aMethodName) {
			serviceId = aServiceId;
			methodName = aMethodName;
		}

		/**
		 * Matches on service id and method name only, so every overload sharing that name is
		 * targeted alike.
		 */
		private boolean targets(ServerSideCallContext context) {
			return serviceId.equals(context.getServiceId()) && methodName.equals(context.getMethodName());
		}

		/**
		 * Calls to any other service or method pass through with CONTINUE; only targeted calls
		 * reach before.
		 */
		public InterceptorResponse beforeServantCall(ServerSideCallContext context, InterceptionContext iContext) {
			return targets(context) ? before(context) : CONTINUE;
		}

		/**
		 * The same filter as for the before phase, so after sees only the targeted method.
		 */
		public InterceptorResponse afterServantCall(ServerSideCallContext context, InterceptionContext iContext) {
			return targets(context) ? after(context, iContext) : CONTINUE;
		}

		/**
		 * Both defaults continue, so a subclass overrides just the phase it needs.
		 */
		InterceptorResponse before(ServerSideCallContext context) {
			return CONTINUE;
		}

		InterceptorResponse after(ServerSideCallContext context, InterceptionContext iContext) {
			return CONTINUE;
		}
	}

	private static void withInterceptor(ServerSideRequestInterceptor interceptor, ThrowingRunnable calls) throws Throwable {
		// Added before the calls run, so it applies to every remote call inside them.
		InterceptorRegistry.getInstance().addServerSideRequestInterceptor(interceptor);
		try {
			calls.run();
		} finally {
			// Removal in finally keeps a failed assertion from leaving the interceptor active,
			// where it would force its replies on later tests.
			InterceptorRegistry.getInstance().getServerSideRequestInterceptors().remove(interceptor);
		}
	}

	/**
	 * The 20 s timeout fails the test if an abort does not stop a 60 s sleep.
	 */
	@Test(timeout = 20000)
	public void abortBeforeServantCallSkipsTheServant() throws Throwable {
		final RemoteTestService service = lookup(TestServiceConstants.getServiceId());
		String serviceId = TestServiceConstants.getServiceId();
		// the servant would sleep a minute: a quick answer shows it was not called
		withInterceptor(new MethodInterceptor(serviceId, "sleep") {
			InterceptorResponse before(ServerSideCallContext context) {
				// ABORT with an unchecked exception makes the client receive that exception and
				// its message.
				return new InterceptorResponse(InterceptorCommand.ABORT, null, new IllegalStateException("refused"));
			}
		}, () -> assertEquals("refused", assertThrows(IllegalStateException.class, () -> service.sleep(60000, context)).getMessage()));
		// a checked exception the method declares arrives as it is, any other wrapped
		withInterceptor(new MethodInterceptor(serviceId, "sleepAndThrowTypedException") {
			InterceptorResponse before(ServerSideCallContext context) {
				// sleepAndThrowTypedException declares TestServiceException, so the client
				// receives it unwrapped.
				return new InterceptorResponse(InterceptorCommand.ABORT, null, new TestServiceException("by interceptor"));
			}
		}, () -> assertEquals("by interceptor", assertThrows(TestServiceException.class, () -> service.sleepAndThrowTypedException(60000, context)).getMessage()));
		withInterceptor(new MethodInterceptor(serviceId, "ping") {
			InterceptorResponse before(ServerSideCallContext context) {
				// ping does not declare IOException, so the client receives a RuntimeException
				// whose cause carries the message checked.
				return new InterceptorResponse(InterceptorCommand.ABORT, null, new IOException("checked"));
			}
		}, () -> assertEquals("checked", assertThrows(RuntimeException.class, () -> service.ping(1, context)).getCause().getMessage()));
		// With the interceptor removed, ping reaches the servant again and echoes 3.
		assertEquals(3L, service.ping(3, context).get(0));
	}

	@Test(timeout = 20000)
	public void returnBeforeServantCallRepliesTheInterceptorsValue() throws Throwable {
		final RemoteTestService testService = lookup(TestServiceConstants.getServiceId());
		// the servant would sleep a minute: a quick answer shows it was not called
		withInterceptor(new MethodInterceptor(TestServiceConstants.getServiceId(), "sleepAndReturnRandom") {
			InterceptorResponse before(ServerSideCallContext context) {
				// RETURN replies 5 in place of the random number that the servant would return.
				return new InterceptorResponse(InterceptorCommand.RETURN, 5L, null);
			}
		}, () -> assertEquals(Arrays.asList(5L, context), testService.sleepAndReturnRandom(60000, context)));
		final RemoteBService bService = lookup(BServiceConstants.getServiceId());
		withInterceptor(new MethodInterceptor(BServiceConstants.getServiceId(), "echo") {
			InterceptorResponse before(ServerSideCallContext context) {
				// Set before the call, this replaces echo's own result: the reply carries 8 where
				// echo would return 1.
				return new InterceptorResponse(InterceptorCommand.OVERWRITE_RETURN_AND_CONTINUE, 8L, null);
			}
		}, () -> assertEquals(Arrays.asList(8L, context), bService.echo(1, context)));
		final RemoteListService listService = lookup(ListServiceConstants.getServiceId());
		withInterceptor(new MethodInterceptor(ListServiceConstants.getServiceId(), "getListObjects") {
			InterceptorResponse before(ServerSideCallContext context) {
				// The string is accepted as the result even though the servant would return a
				// List.
				return new InterceptorResponse(InterceptorCommand.RETURN, "none", null);
			}
		}, () -> assertEquals(Arrays.asList("none", context), listService.getListObjects(context)));
		final RemoteModedService modedService = lookup(ModedServiceConstants.getServiceId());
		withInterceptor(new MethodInterceptor(ModedServiceConstants.getServiceId(), "printString") {
			InterceptorResponse before(ServerSideCallContext context) {
				// A void method can be given a value too; the reply carries the string instead of
				// VoidMarker.VOID.
				return new InterceptorResponse(InterceptorCommand.OVERWRITE_RETURN_AND_CONTINUE, "not printed", null);
			}
		}, () -> assertEquals(Arrays.asList("not printed", context), modedService.printString("printed", context)));
	}

	@Test
	public void overwriteAfterServantCallReplacesOnlyTheResult() throws Throwable {
		final RemoteBService service = lookup(BServiceConstants.getServiceId());
		// Added before the call so the reply can show that replacing the result leaves the context
		// intact.
		context.put("kept", "yes");
		withInterceptor(new MethodInterceptor(BServiceConstants.getServiceId(), "echo") {
			InterceptorResponse after(ServerSideCallContext context, InterceptionContext iContext) {
				// Once the servant has run, getReturnValue holds echo's own result, here 10.
				long servantResult = (Long) iContext.getReturnValue();
				// Adds parameter 0 (10) to the servant's 10, so the reply carries 20.
				return new InterceptorResponse(InterceptorCommand.OVERWRITE_RETURN_AND_CONTINUE, servantResult + (Long) context.getParameters().get(0), null);
			}
		}, () -> assertEquals(Arrays.asList(20L, context), service.echo(10, context)));
		// Outside withInterceptor the plain echo returns, showing the interceptor was removed.
		assertEquals(10L, service.echo(10, context).get(0));
	}
}
