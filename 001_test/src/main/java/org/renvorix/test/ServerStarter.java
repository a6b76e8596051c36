package org.renvorix.test;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.renvorix.test.asynch.TestServiceImpl;
import org.renvorix.test.asynch.generated.RemoteTestServiceSkeleton;
import org.renvorix.test.asynch.generated.TestServiceConstants;
import org.renvorix.test.inheritance.BServiceImpl;
import org.renvorix.test.inheritance.generated.BServiceConstants;
import org.renvorix.test.inheritance.generated.RemoteBServiceSkeleton;
import org.renvorix.test.list.ListServiceImpl;
import org.renvorix.test.list.generated.ListServiceConstants;
import org.renvorix.test.list.generated.RemoteListServiceSkeleton;
import org.renvorix.test.mod.ModedServiceImpl;
import org.renvorix.test.mod.generated.ModedServiceConstants;
import org.renvorix.test.mod.generated.RemoteModedServiceSkeleton;

/**
 * Exports the four services over RMI, each in its skeleton, in a registry on the port named by
 * the system property renvorix.rmi.port (1099 when unset), bound under its service id.
 */
public final class ServerStarter {
	/**
	 * Held so that neither the registry nor the exported skeletons are collected while serving.
	 */
	private static Registry registry;
	private static final List<Remote> skeletons = new ArrayList<Remote>();

	private ServerStarter() {
	}

	public static void main(String[] args) throws RemoteException {
		int port = Integer.getInteger("renvorix.rmi.port", 1099);
		registry = LocateRegistry.createRegistry(port);
		export(TestServiceConstants.getServiceId(), new RemoteTestServiceSkeleton(new TestServiceImpl()));
		export(BServiceConstants.getServiceId(), new RemoteBServiceSkeleton(new BServiceImpl()));
		export(ListServiceConstants.getServiceId(), new RemoteListServiceSkeleton(new ListServiceImpl()));
		export(ModedServiceConstants.getServiceId(), new RemoteModedServiceSkeleton(new ModedServiceImpl()));
		System.out.println("RMI registry on port " + port + " serves " + Arrays.toString(registry.list()));
	}

	private static void export(String serviceId, Remote skeleton) throws RemoteException {
		skeletons.add(skeleton);
		registry.rebind(serviceId, UnicastRemoteObject.exportObject(skeleton, 0));
	}
}
