/*
 * Receives remote calls for the list service and hands each one to a MoSKito monitoring proxy that
 * wraps the supplied implementation, with registered server-side interceptors running before and
 * after the real call. Each of the five operations follows the same steps. It builds a call
 * context from the method name, service id and parameters, then runs the before-interceptors,
 * which may abort or supply the answer. It then brackets the proxied call with the per-method
 * concurrency strategy and runs the after-interceptors, which may replace the result. Every answer
 * is a list holding the return value at index 0 and the transportable call context at index 1, and
 * creation and last-access times are kept for outside queries.
 */
package org.renvorix.test.list.generated;

import java.util.ArrayList;
import java.util.List;

import net.anotheria.anoprise.metafactory.Service;
import net.anotheria.moskito.core.dynamic.MoskitoInvokationProxy;
import net.anotheria.moskito.core.logging.LoggerUtil;
import net.anotheria.moskito.core.predefined.ServiceStatsCallHandler;
import net.anotheria.moskito.core.predefined.ServiceStatsFactory;
import net.anotheria.moskito.core.producers.IStatsProducer;
import net.anotheria.moskito.core.registry.IProducerRegistryAPI;
import net.anotheria.moskito.core.registry.ProducerRegistryAPIFactory;

import org.renvorix.core.Defaults;
import org.renvorix.core.concurrencycontrol.ConcurrencyControlStrategy;
import org.renvorix.core.interceptor.InterceptionPhase;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.core.interceptor.ServerSideRequestInterceptor;
import org.renvorix.test.list.ListObjectId;
import org.renvorix.test.list.ListService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default skeleton for remote instances of the class org.renvorix.test.list.ListService.
 */
@SuppressWarnings("ALL")
public class RemoteListServiceSkeleton implements RemoteListService {
    private static Logger log = LoggerFactory.getLogger(RemoteListServiceSkeleton.class);

    /**
     * Holds the MoSKito proxy made in the constructor, not the raw implementation, so every
     * delegated call is recorded by the proxy's stats producer.
     */
    private ListService implementation;
    /**
     * Set at the start of every remote call, including calls that interceptors abort or answer
     * early; stays 0 until the first call.
     */
    private long lastAccess;
    private long created;

    /**
     * One strategy from the defaults, which every per-method field below starts out sharing, so
     * all five operations report to the same instance unless a field is reassigned.
     */
    private ConcurrencyControlStrategy clazzWideCCStrategy = Defaults.getDefaultConcurrencyControlStrategy();

    /**
     * Brackets only the servant call in getListObject, and is skipped when a before-interceptor
     * answers the call.
     */
    private ConcurrencyControlStrategy getListObjectCCStrategy = clazzWideCCStrategy;

        private ConcurrencyControlStrategy getListObjectsCCStrategy = clazzWideCCStrategy;

        private ConcurrencyControlStrategy getSomeListObjectsCCStrategy = clazzWideCCStrategy;

        private ConcurrencyControlStrategy getListObjectsShardedCCStrategy = clazzWideCCStrategy;

        private ConcurrencyControlStrategy getSomeListObjectsShardedCCStrategy = clazzWideCCStrategy;

    public RemoteListServiceSkeleton(){
        // Passes null on as the implementation, so the proxy is built around no target object.
        this(null);
    }

    /**
     * Records the creation time before building the proxy. It registers the proxy as a "service"
     * producer under the name "ListService" and exposes both the list-service and Service
     * interfaces.
     */
    public RemoteListServiceSkeleton(ListService anImplementation){
        // at first remember the creation time.
        created = System.currentTimeMillis();
        /*moskito-instrumentation-code*/
        MoskitoInvokationProxy proxy = new MoskitoInvokationProxy(anImplementation, new ServiceStatsCallHandler(), new ServiceStatsFactory(), "ListService", "service", "default", new Class[]{ListService.class, Service.class});
        // The cast works because the proxy was built with ListService among its interfaces.
        implementation = (ListService) proxy.createProxy();
        // Attaches the SLF4J default and interval stats loggers to the producer that collects
        // stats for this proxy.
        LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(proxy.getProducer());
        IProducerRegistryAPI api = new ProducerRegistryAPIFactory().createProducerRegistryAPI();
        // Attaches the same loggers to every producer in the "builtin" subsystem, and this runs
        // again on every construction of a skeleton.
        List<IStatsProducer> stats = api.getAllProducersBySubsystem("builtin");
        for (IStatsProducer producer : stats) {
            LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(producer);
        }
        /*moskito-instrumentation-code*/
    }

