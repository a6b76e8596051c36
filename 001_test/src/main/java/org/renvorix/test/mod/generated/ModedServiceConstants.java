/*
 * Holds the id under which ModedService is bound in the RMI registry.
 */
package org.renvorix.test.mod.generated;

public final class ModedServiceConstants {
	private ModedServiceConstants() {
	}

	public static String getServiceId() {
		return "org_renvorix_test_mod_ModedService";
	}
}
