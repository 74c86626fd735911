/*
 * Immutable company record assembled through a nested Builder. Setters stage the id, name, two
 * addresses, founding date and employee set, and build() hands them to the private constructor,
 * which stores them in final fields. Only the employee getter substitutes or wraps: a null set
 * becomes an empty unmodifiable set, and a present set is returned as an unmodifiable view.
 * builder() starts a fresh Builder from this instance's stored values.
 */
package nl.welnoren.patterns.builder.annotations.test;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import net.jcip.annotations.Immutable;

@Immutable
public final class CompanyImpl implements Company {
	private final long id;
	private final String name;
	private final Address address;
	private final Address postalAddress;
	private final Date dateFounded;
	private final Set<Person> employees;

	public static class Builder {
		/**
		 * If left unset, id stays 0 and the object fields stay null in the built company.
		 */
		private long id;
		private String name;
		private Address address;
		private Address postalAddress;
		private Date dateFounded;
		private Set<Person> employees;
	
		public Company build() {
			return new CompanyImpl(this);
		}
	
		public Builder id(long id) {
			this.id = id; return this;
		}
	
		public Builder name(String name) {
			this.name = name; return this;
		}
	
		public Builder address(Address address) {
			this.address = address; return this;
		}
	
		public Builder postalAddress(Address postalAddress) {
			this.postalAddress = postalAddress; return this;
		}
	
		public Builder dateFounded(Date dateFounded) {
			this.dateFounded = dateFounded; return this;
		}
	
		public Builder employees(Set<Person> employees) {
			this.employees = employees; return this;
		}
	}

	private CompanyImpl(Builder builder) {
		this.id = builder.id;
		this.name = builder.name;
		this.address = builder.address;
		this.postalAddress = builder.postalAddress;
		this.dateFounded = builder.dateFounded;
		this.employees = builder.employees;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Address getAddress() {
		return address;
	}

	public Address getPostalAddress() {
		return postalAddress;
	}

	public Date getDateFounded() {
		return dateFounded;
	}

	public Set<Person> getEmployees() {
		// Example: a company built without employees returns an empty set here, never null.
		if (employees == null) { return Collections.unmodifiableSet(Collections.EMPTY_SET); } 
		return Collections.unmodifiableSet(this.employees);
	}


	public CompanyImpl.Builder builder() {
		Builder b = new Builder();
			b.id(this.id);
			b.name(this.name);
			b.address(this.address);
			b.postalAddress(this.postalAddress);
			b.dateFounded(this.dateFounded);
			b.employees(this.employees);
		return b;
	}
}
