package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

import nl.welnoren.patterns.builder.annotations.Required;

/**
 * An address whose country is a Builder constructor argument.
 */
@Immutable
public interface AddressWithRequired extends SuperInterface {
	String getStreet();
	int getNumber();
	String getSuffix();
	String getCity();
	@Required
	Country getCountry();
}
