/*
 * Holds one shared instance of each default strategy, built when the class loads, so every getter
 * call returns that same object.
 */
package org.renvorix.core;

import org.renvorix.core.concurrencycontrol.ConcurrencyControlStrategy;
import org.renvorix.core.failing.FailDecision;
import org.renvorix.core.failing.FailingStrategy;

/**
 * Hands out the strategies that skeletons and stubs start with.
 */
public final class Defaults {
	/**
	 * Sets no limit: every call goes through.
	 */
	private static final ConcurrencyControlStrategy DEFAULT_CONCURRENCY_CONTROL_STRATEGY = new ConcurrencyControlStrategy() {
		// Empty body: calls are neither counted nor held back, and the other three hooks do the
		// same.
		public void notifyServerSideCallStarted(ServerSideCallContext context) {
		}

		public void notifyServerSideCallFinished(ServerSideCallContext context) {
		}

		public void notifyClientSideCallStarted(ClientSideCallContext context) {
		}

		public void notifyClientSideCallFinished(ClientSideCallContext context) {
		}
	};

	/**
	 * Replies every failed call with its exception.
	 */
	private static final FailingStrategy DEFAULT_FAILING_STRATEGY = new FailingStrategy() {
		public FailDecision callFailed(ClientSideCallContext context) {
			// Ignores the context, so every try, first or retry, gets the same answer; the null
			// target means the same service.
			return new FailDecision(FailDecision.Reaction.REPLYEXCEPTION, null);
		}
	};

	private Defaults() {
	}

	public static ConcurrencyControlStrategy getDefaultConcurrencyControlStrategy() {
		return DEFAULT_CONCURRENCY_CONTROL_STRATEGY;
	}

	public static FailingStrategy getDefaultFailingStrategy() {
		return DEFAULT_FAILING_STRATEGY;
	}
}
