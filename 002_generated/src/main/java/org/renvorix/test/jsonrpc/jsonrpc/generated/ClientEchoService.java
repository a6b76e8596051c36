/*
 * Client transport interface for EchoService: each call takes the transportable call context as
 * its last argument and also declares NoConnectionToServerException. Results come back untyped in
 * a List, so the long from echo arrives boxed and an A must be cast.
 */
package org.renvorix.test.jsonrpc.jsonrpc.generated;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.renvorix.core.exception.NoConnectionToServerException;
import org.renvorix.test.jsonrpc.A;
import org.renvorix.test.jsonrpc.EchoServiceException;

/**
 * Transport form of EchoService: each call also takes the transportable call context and replies
 * [result, transportable call context].
 */
public interface ClientEchoService {
	List echo(long aValue, Map<?, ?> __transportableCallContext) throws EchoServiceException, NoConnectionToServerException;

	List echoObjectParam1(Object aValue, Map<?, ?> __transportableCallContext) throws EchoServiceException, NoConnectionToServerException;

	List echoObjectParam(A aValue, Map<?, ?> __transportableCallContext) throws EchoServiceException, NoConnectionToServerException;

	List echoManyParams(int ind, String strNum, Long incremt, Map<?, ?> __transportableCallContext) throws EchoServiceException, IOException, NoConnectionToServerException;
}
