/*
 * Generates the Impl source as text: properties are split into required and optional, each type
 * becomes a simple name while imports are collected, and the class body is built in a
 * StringBuilder before the package line, sorted imports and body go out through the Filer. The
 * body must be complete before the header is written, since getterBody adds imports while it runs.
 * One order, required first and then the rest in declaration order, serves the fields, Builder
 * fields, constructor and getters.
 */
package nl.welnoren.patterns.builder.annotations.processor;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.tools.Diagnostic;

/**
 * Writes XImpl in the package of interface X, also where X is nested, in the shape of the Impls
 * kept in the test module: fields of the required properties first, a chained Builder, and a
 * builder() copy method.
 */
public class ClassWriterImpl implements ClassWriter {

	public void generateBuilder(ClassMetaData classMetaData, ProcessingEnvironment processingEnv) {
		String qualifiedName = classMetaData.superClassInfo.qualifiedName;
		Elements elements = processingEnv.getElementUtils();
		String packageName = elements.getPackageOf(elements.getTypeElement(qualifiedName)).getQualifiedName().toString();
		// The name within the package, such as Outer.Both for a nested interface, which the Impl
		// implements; the Impl itself is top level and takes only the last part, BothImpl.
		String name = qualifiedName.substring(packageName.length() + 1);
		String impl = name.substring(name.lastIndexOf('.') + 1) + "Impl";
		// A TreeSet keeps the imports sorted and each only once.
		Set<String> imports = new TreeSet<String>();
		imports.add("net.jcip.annotations.Immutable");
		List<ClassMetaData.Property> fields = new ArrayList<ClassMetaData.Property>();
		List<ClassMetaData.Property> required = new ArrayList<ClassMetaData.Property>();
		// Property does not override equals, so this map is keyed by the instance.
		Map<ClassMetaData.Property, String> types = new HashMap<ClassMetaData.Property, String>();
		for (ClassMetaData.Property property : classMetaData.properties) {
			(property.required ? required : fields).add(property);
			types.put(property, typeName(property.type, imports, packageName, elements));
		}
		// Required properties move to the front: with optional a, required b, optional c the order
		// becomes b, a, c.
		fields.addAll(0, required);

		StringBuilder body = new StringBuilder();
		body.append("@Immutable\npublic final class ").append(impl).append(" implements ").append(name).append(" {\n");
		for (ClassMetaData.Property field : fields) {
			body.append("\tprivate final ").append(types.get(field)).append(' ').append(field.name).append(";\n");
		}
		body.append("\n\tpublic static class Builder {\n");
		for (ClassMetaData.Property field : fields) {
			body.append("\t\tprivate ").append(types.get(field)).append(' ').append(field.name).append(";\n");
		}
		List<String> parameters = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		for (ClassMetaData.Property property : required) {
			parameters.add(types.get(property) + " " + property.name);
			values.add("this." + property.name);
		}
		// Without required properties no constructor is written, so the Builder keeps its default
		// no-argument one.
		if (!required.isEmpty()) {
			body.append("\t\n\t\tpublic Builder(").append(String.join(", ", parameters)).append(") {\n");
			for (ClassMetaData.Property property : required) {
				body.append("\t\t\tthis.").append(property.name).append(" = ").append(property.name).append(";\n");
			}
			body.append("\t\t}\n");
		}
		body.append("\t\n\t\tpublic ").append(name).append(" build() {\n\t\t\treturn new ").append(impl).append("(this);\n\t\t}\n");
		// Every property gets a chained setter, required ones included, in declaration order.
		for (ClassMetaData.Property property : classMetaData.properties) {
			body.append("\t\n\t\tpublic Builder ").append(property.name).append('(').append(types.get(property)).append(' ')
					.append(property.name).append(") {\n\t\t\tthis.").append(property.name).append(" = ").append(property.name)
					.append("; return this;\n\t\t}\n");
		}
		body.append("\t}\n\n\tprivate ").append(impl).append("(Builder builder) {\n");
		for (ClassMetaData.Property field : fields) {
			body.append("\t\tthis.").append(field.name).append(" = builder.").append(field.name).append(";\n");
		}
		body.append("\t}\n");
		for (ClassMetaData.Property field : fields) {
			body.append("\n\tpublic ").append(types.get(field)).append(' ').append(field.getter).append("() {\n");
			body.append(getterBody(field, types.get(field), imports));
			body.append("\t}\n");
		}
		// The copy passes the required values to the Builder constructor and sets each other field
		// from this, reading the fields directly rather than through the getters.
		body.append("\n\n\tpublic ").append(impl).append(".Builder builder() {\n\t\tBuilder b = new Builder(")
				.append(String.join(", ", values)).append(");\n");
		for (ClassMetaData.Property field : fields) {
			if (!field.required) {
				body.append("\t\t\tb.").append(field.name).append("(this.").append(field.name).append(");\n");
			}
		}
		body.append("\t\treturn b;\n\t}\n}\n");

		// try-with-resources closes the writer; an IOException becomes a compile error for this
		// Impl instead of stopping the other interfaces.
		try (Writer writer = processingEnv.getFiler().createSourceFile(packageName + "." + impl).openWriter()) {
			writer.write("package " + packageName + ";\n\n");
			for (String type : imports) {
				writer.write("import " + type + ";\n");
			}
			writer.write("\n" + body);
		} catch (IOException e) {
			processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "Cannot write " + impl + ": " + e);
		}
	}

	/**
	 * A collection getter returns an unmodifiable view, and an empty one when the value is unset.
	 */
	private static String getterBody(ClassMetaData.Property field, String type, Set<String> imports) {
		if (field.collectionType == CollectionType.NONE) {
			return "\t\treturn " + field.name + ";\n";
		}
		imports.add("java.util.Collections");
		// Cuts the type arguments off: SortedMap<String, Object> gives SortedMap, a raw List gives
		// List.
		int arguments = type.indexOf('<');
		String kind = arguments < 0 ? type : type.substring(0, arguments);
		String ifUnset;
		if (field.collectionType == CollectionType.SORTED_MAP || field.collectionType == CollectionType.SORTED_SET) {
			// SortedMap becomes TreeMap and SortedSet TreeSet; the empty fallback is a new tree
			// with the same arguments, e.g. new TreeMap<String, Object>(), wrapped by
			// unmodifiableSortedMap.
			String tree = "Tree" + kind.substring("Sorted".length());
			imports.add("java.util." + tree);
			ifUnset = "\t\tif (" + field.name + " == null) { \n\t\t\treturn Collections.unmodifiable" + kind + "(new " + tree
					+ type.substring(kind.length()) + "()); \n\t\t} \n";
		} else {
			// Other kinds fall back to the Collections constant named EMPTY_ plus the collection
			// type's text, such as EMPTY_LIST wrapped by unmodifiableList.
			ifUnset = "\t\tif (" + field.name + " == null) { return Collections.unmodifiable" + kind + "(Collections.EMPTY_"
					+ field.collectionType + "); } \n";
		}
		return ifUnset + "\t\treturn Collections.unmodifiable" + kind + "(this." + field.name + ");\n";
	}

	/**
	 * The type by its simple name, with ", " between type arguments; each type named that is nested,
	 * or neither in java.lang nor in the interface's package, goes into the imports.
	 */
	private static String typeName(TypeMirror type, Set<String> imports, String packageName, Elements elements) {
		// Primitives and other non-declared types print as they are, e.g. int.
		if (type.getKind() != TypeKind.DECLARED) {
			return type.toString();
		}
		TypeElement element = (TypeElement) ((DeclaredType) type).asElement();
		String typePackage = elements.getPackageOf(element).getQualifiedName().toString();
		// A nested type is always imported, since its simple name alone is not in scope:
		// Thread.State imports java.lang.Thread.State and is written State; the && binds before
		// the ||.
		if (element.getNestingKind().isNested() || !typePackage.equals("java.lang") && !typePackage.equals(packageName)) {
			imports.add(element.getQualifiedName().toString());
		}
		List<String> arguments = new ArrayList<String>();
		// Arguments recurse, so Map<String, Object> comes out as Map<String, Object> and imports
		// java.util.Map only.
		for (TypeMirror argument : ((DeclaredType) type).getTypeArguments()) {
			arguments.add(typeName(argument, imports, packageName, elements));
		}
		return element.getSimpleName() + (arguments.isEmpty() ? "" : "<" + String.join(", ", arguments) + ">");
	}
}
