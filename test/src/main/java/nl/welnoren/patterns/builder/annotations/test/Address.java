/*
 * Read-only view of an address, adding street, number, suffix, city and country to the inherited
 * value.
 */
package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

@Immutable
public interface Address extends SuperInterface {
	String getStreet();
	int getNumber();
	String getSuffix();
	String getCity();
	Country getCountry();
}
