/*
 * Declares echo, the one method that BService inherits unchanged.
 */
package org.renvorix.test.inheritance;

public interface BaseService {
	long echo(long value);
}
