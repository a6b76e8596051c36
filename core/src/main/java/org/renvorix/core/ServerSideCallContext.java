package org.renvorix.core;

import java.util.Map;

/**
 * What a skeleton knows of one incoming call.
 */
public class ServerSideCallContext extends CallContext {
	/**
	 * The caller's context; it travels back to the caller with the reply.
	 */
	private final Map<Object, Object> transportableCallContext;

	@SuppressWarnings("unchecked")
	public ServerSideCallContext(String aMethodName, Map<?, ?> aTransportableCallContext) {
		super(aMethodName);
		transportableCallContext = (Map<Object, Object>) aTransportableCallContext;
	}

	public Map<Object, Object> getTransportableCallContext() {
		return transportableCallContext;
	}
}
