/*
 * Acts as the client-side proxy for EchoService, sending each call as a JSON-RPC 2.0 request over
 * HTTP POST with the Jetty client. An instance works in one of two roles. The public-constructor
 * instance is the facade: it runs the registered client interceptors, notifies the
 * concurrency-control strategy, and applies the failing strategy when a connection fails. The
 * remote step goes to a per-service-id delegate, built by lookup through the private constructor
 * and cached in the delegates map. A delegate turns the arguments plus the transportable context
 * into a positional JSON array, posts it to the resolved host, and returns the result as a
 * two-element list of value and server context. Each instance keeps its own lazily started
 * HttpClient and request-id counter.
 */
package org.renvorix.test.jsonrpc.jsonrpc.generated;

import cz.eman.jsonrpc.shared.JsonTransformer;
import cz.eman.jsonrpc.shared.bo.JsonRpcErrorResponse;
import cz.eman.jsonrpc.shared.bo.JsonRpcNormalResponse;
import cz.eman.jsonrpc.shared.bo.JsonRpcRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.renvorix.core.ClientSideCallContext;
import org.renvorix.core.Defaults;
import org.renvorix.core.DiscoveryMode;
import org.renvorix.core.RegistryUtil;
import org.renvorix.core.ServiceDescriptor;
import org.renvorix.core.concurrencycontrol.ConcurrencyControlStrategy;
import org.renvorix.core.exception.RenvorixRuntimeException;
import org.renvorix.core.exception.NoConnectionToServerException;
import org.renvorix.core.exception.ServiceUnavailableException;
import org.renvorix.core.failing.FailDecision;
import org.renvorix.core.failing.FailingStrategy;
import org.renvorix.core.interceptor.ClientSideRequestInterceptor;
import org.renvorix.core.interceptor.InterceptionContext;
import org.renvorix.core.interceptor.InterceptionPhase;
import org.renvorix.core.interceptor.InterceptorRegistry;
import org.renvorix.core.interceptor.InterceptorResponse;
import org.renvorix.test.jsonrpc.A;
import org.renvorix.test.jsonrpc.EchoService;
import org.renvorix.test.jsonrpc.EchoServiceException;
import org.mortbay.io.ByteArrayBuffer;
import org.mortbay.jetty.client.ContentExchange;
import org.mortbay.jetty.client.HttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for interacting with the remote Service and exchange the serialized information with the according SkeletonService.
 * This service uses the Jetty HTTP client.
 */
public class ClientEchoServiceImpl implements ClientEchoService, EchoService {
    private static Logger log = LoggerFactory.getLogger(ClientEchoServiceImpl.class);
    /**
     * Holds the instance given to the public constructor; it stays null on delegate instances
     * built by lookup.
     */
    private EchoService implementation;
    private long lastAccess;
    /**
     * Set only by the public constructor, so delegate instances report 0.
     */
    private long created;
    /**
     * Caches delegates by service id so the registry is resolved only once per id; entries are
     * evicted by notifyDelegateFailed, and putIfAbsent in getDelegate makes racing lookups settle
     * on one cached instance.
     */
    private volatile ConcurrentMap<String, ClientEchoService> delegates = new ConcurrentHashMap<String, ClientEchoService>();
    /**
     * With AUTO, a call whose context carries no service id is routed to the default id from
     * EchoServiceConstants.
     */
    private DiscoveryMode discoveryMode = DiscoveryMode.AUTO;
    /**
     * Created and started on first use inside callHttpClient under the instance lock, then reused
     * for every later request from this instance.
     */
    private HttpClient client;

    /**
     * Each per-method strategy below copies this reference when the field is initialised, so
     * assigning a different class-wide strategy afterwards does not change them.
     */
    private ConcurrencyControlStrategy clazzWideCCStrategy = Defaults.getDefaultConcurrencyControlStrategy();
     private ConcurrencyControlStrategy echoCCStrategy_longaValue  = clazzWideCCStrategy; 
   private ConcurrencyControlStrategy echoObjectParam1CCStrategy_javalangObjectaValue  = clazzWideCCStrategy; 
   private ConcurrencyControlStrategy echoObjectParamCCStrategy_orgrenvorixtestjsonrpcAaValue  = clazzWideCCStrategy; 
   private ConcurrencyControlStrategy echoManyParamsCCStrategy_intind_javalangStringstrNum_javalangLongincremt  = clazzWideCCStrategy; 

 

    /**
     * Same pattern as the concurrency strategies: each per-method failing strategy below starts as
     * this same instance, copied when the object is built.
     */
    private FailingStrategy clazzWideFailingStrategy = Defaults.getDefaultFailingStrategy();
     private FailingStrategy echoFailingStrategy_longaValue  = clazzWideFailingStrategy; 
   private FailingStrategy echoObjectParam1FailingStrategy_javalangObjectaValue  = clazzWideFailingStrategy; 
   private FailingStrategy echoObjectParamFailingStrategy_orgrenvorixtestjsonrpcAaValue  = clazzWideFailingStrategy; 
   private FailingStrategy echoManyParamsFailingStrategy_intind_javalangStringstrNum_javalangLongincremt  = clazzWideFailingStrategy; 

 
    /**
     * Set only on delegate instances; callHttpClient builds the target URL from its host, port and
     * instance id, so it must be non-null before any request is sent.
     */
    private ServiceDescriptor lookupDescriptor;
    /**
     * Per-instance counter: incrementAndGet makes the first request id "1", then "2", and so on,
     * and stays unique under concurrent calls.
     */
    private AtomicInteger requestID = new AtomicInteger(0); 

