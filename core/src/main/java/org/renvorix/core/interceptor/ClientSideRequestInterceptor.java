/*
 * Hooks before and after a client stub's remote service call, each answering with an
 * InterceptorResponse.
 */
package org.renvorix.core.interceptor;

import org.renvorix.core.ClientSideCallContext;

public interface ClientSideRequestInterceptor {
	InterceptorResponse beforeServiceCall(ClientSideCallContext context, InterceptionContext iContext);

	InterceptorResponse afterServiceCall(ClientSideCallContext context, InterceptionContext iContext);
}
