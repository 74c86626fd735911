package nl.welnoren.patterns.builder.annotations.processor;

import java.util.ArrayList;
import java.util.List;

import javax.lang.model.type.TypeMirror;

/**
 * What ClassParser reads from an interface and ClassWriter writes its Impl from.
 */
final class ClassMetaData {
	/**
	 * The interface itself, the super type of the Impl.
	 */
	SuperClassInfo superClassInfo;
	/**
	 * Those of the super-interfaces first, each in declaration order.
	 */
	final List<Property> properties = new ArrayList<Property>();

	static final class Property {
		String name;
		TypeMirror type;
		String getter;
		boolean required;
		CollectionType collectionType;
	}
}
