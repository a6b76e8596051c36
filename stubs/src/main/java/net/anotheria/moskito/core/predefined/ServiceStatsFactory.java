/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.predefined;

/**
 * Makes the statistics of one method.
 */
public class ServiceStatsFactory {
	public ServiceStats createStats(String methodName) {
		return new ServiceStats(methodName);
	}
}
