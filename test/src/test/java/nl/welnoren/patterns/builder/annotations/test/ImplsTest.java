/*
 * Exercises the Impls through their Builders: setting and reading back, copying via builder(),
 * required values passed to the Builder constructor, and the collection getters' empty fallbacks
 * and read-only views.
 */
package nl.welnoren.patterns.builder.annotations.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

import org.junit.Test;

import nl.welnoren.patterns.builder.annotations.Required;

/**
 * The kept Impls, and the one the processor writes, as a user calls them.
 */
public class ImplsTest {

	@Test
	public void buildsAndReadsBack() {
		// Address has no required property, so its Builder is made without arguments.
		Address address = new AddressImpl.Builder().something("x").street("Dam").number(1).suffix("a")
				.city("Amsterdam").country(Country.NETHERLANDS).build();
		assertEquals("x", address.getSomething());
		assertEquals("Dam", address.getStreet());
		assertEquals(1, address.getNumber());
		assertEquals("a", address.getSuffix());
		assertEquals("Amsterdam", address.getCity());
		assertEquals(Country.NETHERLANDS, address.getCountry());
	}

	@Test
	public void builderCopyLeavesTheOriginal() {
		// build() returns the interface type, so the cast is needed to reach builder(), which only
		// the Impl declares.
		AddressImpl address = (AddressImpl) new AddressImpl.Builder().street("Dam").number(1).build();
		// The copy starts from the original's values and changes only number, leaving the original
		// at 1.
		Address copy = address.builder().number(2).build();
		assertEquals(1, address.getNumber());
		assertEquals(2, copy.getNumber());
		assertEquals("Dam", copy.getStreet());
	}

	@Test
	public void requiredCountryGoesThroughTheConstructor() {
		// Country is required, so it is the Builder constructor argument, and builder() passes it
		// on to the copy.
		AddressWithRequiredImpl address = (AddressWithRequiredImpl) new AddressWithRequiredImpl.Builder(Country.BELGIUM)
				.city("Gent").build();
		assertEquals(Country.BELGIUM, address.getCountry());
		AddressWithRequired copy = address.builder().city("Brugge").build();
		assertEquals(Country.BELGIUM, copy.getCountry());
		assertEquals("Gent", address.getCity());
	}

	@Test
	public void collectionsReadAsUnmodifiableViews() {
		// Nothing is set, so each collection getter takes its empty fallback instead of returning
		// null.
		CollectionsSample empty = new CollectionsSampleImpl.Builder().build();
		assertTrue(empty.getListString().isEmpty());
		assertTrue(empty.getSetString().isEmpty());
		assertTrue(empty.getMapStringObject().isEmpty());
		assertTrue(empty.getSortedMapStringObject().isEmpty());
		assertTrue(empty.getSortedSet().isEmpty());
		assertTrue(new CompanyImpl.Builder().build().getEmployees().isEmpty());

		TreeMap<String, Object> map = new TreeMap<String, Object>();
		map.put("b", 2);
		// Put in as b then a; firstKey a shows the sorted map comes back as a sorted view.
		map.put("a", 1);
		CollectionsSample sample = new CollectionsSampleImpl.Builder().listString(new ArrayList<String>())
				.sortedMapStringObject(map).build();
		assertEquals("a", sample.getSortedMapStringObject().firstKey());
		assertThrows(UnsupportedOperationException.class, () -> sample.getListString().add("c"));
		assertThrows(UnsupportedOperationException.class, () -> sample.getSortedMapStringObject().put("c", 3));
		Company company = new CompanyImpl.Builder().employees(new HashSet<Person>()).build();
		assertThrows(UnsupportedOperationException.class, () -> company.getEmployees().add(null));
	}

	@Test
	public void generatedImplTakesTheRequiredIdAndCopies() throws Exception {
		// ImmutableInterfaceTestImpl is one the processor writes; getId is Required, so 7 goes to
		// the Builder constructor.
		ImmutableInterfaceTestImpl value = (ImmutableInterfaceTestImpl) new ImmutableInterfaceTestImpl.Builder(7).name("seven")
				.build();
		ImmutableInterfaceTest copy = value.builder().name("other").build();
		assertEquals(7, copy.getId());
		assertEquals("other", copy.getName());
		assertEquals("seven", value.getName());
		// Reflection sees Required only when the annotation is kept at run time.
		assertNotNull(ImmutableInterfaceTest.class.getMethod("getId").getAnnotation(Required.class));
		assertNull(ImmutableInterfaceTest.class.getMethod("getName").getAnnotation(Required.class));
	}
}
