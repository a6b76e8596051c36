/*
 * Plain mutable holder: every field starts null until set, so reading the return value before it
 * is stored gives null.
 */
package org.renvorix.core.interceptor;

/**
 * The state of one call as its interceptors see it.
 */
public class InterceptionContext {
	private InterceptionPhase currentPhase;
	private Object returnValue;
	/**
	 * Typed as Exception, so an Error or other Throwable can't be stored here.
	 */
	private Exception exception;

	public InterceptionPhase getCurrentPhase() {
		return currentPhase;
	}

	public void setCurrentPhase(InterceptionPhase aPhase) {
		currentPhase = aPhase;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Object aReturnValue) {
		returnValue = aReturnValue;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception anException) {
		exception = anException;
	}
}
