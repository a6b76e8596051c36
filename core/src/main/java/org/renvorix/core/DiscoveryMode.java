package org.renvorix.core;

/**
 * How a client stub finds its service.
 */
public enum DiscoveryMode {
	/**
	 * Through the registry, by the service id.
	 */
	AUTO
}
