package org.renvorix.core.exception;

/**
 * No connection to a server of the service could be made.
 */
public class NoConnectionToServerException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoConnectionToServerException(String message, Throwable cause) {
		super(message, cause);
	}
}
