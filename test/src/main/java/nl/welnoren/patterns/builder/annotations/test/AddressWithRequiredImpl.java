/*
 * Immutable address in which country must be given when the Builder is created instead of through
 * a setter. Values flow from the Builder's chained setters into final fields via build() and the
 * private constructor. builder() seeds a new Builder from an existing instance so a copy with
 * changes can be made.
 */
package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

@Immutable
public final class AddressWithRequiredImpl implements AddressWithRequired {
	private final Country country;
	private final String something;
	private final String street;
	private final int number;
	private final String suffix;
	private final String city;

	public static class Builder {
		private Country country;
		private String something;
		private String street;
		private int number;
		private String suffix;
		private String city;
	
		/**
		 * Country is the one value that must be passed to create a Builder; no null check is made
		 * on it here.
		 */
		public Builder(Country country) {
			this.country = country;
		}
	
		public AddressWithRequired build() {
			return new AddressWithRequiredImpl(this);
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
	
		/**
		 * Lets the country given to the constructor be replaced before build(); the last value set
		 * wins.
		 */
		public Builder country(Country country) {
			this.country = country; return this;
		}
	}

	private AddressWithRequiredImpl(Builder builder) {
		this.country = builder.country;
		this.something = builder.something;
		this.street = builder.street;
		this.number = builder.number;
		this.suffix = builder.suffix;
		this.city = builder.city;
	}

	public Country getCountry() {
		return country;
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


	/**
	 * Country goes in through the constructor rather than a setter call, since that is the only
	 * Builder constructor; the other fields are copied with setters.
	 */
	public AddressWithRequiredImpl.Builder builder() {
		Builder b = new Builder(this.country);
			b.something(this.something);
			b.street(this.street);
			b.number(this.number);
			b.suffix(this.suffix);
			b.city(this.city);
		return b;
	}
}
