/*
 * Handles each round by walking every element marked @Immutable; for an interface whose Impl
 * cannot be found in its package, it passes ClassParserImpl's metadata straight to
 * ClassWriterImpl, which writes the source file.
 */
package nl.welnoren.patterns.builder.annotations.processor;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;

import net.jcip.annotations.Immutable;

/**
 * Writes XImpl beside each interface X marked @Immutable whose Impl does not exist yet; annotated
 * classes are left alone.
 */
@SupportedAnnotationTypes("net.jcip.annotations.Immutable")
public class BuilderProcessor extends AbstractProcessor {
	private final ClassParser classParser = new ClassParserImpl();
	private final ClassWriter classWriter = new ClassWriterImpl();

	@Override
	public SourceVersion getSupportedSourceVersion() {
		return SourceVersion.latestSupported();
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		for (Element element : roundEnv.getElementsAnnotatedWith(Immutable.class)) {
			TypeElement classElement = (TypeElement) element;
			// The Impl is looked up by the interface's simple name in its package, so nested
			// Outer.Both is checked as p.BothImpl, the same name the writer uses; an Impl already
			// compiled or given as source makes it skip.
			if (element.getKind() == ElementKind.INTERFACE
					&& processingEnv.getElementUtils().getTypeElement(processingEnv.getElementUtils()
							.getPackageOf(classElement).getQualifiedName() + "." + classElement.getSimpleName() + "Impl") == null) {
				classWriter.generateBuilder(classParser.readMetaData(classElement), processingEnv);
			}
		}
		// Returning false leaves @Immutable unclaimed, so other processors still see it.
		return false;
	}
}
