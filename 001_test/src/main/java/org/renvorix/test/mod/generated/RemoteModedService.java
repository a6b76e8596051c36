/*
 * RMI form of ModedService, looked up under ModedServiceConstants' id; the two modEcho overloads
 * stay separate because their parameter lists differ, and printString, whose servant returns
 * nothing, still replies with a list whose first element is a marker rather than a result.
 */
package org.renvorix.test.mod.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.renvorix.test.mod.ModedServiceException;

/**
 * Remote form of ModedService: replies [result, transportable call context].
 */
public interface RemoteModedService extends Remote {
	List modEcho(long parameter, Map<?, ?> __transportableCallContext) throws ModedServiceException, RemoteException;

	List unmodEcho(long parameter, Map<?, ?> __transportableCallContext) throws ModedServiceException, RemoteException;

	List modEcho(String dummyParameter, boolean parameter, Map<?, ?> __transportableCallContext) throws ModedServiceException, RemoteException;

	List printString(String param, Map<?, ?> __transportableCallContext) throws ModedServiceException, RemoteException;
}
