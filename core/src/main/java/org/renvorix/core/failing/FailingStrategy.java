package org.renvorix.core.failing;

import org.renvorix.core.ClientSideCallContext;

/**
 * Decides what a client stub does when a call fails.
 */
public interface FailingStrategy {
	FailDecision callFailed(ClientSideCallContext context);
}
