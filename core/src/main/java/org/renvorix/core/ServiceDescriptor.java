/*
 * Identifies a service by protocol and id; the five-argument constructor adds the resolved
 * instance id, host and port, which otherwise stay null, null and 0.
 */
package org.renvorix.core;

/**
 * Names a service, and once resolved, the instance that serves it and where.
 */
public class ServiceDescriptor {
	public enum Protocol {
		JSONRPC
	}

	private final Protocol protocol;
	private final String serviceId;
	/**
	 * Not final, yet no setter exists: only the resolving constructor fills these, as
	 * RegistryUtil.resolve does.
	 */
	private String instanceId;
	private String host;
	private int port;

	public ServiceDescriptor(Protocol aProtocol, String aServiceId) {
		protocol = aProtocol;
		serviceId = aServiceId;
	}

	public ServiceDescriptor(Protocol aProtocol, String aServiceId, String anInstanceId, String aHost, int aPort) {
		this(aProtocol, aServiceId);
		instanceId = anInstanceId;
		host = aHost;
		port = aPort;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getInstanceId() {
		return instanceId;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
