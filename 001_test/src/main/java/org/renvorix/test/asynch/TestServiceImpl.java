/*
 * Servant for TestService: ping returns its argument, while the other methods all go through sleep
 * first and then return a random long, return nothing, or throw with a message naming the
 * milliseconds slept.
 */
package org.renvorix.test.asynch;

import java.util.concurrent.ThreadLocalRandom;

public class TestServiceImpl implements TestService {
	public long ping(long param) {
		return param;
	}

	public long sleepAndReturnRandom(long sleepTime) {
		sleep(sleepTime);
		return ThreadLocalRandom.current().nextLong();
	}

	public void sleep(long sleepTime) {
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the sleep then ends early
			// without throwing.
			Thread.currentThread().interrupt();
		}
	}

	public void sleepAndThrowTypedException(long sleepTime) throws TestServiceException {
		sleep(sleepTime);
		throw new TestServiceException("Slept " + sleepTime + " ms");
	}

	public void sleepAndThrowRuntimeException(long sleepTime) {
		sleep(sleepTime);
		throw new RuntimeException("Slept " + sleepTime + " ms");
	}
}
