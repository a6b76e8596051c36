/*
 * Unchecked base for framework errors; ServiceUnavailableException extends it.
 */
package org.renvorix.core.exception;

public class RenvorixRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RenvorixRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
