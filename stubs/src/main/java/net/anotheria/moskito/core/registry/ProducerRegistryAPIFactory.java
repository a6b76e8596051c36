/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.anotheria.moskito.core.producers.IStatsProducer;

/**
 * Hands out access to the one producer registry of this process.
 */
public class ProducerRegistryAPIFactory {
	private static final List<IStatsProducer> PRODUCERS = new CopyOnWriteArrayList<IStatsProducer>();

	public IProducerRegistryAPI createProducerRegistryAPI() {
		return new IProducerRegistryAPI() {
			public void registerProducer(IStatsProducer producer) {
				PRODUCERS.add(producer);
			}

			public List<IStatsProducer> getAllProducersBySubsystem(String subsystem) {
				List<IStatsProducer> found = new ArrayList<IStatsProducer>();
				for (IStatsProducer producer : PRODUCERS)
					if (producer.getSubsystem().equals(subsystem))
						found.add(producer);
				return found;
			}
		};
	}
}
