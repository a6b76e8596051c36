/*
 * Server-side entry point for remote calls to a test service: each remote method runs the call
 * through registered server-side interceptors, a concurrency control strategy and a monitored
 * wrapper around the real implementation. Every remote method follows the same order: stamp the
 * last access time, build a call context with the method name, service id and boxed arguments, run
 * the before-call interceptors (which may abort or supply a value), notify the method's strategy,
 * invoke the servant, run the after-call interceptors (which may abort or replace the value), and
 * notify the strategy in a finally block. A normal return is a two-element list: the result at
 * index 0 (a void marker for methods without a result) and the transportable call context at index
 * 1. The only state shared across calls is the two timestamps and the per-method strategies, all
 * of which start as the class-wide default.
 */
package org.renvorix.test.asynch.generated;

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
import org.renvorix.core.ServerSideCallContext;
import org.renvorix.core.Verbosity;
import org.renvorix.core.concurrencycontrol.ConcurrencyControlStrategy;
import org.renvorix.core.interceptor.InterceptionContext;
import org.renvorix.core.interceptor.InterceptionPhase;
import org.renvorix.core.interceptor.InterceptorRegistry;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.core.interceptor.ServerSideRequestInterceptor;
import org.renvorix.core.util.VoidMarker;
import org.renvorix.test.asynch.TestService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapts the local service interface to remote calls; each method takes an extra map of caller
 * context and returns a list rather than the plain result.
 */
public class RemoteTestServiceSkeleton implements RemoteTestService{
	/**
	 * For logging.
	 */
	private static Logger log = LoggerFactory.getLogger(RemoteTestServiceSkeleton.class);
	/**
	 * The timestamp of the last access is updated every time a call is received.
	 */
	private long lastAccess;
	
	/**
	 * Timestamp of creation.
	 */
	private long created;
	
	/**
	 * The real implementation.
	 */
	private TestService implementation;
	
	/**
	 * Class wide concurrency control strategy.
	 */
	private ConcurrencyControlStrategy clazzWideCCStrategy = Defaults.getDefaultConcurrencyControlStrategy();
	/**
	 * Concurrency control strategy specific for method ping(long).
	 * Initially set to clazzWideCCStrategy.
	 */
	private ConcurrencyControlStrategy pingCCStrategy_longparam = clazzWideCCStrategy;
	/**
	 * Concurrency control strategy specific for method sleepAndReturnRandom(long).
	 * Initially set to clazzWideCCStrategy.
	 */
	private ConcurrencyControlStrategy sleepAndReturnRandomCCStrategy_longsleepTime = clazzWideCCStrategy;
	/**
	 * Concurrency control strategy specific for method sleep(long).
	 * Initially set to clazzWideCCStrategy.
	 */
	private ConcurrencyControlStrategy sleepCCStrategy_longsleepTime = clazzWideCCStrategy;
	/**
	 * Concurrency control strategy specific for method sleepAndThrowTypedException(long).
	 * Initially set to clazzWideCCStrategy.
	 */
	private ConcurrencyControlStrategy sleepAndThrowTypedExceptionCCStrategy_longsleepTime = clazzWideCCStrategy;
	/**
	 * Concurrency control strategy specific for method sleepAndThrowRuntimeException(long).
	 * Initially set to clazzWideCCStrategy.
	 */
	private ConcurrencyControlStrategy sleepAndThrowRuntimeExceptionCCStrategy_longsleepTime = clazzWideCCStrategy;
	
