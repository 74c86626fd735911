package nl.welnoren.patterns.builder.annotations.test;

import java.util.Date;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * A company with its addresses and employees.
 */
@Immutable
public interface Company {
	long getId();
	String getName();
	Address getAddress();
	Address getPostalAddress();
	Date getDateFounded();
	Set<Person> getEmployees();
}
