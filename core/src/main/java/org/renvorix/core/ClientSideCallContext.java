package org.renvorix.core;

import java.util.HashMap;
import java.util.List;

/**
 * What a client stub knows of one outgoing call, kept across its retries; interceptors read it.
 */
public class ClientSideCallContext {
	private final String methodName;
	private String serviceId;
	private List<Object> parameters;
	/**
	 * Sent with every try of the call; the server's copy is merged back into it.
	 */
	private final HashMap<Object, Object> transportableCallContext = new HashMap<Object, Object>();
	private int callCount;

	public ClientSideCallContext(String aMethodName) {
		methodName = aMethodName;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String aServiceId) {
		serviceId = aServiceId;
	}

	public List<Object> getParameters() {
		return parameters;
	}

	public void setParameters(List<Object> someParameters) {
		parameters = someParameters;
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
