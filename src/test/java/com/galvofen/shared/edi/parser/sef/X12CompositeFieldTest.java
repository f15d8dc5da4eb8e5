/*
 * Builds X12 composite definitions in code, runs the generator on them in a child JVM, and checks
 * the Java it writes. The test compiles the generated sources and the matching 837D beans from the
 * source tree into separate folders, then compares what each shows through reflection: its public
 * members, its constants, and the results of parse, emit, copy and setters for the same inputs.
 * emitInChildJvm must run once before any test, because every test reads the files that main wrote
 * into the shared dir.
 */
package com.galvofen.shared.edi.parser.sef;

import static org.junit.Assert.assertEquals;

import com.galvofen.shared.edi.model.EDICompositeField;
import com.galvofen.shared.edi.model.EDIInputStream;
import com.galvofen.shared.edi.model.EDIOutputStream;
import com.galvofen.shared.edi.model.EDIParseError;
import com.galvofen.shared.edi.model.EDIParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.tools.ToolProvider;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Emits composites in a child JVM whose working directory is target/sef-gen (the generator writes
 * to the working directory), then compiles what it wrote on its own against target/classes.
 */
public class X12CompositeFieldTest {

	/**
	 * The package of the beans. compile's loader loads classes under this prefix from its own
	 * folder first.
	 */
	private static final String BEANS = "com.galvofen.shared.edi.model.hipaa837d.beans.";
	/**
	 * A path inside the project. compile resolves it from two levels above the main classes
	 * folder.
	 */
	private static final String PRESENT = "src/main/java/com/galvofen/shared/edi/model/hipaa837d/beans";

	/**
	 * Set by emitInChildJvm and shared by all tests: the generator's output and each compile
	 * folder live here.
	 */
	private static File dir;

	/**
	 * Defines C024 and C006 as the 837D beans have them, C040 with its two P rules, and a C035
	 * whose elements are all unused, and emits them for 837d into the working directory.
	 */
	public static void main(String[] args) throws IOException {
		// The override keys replace the code list. Later the tests look up 129-11-1 and 40-11-3,
		// which are overridden, and 129-11-60, which is not, so both paths are compared.
		X12Field f1362 = field("1362", 2, 3, new Object[] {"AA", "AB", "AP", "EM", "OA", "ZZ"});
		Map overrides = new HashMap();
		for (int i = 1; i <= 3; i++) {
			overrides.put("129-11-" + i, Arrays.asList(new Object[] {"AA", "EM", "OA"}));
			overrides.put("40-11-" + i, Arrays.asList(new Object[] {"AA", "EM", "OA"}));
		}
		f1362.setOverrides(overrides);
		X12Field[] c024 = {f1362, f1362, f1362, field("156", 2, 2, null), field("26", 2, 3, null)};
		composite("C024", c024, 60, X12FieldReference.USED).emit("837d");

		// An entry of the code set may be a String[] instead of a single code. observeField prints
		// the legal values with deepToString because of such nested arrays.
		X12Field f1361 = field("1361", 1, 3, new Object[] {new String[] {"00", "10"}, "20", "30", "40", "L", "R"});
		overrides = new HashMap();
		for (int i = 1; i <= 5; i++) {
			List codes = Arrays.asList(new Object[] {new String[] {"00", "02"}, "09", "10", "20", "30", "40", "L", "R"});
			overrides.put("99-4-" + i, codes);
			overrides.put("188-4-" + i, codes);
		}
		f1361.setOverrides(overrides);
		X12CompositeField c006 = composite("C006", new X12Field[] {f1361, f1361, f1361, f1361, f1361}, 37, X12FieldReference.USED);
		// The mask makes the first element MUST_USE and the other four USED. From it the generator
		// writes the variant class CompositeC006_1.
		X12Mask mask = new X12Mask();
		mask.addFieldOverride(new X12Mask.FieldOverride(X12FieldReference.MUST_USE));
		for (int i = 1; i < 5; i++) {
			mask.addFieldOverride(new X12Mask.FieldOverride(X12FieldReference.USED));
		}
		c006.addMask(mask);
		c006.emit("837d");

		X12Field f128 = field("128", 2, 3, null);
		X12Field f127 = field("127", 1, 30, null);
		X12CompositeField c040 = composite("C040", new X12Field[] {f128, f127, f128, f127, f128, f127}, 70, X12FieldReference.USED);
		// Each P rule pairs two elements: if either is set, both must be. The check happens while
		// parsing.
		c040.addFieldRule('P', "0304");
		c040.addFieldRule('P', "0506");
		c040.emit("837d");

		X12Field[] c035 = {field("1222", 1, 3, null), field("559", 2, 2, new Object[] {"AS"}), field("1073", 1, 1, new Object[] {"N", "Y"})};
		// Every element is NOT_USED, so no C035 file may be written, as
		// onlyCompositesWithUsedElementsAndTheirCodeListsAreWritten expects.
		composite("C035", c035, 80, X12FieldReference.NOT_USED).emit("837d");
	}

