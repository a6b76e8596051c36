/*
 * Checked exception that TestServiceImpl throws after sleeping, carrying only a message.
 */
package org.renvorix.test.asynch;

public class TestServiceException extends Exception {
	private static final long serialVersionUID = 1L;

	public TestServiceException(String message) {
		super(message);
	}
}