	/**
	 * Delegates to the main constructor with a null implementation, so the monitoring proxy is
	 * built around null.
	 */
	public RemoteTestServiceSkeleton(){
		this(null);
	}
	/**
	 * Records the creation time and then wraps the given implementation in a MoSKito proxy, so
	 * every servant call in the remote methods passes through the stats call handler. Interval
	 * stats loggers are attached to the proxy's producer and to every producer in the "builtin"
	 * subsystem; the builtin loop runs again on each construction.
	 */
	public RemoteTestServiceSkeleton(TestService anImplementation){
		created = System.currentTimeMillis();
		MoskitoInvokationProxy proxy = new MoskitoInvokationProxy(anImplementation, new ServiceStatsCallHandler(), new ServiceStatsFactory(), "TestService", "service", "default", new Class[]{ TestService.class, Service.class});
		// The cast holds because the proxy is created for the TestService and Service interfaces
		// listed in the class array above.
		implementation = (TestService) proxy.createProxy();
		LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(proxy.getProducer());
		IProducerRegistryAPI api = new ProducerRegistryAPIFactory().createProducerRegistryAPI();
		List<IStatsProducer> stats = api.getAllProducersBySubsystem("builtin");
		for (IStatsProducer producer : stats){
			LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(producer);
		}
	}
	
	
	