	private static X12Field field(String id, int min, int max, Object[] codes) {
		X12Field field = new X12Field();
		field.setId(id);
		field.setType((byte) 2);
		field.setMinimumSize(min);
		field.setMaximumSize(max);
		field.setCodeset(codes == null ? null : Arrays.asList(codes));
		return field;
	}

	/**
	 * Gives the subfields consecutive ordinals starting at ordinal, all with the same usage.
	 */
	private static X12CompositeField composite(String name, X12Field[] fields, int ordinal, int usage) {
		X12CompositeField composite = new X12CompositeField();
		composite.setName(name);
		for (int i = 0; i < fields.length; i++) {
			X12FieldReference ref = new X12FieldReference(fields[i]);
			ref.setOrdinal(ordinal + i);
			ref.setUsageNote(usage);
			composite.addSubfield(ref);
		}
		return composite;
	}

	@BeforeClass
	public static void emitInChildJvm() throws Exception {
		File testClasses = location(X12CompositeFieldTest.class);
		// Places sef-gen next to the test classes folder, in target.
		dir = new File(testClasses.getParentFile(), "sef-gen");
		// Cleared first so that files left from an earlier run cannot pass the file-list test.
		delete(dir);
		dir.mkdirs();
		// The child needs the main classes for the generator, the test classes for this main, and
		// JUnit because the class refers to Assert.
		String cp = location(X12Field.class) + File.pathSeparator + testClasses + File.pathSeparator + location(Assert.class);
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
		// Runs this class's main method directly in the child, not a test runner, with sef-gen as
		// its working directory.
		Process child = new ProcessBuilder(new String[] {java, "-cp", cp, X12CompositeFieldTest.class.getName()})
			.directory(dir).redirectErrorStream(true).start();
		String output = new String(readAll(child.getInputStream()), "UTF-8");
		// The child's merged output is the assertion message, so a failing run shows its stack
		// trace.
		assertEquals(output, 0, child.waitFor());
	}

	@Test
	public void c024EmittedFor837dMatchesThePresentBeans() throws Exception {
		String[] files = {"CompositeC024.java", "Field1362.java"};
		ClassLoader generated = compile(dir, "gen-c024", files);
		ClassLoader present = compile(new File(location(X12Field.class).getParentFile().getParentFile(), PRESENT), "present-c024", files);
		String[] inputs = {"AA:XX:EM:NY:US", "ZZ::OA:N:USA", ""};
		// The inputs are full components, an empty component, and empty text. Both builds must
		// give the same list at every step.
		assertEquals(observe(present, "CompositeC024", "129-11", inputs), observe(generated, "CompositeC024", "129-11", inputs));
		String[] keys = {"129-11-1", "40-11-3", "129-11-60"};
		assertEquals(observeField(present, "Field1362", keys), observeField(generated, "Field1362", keys));
	}