    /**
     * Returns a new instance of this Service used on the Client Side
     *
     * @param anImplementation      the implementation which will  wrapped
     */
    public ClientEchoServiceImpl(EchoService anImplementation) {
        // Records construction time in epoch milliseconds, returned by getCreationTimestamp.
        created = System.currentTimeMillis();
        implementation = anImplementation;
        discoveryMode = DiscoveryMode.AUTO;
    }

    /**
     * Returns a new instance of this Service used for connecting it to a remote SkeletonService.
     * @param lookupDescriptor
     */
    private ClientEchoServiceImpl(ServiceDescriptor lookupDescriptor) {
        // Every other field keeps its initialiser, so a delegate has AUTO discovery, the default
        // strategies, an empty delegate map and no HttpClient until its first request.
        this.lookupDescriptor = lookupDescriptor;
    }

    

    /**
     * Evicts the delegate cached under the default service id, so the next getDelegate call
     * resolves the registry again.
     */
    private void notifyDelegateFailed() {
        notifyDelegateFailed(EchoServiceConstants.getServiceId());
    }

    /**
     * Removing an id that is not cached has no effect.
     */
    private void notifyDelegateFailed(String serviceId) {
        delegates.remove(serviceId);
    }

    private ClientEchoService getDelegate() throws NoConnectionToServerException{
        // Delegates to the id-based variant with the default service id from EchoServiceConstants.
        return getDelegate(EchoServiceConstants.getServiceId());        
    }

    private ClientEchoService getDelegate(String serviceId) throws NoConnectionToServerException{
        // A null id falls back to the default id instead of being used as a map key, which
        // ConcurrentHashMap would reject.
        if(serviceId == null){
            return getDelegate();
        }
        ClientEchoService delegate = delegates.get(serviceId);
        if(delegate == null){
            // On a cache miss two threads may both run lookup; putIfAbsent keeps whichever
            // delegate was stored first and drops the other, so all callers share one instance per
            // id.
            try{
                delegate = lookup(serviceId);
                ClientEchoService known = delegates.putIfAbsent(serviceId, delegate);
                if (known != null) delegate = known;
            }catch(Exception e){
                // Any failure here, including the RuntimeException lookup throws when resolution
                // fails, becomes a checked NoConnectionToServerException that carries the registry
                // description, so the facade's failing strategy can handle it.
                log.error("getDelegate()", e);
                throw new NoConnectionToServerException("Couldn't lookup delegate because: " + e.getMessage() + " at " +
                        RegistryUtil.describeRegistry(), e);
            }
        }
        return delegate;
    }

    private ClientEchoService lookup(String serviceId) throws NoConnectionToServerException {
        // Asks the registry for a JSONRPC endpoint of the given id; the resolved descriptor
        // supplies the host, port and instance id used in the request URL.
        ServiceDescriptor toLookup = new ServiceDescriptor(ServiceDescriptor.Protocol.JSONRPC, serviceId);
        ServiceDescriptor targetService = RegistryUtil.resolve(toLookup);
        // An unresolved id surfaces here as an unchecked exception, which getDelegate wraps.
        if (targetService == null) {
            throw new RuntimeException("Can't resolve host for an instance of " + EchoServiceConstants.getServiceId());
        }
        // The new instance uses the private constructor, so it carries the descriptor and acts
        // purely as the HTTP transport for this id.
        return new ClientEchoServiceImpl(targetService);
    }

    public long getCreationTimestamp() {
        return created;
    }

    public long getLastAccessTimestamp() {
        return lastAccess;
    }

    public EchoService getImplementation() {
        return implementation;
    }

   

