package org.renvorix.test.list;

import java.util.Collection;
import java.util.List;

/**
 * A service that hands out list objects by id.
 */
public interface ListService {
	ListObject getListObject(ListObjectId id);

	List<ListObject> getListObjects();

	List<ListObject> getSomeListObjects(Collection<ListObjectId> ids);

	List<ListObject> getListObjectsSharded();

	List<ListObject> getSomeListObjectsSharded(Collection<ListObjectId> ids);
}
