/*
 * Servant for ModedService: both echoes and the boolean overload return their last argument
 * unchanged, and printString writes its text to standard output.
 */
package org.renvorix.test.mod;

public class ModedServiceImpl implements ModedService {
	public long modEcho(long parameter) {
		return parameter;
	}

	public long unmodEcho(long parameter) {
		return parameter;
	}

	public boolean modEcho(String dummyParameter, boolean parameter) {
		return parameter;
	}

	public void printString(String param) {
		System.out.println(param);
	}
}
