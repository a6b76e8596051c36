/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.moskito.core.logging;

import java.util.Timer;
import java.util.TimerTask;

import net.anotheria.moskito.core.producers.IStatsProducer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggerUtil {
	/**
	 * How often the statistics are logged.
	 */
	public static final long INTERVAL_MILLIS = 60000;

	private static final Logger log = LoggerFactory.getLogger(LoggerUtil.class);
	private static final Timer TIMER = new Timer("stats-logger", true);

	private LoggerUtil() {
	}

	/**
	 * Logs the producer's statistics through SLF4J every {@value #INTERVAL_MILLIS} ms.
	 */
	public static void createSLF4JDefaultAndIntervalStatsLogger(final IStatsProducer producer) {
		TIMER.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				log.info("{}: {}", producer.getProducerId(), producer.getStats());
			}
		}, INTERVAL_MILLIS, INTERVAL_MILLIS);
	}
}
