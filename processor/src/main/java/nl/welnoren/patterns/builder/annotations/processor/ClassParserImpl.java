/*
 * Builds a ClassMetaData by naming the interface and then gathering its properties recursively
 * through addProperties, where each getter yields one Property holding its field name, return
 * type, Required flag and collection kind.
 */
package nl.welnoren.patterns.builder.annotations.processor;

import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

import nl.welnoren.patterns.builder.annotations.Required;

/**
 * Reads the getters (getX or isX, no parameters) of an interface, those of its super-interfaces
 * first; a getter met again keeps its place and takes its last declaration.
 */
public class ClassParserImpl implements ClassParser {

	public ClassMetaData readMetaData(TypeElement classElement) {
		ClassMetaData classMetaData = new ClassMetaData();
		classMetaData.superClassInfo = new SuperClassInfo();
		classMetaData.superClassInfo.qualifiedName = classElement.getQualifiedName().toString();
		addProperties(classElement, classMetaData);
		return classMetaData;
	}

	private void addProperties(TypeElement typeElement, ClassMetaData classMetaData) {
		// Recursing before the own methods puts getters of super-interfaces first, depth first in
		// declaration order; for Both extends Left, Right, Named's getName comes in through Left,
		// again through Right, then as Right's own.
		for (TypeMirror superInterface : typeElement.getInterfaces()) {
			addProperties((TypeElement) ((DeclaredType) superInterface).asElement(), classMetaData);
		}
		for (Element element : typeElement.getEnclosedElements()) {
			if (element.getKind() != ElementKind.METHOD) {
				continue;
			}
			ExecutableElement method = (ExecutableElement) element;
			String getter = method.getSimpleName().toString();
			// Prefix length: getName gives 3, isActive 2, size 0; methods with no prefix, nothing
			// after it, parameters or a void return are skipped.
			int prefix = getter.startsWith("get") ? 3 : getter.startsWith("is") ? 2 : 0;
			if (prefix == 0 || getter.length() == prefix || !method.getParameters().isEmpty()
					|| method.getReturnType().getKind() == TypeKind.VOID) {
				continue;
			}
			ClassMetaData.Property property = null;
			for (ClassMetaData.Property known : classMetaData.properties) {
				if (known.getter.equals(getter)) {
					property = known;
				}
			}
			// Only a getter not met before is appended, so its place is fixed by its first meeting
			// while the lines below overwrite type and Required from the latest one.
			if (property == null) {
				property = new ClassMetaData.Property();
				classMetaData.properties.add(property);
			}
			// Lowers the first letter after the prefix: getSortedSet gives sortedSet.
			property.name = Character.toLowerCase(getter.charAt(prefix)) + getter.substring(prefix + 1);
			property.type = method.getReturnType();
			property.getter = getter;
			property.required = method.getAnnotation(Required.class) != null;
			property.collectionType = collectionType(property.type);
		}
	}

	private static CollectionType collectionType(TypeMirror type) {
		if (type.getKind() != TypeKind.DECLARED) {
			return CollectionType.NONE;
		}
		// Matched on the qualified name of the declared type without its arguments, so
		// List<String> is LIST while ArrayList or Collection, like primitives, stay NONE.
		switch (((TypeElement) ((DeclaredType) type).asElement()).getQualifiedName().toString()) {
		case "java.util.List":
			return CollectionType.LIST;
		case "java.util.Set":
			return CollectionType.SET;
		case "java.util.Map":
			return CollectionType.MAP;
		case "java.util.SortedMap":
			return CollectionType.SORTED_MAP;
		case "java.util.SortedSet":
			return CollectionType.SORTED_SET;
		default:
			return CollectionType.NONE;
		}
	}
}