     //Methods section
    
public List echo(long  aValue, Map<?,?>  __transportableCallContext)
 throws EchoServiceException, NoConnectionToServerException{
    // Transport side of echo, run on a delegate: the JSON-RPC params array becomes [aValue,
    // context], where the context map is converted to a JSON tree by Jackson.
    ArrayNode jsonNode = JsonNodeFactory.instance.arrayNode();
    ObjectMapper m = new ObjectMapper();
    jsonNode.add(aValue);
    jsonNode.add( m.valueToTree(__transportableCallContext));
    // The server's result is expected as a JSON array whose index 0 is the return value and index
    // 1 the server-side context; the same layout is rebuilt here for the facade.
    List retList = new ArrayList();
    try {
        // callHttpClient returns the result as a string, or null when the JSON-RPC result member
        // is null; that null is handed straight back to the caller.
        String  response = callHttpClient("echo", jsonNode);
        if (response == null) return null;
         
            // Jackson parses small JSON integers as Integer and larger ones as Long, so the value
            // goes through String to reach a Long either way; for example 42 comes back as Integer
            // 42, becomes "42", then 42L.
            List tempRetList = (List) JsonTransformer.toObject(response, List.class);
        retList.add( Long.valueOf(String.valueOf( tempRetList.get(0))));
            // The server context map is passed on unchanged; the facade merges it into the
            // caller's context.
            retList.add( tempRetList.get(1));
            return retList;
        } catch (IOException e) {
            // Parsing failures are logged and rethrown unchecked, so they skip the facade's
            // failing strategy, which handles only NoConnectionToServerException.
            log.error("echo()", e);
            throw new RuntimeException(e);
        }
}

/**
 * Transport side of echoObjectParam1, built like echo, except the argument goes through
 * valueToTree and index 0 of the result is read back with Jackson as a plain Object.
 */
public List echoObjectParam1(Object  aValue, Map<?,?>  __transportableCallContext)
 throws EchoServiceException, NoConnectionToServerException{
    ArrayNode jsonNode = JsonNodeFactory.instance.arrayNode();
    ObjectMapper m = new ObjectMapper();
    jsonNode.add( m.valueToTree(aValue));
    jsonNode.add( m.valueToTree(__transportableCallContext));
    List retList = new ArrayList();
    try {
        String  response = callHttpClient("echoObjectParam1", jsonNode);
        if (response == null) return null;
         
        // The response is parsed twice: once as a List to pick up the context at index 1, and once
        // as a tree so index 0 can be converted with Jackson.
        List tempRetList = (List) JsonTransformer.toObject(response, List.class);
            JsonNode arrayNode =  m.readTree(response);
            // With Object as the target type, Jackson yields JSON-shaped values such as maps,
            // lists, strings or numbers, not the caller's original class.
            retList.add( m.readValue(arrayNode.get( 0),  java.lang.Object.class));
            retList.add( tempRetList.get(1));
            return retList;
        } catch (IOException e) {
            log.error("echoObjectParam1()", e);
            throw new RuntimeException(e);
        }
}

/**
 * Transport side of echoObjectParam: the params array is [aValue, context] and index 0 of the
 * result is converted back to A with Jackson.
 */
public List echoObjectParam(A  aValue, Map<?,?>  __transportableCallContext)
 throws EchoServiceException, NoConnectionToServerException{
    ArrayNode jsonNode = JsonNodeFactory.instance.arrayNode();
    ObjectMapper m = new ObjectMapper();
    jsonNode.add( m.valueToTree(aValue));
    jsonNode.add( m.valueToTree(__transportableCallContext));
    List retList = new ArrayList();
    try {
        String  response = callHttpClient("echoObjectParam", jsonNode);
        if (response == null) return null;
         
        List tempRetList = (List) JsonTransformer.toObject(response, List.class);
            JsonNode arrayNode =  m.readTree(response);
            // The conversion works only if the JSON at index 0 matches what Jackson can bind to A;
            // otherwise an IOException is raised and rethrown unchecked below.
            retList.add( m.readValue(arrayNode.get( 0),  org.renvorix.test.jsonrpc.A.class));
            retList.add( tempRetList.get(1));
            return retList;
        } catch (IOException e) {
            log.error("echoObjectParam()", e);
            throw new RuntimeException(e);
        }
}

/**
 * Transport side of echoManyParams: the params array is [ind, strNum, incremt, context] in
 * declaration order, and the server decodes it by position, so the order must not change.
 */
public List echoManyParams(int  ind, String  strNum, Long  incremt, Map<?,?>  __transportableCallContext)
 throws EchoServiceException, IOException, NoConnectionToServerException{
    ArrayNode jsonNode = JsonNodeFactory.instance.arrayNode();
    ObjectMapper m = new ObjectMapper();
    // The int goes in as a JSON number, while the String and Long go through valueToTree; a null
    // strNum or incremt becomes a JSON null.
    jsonNode.add(ind);
    jsonNode.add( m.valueToTree(strNum));
    jsonNode.add( m.valueToTree(incremt));
    jsonNode.add( m.valueToTree(__transportableCallContext));
    List retList = new ArrayList();
    try {
        String  response = callHttpClient("echoManyParams", jsonNode);
        if (response == null) return null;
         
        List tempRetList = (List) JsonTransformer.toObject(response, List.class);
            JsonNode arrayNode =  m.readTree(response);
            // Index 0 of the result is bound to A, matching the declared return type of the facade
            // method.
            retList.add( m.readValue(arrayNode.get( 0),  org.renvorix.test.jsonrpc.A.class));
            retList.add( tempRetList.get(1));
            return retList;
        } catch (IOException e) {
            log.error("echoManyParams()", e);
            throw new RuntimeException(e);
        }
}

    
/**
 * Each no-context overload passes a null context, so the full method creates a fresh context named
 * after the method.
 */
public long echo(long aValue) throws EchoServiceException {
    return echo( aValue ,(ClientSideCallContext) null);
}
    
public Object echoObjectParam1(Object aValue) throws EchoServiceException {
    return echoObjectParam1( aValue ,(ClientSideCallContext) null);
}
    
public A echoObjectParam(A aValue) throws EchoServiceException {
    return echoObjectParam( aValue ,(ClientSideCallContext) null);
}
    
/**
 * Declares IOException too, matching the EchoService signature it implements.
 */
public A echoManyParams(int ind, String strNum, Long incremt) throws EchoServiceException, IOException {
    return echoManyParams( ind , strNum , incremt ,(ClientSideCallContext) null);
}


    
/**
 * Facade flow for echo. It fills in the context and service id, then runs the before-interceptors,
 * which may change the parameters or end the call. Next it calls the delegate and merges the
 * returned context. In finally it notifies the concurrency strategy and runs the
 * after-interceptors, which may replace or override the outcome. Last, when a
 * NoConnectionToServerException was captured, it asks the failing strategy whether to retry.
 */
public long echo(long  aValue,  ClientSideCallContext ___diMeCallContext) throws EchoServiceException {
        List __fromServerSide = null;
        Exception exceptionInMethod = null;
        if(___diMeCallContext == null){
            // The context name is the method name, which interceptors and strategies can read.
            ___diMeCallContext = new ClientSideCallContext("echo");
        }
        // The default service id is set only when the caller gave none; a caller-supplied id or a
        // NONE-like mode leaves routing to the context as given.
        if(discoveryMode == DiscoveryMode.AUTO && ___diMeCallContext.getServiceId() == null) {
            ___diMeCallContext.setServiceId(EchoServiceConstants.getServiceId());
        }

        // This map is sent to the server with the call and then updated in place from the server's
        // reply, so the caller sees server-side additions through the same context object.
        HashMap __transportableCallContext = ___diMeCallContext.getTransportableCallContext();

        //interception point protocol section
        List<ClientSideRequestInterceptor> ___diMeInterceptors = InterceptorRegistry.getInstance().getClientSideRequestInterceptors();
        // One interception context per call; it carries the phase, return value and exception
        // between the interceptors of both phases.
        InterceptionContext ___diMeInterceptionContext = new InterceptionContext();
        // Paired with notifyClientSideCallFinished in the finally block, which runs for every path
        // that enters the try, including interceptor aborts and early returns.
        echoCCStrategy_longaValue .notifyClientSideCallStarted(___diMeCallContext);

        //wrap parameters
        ArrayList<Object> ___diMeParameters = new ArrayList<Object>();
        // The list is exposed through the context so before-interceptors can replace arguments;
        // the slot must still hold a Long, because it is cast back once the before-interceptors
        // finish.
        ___diMeParameters.add( aValue);
        ___diMeCallContext.setParameters(___diMeParameters);

        //interception remote invoke section
        try {
            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVICE_CALL);
            // Interceptors run in registry order; the first response that is not CONTINUE ends the
            // loop through a throw or a return, and later interceptors are skipped.
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.beforeServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        // The exception is rethrown as is when it is unchecked or the declared
                        // EchoServiceException; anything else, including null, is wrapped so the
                        // signature still holds.
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof  EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        // Skips the remote call, but the finally block still runs, so the
                        // after-interceptors see this call with no return value and no exception.
                        return (Long) interceptorResponse.getReturnValue();
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }

