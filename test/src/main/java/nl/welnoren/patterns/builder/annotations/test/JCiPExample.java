package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

import org.joda.time.DateTime;

/**
 * The interface that will be used in our annotation processor to generate an immutable 
 * class.
 */
@Immutable
public interface JCiPExample {
	
	/**
	 * @return the message.
	 */
	String getMessage();
	
	/**
	 * @return the activation.
	 */
	boolean isActive();
	
	/**
	 * @return the time.
	 */
	DateTime getTime();
}