    /**
     * Returns [result, callContext]. The result is the servant's answer or one set by an
     * interceptor, and the context is whatever the interceptors and servant left in the call
     * context.
     */
    @Override
    public List getListObject(ListObjectId anId, java.util.Map<?,?> __transportableCallContext){
        // set the last access timestamp.
    	lastAccess = System.currentTimeMillis();
    	// Ties the method name to the caller's transported context so interceptors can see which
    	// operation and which caller data they handle.
    	org.renvorix.core.ServerSideCallContext diMeCallContext = new org.renvorix.core.ServerSideCallContext("getListObject", __transportableCallContext);
		diMeCallContext.setServiceId(ListServiceConstants.getServiceId());
		java.util.List<java.lang.Object> diMeParameters = new ArrayList<java.lang.Object>();
		// Parameters are recorded in declaration order, so an interceptor reads the id at index 0.
		diMeParameters.add(anId);
		diMeCallContext.setParameters(diMeParameters);
		org.renvorix.core.interceptor.InterceptionContext diMeInterceptionContext = new org.renvorix.core.interceptor.InterceptionContext();
		
		// The interceptor list is fetched once and used for both phases, in the same order.
		java.util.List<org.renvorix.core.interceptor.ServerSideRequestInterceptor> diMeInterceptors = org.renvorix.core.interceptor.InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		// Raw list used as the reply. Its emptiness after the before phase decides whether the
		// servant runs at all.
		List __return = new ArrayList();
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
// Each interceptor sees the return value set by earlier ones through the interception context.
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		// ABORT rethrows a RuntimeException as it is and wraps any other exception, so the method
		// never needs a throws clause. A later interceptor is not consulted.
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		// Both commands fall through to the same branch. Clearing first keeps at most one value,
		// so the last interceptor that issues either command wins. For example, RETURN with "x"
		// followed by OVERWRITE_RETURN_AND_CONTINUE with "y" leaves ["y"]. Any other command
		// leaves the list untouched, and the loop always continues after a break, because break
		// only leaves the switch.
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.clear(); __return.add(interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}
// An interceptor supplied the answer, so the servant call and the concurrency notifications are
// skipped and [value, context] is returned. A supplied null still counts, because the list holds
// one element.
if (!__return.isEmpty()) { __return.add(diMeCallContext.getTransportableCallContext()); return __return; }

// Started is signalled before the try, so the finally below pairs each started with exactly one
// finished for calls that reach the servant.
getListObjectCCStrategy.notifyServerSideCallStarted(diMeCallContext);
Object __result = null;
try{
    // An exception from the implementation propagates past the after-interceptors, but the finally
    // still reports the call as finished.
    __result = implementation.getListObject(anId);
		__return.add(__result); diMeInterceptionContext.setReturnValue(__result);
// The context is appended only after the result so the reply layout is always value at 0 and
// context at 1.
__return.add(diMeCallContext.getTransportableCallContext());
// The phase is switched before the second loop so interceptors can tell the after-call from the
// before-call through the shared interception context.
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		// An ABORT here throws after the servant already ran. The finally still signals finished,
		// but the servant's result is discarded.
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			// set(0) replaces only the result and keeps the context at index 1. As in the before
			// phase, the last interceptor to issue one of these commands decides the final value.
			__return.set(0, interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}

}finally{
// Runs on normal return, on a servant exception and on an interceptor abort in the after phase,
// keeping the strategy's start and finish counts balanced.
getListObjectCCStrategy.notifyServerSideCallFinished(diMeCallContext);
}
    // The list returned here always has exactly two elements.
    return __return;

    }

