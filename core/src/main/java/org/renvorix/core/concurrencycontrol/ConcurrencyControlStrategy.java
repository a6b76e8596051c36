package org.renvorix.core.concurrencycontrol;

import org.renvorix.core.ClientSideCallContext;
import org.renvorix.core.ServerSideCallContext;

/**
 * Told when each call starts and finishes, on either side; may limit how many run at once.
 */
public interface ConcurrencyControlStrategy {
	void notifyServerSideCallStarted(ServerSideCallContext context);

	void notifyServerSideCallFinished(ServerSideCallContext context);

	void notifyClientSideCallStarted(ClientSideCallContext context);

	void notifyClientSideCallFinished(ClientSideCallContext context);
}
