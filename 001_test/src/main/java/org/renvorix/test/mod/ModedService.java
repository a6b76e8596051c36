/*
 * Service interface with two modEcho overloads that differ only in their parameter lists; every
 * method declares ModedServiceException.
 */
package org.renvorix.test.mod;

/**
 * A service with an overloaded method.
 */
public interface ModedService {
	long modEcho(long parameter) throws ModedServiceException;

	long unmodEcho(long parameter) throws ModedServiceException;

	boolean modEcho(String dummyParameter, boolean parameter) throws ModedServiceException;

	void printString(String param) throws ModedServiceException;
}
