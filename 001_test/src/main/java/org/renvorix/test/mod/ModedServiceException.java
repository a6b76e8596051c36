/*
 * Checked exception, holding only a message, that every ModedService method declares.
 */
package org.renvorix.test.mod;

public class ModedServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ModedServiceException(String message) {
		super(message);
	}
}
