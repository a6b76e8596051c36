/*
 * Servant for BService that implements the inherited echo by returning its argument.
 */
package org.renvorix.test.inheritance;

public class BServiceImpl implements BService {
	public long echo(long value) {
		return value;
	}
}
