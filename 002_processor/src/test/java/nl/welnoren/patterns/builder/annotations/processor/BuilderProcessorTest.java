package nl.welnoren.patterns.builder.annotations.processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * Runs javac with the processor over the interfaces of 003_test and compares what it writes with
 * the Impls kept there.
 */
public class BuilderProcessorTest {
	/**
	 * This relative path holds only when the test runs with 002_processor as the working
	 * directory.
	 */
	private static final File SOURCES = new File("../003_test/src/main/java/nl/welnoren/patterns/builder/annotations/test");

	@Test
	public void writesTheKeptImplsFromTheirInterfaces() throws IOException {
		// With the kept Impls left out, the processor sees no Impl and writes one for each
		// interface, which the test compares with the kept one.
		Path generated = generate(SOURCES.listFiles((dir, name) -> !name.endsWith("Impl.java")));
		for (String name : Arrays.asList("SuperInterface", "Address", "AddressWithRequired", "CollectionsSample", "Company",
				"JCiPExample")) {
			assertEquals(name, code(SOURCES.toPath().resolve(name + "Impl.java")),
					code(generated.resolve("nl/welnoren/patterns/builder/annotations/test/" + name + "Impl.java")));
		}
	}

	@Test
	public void leavesClassesAndInterfacesWithAnImplAlone() throws IOException {
		// With the kept Impls present, only interfaces lacking one get an Impl:
		// ImmutableInterfaceTest and Person.
		Path generated = generate(SOURCES.listFiles());
		String[] written = generated.resolve("nl/welnoren/patterns/builder/annotations/test").toFile().list();
		Arrays.sort(written);
		assertArrayEquals(new String[] { "ImmutableInterfaceTestImpl.java", "PersonImpl.java" }, written);
	}

	private static Path generate(File... sources) throws IOException {
		Path generated = Files.createTempDirectory("generated");
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// -proc:only runs the processor without compiling classes, and -s sends its sources to the
		// temporary directory. The test classpath lets javac find the processor and the
		// annotations.
		List<String> options = Arrays.asList("-proc:only", "-s", generated.toString(), "-classpath",
				System.getProperty("java.class.path"));
		boolean compiled = javac.getTask(null, null, null, options, null,
				javac.getStandardFileManager(null, null, null).getJavaFileObjects(sources)).call();
		assertTrue(compiled);
		return generated;
	}

	/**
	 * The source without comments and white space.
	 */
	private static String code(Path file) throws IOException {
		// Comments go first, then white space, so only the tokens are compared. A "//" inside a
		// string literal would be cut as well.
		return new String(Files.readAllBytes(file)).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", "").replaceAll("\\s+", "");
	}
}
