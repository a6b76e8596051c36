/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.dynamic;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.anotheria.moskito.core.predefined.ServiceStats;
import net.anotheria.moskito.core.predefined.ServiceStatsCallHandler;
import net.anotheria.moskito.core.predefined.ServiceStatsFactory;
import net.anotheria.moskito.core.producers.IStatsProducer;
import net.anotheria.moskito.core.registry.ProducerRegistryAPIFactory;

/**
 * Wraps an implementation in a proxy that counts every call per method; its producer is registered
 * under the given subsystem.
 */
public class MoskitoInvokationProxy implements InvocationHandler {
	private final Object implementation;
	private final ServiceStatsCallHandler handler;
	private final ServiceStatsFactory factory;
	private final Class<?>[] interfaces;
	private final Map<Method, ServiceStats> stats = new ConcurrentHashMap<Method, ServiceStats>();
	private final IStatsProducer producer;

	public MoskitoInvokationProxy(Object anImplementation, ServiceStatsCallHandler aHandler, ServiceStatsFactory aFactory,
			final String producerId, String category, final String subsystem, Class<?>[] someInterfaces) {
		implementation = anImplementation;
		handler = aHandler;
		factory = aFactory;
		interfaces = someInterfaces;
		producer = new IStatsProducer() {
			public String getProducerId() {
				return producerId;
			}

			public String getSubsystem() {
				return subsystem;
			}

			public Collection<?> getStats() {
				return stats.values();
			}
		};
		new ProducerRegistryAPIFactory().createProducerRegistryAPI().registerProducer(producer);
	}

	public Object createProxy() {
		return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, this);
	}

	public IStatsProducer getProducer() {
		return producer;
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		ServiceStats methodStats = stats.computeIfAbsent(method, m -> factory.createStats(
				m.getName() + Arrays.stream(m.getParameterTypes()).map(Class::getSimpleName).collect(Collectors.joining(",", "(", ")"))));
		return handler.invoke(methodStats, implementation, method, args);
	}
}