            //overwrite original parameters in case of interceptor modification
            aValue = (Long) ___diMeParameters.get(0);

            //do the remote invocation plus retrieve context
            __fromServerSide = getDelegate(___diMeCallContext.getServiceId()).echo(aValue,  __transportableCallContext);
            // Index 1 of the delegate's list is the server context; putAll overwrites caller keys
            // that the server also returned and keeps the rest.
            __transportableCallContext.putAll((HashMap)  __fromServerSide.get( 1));

            //return the response value
            return (Long)  __fromServerSide.get( 0);
        } catch (NoConnectionToServerException e) {
            // Only connection failures are captured for the failing strategy; other exceptions
            // from the delegate propagate to the caller after the finally block.
            exceptionInMethod = e;
        } finally {
            // Runs before the after-interceptors, so the concurrency strategy is told the call
            // finished even if an after-interceptor later throws.
            echoCCStrategy_longaValue .notifyClientSideCallFinished(___diMeCallContext);

            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVICE_CALL);
            // The return value is set only when the delegate produced a result list; after an
            // early RETURN or a connection failure it stays unset.
            if(__fromServerSide !=null) {
                ___diMeInterceptionContext.setReturnValue(__fromServerSide.get( 0));
            }
            // Null on a successful remote call, so after-interceptors can tell success from
            // connection failure.
            ___diMeInterceptionContext.setException(exceptionInMethod);
            boolean ___diMeReturnOverriden = false;
            // A return or throw from this loop inside finally replaces whatever the try block was
            // returning or throwing, including a captured connection failure.
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.afterServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return (Long) interceptorResponse.getReturnValue();
                    // Both the result list and the interception context are updated so later
                    // interceptors see the new value; the loop goes on and the flag makes the
                    // method return it after all interceptors have run.
                    case OVERWRITE_RETURN_AND_CONTINUE:
                        //overwrites response value
                        if(__fromServerSide != null) __fromServerSide.set(0, interceptorResponse.getReturnValue());
                        ___diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                        ___diMeReturnOverriden = true;
                        // set the flag which determine that the return should be overwritten!!!
                        break;
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }
            // Returns the last overwritten value; when several interceptors overwrite, the last
            // one wins.
            if(___diMeReturnOverriden){
                return ( Long)  ___diMeInterceptionContext.getReturnValue();
            }
        }

        //handling the fail possibilities of the service - we can do there lookups and retries but we need backup of parameters
        if(exceptionInMethod!=null) {
            // Reached only when a connection failure was captured and no after-interceptor
            // returned or threw; the decision may redirect the call and picks the reaction.
            FailDecision failDecision = echoFailingStrategy_longaValue.callFailed(___diMeCallContext);
            //alternative service id is here
            if(failDecision.getTargetService() != null){
                // The context object is reused by the retry below, so the redirect sticks for this
                // and every later attempt on it.
                ___diMeCallContext.setServiceId(failDecision.getTargetService());
            }

            //action to do
            switch(failDecision.getReaction()){
                // REPLYEXCEPTION, and any reaction this switch does not list, falls through to
                // mapException; reaching that throw implies exceptionInMethod is non-null, since
                // every other path returns or throws earlier.
                case REPLYEXCEPTION:
                    break;
                // Retries by recursion with the same context and a higher call count; each attempt
                // runs the concurrency notifications and both interceptor phases again, and only
                // the strategy decides when to stop.
                case RETRY:
                    return echo( aValue , ___diMeCallContext.increaseCallCount());
                case RETRYONCE:
                    // isFirstCall limits this to one extra attempt: the retried call has a raised
                    // count, so a second failure breaks out to the exception mapping.
                    if(___diMeCallContext.isFirstCall()){
                        return echo( aValue , ___diMeCallContext.increaseCallCount());
                    }
                    break;
            }
        }

        //map TE declared and runtime exception
        throw mapException(exceptionInMethod);
    }
    
