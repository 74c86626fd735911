/*
 * The property names written into the Impl follow the getter names, so getSortedSet gives a field
 * and Builder method sortedSet, and getIntType gives intType.
 */
package nl.welnoren.patterns.builder.annotations.test;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

import net.jcip.annotations.Immutable;

/**
 * One property of each collection type, and two plain ones.
 */
@Immutable
public interface CollectionsSample {
	List<String> getListString();
	Set<String> getSetString();
	Map<String, Object> getMapStringObject();
	SortedMap<String, Object> getSortedMapStringObject();
	SortedSet<String> getSortedSet();
	String getString();
	int getIntType();
}
