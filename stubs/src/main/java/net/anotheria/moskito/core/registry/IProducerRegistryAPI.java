/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.registry;

import java.util.List;

import net.anotheria.moskito.core.producers.IStatsProducer;

public interface IProducerRegistryAPI {
	void registerProducer(IStatsProducer producer);

	List<IStatsProducer> getAllProducersBySubsystem(String subsystem);
}
