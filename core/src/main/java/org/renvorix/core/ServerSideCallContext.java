package org.renvorix.core;

import java.util.List;
import java.util.Map;

/**
 * What a skeleton knows of one incoming call; interceptors read it.
 */
public class ServerSideCallContext {
	private final String methodName;
	private String serviceId;
	private List<Object> parameters;
	/**
	 * The caller's context; it travels back to the caller with the reply.
	 */
	private final Map<Object, Object> transportableCallContext;

	@SuppressWarnings("unchecked")
	public ServerSideCallContext(String aMethodName, Map<?, ?> aTransportableCallContext) {
		methodName = aMethodName;
		transportableCallContext = (Map<Object, Object>) aTransportableCallContext;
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

	public Map<Object, Object> getTransportableCallContext() {
		return transportableCallContext;
	}
}
