/*
 * Holds the id under which TestService is bound in the RMI registry.
 */
package org.renvorix.test.asynch.generated;

public final class TestServiceConstants {
	private TestServiceConstants() {
	}

	public static String getServiceId() {
		return "org_renvorix_test_asynch_TestService";
	}
}
