/*
 * Defines builder generation from ClassMetaData, with the processing environment passed on each
 * call.
 */
package nl.welnoren.patterns.builder.annotations.processor;

import javax.annotation.processing.ProcessingEnvironment;

public interface ClassWriter {

    void generateBuilder(ClassMetaData classMetaData, ProcessingEnvironment processingEnv);
    

}
