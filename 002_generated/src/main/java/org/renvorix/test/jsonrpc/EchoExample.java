package org.renvorix.test.jsonrpc;

import org.renvorix.test.jsonrpc.jsonrpc.generated.ClientEchoServiceImpl;

/**
 * Calls EchoService through its JSON-RPC client with the values given, and prints each result.
 * The server is found through the system property renvorix.registry.org_renvorix_test_jsonrpc_EchoService.
 */
public final class EchoExample {
	private EchoExample() {
	}

	/**
	 * @param args ind (a number), strNum (a text) and incremt (a number)
	 */
	public static void main(String[] args) throws Exception {
		int ind = Integer.parseInt(args[0]);
		String strNum = args[1];
		Long incremt = Long.valueOf(args[2]);
		A a = new A();
		a.setInd(ind);
		a.setStrNum(strNum);
		a.setIncremt(incremt);

		EchoService service = new ClientEchoServiceImpl(null);
		System.out.println("echo: " + service.echo(incremt));
		System.out.println("echoObjectParam1: " + service.echoObjectParam1(strNum));
		System.out.println("echoObjectParam: " + service.echoObjectParam(a));
		System.out.println("echoManyParams: " + service.echoManyParams(ind, strNum, incremt));
	}
}
