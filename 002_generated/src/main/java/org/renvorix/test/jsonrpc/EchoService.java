package org.renvorix.test.jsonrpc;

import java.io.IOException;

/**
 * A service that echoes what it is sent.
 */
public interface EchoService {
	long echo(long aValue) throws EchoServiceException;

	Object echoObjectParam1(Object aValue) throws EchoServiceException;

	A echoObjectParam(A aValue) throws EchoServiceException;

	A echoManyParams(int ind, String strNum, Long incremt) throws EchoServiceException, IOException;
}
