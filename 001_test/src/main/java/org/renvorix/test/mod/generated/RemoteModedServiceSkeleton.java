/*
 * Receives remote calls for ModedService on the server side, forwards them to a servant wrapped in
 * a Moskito stats proxy, and returns each answer as a two-element list of [result, transportable
 * call context]. Each remote method follows the same pipeline. It builds a call context and runs
 * the registered server-side interceptors before the servant, which may abort or supply a value
 * and skip the servant. It then brackets the servant call with concurrency-strategy
 * started/finished notifications, and runs the interceptors again afterwards, which may replace
 * the result. The only state shared across calls is the servant proxy, the strategy fields and the
 * creation and last-access timestamps.
 */
package org.renvorix.test.mod.generated;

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
import org.renvorix.test.mod.ModedService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Skeleton for the exported remote service.
 */
public class RemoteModedServiceSkeleton implements RemoteModedService{
	  /**
	 * Logger.
	 */
	private static Logger log = LoggerFactory.getLogger(RemoteModedServiceSkeleton.class);

	  /*
	 * Implementation of the servant.
	 */
	private ModedService implementation;

	  /**
	 * Timestamp of the last access.
	 */
	private long lastAccess;
	  /**
	 * Timestamp of the creation time.
	 */
	private long created;

	  /*
	 * Following we define concurrency control strategies. We define one on the class scope and
	 * than add a strategy for every all methods as required.
	 */
	private ConcurrencyControlStrategy clazzWideCCStrategy = Defaults.getDefaultConcurrencyControlStrategy();
	/**
	 * Every per-method strategy field starts as the one class-wide instance read from Defaults, so
	 * by default all methods notify the same strategy object. Reassigning one field affects only
	 * the method that uses it. Field initializers run before the constructor body, so these are
	 * set before any call can arrive.
	 */
	private ConcurrencyControlStrategy modEchoCCStrategy_longparameter = clazzWideCCStrategy;
	private ConcurrencyControlStrategy unmodEchoCCStrategy_longparameter = clazzWideCCStrategy;
	private ConcurrencyControlStrategy modEchoCCStrategy_javalangStringdummyParameter_booleanparameter = clazzWideCCStrategy;
	private ConcurrencyControlStrategy printStringCCStrategy_javalangStringparam = clazzWideCCStrategy;

	  /**
	 * Constructor.
	 */
	public RemoteModedServiceSkeleton(){
		// Passes null as the servant to the main constructor, so the proxy built there has no
		// target object.
		this(null);
	}

	  /**
	 * Constructor.
	 * @param anImplementation an implementation
	 */
	public RemoteModedServiceSkeleton(ModedService anImplementation){
    // Set once here and only read by getCreationTimestamp; lastAccess stays 0 until the first
    // remote call.
    created = System.currentTimeMillis();
	// The strings name the stats producer "ModedService" in category "service" and subsystem
	// "default". The class array lists the interfaces the generated proxy implements, which is why
	// the cast to ModedService on the next line succeeds.
	MoskitoInvokationProxy proxy = new MoskitoInvokationProxy(anImplementation, new ServiceStatsCallHandler(), new ServiceStatsFactory(), "ModedService", "service", "default", new Class[]{ModedService.class, Service.class});
	// From here on, every servant call in the remote methods goes through this proxy rather than
	// the raw implementation, so each call is recorded by the service stats handler.
	implementation = (ModedService)(proxy.createProxy());

        // Attaches the default and interval SLF4J stats loggers to the producer created for this
        // proxy.
        LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(proxy.getProducer());

        // A new registry API is used to fetch every producer in the "builtin" subsystem, and each
        // gets the same loggers; this runs again for every skeleton constructed.
        IProducerRegistryAPI api = new ProducerRegistryAPIFactory().createProducerRegistryAPI();
        List<IStatsProducer> stats = api.getAllProducersBySubsystem("builtin");
        for (IStatsProducer producer : stats)
            LoggerUtil.createSLF4JDefaultAndIntervalStatsLogger(producer);
	}

