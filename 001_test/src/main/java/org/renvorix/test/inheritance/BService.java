package org.renvorix.test.inheritance;

/**
 * A service whose only method is inherited.
 */
public interface BService extends BaseService {
}
