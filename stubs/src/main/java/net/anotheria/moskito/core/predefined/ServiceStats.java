/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.predefined;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Calls, errors and total time of one method.
 */
public class ServiceStats {
	private final String name;
	private final AtomicLong calls = new AtomicLong();
	private final AtomicLong errors = new AtomicLong();
	private final AtomicLong totalTimeNanos = new AtomicLong();

	public ServiceStats(String aName) {
		name = aName;
	}

	public void addCall(long durationNanos, boolean failed) {
		calls.incrementAndGet();
		if (failed)
			errors.incrementAndGet();
		totalTimeNanos.addAndGet(durationNanos);
	}

	@Override
	public String toString() {
		return name + " calls=" + calls + " errors=" + errors + " totalTime=" + totalTimeNanos.get() / 1000000 + "ms";
	}
}
