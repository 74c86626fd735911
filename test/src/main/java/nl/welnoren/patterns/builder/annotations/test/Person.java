package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

/**
 * An employee of a Company.
 */
@Immutable
public interface Person {
}
