/*
 * Holds EchoService's id, which also names the system property that locates its server.
 */
package org.renvorix.test.jsonrpc.jsonrpc.generated;

public final class EchoServiceConstants {
	private EchoServiceConstants() {
	}

	public static String getServiceId() {
		return "org_renvorix_test_jsonrpc_EchoService";
	}
}
