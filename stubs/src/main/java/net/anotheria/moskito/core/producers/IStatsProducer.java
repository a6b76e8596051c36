/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.producers;

import java.util.Collection;

/**
 * A source of call statistics, found in the registry by its subsystem.
 */
public interface IStatsProducer {
	String getProducerId();

	String getSubsystem();

	/**
	 * @return one entry a method, each printing as its counts
	 */
	Collection<?> getStats();
}
