package org.renvorix.core;

/**
 * Resolves services through the registry: the system property {@value #PREFIX}&lt;serviceId&gt;,
 * whose value is host:port:instanceId.
 */
public final class RegistryUtil {
	public static final String PREFIX = "renvorix.registry.";

	private RegistryUtil() {
	}

	/**
	 * @return the descriptor with host, port and instance id, or null when the service isn't registered
	 */
	public static ServiceDescriptor resolve(ServiceDescriptor toResolve) {
		String entry = System.getProperty(PREFIX + toResolve.getServiceId());
		if (entry == null)
			return null;
		String[] parts = entry.split(":", 3);
		return new ServiceDescriptor(toResolve.getProtocol(), toResolve.getServiceId(), parts[2], parts[0], Integer.parseInt(parts[1]));
	}

	public static String describeRegistry() {
		return "registry (system properties " + PREFIX + "<serviceId>=host:port:instanceId)";
	}
}
