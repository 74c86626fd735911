package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

import nl.welnoren.patterns.builder.annotations.Required;

/**
 * An immutable interface 'pur sangre'.
 */
@Immutable
public interface ImmutableInterfaceTest {
	
	/**
	 * @return the identifier.
	 */
	@Required
	long getId();
	
	/**
	 * @return the name.
	 */
	String getName();
}
