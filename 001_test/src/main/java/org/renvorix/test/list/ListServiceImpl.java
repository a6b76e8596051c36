/*
 * In-memory ListService servant whose lookups all read one insertion-ordered map, filled by the
 * constructor with ids 1 to 5 named object 1 to object 5. Each sharded method delegates to its
 * plain counterpart, so both return the same lists.
 */
package org.renvorix.test.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a few list objects in memory.
 */
public class ListServiceImpl implements ListService {
	private final Map<ListObjectId, ListObject> objects = new LinkedHashMap<ListObjectId, ListObject>();

	public ListServiceImpl() {
		for (int i = 1; i <= 5; i++) {
			ListObjectId id = new ListObjectId(i);
			objects.put(id, new ListObject(id, "object " + i));
		}
	}

	public ListObject getListObject(ListObjectId id) {
		return objects.get(id);
	}

	public List<ListObject> getListObjects() {
		return new ArrayList<ListObject>(objects.values());
	}

	public List<ListObject> getSomeListObjects(Collection<ListObjectId> ids) {
		List<ListObject> found = new ArrayList<ListObject>();
		// Keeps the order of the requested ids and skips unknown ones: ids 3, 99, 1 give object 3,
		// then object 1.
		for (ListObjectId id : ids)
			if (objects.containsKey(id))
				found.add(objects.get(id));
		return found;
	}

	public List<ListObject> getListObjectsSharded() {
		return getListObjects();
	}

	public List<ListObject> getSomeListObjectsSharded(Collection<ListObjectId> ids) {
		return getSomeListObjects(ids);
	}
}
