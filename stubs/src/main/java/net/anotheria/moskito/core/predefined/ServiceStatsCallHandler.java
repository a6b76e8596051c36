/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.predefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes one call and counts it, with its time and whether it failed.
 */
public class ServiceStatsCallHandler {
	/**
	 * @throws Throwable the implementation's own exception, unwrapped
	 */
	public Object invoke(ServiceStats stats, Object implementation, Method method, Object[] args) throws Throwable {
		long start = System.nanoTime();
		boolean failed = true;
		try {
			Object result = method.invoke(implementation, args);
			failed = false;
			return result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		} finally {
			stats.addCall(System.nanoTime() - start, failed);
		}
	}
}
