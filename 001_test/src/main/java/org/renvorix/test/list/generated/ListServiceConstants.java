/*
 * Holds the id under which ListService is bound in the RMI registry.
 */
package org.renvorix.test.list.generated;

public final class ListServiceConstants {
	private ListServiceConstants() {
	}

	public static String getServiceId() {
		return "org_renvorix_test_list_ListService";
	}
}
