/*
 * Serializable value that pairs a ListObjectId with a name so it can travel over RMI; toString
 * renders it as id:name, for example 3:object 3.
 */
package org.renvorix.test.list;

import java.io.Serializable;

public class ListObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ListObjectId id;
	private final String name;

	public ListObject(ListObjectId anId, String aName) {
		id = anId;
		name = aName;
	}

	public ListObjectId getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return id + ":" + name;
	}
}
