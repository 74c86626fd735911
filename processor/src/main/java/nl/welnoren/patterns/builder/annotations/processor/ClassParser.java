/*
 * Defines how a TypeElement seen during annotation processing becomes ClassMetaData.
 */
package nl.welnoren.patterns.builder.annotations.processor;

import javax.lang.model.element.TypeElement;

public interface ClassParser {

    ClassMetaData readMetaData(TypeElement classElement);

}
