/*
 * Holds the id under which BService is bound in the RMI registry.
 */
package org.renvorix.test.inheritance.generated;

public final class BServiceConstants {
	private BServiceConstants() {
	}

	public static String getServiceId() {
		return "org_renvorix_test_inheritance_BService";
	}
}