/**
 * Same flow as the long echo facade, but the value is passed and returned as Object with no cast,
 * so interceptors may put any type in the parameter slot or return value.
 */
public Object echoObjectParam1(Object  aValue,  ClientSideCallContext ___diMeCallContext) throws EchoServiceException {
        List __fromServerSide = null;
        Exception exceptionInMethod = null;
        if(___diMeCallContext == null){
            ___diMeCallContext = new ClientSideCallContext("echoObjectParam1");
        }
        if(discoveryMode == DiscoveryMode.AUTO && ___diMeCallContext.getServiceId() == null) {
            ___diMeCallContext.setServiceId(EchoServiceConstants.getServiceId());
        }

        HashMap __transportableCallContext = ___diMeCallContext.getTransportableCallContext();

        //interception point protocol section
        List<ClientSideRequestInterceptor> ___diMeInterceptors = InterceptorRegistry.getInstance().getClientSideRequestInterceptors();
        InterceptionContext ___diMeInterceptionContext = new InterceptionContext();
        echoObjectParam1CCStrategy_javalangObjectaValue .notifyClientSideCallStarted(___diMeCallContext);

        //wrap parameters
        ArrayList<Object> ___diMeParameters = new ArrayList<Object>();
        // Interceptors may swap this slot for any object, because it is read back without a cast.
        ___diMeParameters.add( aValue);
        ___diMeCallContext.setParameters(___diMeParameters);

        //interception remote invoke section
        try {
            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVICE_CALL);
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.beforeServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof  EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return interceptorResponse.getReturnValue();
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }

            //overwrite original parameters in case of interceptor modification
            aValue = ___diMeParameters.get(0);

            //do the remote invocation plus retrieve context
            __fromServerSide = getDelegate(___diMeCallContext.getServiceId()).echoObjectParam1(aValue,  __transportableCallContext);
            // Merges the server context into the caller's map, as in echo.
            __transportableCallContext.putAll((HashMap)  __fromServerSide.get( 1));

            //return the response value
            return __fromServerSide.get( 0);
        } catch (NoConnectionToServerException e) {
            exceptionInMethod = e;
        } finally {
            echoObjectParam1CCStrategy_javalangObjectaValue .notifyClientSideCallFinished(___diMeCallContext);

            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVICE_CALL);
            if(__fromServerSide !=null) {
                ___diMeInterceptionContext.setReturnValue(__fromServerSide.get( 0));
            }
            ___diMeInterceptionContext.setException(exceptionInMethod);
            boolean ___diMeReturnOverriden = false;
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.afterServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return interceptorResponse.getReturnValue();
                    case OVERWRITE_RETURN_AND_CONTINUE:
                        //overwrites response value
                        if(__fromServerSide != null) __fromServerSide.set(0, interceptorResponse.getReturnValue());
                        ___diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                        ___diMeReturnOverriden = true;
                        // set the flag which determine that the return should be overwritten!!!
                        break;
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }
            if(___diMeReturnOverriden){
                return ___diMeInterceptionContext.getReturnValue();
            }
        }

        //handling the fail possibilities of the service - we can do there lookups and retries but we need backup of parameters
        if(exceptionInMethod!=null) {
            // The failing strategy and retries follow the same rules as echo, with the retry
            // calling this method again.
            FailDecision failDecision = echoObjectParam1FailingStrategy_javalangObjectaValue.callFailed(___diMeCallContext);
            //alternative service id is here
            if(failDecision.getTargetService() != null){
                ___diMeCallContext.setServiceId(failDecision.getTargetService());
            }

            //action to do
            switch(failDecision.getReaction()){
                case REPLYEXCEPTION:
                    break;
                case RETRY:
                    return echoObjectParam1( aValue , ___diMeCallContext.increaseCallCount());
                case RETRYONCE:
                    if(___diMeCallContext.isFirstCall()){
                        return echoObjectParam1( aValue , ___diMeCallContext.increaseCallCount());
                    }
                    break;
            }
        }

        //map TE declared and runtime exception
        throw mapException(exceptionInMethod);
    }
    
/**
 * Same flow as the echo facade, specialised for A: parameter slot 0, interceptor return values and
 * the server's index-0 value are all cast to A.
 */
