/*
 * Fixed set of countries used as the country value of addresses.
 */
package nl.welnoren.patterns.builder.annotations.test;

/**
 * Country enum.
 */
public enum Country {
	NETHERLANDS, BELGIUM, LUXEMBOURG, FRANCE, GERMANY;
}
