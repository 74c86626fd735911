package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

/**
 * A 'super' interface.
 */
@Immutable
public interface SuperInterface {
	
	/**
	 * @return something.
	 */
	String getSomething();
}
