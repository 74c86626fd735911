/*
 * Checks the processor three ways: the first two tests run it alone through generate over the test
 * module's sources into a fresh temporary directory, and the third compiles a nested sample end to
 * end twice, once to write its Impl and once with that Impl as input.
 */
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
 * Runs javac with the processor over the interfaces of the test module and compares what it
 * writes with the Impls kept there.
 */
public class BuilderProcessorTest {
	/**
	 * Relative to the processor module's working directory, pointing into the sibling test module.
	 */
	private static final File SOURCES = new File("../test/src/main/java/nl/welnoren/patterns/builder/annotations/test");

	@Test
	public void writesTheKeptImplsFromTheirInterfaces() throws IOException {
		// Leaving out every Impl source makes each @Immutable interface lack its Impl, so the
		// processor writes them all for comparison.
		Path generated = generate(SOURCES.listFiles((dir, name) -> !name.endsWith("Impl.java")));
		for (String name : Arrays.asList("SuperInterface", "Address", "AddressWithRequired", "CollectionsSample", "Company",
				"JCiPExample")) {
			assertEquals(name, code(SOURCES.toPath().resolve(name + "Impl.java")),
					code(generated.resolve("nl/welnoren/patterns/builder/annotations/test/" + name + "Impl.java")));
		}
	}

	@Test
	public void leavesClassesAndInterfacesWithAnImplAlone() throws IOException {
		Path generated = generate(SOURCES.listFiles());
		String[] written = generated.resolve("nl/welnoren/patterns/builder/annotations/test").toFile().list();
		Arrays.sort(written);
		// With all sources given, only ImmutableInterfaceTest and Person have no kept Impl, so
		// only those two files appear.
		assertArrayEquals(new String[] { "ImmutableInterfaceTestImpl.java", "PersonImpl.java" }, written);
	}

	@Test
	public void writesImplsThatCompileForNestedInterfacesAndGettersMetTwice() throws IOException {
		Path sources = Files.createTempDirectory("sources");
		Path outer = Files.createDirectories(sources.resolve("p")).resolve("Outer.java");
		// Both reaches Named through Left and through Right, which redeclares getName, and
		// Thread.State is a nested type that must be imported.
		Files.write(outer, ("package p;\nimport net.jcip.annotations.Immutable;\npublic class Outer {\n"
				+ "\tinterface Named { String getName(); }\n\tinterface Left extends Named {}\n"
				+ "\tinterface Right extends Named { String getName(); }\n"
				+ "\t@Immutable interface Both extends Left, Right { Thread.State getState(); }\n}\n").getBytes());
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// Without -s, javac writes generated sources under the -d directory, so BothImpl.java
		// lands in sources/p beside the class files.
		String[] options = { "-d", sources.toString(), "-classpath", System.getProperty("java.class.path"), outer.toString() };
		assertEquals(0, javac.run(null, null, null, options));
		// the Impl written is now kept, and left alone
		options = Arrays.copyOf(options, options.length + 1);
		options[options.length - 1] = sources.resolve("p/BothImpl.java").toString();
		assertEquals(0, javac.run(null, null, null, options));
	}

	private static Path generate(File... sources) throws IOException {
		Path generated = Files.createTempDirectory("generated");
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// -proc:only runs the processors without compiling, and -s sends the generated sources to
		// the temporary directory.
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
		// The non-greedy (?s) pattern removes each block comment separately, then all white space
		// goes: "int  a; // x" becomes "inta;".
		return new String(Files.readAllBytes(file)).replaceAll("(?s)/\\*.*?\\*/|//[^\n]*", "").replaceAll("\\s+", "");
	}
}
