/*
 * Serves remote echo calls for a BService: each call runs every registered server-side interceptor
 * before and after delegating to the implementation. The reply is a list holding the result
 * followed by the transportable call context. The constructor wraps the implementation in a
 * Moskito statistics proxy and attaches SLF4J stats loggers to that proxy's producer and to the
 * builtin producers. A concurrency control strategy is notified around each servant call. Creation
 * and last-access times are kept for callers to read.
 */
package org.renvorix.test.inheritance.generated;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.anotheria.anoprise.metafactory.Service;
import net.anotheria.moskito.core.dynamic.MoskitoInvokationProxy;
import net.anotheria.moskito.core.logging.LoggerUtil;
import net.anotheria.moskito.core.predefined.ServiceStatsCallHandler;
import net.anotheria.moskito.core.predefined.ServiceStatsFactory;
import net.anotheria.moskito.core.producers.IStatsProducer;
import net.anotheria.moskito.core.registry.IProducerRegistryAPI;
import net.anotheria.moskito.core.registry.ProducerRegistryAPIFactory;

import org.renvorix.core.Defaults;
import org.renvorix.core.ServerSideCallContext;
import org.renvorix.core.concurrencycontrol.ConcurrencyControlStrategy;
import org.renvorix.core.interceptor.InterceptionContext;
import org.renvorix.core.interceptor.InterceptionPhase;
import org.renvorix.core.interceptor.InterceptorRegistry;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.core.interceptor.ServerSideRequestInterceptor;
import org.renvorix.test.inheritance.BService;
import org.renvorix.test.inheritance.BaseService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteBServiceSkeleton implements RemoteBService{
	private static Logger log = LoggerFactory.getLogger(RemoteBServiceSkeleton.class);
	private BService implementation; 
		private long lastAccess;
		private long created;
		private ConcurrencyControlStrategy clazzWideCCStrategy = Defaults.getDefaultConcurrencyControlStrategy();
		/**
		 * Field initializers run in declaration order, so the class-wide default is already set
		 * when this per-method strategy copies it.
		 */
		private ConcurrencyControlStrategy echoCCStrategy_longvalue = clazzWideCCStrategy;


	public RemoteBServiceSkeleton(){
		this(null);
	}
	
	public RemoteBServiceSkeleton(BService anImplementation){
		created = System.currentTimeMillis();
		// Calls through the proxy are counted under producer "BService", category "service",
		// subsystem "default", and the proxy exposes all three listed interfaces.
		MoskitoInvokationProxy proxy = new MoskitoInvokationProxy(anImplementation, new ServiceStatsCallHandler(), new ServiceStatsFactory(), "BService", "service", "default", new Class[]{BService.class, BaseService.class, Service.class});
		this.implementation = (BService) proxy.createProxy();
		LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(proxy.getProducer());
		// Create loggers for builtin producers
		IProducerRegistryAPI api = new ProducerRegistryAPIFactory().createProducerRegistryAPI();
		// Only producers already registered under the "builtin" subsystem when this constructor
		// runs get loggers.
		List<IStatsProducer> stats = api.getAllProducersBySubsystem("builtin");
		for (IStatsProducer producer : stats)
			LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(producer);
	}
		
/**
 * Element 0 of the returned list is the result and the last element is the call context; for
 * example, an interceptor answering RETURN with X before the call yields [X, context] and the
 * servant is never invoked.
 */
public List echo(long value, Map<?, ?> __transportableCallContext){
// In the before phase, RETURN and OVERWRITE_RETURN_AND_CONTINUE both replace the single pending
// value, so the last such interceptor wins. The loop keeps going because break only leaves the
// switch. ABORT rethrows runtime exceptions as they are and wraps any other exception in a
// RuntimeException.
lastAccess = System.currentTimeMillis();ServerSideCallContext diMeCallContext = new ServerSideCallContext("echo", __transportableCallContext);diMeCallContext.setServiceId(BServiceConstants.getServiceId());ArrayList<Object> diMeParameters = new ArrayList<Object>();diMeParameters.add(value);diMeCallContext.setParameters(diMeParameters);InterceptionContext diMeInterceptionContext = new InterceptionContext();List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();ArrayList __return = new ArrayList();diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {InterceptorResponse interceptorResponse =	interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);switch(interceptorResponse.getCommand()){case RETURN:__return.clear();__return.add(interceptorResponse.getReturnValue());diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());break;case ABORT:if (interceptorResponse.getException() instanceof java.lang.RuntimeException)throw (java.lang.RuntimeException) interceptorResponse.getException();throw new java.lang.RuntimeException("Interceptor exception", interceptorResponse.getException());case OVERWRITE_RETURN_AND_CONTINUE:__return.clear();__return.add(interceptorResponse.getReturnValue());diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());break;}
}
// A non-empty list means an interceptor supplied the value, so both the servant and the
// concurrency strategy are skipped.
if (!__return.isEmpty()){__return.add(diMeCallContext.getTransportableCallContext());return __return;}
// Start is signalled before the try so that the finally block pairs each start with exactly one
// finish, even when the servant or an after-interceptor throws.
echoCCStrategy_longvalue.notifyServerSideCallStarted(diMeCallContext);try{
// After-phase overrides use set(0, ...) so the call context stays at index 1.
java.lang.Object __result = implementation.echo(value);__return.add(__result);diMeInterceptionContext.setReturnValue(__result);__return.add(diMeCallContext.getTransportableCallContext());diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {InterceptorResponse interceptorResponse =	interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);switch(interceptorResponse.getCommand()){case RETURN:__return.set(0, interceptorResponse.getReturnValue());diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());break;case ABORT:if (interceptorResponse.getException() instanceof java.lang.RuntimeException)throw (java.lang.RuntimeException) interceptorResponse.getException();throw new java.lang.RuntimeException("Interceptor exception", interceptorResponse.getException());case OVERWRITE_RETURN_AND_CONTINUE:__return.set(0, interceptorResponse.getReturnValue());diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());break;}
}
return __return;}finally{echoCCStrategy_longvalue.notifyServerSideCallFinished(diMeCallContext);}}
	
	
	
	public long getCreationTimestamp(){
		return created;
	}
	
	/**
	 * Updated on every echo call, including calls an interceptor answers before the servant runs.
	 */
	public long getLastAccessTimestamp(){
		return lastAccess;
	}

}
