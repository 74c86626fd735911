/*
 * Immutable single-value implementation of SuperInterface: a Builder stages the value, build()
 * stores it in a final field, and builder() starts a new Builder from an existing instance.
 */
package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

@Immutable
public final class SuperInterfaceImpl implements SuperInterface {
	private final String something;

	public static class Builder {
		private String something;
	
		public SuperInterface build() {
			return new SuperInterfaceImpl(this);
		}
	
		public Builder something(String something) {
			this.something = something; return this;
		}
	}

	private SuperInterfaceImpl(Builder builder) {
		this.something = builder.something;
	}

	public String getSomething() {
		return something;
	}

	public SuperInterfaceImpl.Builder builder() {
		Builder b = new Builder();
			b.something(this.something);
		return b;
	}
}