	/**
	 * Returns [servant result or interceptor value, transportable call context] unless an
	 * interceptor aborts with an exception.
	 */
	public List ping(long param, java.util.Map<?,?> __transportableCallContext){
		// Stamped before any interceptor runs, so calls that are later aborted or short-circuited
		// still count as access.
		lastAccess = System.currentTimeMillis();
		// The call context carries the method name, service id and arguments so interceptors can
		// inspect the call; the long argument is boxed into a one-element list.
		ServerSideCallContext diMeCallContext = new ServerSideCallContext("ping", __transportableCallContext);
		diMeCallContext.setServiceId(TestServiceConstants.getServiceId());
		ArrayList<Object> diMeParameters = new ArrayList<Object>();
		diMeParameters.add(Long.valueOf(param));
		diMeCallContext.setParameters(diMeParameters);	
		InterceptionContext diMeInterceptionContext = new InterceptionContext();
		
		// Fetched once, so the same interceptor list serves both the before and the after phase of
		// this call.
		List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		java.util.ArrayList __return = new java.util.ArrayList();
					
		diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
		InterceptorResponse interceptorResponse;
				
		for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
			interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
			switch(interceptorResponse.getCommand()){
				// ABORT at this point happens before the strategy is notified, so there is no
				// started call to finish. A RuntimeException is rethrown as is, and any other
				// exception is wrapped because this method declares no checked exceptions.
				case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
								throw (RuntimeException)interceptorResponse.getException(); 
							}else{
								throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
							}
				// RETURN and OVERWRITE_RETURN_AND_CONTINUE are handled alike, and break leaves
				// only the switch, so the loop keeps running over the remaining interceptors.
				// Clearing first keeps a single value, so the last one wins: if A returns "x" and
				// then B overwrites with "y", the list holds ["y"].
				case RETURN: 
				case OVERWRITE_RETURN_AND_CONTINUE: 
							__return.clear();
							__return.add(interceptorResponse.getReturnValue());
							diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
							break;
				// Any other command leaves the list untouched and goes on to the next interceptor.
				default:
			}
		}		
		// A non-empty list means some interceptor supplied a value, even a null one, since
		// add(null) still grows the list. In that case the servant, the strategy and the
		// after-call interceptors are all skipped.
		if (!__return.isEmpty()){
			__return.add(diMeCallContext.getTransportableCallContext());
			return __return;
		}
		// Notified before the try so that the finally below pairs every started notification with
		// a finished one, also when the servant or an interceptor throws.
		pingCCStrategy_longparam.notifyServerSideCallStarted(diMeCallContext);
		try{
			Object __result = implementation.ping(param);
			__return.add(__result);
			// Recorded in the interception context so that after-call interceptors can read the
			// servant's result.
			diMeInterceptionContext.setReturnValue(__result);
			__return.add(diMeCallContext.getTransportableCallContext());
			// The list already holds the result at index 0 and the context at index 1 before the
			// after-call interceptors run.
			diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
			for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
				interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
				switch(interceptorResponse.getCommand()){
					// An ABORT here discards the servant's result; the finally still notifies the
					// strategy that the call finished.
					case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
									throw (RuntimeException)interceptorResponse.getException(); 
								}else{
									throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
								}
					case RETURN: 
					case OVERWRITE_RETURN_AND_CONTINUE: 
								// Only index 0 is replaced, so the call context stays at index 1;
								// a later interceptor overrides an earlier one.
								__return.set(0, interceptorResponse.getReturnValue());
								diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
								break;
					default:		
					
				}
			}
			return __return;
		}finally{
			pingCCStrategy_longparam.notifyServerSideCallFinished(diMeCallContext);
		}
	}
	

	
			
	
	/**
	 * Same pipeline as ping, with the servant's random-value result at index 0 and this method's
	 * own concurrency strategy.
	 */
	public List sleepAndReturnRandom(long sleepTime, java.util.Map<?,?> __transportableCallContext){
		lastAccess = System.currentTimeMillis();
		ServerSideCallContext diMeCallContext = new ServerSideCallContext("sleepAndReturnRandom", __transportableCallContext);
		diMeCallContext.setServiceId(TestServiceConstants.getServiceId());
		ArrayList<Object> diMeParameters = new ArrayList<Object>();
		diMeParameters.add(Long.valueOf(sleepTime));
		diMeCallContext.setParameters(diMeParameters);	
		InterceptionContext diMeInterceptionContext = new InterceptionContext();
		
		List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		java.util.ArrayList __return = new java.util.ArrayList();
					
		diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
		InterceptorResponse interceptorResponse;
				
		for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
			interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
			switch(interceptorResponse.getCommand()){
				case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
								throw (RuntimeException)interceptorResponse.getException(); 
							}else{
								throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
							}
				case RETURN: 
				case OVERWRITE_RETURN_AND_CONTINUE: 
							__return.clear();
							__return.add(interceptorResponse.getReturnValue());
							diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
							break;
				default:
			}
		}		
		if (!__return.isEmpty()){
			__return.add(diMeCallContext.getTransportableCallContext());
			return __return;
		}
		sleepAndReturnRandomCCStrategy_longsleepTime.notifyServerSideCallStarted(diMeCallContext);
		try{
			// The result goes through the monitoring proxy; any exception skips the after-call
			// interceptors and reaches the caller after the finally runs.
			Object __result = implementation.sleepAndReturnRandom(sleepTime);
			__return.add(__result);
			diMeInterceptionContext.setReturnValue(__result);
			__return.add(diMeCallContext.getTransportableCallContext());
			diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
			for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
				interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
				switch(interceptorResponse.getCommand()){
					case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
									throw (RuntimeException)interceptorResponse.getException(); 
								}else{
									throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
								}
					case RETURN: 
					case OVERWRITE_RETURN_AND_CONTINUE: 
								__return.set(0, interceptorResponse.getReturnValue());
								diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
								break;
					default:		
					
				}
			}
			return __return;
		}finally{
			sleepAndReturnRandomCCStrategy_longsleepTime.notifyServerSideCallFinished(diMeCallContext);
		}
	}
	

	
			
	
	/**
	 * Same pipeline for a servant method that returns nothing.
	 */
	public List sleep(long sleepTime, java.util.Map<?,?> __transportableCallContext){
		lastAccess = System.currentTimeMillis();
		ServerSideCallContext diMeCallContext = new ServerSideCallContext("sleep", __transportableCallContext);
		diMeCallContext.setServiceId(TestServiceConstants.getServiceId());
		ArrayList<Object> diMeParameters = new ArrayList<Object>();
		diMeParameters.add(Long.valueOf(sleepTime));
		diMeCallContext.setParameters(diMeParameters);	
		InterceptionContext diMeInterceptionContext = new InterceptionContext();
		
		List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		java.util.ArrayList __return = new java.util.ArrayList();
					
		diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
		InterceptorResponse interceptorResponse;
				
		for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
			interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
			switch(interceptorResponse.getCommand()){
				case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
								throw (RuntimeException)interceptorResponse.getException(); 
							}else{
								throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
							}
				case RETURN: 
				case OVERWRITE_RETURN_AND_CONTINUE: 
							__return.clear();
							__return.add(interceptorResponse.getReturnValue());
							diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
							break;
				default:
			}
		}		
		if (!__return.isEmpty()){
			__return.add(diMeCallContext.getTransportableCallContext());
			return __return;
		}
		sleepCCStrategy_longsleepTime.notifyServerSideCallStarted(diMeCallContext);
		try{
			implementation.sleep(sleepTime);
			// The void marker fills index 0 so the list keeps the same two-slot shape as methods
			// with a result, and set(0) in the after phase still has a slot to replace.
			__return.add(VoidMarker.VOID);
			__return.add(diMeCallContext.getTransportableCallContext());
			diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
			for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
				interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
				switch(interceptorResponse.getCommand()){
					case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
									throw (RuntimeException)interceptorResponse.getException(); 
								}else{
									throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
								}
					case RETURN: 
					case OVERWRITE_RETURN_AND_CONTINUE: 
								__return.set(0, interceptorResponse.getReturnValue());
								diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
								break;
					default:		
					
				}
			}
			return __return;
		}finally{
			sleepCCStrategy_longsleepTime.notifyServerSideCallFinished(diMeCallContext);
		}
	}
	

	
			
	
	/**
	 * Same pipeline, but the declared TestServiceException can pass through unwrapped, both from
	 * the servant and from an interceptor that aborts.
	 */
	public List sleepAndThrowTypedException(long sleepTime, java.util.Map<?,?> __transportableCallContext) throws org.renvorix.test.asynch.TestServiceException{
		lastAccess = System.currentTimeMillis();
		ServerSideCallContext diMeCallContext = new ServerSideCallContext("sleepAndThrowTypedException", __transportableCallContext);
		diMeCallContext.setServiceId(TestServiceConstants.getServiceId());
		ArrayList<Object> diMeParameters = new ArrayList<Object>();
		diMeParameters.add(Long.valueOf(sleepTime));
		diMeCallContext.setParameters(diMeParameters);	
		InterceptionContext diMeInterceptionContext = new InterceptionContext();
		
		List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		java.util.ArrayList __return = new java.util.ArrayList();
					
		diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
		InterceptorResponse interceptorResponse;
				
		for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
			interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
			switch(interceptorResponse.getCommand()){
				case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
								throw (RuntimeException)interceptorResponse.getException(); 
							}else{
								// A checked TestServiceException from an aborting interceptor is
								// rethrown as the declared type; any other checked exception is
								// still wrapped in a RuntimeException.
								if (interceptorResponse.getException() instanceof org.renvorix.test.asynch.TestServiceException){
									throw (org.renvorix.test.asynch.TestServiceException)interceptorResponse.getException();
								}
								throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
							}
				case RETURN: 
				case OVERWRITE_RETURN_AND_CONTINUE: 
							__return.clear();
							__return.add(interceptorResponse.getReturnValue());
							diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
							break;
				default:
			}
		}		
		if (!__return.isEmpty()){
			__return.add(diMeCallContext.getTransportableCallContext());
			return __return;
		}
		sleepAndThrowTypedExceptionCCStrategy_longsleepTime.notifyServerSideCallStarted(diMeCallContext);
		try{
			// The inner try also encloses the after-call loop, so a TestServiceException thrown by
			// an aborting after-call interceptor is logged here along with one thrown by the
			// servant.
			try{
				implementation.sleepAndThrowTypedException(sleepTime);
				__return.add(VoidMarker.VOID);
				__return.add(diMeCallContext.getTransportableCallContext());
				diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
				for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
					interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
					switch(interceptorResponse.getCommand()){
						case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
										throw (RuntimeException)interceptorResponse.getException(); 
									}else{
										if (interceptorResponse.getException() instanceof org.renvorix.test.asynch.TestServiceException){
											throw (org.renvorix.test.asynch.TestServiceException)interceptorResponse.getException();
										}
										throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
									}
						case RETURN: 
						case OVERWRITE_RETURN_AND_CONTINUE: 
									__return.set(0, interceptorResponse.getReturnValue());
									diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
									break;
						default:		
						
					}
				}
				return __return;
			}catch(org.renvorix.test.asynch.TestServiceException e){
				// Logging depends on the global Verbosity setting; the exception is rethrown
				// either way.
				if (Verbosity.logServerSideExceptions()){
					log.error("sleepAndThrowTypedException()", e);
				}
				// Rethrown unchanged to the caller; the outer finally then notifies the strategy
				// that the call finished.
				throw e;
			}
		}finally{
			sleepAndThrowTypedExceptionCCStrategy_longsleepTime.notifyServerSideCallFinished(diMeCallContext);
		}
	}
	

	
			
	
	/**
	 * Same pipeline with no catch block, so a runtime exception from the servant propagates
	 * without being logged here and only passes through the finally.
	 */
	public List sleepAndThrowRuntimeException(long sleepTime, java.util.Map<?,?> __transportableCallContext){
		lastAccess = System.currentTimeMillis();
		ServerSideCallContext diMeCallContext = new ServerSideCallContext("sleepAndThrowRuntimeException", __transportableCallContext);
		diMeCallContext.setServiceId(TestServiceConstants.getServiceId());
		ArrayList<Object> diMeParameters = new ArrayList<Object>();
		diMeParameters.add(Long.valueOf(sleepTime));
		diMeCallContext.setParameters(diMeParameters);	
		InterceptionContext diMeInterceptionContext = new InterceptionContext();
		
		List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
		java.util.ArrayList __return = new java.util.ArrayList();
					
		diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
		InterceptorResponse interceptorResponse;
				
		for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
			interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
			switch(interceptorResponse.getCommand()){
				case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
								throw (RuntimeException)interceptorResponse.getException(); 
							}else{
								throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
							}
				case RETURN: 
				case OVERWRITE_RETURN_AND_CONTINUE: 
							__return.clear();
							__return.add(interceptorResponse.getReturnValue());
							diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
							break;
				default:
			}
		}		
		if (!__return.isEmpty()){
			__return.add(diMeCallContext.getTransportableCallContext());
			return __return;
		}
		sleepAndThrowRuntimeExceptionCCStrategy_longsleepTime.notifyServerSideCallStarted(diMeCallContext);
		try{
			implementation.sleepAndThrowRuntimeException(sleepTime);
			// Reached only when the servant returns normally; the marker keeps the two-slot result
			// shape.
			__return.add(VoidMarker.VOID);
			__return.add(diMeCallContext.getTransportableCallContext());
			diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
			for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
				interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
				switch(interceptorResponse.getCommand()){
					case ABORT: if (interceptorResponse.getException() instanceof RuntimeException){
									throw (RuntimeException)interceptorResponse.getException(); 
								}else{
									throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
								}
					case RETURN: 
					case OVERWRITE_RETURN_AND_CONTINUE: 
								__return.set(0, interceptorResponse.getReturnValue());
								diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
								break;
					default:		
					
				}
			}
			return __return;
		}finally{
			sleepAndThrowRuntimeExceptionCCStrategy_longsleepTime.notifyServerSideCallFinished(diMeCallContext);
		}
	}
	

	
	
	/**
	 * Wall-clock milliseconds taken when the skeleton was constructed.
	 */
	public long getCreationTimestamp(){
		return created;	
	}
	
	/**
	 * Holds 0 until the first remote call; after that it is set at the start of each remote
	 * method, including calls an interceptor aborts or answers itself.
	 */
	public long getLastAccessTimestamp(){
		return lastAccess;
	}
}