public A echoObjectParam(A  aValue,  ClientSideCallContext ___diMeCallContext) throws EchoServiceException {
        List __fromServerSide = null;
        Exception exceptionInMethod = null;
        if(___diMeCallContext == null){
            ___diMeCallContext = new ClientSideCallContext("echoObjectParam");
        }
        if(discoveryMode == DiscoveryMode.AUTO && ___diMeCallContext.getServiceId() == null) {
            ___diMeCallContext.setServiceId(EchoServiceConstants.getServiceId());
        }

        HashMap __transportableCallContext = ___diMeCallContext.getTransportableCallContext();

        //interception point protocol section
        List<ClientSideRequestInterceptor> ___diMeInterceptors = InterceptorRegistry.getInstance().getClientSideRequestInterceptors();
        InterceptionContext ___diMeInterceptionContext = new InterceptionContext();
        echoObjectParamCCStrategy_orgrenvorixtestjsonrpcAaValue .notifyClientSideCallStarted(___diMeCallContext);

        //wrap parameters
        ArrayList<Object> ___diMeParameters = new ArrayList<Object>();
        // A before-interceptor that replaces this slot must keep an A, or the cast back after the
        // loop fails with ClassCastException.
        ___diMeParameters.add( aValue);
        ___diMeCallContext.setParameters(___diMeParameters);

        //interception remote invoke section
        try {
            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVICE_CALL);
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.beforeServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof  EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return (A) interceptorResponse.getReturnValue();
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }

            //overwrite original parameters in case of interceptor modification
            aValue = (A) ___diMeParameters.get(0);

            //do the remote invocation plus retrieve context
            __fromServerSide = getDelegate(___diMeCallContext.getServiceId()).echoObjectParam(aValue,  __transportableCallContext);
            // Context merge as in echo; the cast of index 0 to A holds because the delegate
            // already bound it to A.
            __transportableCallContext.putAll((HashMap)  __fromServerSide.get( 1));

            //return the response value
            return (A)  __fromServerSide.get( 0);
        } catch (NoConnectionToServerException e) {
            exceptionInMethod = e;
        } finally {
            echoObjectParamCCStrategy_orgrenvorixtestjsonrpcAaValue .notifyClientSideCallFinished(___diMeCallContext);

            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVICE_CALL);
            if(__fromServerSide !=null) {
                ___diMeInterceptionContext.setReturnValue(__fromServerSide.get( 0));
            }
            ___diMeInterceptionContext.setException(exceptionInMethod);
            boolean ___diMeReturnOverriden = false;
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.afterServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return (A) interceptorResponse.getReturnValue();
                    case OVERWRITE_RETURN_AND_CONTINUE:
                        //overwrites response value
                        if(__fromServerSide != null) __fromServerSide.set(0, interceptorResponse.getReturnValue());
                        ___diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                        ___diMeReturnOverriden = true;
                        // set the flag which determine that the return should be overwritten!!!
                        break;
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }
            if(___diMeReturnOverriden){
                return ( A)  ___diMeInterceptionContext.getReturnValue();
            }
        }

        //handling the fail possibilities of the service - we can do there lookups and retries but we need backup of parameters
        if(exceptionInMethod!=null) {
            // Failure handling matches echo; a retry re-enters this method with the possibly
            // redirected service id.
            FailDecision failDecision = echoObjectParamFailingStrategy_orgrenvorixtestjsonrpcAaValue.callFailed(___diMeCallContext);
            //alternative service id is here
            if(failDecision.getTargetService() != null){
                ___diMeCallContext.setServiceId(failDecision.getTargetService());
            }

            //action to do
            switch(failDecision.getReaction()){
                case REPLYEXCEPTION:
                    break;
                case RETRY:
                    return echoObjectParam( aValue , ___diMeCallContext.increaseCallCount());
                case RETRYONCE:
                    if(___diMeCallContext.isFirstCall()){
                        return echoObjectParam( aValue , ___diMeCallContext.increaseCallCount());
                    }
                    break;
            }
        }

        //map TE declared and runtime exception
        throw mapException(exceptionInMethod);
    }
    
/**
 * Same flow as the echo facade with three parameters. Aborting interceptors may also throw a raw
 * IOException, which this method declares, and the result is cast to A.
 */
