/*
 * Checked exception that every EchoService method declares, carrying only a message.
 */
package org.renvorix.test.jsonrpc;

public class EchoServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public EchoServiceException(String message) {
		super(message);
	}
}
