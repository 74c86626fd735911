/*
 * Enumerates five collection kinds, plus NONE for values outside them.
 */
package nl.welnoren.patterns.builder.annotations.processor;

public enum CollectionType {
	LIST, MAP, SET, SORTED_MAP, SORTED_SET, NONE
}