    /**
     * Same pipeline as getListObject with no arguments, so interceptors receive an empty parameter
     * list. The reply is [result, callContext].
     */
    @Override
    public List getListObjects(java.util.Map<?,?> __transportableCallContext){
        // set the last access timestamp.
    	lastAccess = System.currentTimeMillis();
    	org.renvorix.core.ServerSideCallContext diMeCallContext = new org.renvorix.core.ServerSideCallContext("getListObjects", __transportableCallContext);
		diMeCallContext.setServiceId(ListServiceConstants.getServiceId());
		java.util.List<java.lang.Object> diMeParameters = new ArrayList<java.lang.Object>();
		
		// An empty list is still set, so interceptors reading the parameters get no elements
		// rather than a missing list.
		diMeCallContext.setParameters(diMeParameters);
		org.renvorix.core.interceptor.InterceptionContext diMeInterceptionContext = new org.renvorix.core.interceptor.InterceptionContext();
		
		java.util.List<org.renvorix.core.interceptor.ServerSideRequestInterceptor> diMeInterceptors = org.renvorix.core.interceptor.InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		List __return = new ArrayList();
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.clear(); __return.add(interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}
// An early answer from a before-interceptor skips both getListObjectsCCStrategy and the servant.
if (!__return.isEmpty()) { __return.add(diMeCallContext.getTransportableCallContext()); return __return; }

getListObjectsCCStrategy.notifyServerSideCallStarted(diMeCallContext);
Object __result = null;
try{
    __result = implementation.getListObjects();
		__return.add(__result); diMeInterceptionContext.setReturnValue(__result);
__return.add(diMeCallContext.getTransportableCallContext());
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
// After-interceptors may replace the servant's list at index 0 while the context stays at index 1.
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.set(0, interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}

}finally{
// Paired with the started call above for every call that reached the servant.
getListObjectsCCStrategy.notifyServerSideCallFinished(diMeCallContext);
}
    return __return;

    }

    /**
     * Same pipeline as getListObject. The id collection is recorded as one parameter, not element
     * by element, so interceptors find the whole collection at index 0.
     */
    @Override
    public List getSomeListObjects(java.util.Collection<ListObjectId> anId, java.util.Map<?,?> __transportableCallContext){
        // set the last access timestamp.
    	lastAccess = System.currentTimeMillis();
    	org.renvorix.core.ServerSideCallContext diMeCallContext = new org.renvorix.core.ServerSideCallContext("getSomeListObjects", __transportableCallContext);
		diMeCallContext.setServiceId(ListServiceConstants.getServiceId());
		java.util.List<java.lang.Object> diMeParameters = new ArrayList<java.lang.Object>();
		// An empty or null collection is passed on unchanged; any check on it is left to
		// interceptors or the implementation.
		diMeParameters.add(anId);
		diMeCallContext.setParameters(diMeParameters);
		org.renvorix.core.interceptor.InterceptionContext diMeInterceptionContext = new org.renvorix.core.interceptor.InterceptionContext();
		
		java.util.List<org.renvorix.core.interceptor.ServerSideRequestInterceptor> diMeInterceptors = org.renvorix.core.interceptor.InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		List __return = new ArrayList();
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.clear(); __return.add(interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}
if (!__return.isEmpty()) { __return.add(diMeCallContext.getTransportableCallContext()); return __return; }

getSomeListObjectsCCStrategy.notifyServerSideCallStarted(diMeCallContext);
Object __result = null;
try{
    // The same collection instance seen by the before-interceptors is handed to the
    // implementation.
    __result = implementation.getSomeListObjects(anId);
		__return.add(__result); diMeInterceptionContext.setReturnValue(__result);
__return.add(diMeCallContext.getTransportableCallContext());
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.set(0, interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}

}finally{
// Notifies the strategy held for this method, which starts out as the shared class-wide instance.
getSomeListObjectsCCStrategy.notifyServerSideCallFinished(diMeCallContext);
}
    return __return;

    }

