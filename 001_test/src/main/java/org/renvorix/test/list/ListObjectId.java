/*
 * Serializable integer key for ListObject; equals and hashCode use only the int, so two separately
 * built ids with the same number find the same map entry, as remote lookups need.
 */
package org.renvorix.test.list;

import java.io.Serializable;

public class ListObjectId implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int id;

	public ListObjectId(int anId) {
		id = anId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListObjectId && ((ListObjectId) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
