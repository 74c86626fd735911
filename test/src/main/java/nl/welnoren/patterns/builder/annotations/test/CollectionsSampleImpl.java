/*
 * Immutable holder of several collection types plus a string and an int, built with a nested
 * Builder. The Builder's setters record the collection references as given, and build() passes
 * them to the private constructor, which stores those same references. The collection getters
 * return unmodifiable views and substitute an empty view when a field is null, so callers never
 * receive null for a collection. builder() returns a Builder seeded with the stored references,
 * not with the views.
 */
package nl.welnoren.patterns.builder.annotations.test;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import net.jcip.annotations.Immutable;

@Immutable
public final class CollectionsSampleImpl implements CollectionsSample {
	private final List<String> listString;
	private final Set<String> setString;
	private final Map<String, Object> mapStringObject;
	private final SortedMap<String, Object> sortedMapStringObject;
	private final SortedSet<String> sortedSet;
	private final String string;
	private final int intType;

	/**
	 * Collections given here are held by reference, not copied, all the way into the built object.
	 */
	public static class Builder {
		private List<String> listString;
		private Set<String> setString;
		private Map<String, Object> mapStringObject;
		private SortedMap<String, Object> sortedMapStringObject;
		private SortedSet<String> sortedSet;
		private String string;
		private int intType;
	
		public CollectionsSample build() {
			return new CollectionsSampleImpl(this);
		}
	
		public Builder listString(List<String> listString) {
			this.listString = listString; return this;
		}
	
		public Builder setString(Set<String> setString) {
			this.setString = setString; return this;
		}
	
		public Builder mapStringObject(Map<String, Object> mapStringObject) {
			this.mapStringObject = mapStringObject; return this;
		}
	
		public Builder sortedMapStringObject(SortedMap<String, Object> sortedMapStringObject) {
			this.sortedMapStringObject = sortedMapStringObject; return this;
		}
	
		public Builder sortedSet(SortedSet<String> sortedSet) {
			this.sortedSet = sortedSet; return this;
		}
	
		public Builder string(String string) {
			this.string = string; return this;
		}
	
		public Builder intType(int intType) {
			this.intType = intType; return this;
		}
	}

	private CollectionsSampleImpl(Builder builder) {
		this.listString = builder.listString;
		this.setString = builder.setString;
		this.mapStringObject = builder.mapStringObject;
		this.sortedMapStringObject = builder.sortedMapStringObject;
		this.sortedSet = builder.sortedSet;
		this.string = builder.string;
		this.intType = builder.intType;
	}

	public List<String> getListString() {
		// A null list yields an empty unmodifiable list, so a sample built without listString
		// reports size 0.
		if (listString == null) { return Collections.unmodifiableList(Collections.EMPTY_LIST); } 
		// The view reads through to the stored list, so changes made through the original
		// reference show here, while callers of this getter cannot modify it.
		return Collections.unmodifiableList(this.listString);
	}

	public Set<String> getSetString() {
		if (setString == null) { return Collections.unmodifiableSet(Collections.EMPTY_SET); } 
		return Collections.unmodifiableSet(this.setString);
	}

	public Map<String, Object> getMapStringObject() {
		if (mapStringObject == null) { return Collections.unmodifiableMap(Collections.EMPTY_MAP); } 
		return Collections.unmodifiableMap(this.mapStringObject);
	}

	public SortedMap<String, Object> getSortedMapStringObject() {
		// The sorted getters wrap a fresh empty TreeMap or TreeSet, because the empty constants
		// used by the other getters do not implement the sorted interfaces.
		if (sortedMapStringObject == null) { 
			return Collections.unmodifiableSortedMap(new TreeMap<String, Object>()); 
		} 
		return Collections.unmodifiableSortedMap(this.sortedMapStringObject);
	}

	public SortedSet<String> getSortedSet() {
		if (sortedSet == null) { 
			return Collections.unmodifiableSortedSet(new TreeSet<String>()); 
		} 
		return Collections.unmodifiableSortedSet(this.sortedSet);
	}

	public String getString() {
		return string;
	}

	public int getIntType() {
		return intType;
	}


	/**
	 * The Builder receives the raw fields, so null collections stay null in the copy and get the
	 * empty default again only through its getters.
	 */
	public CollectionsSampleImpl.Builder builder() {
		Builder b = new Builder();
			b.listString(this.listString);
			b.setString(this.setString);
			b.mapStringObject(this.mapStringObject);
			b.sortedMapStringObject(this.sortedMapStringObject);
			b.sortedSet(this.sortedSet);
			b.string(this.string);
			b.intType(this.intType);
		return b;
	}
}