    /**
     * Same pipeline as getListObjects but delegates to the sharded variant, and is reported under
     * its own method name in the call context.
     */
    @Override
    public List getListObjectsSharded(java.util.Map<?,?> __transportableCallContext){
        // set the last access timestamp.
    	lastAccess = System.currentTimeMillis();
    	org.renvorix.core.ServerSideCallContext diMeCallContext = new org.renvorix.core.ServerSideCallContext("getListObjectsSharded", __transportableCallContext);
		diMeCallContext.setServiceId(ListServiceConstants.getServiceId());
		java.util.List<java.lang.Object> diMeParameters = new ArrayList<java.lang.Object>();
		
		diMeCallContext.setParameters(diMeParameters);
		org.renvorix.core.interceptor.InterceptionContext diMeInterceptionContext = new org.renvorix.core.interceptor.InterceptionContext();
		
		java.util.List<org.renvorix.core.interceptor.ServerSideRequestInterceptor> diMeInterceptors = org.renvorix.core.interceptor.InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		List __return = new ArrayList();
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.clear(); __return.add(interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}
// As in the other methods, a non-empty list here means an interceptor answered, and the servant
// call is skipped.
if (!__return.isEmpty()) { __return.add(diMeCallContext.getTransportableCallContext()); return __return; }

getListObjectsShardedCCStrategy.notifyServerSideCallStarted(diMeCallContext);
Object __result = null;
try{
    // Only this line differs from getListObjects, so changes to the interception flow must be made
    // in all five methods to stay consistent.
    __result = implementation.getListObjectsSharded();
		__return.add(__result); diMeInterceptionContext.setReturnValue(__result);
__return.add(diMeCallContext.getTransportableCallContext());
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.set(0, interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}

}finally{
getListObjectsShardedCCStrategy.notifyServerSideCallFinished(diMeCallContext);
}
    return __return;

    }

    /**
     * Same pipeline as getSomeListObjects, delegating to the sharded variant. The id collection is
     * again the single parameter at index 0.
     */
    @Override
    public List getSomeListObjectsSharded(java.util.Collection<ListObjectId> anId, java.util.Map<?,?> __transportableCallContext){
        // set the last access timestamp.
    	lastAccess = System.currentTimeMillis();
    	org.renvorix.core.ServerSideCallContext diMeCallContext = new org.renvorix.core.ServerSideCallContext("getSomeListObjectsSharded", __transportableCallContext);
		diMeCallContext.setServiceId(ListServiceConstants.getServiceId());
		java.util.List<java.lang.Object> diMeParameters = new ArrayList<java.lang.Object>();
		diMeParameters.add(anId);
		diMeCallContext.setParameters(diMeParameters);
		org.renvorix.core.interceptor.InterceptionContext diMeInterceptionContext = new org.renvorix.core.interceptor.InterceptionContext();
		
		java.util.List<org.renvorix.core.interceptor.ServerSideRequestInterceptor> diMeInterceptors = org.renvorix.core.interceptor.InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		List __return = new ArrayList();
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			__return.clear(); __return.add(interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}
// An early answer returns [value, context] without touching getSomeListObjectsShardedCCStrategy.
if (!__return.isEmpty()) { __return.add(diMeCallContext.getTransportableCallContext()); return __return; }

getSomeListObjectsShardedCCStrategy.notifyServerSideCallStarted(diMeCallContext);
Object __result = null;
try{
    __result = implementation.getSomeListObjectsSharded(anId);
		__return.add(__result); diMeInterceptionContext.setReturnValue(__result);
__return.add(diMeCallContext.getTransportableCallContext());
diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
for (ServerSideRequestInterceptor interceptor : diMeInterceptors) {
	InterceptorResponse interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	switch(interceptorResponse.getCommand()) {
		case ABORT: throw (interceptorResponse.getException() instanceof RuntimeException ? (RuntimeException)interceptorResponse.getException() : new RuntimeException("Interceptor exception", interceptorResponse.getException()));
		case OVERWRITE_RETURN_AND_CONTINUE:
		case RETURN:
			// Overwrites only the result slot. The transportable context added before the loop
			// remains the second element.
			__return.set(0, interceptorResponse.getReturnValue()); diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue()); break;
	}
}

}finally{
// Runs even when an after-interceptor aborts, so the strategy never sees an unmatched start.
getSomeListObjectsShardedCCStrategy.notifyServerSideCallFinished(diMeCallContext);
}
    return __return;

    }
    
	/**
	 * Milliseconds since the epoch, fixed in the constructor before the proxy was built.
	 */
	public long getCreationTimestamp() {
		return created;
	}
	
	/**
	 * Milliseconds since the epoch of the latest call entry, or 0 if no operation has been called
	 * yet.
	 */
	public long getLastAccessTimestamp() {
		return lastAccess;
	}
}
