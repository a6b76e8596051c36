package org.renvorix.core;

/**
 * Switches for what the framework logs.
 */
public final class Verbosity {
	/**
	 * Set to false to keep skeletons from logging the exceptions their services throw.
	 */
	public static final String LOG_SERVER_SIDE_EXCEPTIONS = "renvorix.logServerSideExceptions";

	private Verbosity() {
	}

	public static boolean logServerSideExceptions() {
		return Boolean.parseBoolean(System.getProperty(LOG_SERVER_SIDE_EXCEPTIONS, "true"));
	}
}
