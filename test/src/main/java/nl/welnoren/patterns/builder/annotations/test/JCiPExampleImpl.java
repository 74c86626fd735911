/*
 * Immutable implementation of JCiPExample, built through a nested Builder whose setters stage the
 * message, flag and time. build() copies these into final fields via the private constructor, and
 * builder() seeds a fresh Builder from an existing instance.
 */
package nl.welnoren.patterns.builder.annotations.test;

import net.jcip.annotations.Immutable;

import org.joda.time.DateTime;

@Immutable
public final class JCiPExampleImpl implements JCiPExample {
	private final String message;
	private final boolean active;
	private final DateTime time;

	public static class Builder {
		private String message;
		/**
		 * Defaults to false when active() is never called, so the built object then reports
		 * inactive.
		 */
		private boolean active;
		private DateTime time;
	
		public JCiPExample build() {
			return new JCiPExampleImpl(this);
		}
	
		public Builder message(String message) {
			this.message = message; return this;
		}
	
		public Builder active(boolean active) {
			this.active = active; return this;
		}
	
		public Builder time(DateTime time) {
			this.time = time; return this;
		}
	}

	private JCiPExampleImpl(Builder builder) {
		this.message = builder.message;
		this.active = builder.active;
		this.time = builder.time;
	}

	public String getMessage() {
		return message;
	}

	public boolean isActive() {
		return active;
	}

	public DateTime getTime() {
		return time;
	}


	public JCiPExampleImpl.Builder builder() {
		Builder b = new Builder();
			b.message(this.message);
			b.active(this.active);
			b.time(this.time);
		return b;
	}
}
