/*
 * Interface that clients look up in the RMI registry under ListServiceConstants' id; results
 * arrive untyped, so callers cast element 0 of each reply, to a ListObject for getListObject (null
 * for an unknown id) and to a List for the other methods.
 */
package org.renvorix.test.list.generated;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.renvorix.test.list.ListObjectId;

/**
 * Remote form of ListService: replies [result, transportable call context].
 */
public interface RemoteListService extends Remote {
	List getListObject(ListObjectId anId, Map<?, ?> __transportableCallContext) throws RemoteException;

	List getListObjects(Map<?, ?> __transportableCallContext) throws RemoteException;

	List getSomeListObjects(Collection<ListObjectId> anId, Map<?, ?> __transportableCallContext) throws RemoteException;

	List getListObjectsSharded(Map<?, ?> __transportableCallContext) throws RemoteException;

	List getSomeListObjectsSharded(Collection<ListObjectId> anId, Map<?, ?> __transportableCallContext) throws RemoteException;
}
