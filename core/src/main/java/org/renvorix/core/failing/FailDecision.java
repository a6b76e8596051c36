package org.renvorix.core.failing;

/**
 * What to do with a failed call, and with which service (null: the same one).
 */
public class FailDecision {
	public enum Reaction {
		REPLYEXCEPTION, RETRY, RETRYONCE
	}

	private final Reaction reaction;
	private final String targetService;

	public FailDecision(Reaction aReaction, String aTargetService) {
		reaction = aReaction;
		targetService = aTargetService;
	}

	public Reaction getReaction() {
		return reaction;
	}

	public String getTargetService() {
		return targetService;
	}
}
