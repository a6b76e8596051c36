package org.renvorix.core.exception;

/**
 * The service could not be reached.
 */
public class ServiceUnavailableException extends RenvorixRuntimeException {
	private static final long serialVersionUID = 1L;

	public ServiceUnavailableException(String message, Throwable cause) {
		super(message, cause);
	}
}
