package org.renvorix.core.util;

/**
 * Stands in a reply for the result of a void method.
 */
public enum VoidMarker {
	VOID
}