public A echoManyParams(int  ind, String  strNum, Long  incremt,  ClientSideCallContext ___diMeCallContext) throws EchoServiceException, IOException {
        List __fromServerSide = null;
        Exception exceptionInMethod = null;
        if(___diMeCallContext == null){
            ___diMeCallContext = new ClientSideCallContext("echoManyParams");
        }
        if(discoveryMode == DiscoveryMode.AUTO && ___diMeCallContext.getServiceId() == null) {
            ___diMeCallContext.setServiceId(EchoServiceConstants.getServiceId());
        }

        HashMap __transportableCallContext = ___diMeCallContext.getTransportableCallContext();

        //interception point protocol section
        List<ClientSideRequestInterceptor> ___diMeInterceptors = InterceptorRegistry.getInstance().getClientSideRequestInterceptors();
        InterceptionContext ___diMeInterceptionContext = new InterceptionContext();
        echoManyParamsCCStrategy_intind_javalangStringstrNum_javalangLongincremt .notifyClientSideCallStarted(___diMeCallContext);

        //wrap parameters
        ArrayList<Object> ___diMeParameters = new ArrayList<Object>();
        // ind is autoboxed to Integer, which is why the first slot is cast back to Integer before
        // the remote call.
        ___diMeParameters.add( ind);
        ___diMeParameters.add( strNum);
        ___diMeParameters.add( incremt);
        ___diMeCallContext.setParameters(___diMeParameters);

        //interception remote invoke section
        try {
            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.BEFORE_SERVICE_CALL);
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.beforeServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof  EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        } else if (interceptorResponse.getException() instanceof IOException){
                            throw (IOException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return (A) interceptorResponse.getReturnValue();
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }

            //overwrite original parameters in case of interceptor modification
            ind = (Integer) ___diMeParameters.get(0);
            // A before-interceptor replacing parameters must keep each slot's type: index 0
            // Integer, 1 String, 2 Long, or these casts throw ClassCastException; null works for
            // the String and Long slots.
            strNum = (String) ___diMeParameters.get(1);
            incremt = (Long) ___diMeParameters.get(2);

            //do the remote invocation plus retrieve context
            __fromServerSide = getDelegate(___diMeCallContext.getServiceId()).echoManyParams(ind, strNum, incremt,  __transportableCallContext);
            // Context merge as in the other methods; index 1 must be a map for this cast.
            __transportableCallContext.putAll((HashMap)  __fromServerSide.get( 1));

            //return the response value
            return (A)  __fromServerSide.get( 0);
        } catch (NoConnectionToServerException e) {
            exceptionInMethod = e;
        } finally {
            echoManyParamsCCStrategy_intind_javalangStringstrNum_javalangLongincremt .notifyClientSideCallFinished(___diMeCallContext);

            ___diMeInterceptionContext.setCurrentPhase(InterceptionPhase.AFTER_SERVICE_CALL);
            if(__fromServerSide !=null) {
                ___diMeInterceptionContext.setReturnValue(__fromServerSide.get( 0));
            }
            ___diMeInterceptionContext.setException(exceptionInMethod);
            boolean ___diMeReturnOverriden = false;
            for(ClientSideRequestInterceptor interceptor : ___diMeInterceptors){
                InterceptorResponse interceptorResponse = interceptor.afterServiceCall(___diMeCallContext, ___diMeInterceptionContext);
                switch (interceptorResponse.getCommand()) {
                    case CONTINUE:
                        break;
                    case ABORT:
                        if (interceptorResponse.getException() instanceof RuntimeException) {
                            throw (RuntimeException) interceptorResponse.getException();
                        }else if (interceptorResponse.getException() instanceof EchoServiceException){
                            throw (EchoServiceException) interceptorResponse.getException();
                        } else if (interceptorResponse.getException() instanceof IOException){
                            throw (IOException) interceptorResponse.getException();
                        }
                        throw new RuntimeException("Interceptor exception", interceptorResponse.getException());
                    case RETURN:
                        return (A) interceptorResponse.getReturnValue();
                    case OVERWRITE_RETURN_AND_CONTINUE:
                        //overwrites response value
                        if(__fromServerSide != null) __fromServerSide.set(0, interceptorResponse.getReturnValue());
                        ___diMeInterceptionContext.setReturnValue(interceptorResponse.getReturnValue());
                        ___diMeReturnOverriden = true;
                        // set the flag which determine that the return should be overwritten!!!
                        break;
                    default:
                        throw new IllegalStateException("Unsupported or unexpected command from interceptor " +
                                interceptorResponse.getCommand() + " in phase:" + ___diMeInterceptionContext.getCurrentPhase());
                }
            }
            if(___diMeReturnOverriden){
                return ( A)  ___diMeInterceptionContext.getReturnValue();
            }
        }

        //handling the fail possibilities of the service - we can do there lookups and retries but we need backup of parameters
        if(exceptionInMethod!=null) {
            // Failure handling matches echo; a retry passes the possibly interceptor-modified
            // arguments again.
            FailDecision failDecision = echoManyParamsFailingStrategy_intind_javalangStringstrNum_javalangLongincremt.callFailed(___diMeCallContext);
            //alternative service id is here
            if(failDecision.getTargetService() != null){
                ___diMeCallContext.setServiceId(failDecision.getTargetService());
            }

            //action to do
            switch(failDecision.getReaction()){
                case REPLYEXCEPTION:
                    break;
                case RETRY:
                    // All three arguments are forwarded with the raised call count, so the retry
                    // sends the same values as the failed attempt.
                    return echoManyParams( ind , strNum , incremt , ___diMeCallContext.increaseCallCount());
                case RETRYONCE:
                    if(___diMeCallContext.isFirstCall()){
                        return echoManyParams( ind , strNum , incremt , ___diMeCallContext.increaseCallCount());
                    }
                    break;
            }
        }

        //map TE declared and runtime exception
        throw mapException(exceptionInMethod);
    }
    




    /**
     * Runs one blocking JSON-RPC request: it starts the client on first use, posts the request to
     * the resolved endpoint, then returns the result member as text. A missing response becomes
     * NoConnectionToServerException; a JSON-RPC error or an IO problem becomes an unchecked
     * exception.
     */
    private String callHttpClient (String methodName, JsonNode paramNode) throws NoConnectionToServerException{
        // Locking on the instance ensures only one thread creates and starts the client; the
        // request itself is sent outside the lock, so calls can overlap.
        synchronized (this){
            if (client == null){
                client = new HttpClient();
                client.setConnectorType(HttpClient.CONNECTOR_SELECT_CHANNEL);

                // TLS is enabled by the mere presence of the renvorix.json.ssl property, whatever
                // its value; keystore location and passwords come from the related properties.
                if (System.getProperty("renvorix.json.ssl") != null){
                    client.setKeyStoreLocation(System.getProperty("renvorix.json.ssl.keystore"));
                    client.setKeyStorePassword(System.getProperty("renvorix.json.ssl.password"));
                    client.setKeyManagerPassword(System.getProperty("renvorix.json.ssl.keyPassword"));

                    // The truststore settings are optional and applied only when present;
                    // otherwise the client keeps its defaults.
                    if (System.getProperty("renvorix.json.ssl.truststore") != null){
                        client.setTrustStoreLocation(System.getProperty("renvorix.json.ssl.truststore"));
                    }
                    if (System.getProperty("renvorix.json.ssl.trustPassword") != null){
                        client.setTrustStorePassword(System.getProperty("renvorix.json.ssl.trustPassword"));
                    }
                } 

                try {
                    // A start failure is logged and rethrown unchecked, so it is not seen as a
                    // connection failure by the facade's failing strategy.
                    client.start();
                } catch (Exception e) {
                    log.error("callHttpClient()", e);
                    throw new RuntimeException(e);
                }
            }
        }

        // A fresh exchange per call, since each one carries its own request and response content.
        ContentExchange exchange = new ContentExchange();
        exchange.setMethod("POST");

        if (System.getProperty("renvorix.json.ssl") == null)
            exchange.setURL("http://"+lookupDescriptor.getHost() + ":" + lookupDescriptor.getPort() + "/servlets/" + lookupDescriptor.getInstanceId() );
        else
            exchange.setURL("https://"+lookupDescriptor.getHost() + ":" + lookupDescriptor.getPort() + "/servlets/" + lookupDescriptor.getInstanceId() );

        JsonRpcRequest jsonRpcRequest = new JsonRpcRequest();

        // The id is the decimal string of the per-instance counter, so the first request of a
        // delegate carries id "1".
        jsonRpcRequest.setId(requestID.incrementAndGet() + "");
        jsonRpcRequest.setJsonrpc("2.0");
        jsonRpcRequest.setMethod(methodName);
        jsonRpcRequest.setParams(paramNode);
        // The request is serialised to JSON with jsonrpc "2.0", the method name, and the
        // positional params array built by the caller.
        exchange.setRequestContent(new ByteArrayBuffer(JsonTransformer.toJson(jsonRpcRequest)));

        try {
            if (log.isDebugEnabled()) log.debug("client: send request to server: " +exchange.toString() );

            // The Jetty client sends asynchronously, so waitForDone is needed to block until the
            // exchange finishes before the response is read.
            client.send(exchange);

            exchange.waitForDone();

            // No response content counts as a lost connection; this checked exception is the
            // signal that lets the facade consult the failing strategy and retry or redirect.
            if (exchange.getResponseContent() == null){
                throw new NoConnectionToServerException("callHttpClient(" + methodName + ") got no response from " +
                        lookupDescriptor.getHost() + ":" + lookupDescriptor.getPort(), null);
            }
            // The body is parsed as a tree first, so an error reply, detected by its "error"
            // member, is told apart from a normal one before choosing the response class.
            if (new ObjectMapper().readTree(exchange.getResponseContent()).has("error")){
                JsonRpcErrorResponse jsonRpcErrorResponse = (JsonRpcErrorResponse) JsonTransformer.toObject(exchange.getResponseContent(), JsonRpcErrorResponse.class);
                // Server-reported errors are thrown unchecked with the method, params and error
                // text, so they bypass the failing strategy.
                throw new RuntimeException("callHttpClient(" + methodName + " , " + paramNode + ") " + jsonRpcErrorResponse.getError());
            }

            // Parsed as a normal response only once the body is known to contain no error member.
            JsonRpcNormalResponse jsonRpcResponse = (JsonRpcNormalResponse) JsonTransformer.toObject(exchange.getResponseContent(), JsonRpcNormalResponse.class);
            if (log.isDebugEnabled()) log.debug("client: send request to server: " +exchange.toString() );
            // A null result is returned as null, and the transport methods then return null too.
            if (jsonRpcResponse.getResult() == null) {
                log.debug("client: received response from server: jsonRpcResponse.getResult() == null.");
                return null;
            }

            if (log.isDebugEnabled()) log.debug("client: client: received response from server: " +jsonRpcResponse.getResult().toString() );
            // The transport methods parse this string as a JSON array, so the result's string form
            // must be JSON text for them to succeed.
            return jsonRpcResponse.getResult().toString();

        } catch (IOException e) {
            log.error("callHttpClient()", e);
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            log.error("callHttpClient()", e);
            throw new RuntimeException(e);
        }
    }
        
    /**
     * Hands a framework runtime exception back unchanged and wraps anything else in
     * ServiceUnavailableException; for example an IOException with message "x" becomes "Unexpected
     * exception: x java.io.IOException", with the original kept as the cause.
     */
    private RenvorixRuntimeException mapException(Exception in){
        if(in instanceof RenvorixRuntimeException){
            return (RenvorixRuntimeException) in;
        }
        return new ServiceUnavailableException("Unexpected exception: "+in.getMessage() +" " + in.getClass().getName(), in);
    }
}
