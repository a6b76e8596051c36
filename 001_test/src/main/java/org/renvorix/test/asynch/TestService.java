package org.renvorix.test.asynch;

/**
 * A service whose calls take a given time.
 */
public interface TestService {
	long ping(long param);

	long sleepAndReturnRandom(long sleepTime);

	void sleep(long sleepTime);

	void sleepAndThrowTypedException(long sleepTime) throws TestServiceException;

	void sleepAndThrowRuntimeException(long sleepTime);
}