	@Test
	public void maskGivesTheVariantWithItsMandatoryElement() throws Exception {
		String[] files = {"CompositeC006.java", "CompositeC006_1.java", "Field1361.java"};
		ClassLoader generated = compile(dir, "gen-c006", files);
		ClassLoader present = compile(new File(location(X12Field.class).getParentFile().getParentFile(), PRESENT), "present-c006", files);
		String[] inputs = {"", "20:L", "11:99:10:R:L:X"};
		assertEquals(observe(present, "CompositeC006", "188-4", inputs), observe(generated, "CompositeC006", "188-4", inputs));
		List variant = observe(generated, "CompositeC006_1", "188-4", inputs);
		assertEquals(observe(present, "CompositeC006_1", "188-4", inputs), variant);
		// Index 1 holds the parse errors for the first input, the empty string, so the mask's
		// MUST_USE element shows up as the only error.
		assertEquals(Arrays.asList(new String[] {"Field 'C006_01' is mandatory"}), variant.get(1));
		String[] keys = {"188-4-1", "99-4-5", "188-4-37"};
		assertEquals(observeField(present, "Field1361", keys), observeField(generated, "Field1361", keys));
	}

	@Test
	public void pRulesCheckTheirPairsInValidate() throws Exception {
		// Only the generated class is compiled, and its rule messages are checked directly.
		Class c040 = compile(dir, "gen-c040", new String[] {"CompositeC040.java"}).loadClass(BEANS + "CompositeC040");
		assertEquals(Arrays.asList(new String[] {
			"If any of the following properties are set, all must be set: C040_03, C040_04",
			"If any of the following properties are set, all must be set: C040_05, C040_06"}), parse(c040, "ZZ:A:AB::CD"));
		assertEquals(new ArrayList(), parse(c040, "ZZ:A:AB:B"));
	}

	@Test
	public void onlyCompositesWithUsedElementsAndTheirCodeListsAreWritten() {
		// Only top-level names count, and the compile folders inside dir do not end in .java.
		String[] written = dir.list((d, name) -> name.endsWith(".java"));
		assertEquals(new TreeSet(Arrays.asList(new String[] {"CompositeC024.java", "Field1362.java", "CompositeC006.java",
			"CompositeC006_1.java", "Field1361.java", "CompositeC040.java"})), new TreeSet(Arrays.asList(written)));
	}

	private static List parse(Class composite, String text) throws Exception {
		EDICompositeField bean = (EDICompositeField) composite.newInstance();
		// The composite takes its text directly, and the empty stream is used only to collect
		// errors.
		EDIInputStream eis = new EDIInputStream(new byte[0], '*', ':', '~');
		bean.parse(eis, text);
		return messages(eis.getErrors());
	}

	/**
	 * What a caller sees of a composite: its public members, then for each input the errors of
	 * parse, the emitted text, the copy, setElements of its own elements, and the setters given "XX".
	 */
	private static List observe(ClassLoader loader, String name, String ordinal, String[] inputs) throws Exception {
		Class c = loader.loadClass(BEANS + name);
		List seen = new ArrayList();
		seen.add(members(c));
		// setOrdinal is looked up as a declared method and made accessible. The ordinal it sets is
		// the key the bean uses to look up code overrides.
		Method setOrdinal = c.getDeclaredMethod("setOrdinal", new Class[] {String.class});
		setOrdinal.setAccessible(true);
		for (int i = 0; i < inputs.length; i++) {
			EDICompositeField bean = (EDICompositeField) c.newInstance();
			setOrdinal.invoke(bean, new Object[] {ordinal});
			EDIInputStream eis = new EDIInputStream(new byte[0], '*', ':', '~');
			bean.parse(eis, inputs[i]);
			seen.add(messages(eis.getErrors()));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			EDIOutputStream eos = new EDIOutputStream(out, '*', ':', '~');
			// The composite is emitted inside a segment named X, and any emit errors are added to
			// the text.
			eos.startSegment("X");
			bean.emit(eos);
			eos.endSegment();
			seen.add(out.toString("ISO-8859-1") + messages(eos.getErrors()));
			seen.add(Arrays.asList(((EDICompositeField) bean.createCopy()).getElements()));
			try {
				// Setting its own elements back may throw EDIParseException. Its message is
				// recorded so both builds must fail, or succeed, in the same way.
				bean.setElements(bean.getElements());
				seen.add("set");
			} catch (EDIParseException e) {
				seen.add(e.getMessage());
			}
			Iterator setters = members(c).keySet().iterator();
			while (setters.hasNext()) {
				String setter = (String) setters.next();
				// Keeps only setters that take one String. substring(5) strips "void " from the
				// signature key, leaving the method name.
				if (setter.startsWith("void set") && setter.endsWith("(java.lang.String)")) {
					try {
						c.getMethod(setter.substring(5, setter.indexOf('(')), new Class[] {String.class}).invoke(bean, new Object[] {"XX"});
						seen.add(setter);
					} catch (InvocationTargetException e) {
						// A setter that rejects "XX" adds its exception's message, so both builds
						// must accept or reject the same setters.
						seen.add(e.getCause().getMessage());
					}
				}
			}
			seen.add(Arrays.asList(bean.getElements()));
		}
		return seen;
	}

