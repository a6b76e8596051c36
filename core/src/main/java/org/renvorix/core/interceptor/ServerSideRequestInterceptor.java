/*
 * Hooks before and after a skeleton's call to its servant, each answering with an
 * InterceptorResponse.
 */
package org.renvorix.core.interceptor;

import org.renvorix.core.ServerSideCallContext;

public interface ServerSideRequestInterceptor {
	InterceptorResponse beforeServantCall(ServerSideCallContext context, InterceptionContext iContext);

	InterceptorResponse afterServantCall(ServerSideCallContext context, InterceptionContext iContext);
}
