package org.renvorix.core;

import java.util.HashMap;

/**
 * What a client stub knows of one outgoing call, kept across its retries.
 */
public class ClientSideCallContext extends CallContext {
	/**
	 * Sent with every try of the call; the server's copy is merged back into it.
	 */
	private final HashMap<Object, Object> transportableCallContext = new HashMap<Object, Object>();
	private int callCount;

	public ClientSideCallContext(String aMethodName) {
		super(aMethodName);
	}

	public HashMap<Object, Object> getTransportableCallContext() {
		return transportableCallContext;
	}

	/**
	 * Counts one more try of the call.
	 * @return this context, for the retry
	 */
	public ClientSideCallContext increaseCallCount() {
		callCount++;
		return this;
	}

	public boolean isFirstCall() {
		return callCount == 0;
	}
}
