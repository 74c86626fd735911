package nl.welnoren.patterns.builder.annotations.processor;

/**
 * Final, package-private holder with one mutable qualified-name field.
 */
final class SuperClassInfo {
	String qualifiedName;
}