	/* (non-Javadoc)
	 * @see org.renvorix.test.mod.generated.RemoteModedService#modEcho(long, map)
	 */
	@Override
	public java.util.List modEcho(long parameter, java.util.Map<?,?> __transportableCallContext) throws org.renvorix.test.mod.ModedServiceException {
		   // Written before interceptors run, so it reflects every incoming call, including ones
		   // an interceptor aborts or answers without reaching the servant.
		   lastAccess = System.currentTimeMillis();
           //////////////////
           // Interceptors //
           //////////////////
           ServerSideCallContext diMeCallContext = new ServerSideCallContext("modEcho", __transportableCallContext);
           // The context carries the method name and the caller's transportable map; the service
           // id from the generated constants lets interceptors tell which service is being called.
           diMeCallContext.setServiceId(org.renvorix.test.mod.generated.ModedServiceConstants.getServiceId());
           List<Object> diMeParameters = new ArrayList<Object>();
           // Interceptors see the arguments as a list of objects in declaration order, so the
           // primitive long is boxed; for a call with 5 the list is [5L].
           diMeParameters.add(Long.valueOf(parameter));
           diMeCallContext.setParameters(diMeParameters);
           InterceptionContext diMeInterceptionContext = new InterceptionContext();
           // Read from the singleton registry on every call, so registry changes apply to the next
           // call without rebuilding the skeleton.
           List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
           // The wire result: index 0 holds the return value and index 1 the transportable call
           // context, e.g. [servantResult, contextMap].
           List<Object> diMeReturn  = new ArrayList<Object>();
           ////////////////
           // main logic //
           ////////////////
           InterceptorResponse interceptorResponse = null;
           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
               // Interceptors run in the order the registry lists them, and all share the same
               // call and interception contexts.
               interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
               // Commands not handled here leave the switch without effect, and the loop moves on
               // to the next interceptor.
               switch (interceptorResponse.getCommand()){
                   case ABORT:
                       // ABORT rethrows the interceptor's exception unchanged when it is unchecked
                       // or a ModedServiceException, the only checked type this method declares.
                       if (interceptorResponse.getException() instanceof RuntimeException)
                       throw (RuntimeException)interceptorResponse.getException();
                       if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
                       throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
                       // Any other exception, for example a checked IOException, or a null one, is
                       // wrapped so it can leave a method that does not declare it.
                       throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                   // Both commands are treated alike here. break exits only the switch, so later
                   // interceptors still run, and clearing first means the last interceptor that
                   // supplies a value wins.
                   case OVERWRITE_RETURN_AND_CONTINUE:
                   case RETURN:
                       diMeReturn.clear();
                       diMeReturn.add(interceptorResponse.getReturnValue());
                       diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                       break;
              }
           }
           // Non-empty means some interceptor supplied a value, even a null one, since add(null)
           // still grows the list. The servant is then skipped, the concurrency strategy is never
           // notified, and the caller gets [value, context].
           if (!diMeReturn.isEmpty()){
               diMeReturn.add(diMeCallContext.getTransportableCallContext());
               return diMeReturn;
           }
		   // Started is signalled only once the servant will really be called; the outer finally
		   // pairs it with finished on every later exit, including servant exceptions and
		   // after-phase aborts.
		   modEchoCCStrategy_longparameter.notifyServerSideCallStarted(diMeCallContext);
		   try{
		   try{
			   // Calls the servant through the stats proxy built in the constructor.
			   Object _$result = implementation.modEcho(parameter);
				diMeReturn.add(_$result);

	           /////////////////////////////////
	           // Interceptor's postprocessor //
	           /////////////////////////////////
	    	   diMeInterceptionContext.setReturnValue(_$result);
	           // The context is read after the servant call, so it is the context as it stands
	           // then that travels back to the caller at index 1.
	           diMeReturn.add(diMeCallContext.getTransportableCallContext());
	           // Switching the phase lets interceptors that share code for both phases know the
	           // servant has already run and its result is in the interception context.
	           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
	           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
	        	   interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	               switch (interceptorResponse.getCommand()){
		               // An ABORT here discards the servant result. A ModedServiceException thrown
		               // from this switch is still inside the inner try, so the catch below logs
		               // it before it leaves.
		               case ABORT:
		                   if (interceptorResponse.getException() instanceof RuntimeException)
		                   throw (RuntimeException)interceptorResponse.getException();
		                   if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
		                   throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
		                   throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
		               case OVERWRITE_RETURN_AND_CONTINUE:
                       case RETURN:
			               // set(0, …) replaces only the result and keeps the context at index 1;
			               // the loop goes on, so the last replacing interceptor's value is what
			               // is returned.
			               diMeReturn.set(0, interceptorResponse.getReturnValue());
		                   diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
	           			   break;
	               }
	           }
		           return diMeReturn;
		          }catch(org.renvorix.test.mod.ModedServiceException e){
		        	   // Only the declared checked exception is logged, and only when server-side
		        	   // exception logging is on; it is rethrown unchanged, while runtime
		        	   // exceptions pass through without being logged here.
		        	   if (Verbosity.logServerSideExceptions())
		        		   log.error("modEcho()", e);
                    throw e;
		          }
		   }finally{
			   // Runs whether the call returned or threw, so each started notification for this
			   // method's strategy is matched by exactly one finished.
			   modEchoCCStrategy_longparameter.notifyServerSideCallFinished(diMeCallContext);
		   }
	}
	/* (non-Javadoc)
	 * @see org.renvorix.test.mod.generated.RemoteModedService#unmodEcho(long, map)
	 */
	@Override
	public java.util.List unmodEcho(long parameter, java.util.Map<?,?> __transportableCallContext) throws org.renvorix.test.mod.ModedServiceException {
		   // Same pipeline as the long modEcho, except the context names the method "unmodEcho"
		   // and its own strategy field is notified.
		   lastAccess = System.currentTimeMillis();
           //////////////////
           // Interceptors //
           //////////////////
           ServerSideCallContext diMeCallContext = new ServerSideCallContext("unmodEcho", __transportableCallContext);
           diMeCallContext.setServiceId(org.renvorix.test.mod.generated.ModedServiceConstants.getServiceId());
           List<Object> diMeParameters = new ArrayList<Object>();
           diMeParameters.add(Long.valueOf(parameter));
           diMeCallContext.setParameters(diMeParameters);
           InterceptionContext diMeInterceptionContext = new InterceptionContext();
           // As in each method, the interceptor list is fetched once and reused for both the
           // before and after loops of this call.
           List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
           List<Object> diMeReturn  = new ArrayList<Object>();
           ////////////////
           // main logic //
           ////////////////
           InterceptorResponse interceptorResponse = null;
           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
               interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
               switch (interceptorResponse.getCommand()){
                   case ABORT:
                       if (interceptorResponse.getException() instanceof RuntimeException)
                       throw (RuntimeException)interceptorResponse.getException();
                       if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
                       throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
                       throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                   case OVERWRITE_RETURN_AND_CONTINUE:
                   case RETURN:
                       diMeReturn.clear();
                       diMeReturn.add(interceptorResponse.getReturnValue());
                       diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                       break;
              }
           }
           // Here too a supplied value, null included, ends the call with [value, context] before
           // the servant or the strategy is touched.
           if (!diMeReturn.isEmpty()){
               diMeReturn.add(diMeCallContext.getTransportableCallContext());
               return diMeReturn;
           }
		   unmodEchoCCStrategy_longparameter.notifyServerSideCallStarted(diMeCallContext);
		   try{
		   try{
			   // The servant result goes through the proxy; the handling that follows matches
			   // modEcho(long) slot for slot.
			   Object _$result = implementation.unmodEcho(parameter);
				diMeReturn.add(_$result);

	           /////////////////////////////////
	           // Interceptor's postprocessor //
	           /////////////////////////////////
	    	   diMeInterceptionContext.setReturnValue(_$result);
	           diMeReturn.add(diMeCallContext.getTransportableCallContext());
	           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
	           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
	        	   interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	               switch (interceptorResponse.getCommand()){
		               case ABORT:
		                   if (interceptorResponse.getException() instanceof RuntimeException)
		                   throw (RuntimeException)interceptorResponse.getException();
		                   if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
		                   throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
		                   throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
		               case OVERWRITE_RETURN_AND_CONTINUE:
                       case RETURN:
			               // Only slot 0 changes, so the context placed at index 1 after the
			               // servant call is kept.
			               diMeReturn.set(0, interceptorResponse.getReturnValue());
		                   diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
	           			   break;
	               }
	           }
		           return diMeReturn;
		          }catch(org.renvorix.test.mod.ModedServiceException e){
		        	   if (Verbosity.logServerSideExceptions())
		        		   log.error("unmodEcho()", e);
                    throw e;
		          }
		   }finally{
			   unmodEchoCCStrategy_longparameter.notifyServerSideCallFinished(diMeCallContext);
		   }
	}
	/* (non-Javadoc)
	 * @see org.renvorix.test.mod.generated.RemoteModedService#modEcho(string, boolean, map)
	 */
	@Override
	public java.util.List modEcho(java.lang.String dummyParameter, boolean parameter, java.util.Map<?,?> __transportableCallContext) throws org.renvorix.test.mod.ModedServiceException {
		   // This overload reports the same method name "modEcho" as the long version, so an
		   // interceptor that must tell them apart can check the parameter list, which has two
		   // entries here.
		   lastAccess = System.currentTimeMillis();
           //////////////////
           // Interceptors //
           //////////////////
           ServerSideCallContext diMeCallContext = new ServerSideCallContext("modEcho", __transportableCallContext);
           diMeCallContext.setServiceId(org.renvorix.test.mod.generated.ModedServiceConstants.getServiceId());
           List<Object> diMeParameters = new ArrayList<Object>();
           // Order follows the servant's arguments: index 0 is the string, which may be null, and
           // index 1 is the boxed boolean, e.g. ["x", true].
           diMeParameters.add(dummyParameter);
           diMeParameters.add(Boolean.valueOf(parameter));
           diMeCallContext.setParameters(diMeParameters);
           InterceptionContext diMeInterceptionContext = new InterceptionContext();
           List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
           List<Object> diMeReturn  = new ArrayList<Object>();
           ////////////////
           // main logic //
           ////////////////
           InterceptorResponse interceptorResponse = null;
           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
               interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
               switch (interceptorResponse.getCommand()){
                   case ABORT:
                       if (interceptorResponse.getException() instanceof RuntimeException)
                       throw (RuntimeException)interceptorResponse.getException();
                       if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
                       throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
                       throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                   case OVERWRITE_RETURN_AND_CONTINUE:
                   case RETURN:
                       diMeReturn.clear();
                       diMeReturn.add(interceptorResponse.getReturnValue());
                       diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                       break;
              }
           }
           if (!diMeReturn.isEmpty()){
               diMeReturn.add(diMeCallContext.getTransportableCallContext());
               return diMeReturn;
           }
		   // Notifies the strategy field for this overload, separate from the long overload's
		   // field even though both start as the same shared instance.
		   modEchoCCStrategy_javalangStringdummyParameter_booleanparameter.notifyServerSideCallStarted(diMeCallContext);
		   try{
		   try{
			   // Resolves to the two-argument servant overload because the string and boolean are
			   // passed unboxed in their declared types.
			   Object _$result = implementation.modEcho(dummyParameter, parameter);
				diMeReturn.add(_$result);

	           /////////////////////////////////
	           // Interceptor's postprocessor //
	           /////////////////////////////////
	    	   diMeInterceptionContext.setReturnValue(_$result);
	           diMeReturn.add(diMeCallContext.getTransportableCallContext());
	           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
	           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
	        	   interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	               switch (interceptorResponse.getCommand()){
		               case ABORT:
		                   if (interceptorResponse.getException() instanceof RuntimeException)
		                   throw (RuntimeException)interceptorResponse.getException();
		                   if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
		                   throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
		                   throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
		               case OVERWRITE_RETURN_AND_CONTINUE:
                       case RETURN:
			               diMeReturn.set(0, interceptorResponse.getReturnValue());
		                   diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
	           			   break;
	               }
	           }
		           return diMeReturn;
		          }catch(org.renvorix.test.mod.ModedServiceException e){
		        	   if (Verbosity.logServerSideExceptions())
		        		   log.error("modEcho()", e);
                    throw e;
		          }
		   }finally{
			   modEchoCCStrategy_javalangStringdummyParameter_booleanparameter.notifyServerSideCallFinished(diMeCallContext);
		   }
	}
	/* (non-Javadoc)
	 * @see org.renvorix.test.mod.generated.RemoteModedService#printString(string, map)
	 */
	@Override
	public java.util.List printString(java.lang.String param, java.util.Map<?,?> __transportableCallContext) throws org.renvorix.test.mod.ModedServiceException {
		   // Same pipeline for a servant method that returns nothing; the list shape stays [value,
		   // context].
		   lastAccess = System.currentTimeMillis();
           //////////////////
           // Interceptors //
           //////////////////
           ServerSideCallContext diMeCallContext = new ServerSideCallContext("printString", __transportableCallContext);
           diMeCallContext.setServiceId(org.renvorix.test.mod.generated.ModedServiceConstants.getServiceId());
           List<Object> diMeParameters = new ArrayList<Object>();
           // The string goes in unchanged, null included, as the single interceptor parameter.
           diMeParameters.add(param);
           diMeCallContext.setParameters(diMeParameters);
           InterceptionContext diMeInterceptionContext = new InterceptionContext();
           List<ServerSideRequestInterceptor> diMeInterceptors = InterceptorRegistry.getInstance().getServerSideRequestInterceptors();
           List<Object> diMeReturn  = new ArrayList<Object>();
           ////////////////
           // main logic //
           ////////////////
           InterceptorResponse interceptorResponse = null;
           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVANT_CALL);
           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
               interceptorResponse = interceptor.beforeServantCall(diMeCallContext, diMeInterceptionContext);
               switch (interceptorResponse.getCommand()){
                   case ABORT:
                       if (interceptorResponse.getException() instanceof RuntimeException)
                       throw (RuntimeException)interceptorResponse.getException();
                       if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
                       throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
                       throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                   case OVERWRITE_RETURN_AND_CONTINUE:
                   case RETURN:
                       diMeReturn.clear();
                       diMeReturn.add(interceptorResponse.getReturnValue());
                       diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                       break;
              }
           }
           if (!diMeReturn.isEmpty()){
               diMeReturn.add(diMeCallContext.getTransportableCallContext());
               return diMeReturn;
           }
		   // Reached only when no before-interceptor supplied a value, just as in the other
		   // methods.
		   printStringCCStrategy_javalangStringparam.notifyServerSideCallStarted(diMeCallContext);
		   try{
		   try{
			   // There is no servant result, so nothing is written to the interception context's
			   // return value before the after phase.
			   implementation.printString(param);

	           /////////////////////////////////
	           // Interceptor's postprocessor //
	           /////////////////////////////////
	    	   diMeReturn.add(VoidMarker.VOID);
	           // VoidMarker.VOID already fills index 0, keeping the [result, context] shape of the
	           // other methods so an after-phase interceptor can still overwrite slot 0.
	           diMeReturn.add(diMeCallContext.getTransportableCallContext());
	           diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVANT_CALL);
	           for (ServerSideRequestInterceptor interceptor : diMeInterceptors){
	        	   interceptorResponse = interceptor.afterServantCall(diMeCallContext, diMeInterceptionContext);
	               switch (interceptorResponse.getCommand()){
		               case ABORT:
		                   if (interceptorResponse.getException() instanceof RuntimeException)
		                   throw (RuntimeException)interceptorResponse.getException();
		                   if (interceptorResponse.getException() instanceof org.renvorix.test.mod.ModedServiceException)
		                   throw (org.renvorix.test.mod.ModedServiceException)interceptorResponse.getException();
		                   throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
		               case OVERWRITE_RETURN_AND_CONTINUE:
                       case RETURN:
			               diMeReturn.set(0, interceptorResponse.getReturnValue());
		                   diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
	           			   break;
	               }
	           }
		           // On the normal path the caller receives [VoidMarker.VOID, context] unless an
		           // after-phase interceptor replaced slot 0.
		           return diMeReturn;
		          }catch(org.renvorix.test.mod.ModedServiceException e){
		        	   if (Verbosity.logServerSideExceptions())
		        		   log.error("printString()", e);
                    throw e;
		          }
		   }finally{
			   printStringCCStrategy_javalangStringparam.notifyServerSideCallFinished(diMeCallContext);
		   }
	}

	/**
	 * Returns the System.currentTimeMillis() value recorded when the constructor ran.
	 */
	public long getCreationTimestamp() {
		return created;
	}

	/**
	 * Returns the millisecond time at which the most recent remote call entered any method, or 0
	 * if no call has arrived yet.
	 */
	public long getLastAccessTimestamp() {
		return lastAccess;
	}

}
