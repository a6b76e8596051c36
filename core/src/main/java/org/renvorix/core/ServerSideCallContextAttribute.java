package org.renvorix.core;

/**
 * A key of the transportable call context on the server side.
 */
public interface ServerSideCallContextAttribute {
}
