package org.renvorix.test.inheritance.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Remote form of BService: replies [result, transportable call context].
 */
public interface RemoteBService extends Remote {
	List echo(long value, Map<?, ?> __transportableCallContext) throws RemoteException;
}
