/*
 * Servant phases match server-side hooks, service phases client-side hooks.
 */
package org.renvorix.core.interceptor;

public enum InterceptionPhase {
	BEFORE_SERVANT_CALL, AFTER_SERVANT_CALL, BEFORE_SERVICE_CALL, AFTER_SERVICE_CALL
}