	private static List observeField(ClassLoader loader, String name, String[] keys) throws Exception {
		// Records the class's members and then getLegalValues for each key, called statically.
		Class c = loader.loadClass(BEANS + name);
		List seen = new ArrayList();
		seen.add(members(c));
		Method legal = c.getMethod("getLegalValues", new Class[] {String.class});
		for (int i = 0; i < keys.length; i++) {
			seen.add(Arrays.deepToString((Object[]) legal.invoke(null, new Object[] {keys[i]})));
		}
		return seen;
	}

	/** Public members declared by the class, with their types, and the values of its constants. */
	private static Map members(Class c) throws Exception {
		// A TreeMap keeps the result independent of the order of getDeclaredMethods, which has no
		// set order.
		TreeMap members = new TreeMap();
		Method[] methods = c.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			if (Modifier.isPublic(methods[i].getModifiers())) {
				StringBuffer sig = new StringBuffer(methods[i].getReturnType().getName()).append(' ').append(methods[i].getName()).append('(');
				Class[] params = methods[i].getParameterTypes();
				for (int p = 0; p < params.length; p++) {
					sig.append(p > 0 ? "," : "").append(params[p].getName());
				}
				members.put(sig.append(')').toString(), "");
			}
		}
		for (int i = 0; i < c.getFields().length; i++) {
			// get(null) reads the static value of each public field.
			members.put(c.getFields()[i].getName(), String.valueOf(c.getFields()[i].get(null)));
		}
		return members;
	}

	private static List messages(List errors) {
		List messages = new ArrayList();
		for (Iterator it = errors.iterator(); it.hasNext();) {
			messages.add(((EDIParseError) it.next()).getMessage());
		}
		return messages;
	}

	/** Compiles the files of src into target/sef-gen/out; the loader takes the beans from there first. */
	private static ClassLoader compile(File src, String out, String[] files) throws Exception {
		File bin = new File(dir, out);
		bin.mkdirs();
		// Both the generated and the present sources are compiled against the main classes only,
		// so they compile under the same conditions.
		List args = new ArrayList(Arrays.asList(new String[] {"-nowarn", "-d", bin.getPath(), "-cp", location(X12Field.class).getPath()}));
		for (int i = 0; i < files.length; i++) {
			args.add(new File(src, files[i]).getPath());
		}
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		int rc = ToolProvider.getSystemJavaCompiler().run(null, err, err, (String[]) args.toArray(new String[args.size()]));
		assertEquals(err.toString(), 0, rc);
		// Parent-first loading would find the beans already in target/classes and never load the
		// freshly compiled ones. So bean classes are loaded child-first, while all other classes
		// come from the parent, which lets the casts to EDICompositeField work.
		return new URLClassLoader(new URL[] {bin.toURI().toURL()}, X12CompositeFieldTest.class.getClassLoader()) {
			protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith(BEANS)) {
					return super.loadClass(name, resolve);
				}
				// Uses the same lock per name as ClassLoader's own loadClass, so findClass does
				// not run twice for one class.
				synchronized (getClassLoadingLock(name)) {
					Class c = findLoadedClass(name);
					return c != null ? c : findClass(name);
				}
			}
		};
	}

	private static File location(Class c) throws Exception {
		// The code source location is the classes folder or jar the class was loaded from.
		return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}

	/**
	 * Deletes depth first, because a folder can only be deleted once it is empty. listFiles
	 * returns null for plain files and missing paths.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}
}
