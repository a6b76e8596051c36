/*
 * Base of the client and server call contexts: the method name is fixed at construction, while the
 * service id and parameters stay null until their setters run.
 */
package org.renvorix.core;

import java.util.List;

/**
 * What either side knows of one call; interceptors read it.
 */
public abstract class CallContext {
	private final String methodName;
	private String serviceId;
	private List<Object> parameters;

	protected CallContext(String aMethodName) {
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
}
