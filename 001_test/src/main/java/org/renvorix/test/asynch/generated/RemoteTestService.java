package org.renvorix.test.asynch.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.renvorix.test.asynch.TestServiceException;

/**
 * Remote form of TestService: each call also takes the transportable call context and replies
 * [result, transportable call context].
 */
public interface RemoteTestService extends Remote {
	List ping(long param, Map<?, ?> __transportableCallContext) throws RemoteException;

	List sleepAndReturnRandom(long sleepTime, Map<?, ?> __transportableCallContext) throws RemoteException;

	List sleep(long sleepTime, Map<?, ?> __transportableCallContext) throws RemoteException;

	List sleepAndThrowTypedException(long sleepTime, Map<?, ?> __transportableCallContext) throws TestServiceException, RemoteException;

	List sleepAndThrowRuntimeException(long sleepTime, Map<?, ?> __transportableCallContext) throws RemoteException;
}
