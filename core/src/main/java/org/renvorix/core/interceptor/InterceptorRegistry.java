package org.renvorix.core.interceptor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the interceptors that every skeleton and client stub of this process runs, in the order added.
 * The lists are live: a caller may also remove from them.
 */
public final class InterceptorRegistry {
	private static final InterceptorRegistry INSTANCE = new InterceptorRegistry();

	private final List<ServerSideRequestInterceptor> serverSideRequestInterceptors = new CopyOnWriteArrayList<ServerSideRequestInterceptor>();
	private final List<ClientSideRequestInterceptor> clientSideRequestInterceptors = new CopyOnWriteArrayList<ClientSideRequestInterceptor>();

	private InterceptorRegistry() {
	}

	public static InterceptorRegistry getInstance() {
		return INSTANCE;
	}

	public void addServerSideRequestInterceptor(ServerSideRequestInterceptor interceptor) {
		serverSideRequestInterceptors.add(interceptor);
	}

	public void addClientSideRequestInterceptor(ClientSideRequestInterceptor interceptor) {
		clientSideRequestInterceptors.add(interceptor);
	}

	public List<ServerSideRequestInterceptor> getServerSideRequestInterceptors() {
		return serverSideRequestInterceptors;
	}

	public List<ClientSideRequestInterceptor> getClientSideRequestInterceptors() {
		return clientSideRequestInterceptors;
	}
}
