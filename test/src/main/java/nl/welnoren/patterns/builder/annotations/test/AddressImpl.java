/*
 * Immutable implementation of Address that is built through a nested Builder. Callers chain setter
 * calls on a Builder, then build() hands that Builder to the private constructor, which copies
 * each staged value once into final fields. builder() runs the reverse path: it seeds a fresh
 * Builder with this instance's values, so a changed copy can be made without touching the
 * original.
 */
package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

@Immutable
public final class AddressImpl implements Address {
	private final String something;
	private final String street;
	private final int number;
	private final String suffix;
	private final String city;
	private final Country country;

	/**
	 * Mutable staging area; fields never set stay null, or 0 for number, and pass into the built
	 * object as they are.
	 */
	public static class Builder {
		private String something;
		private String street;
		private int number;
		private String suffix;
		private String city;
		private Country country;
	
		/**
		 * Each call yields a new instance, so one Builder can produce several independent
		 * addresses.
		 */
		public Address build() {
			return new AddressImpl(this);
		}
	
		public Builder something(String something) {
			this.something = something; return this;
		}
	
		public Builder street(String street) {
			this.street = street; return this;
		}
	
		public Builder number(int number) {
			this.number = number; return this;
		}
	
		public Builder suffix(String suffix) {
			this.suffix = suffix; return this;
		}
	
		public Builder city(String city) {
			this.city = city; return this;
		}
	
		public Builder country(Country country) {
			this.country = country; return this;
		}
	}

	private AddressImpl(Builder builder) {
		this.something = builder.something;
		this.street = builder.street;
		this.number = builder.number;
		this.suffix = builder.suffix;
		this.city = builder.city;
		this.country = builder.country;
	}

	public String getSomething() {
		return something;
	}

	public String getStreet() {
		return street;
	}

	public int getNumber() {
		return number;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getCity() {
		return city;
	}

	public Country getCountry() {
		return country;
	}


	/**
	 * Example: a.builder().city(x).build() gives an address equal to a except for its city, while
	 * a keeps its old city.
	 */
	public AddressImpl.Builder builder() {
		Builder b = new Builder();
			b.something(this.something);
			b.street(this.street);
			b.number(this.number);
			b.suffix(this.suffix);
			b.city(this.city);
			b.country(this.country);
		return b;
	}
}
