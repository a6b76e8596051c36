package org.renvorix.core.interceptor;

/**
 * An interceptor's answer: go on, abort with an exception, or return (or overwrite) a value.
 */
public class InterceptorResponse {
	public enum InterceptorCommand {
		CONTINUE, ABORT, RETURN, OVERWRITE_RETURN_AND_CONTINUE
	}

	private final InterceptorCommand command;
	private final Object returnValue;
	private final Exception exception;

	public InterceptorResponse(InterceptorCommand aCommand, Object aReturnValue, Exception anException) {
		command = aCommand;
		returnValue = aReturnValue;
		exception = anException;
	}

	public InterceptorCommand getCommand() {
		return command;
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public Exception getException() {
		return exception;
	}
}
