/*
 * Tests the console program end to end. Each test starts the Jindent main class in a separate JVM
 * whose working directory is a fresh temporary folder, then checks its exit code, its stdout and
 * stderr, and the files it wrote. The cases cover argument and settings errors, copying into
 * target directories by directory, wildcard, list file and project file, mute mode, and formatting
 * of Java, C++, C and header files, both with default and with changed settings. Every test starts
 * from the same three non-source files that createFiles writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jindent.JindentSettings;
import jindent.commander.FileEntry;
import jindent.commander.JindentProject;
import jindent.settings.FloatSetting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the console program (java Jindent ...) in a JVM of its own, since it ends with
 * System.exit, and checks its exit code, its output and the files it writes.
 */
public class JindentTest {

	/**
	 * JUnit creates a new folder before each test and deletes it afterwards. The test directory
	 * and the capture files for the child's output both live inside it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Root of the temporary folder. It is the child process's working directory, so every relative
	 * path in the arguments and assertions resolves against it.
	 */
	private File dir;

	/** What a run printed and how it ended. */
	private static class Run {
		/**
		 * Exit value of the child. Tests treat 1 as failure, and several accept any value other
		 * than 1 as success.
		 */
		int exitCode;
		String out;
		String err;
	}

	/**
	 * Runs before each test. src/sub/data.txt lies one level deeper than the other two files,
	 * which lets the tests tell recursive from flat collection, and logo.md is the file that .txt
	 * patterns must not match.
	 */
	@Before
	public void createFiles() throws Exception {
		dir = tmp.getRoot();
		write("src/readme.txt", "notes\n");
		write("src/logo.md", "logo\n");
		write("src/sub/data.txt", "data\n");
	}

	private File write(String name, String content) throws Exception {
		File f = new File(dir, name);
		// Creates missing parent directories such as src/sub; if they already exist, the call does
		// nothing.
		f.getParentFile().mkdirs();
		// Files.write truncates an existing file, so a second write to the same name replaces its
		// content.
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}

	private boolean exists(String name) {
		return new File(dir, name).exists();
	}

	/**
	 * Starts the java binary of the running JVM with the directory or jar that holds the Jindent
	 * class as its classpath. user.home is passed on so the child reads the same home directory as
	 * the test. Output goes to files, so the test never needs to drain pipes while it waits.
	 */
	private Run run(String... args) throws Exception {
		// Going through toURI decodes characters that are escaped in the code-source URL, such as
		// spaces, before the path is used.
		String classes = new File(Jindent.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + System.getProperty("user.home"), "-cp", classes, "Jindent"));
		command.addAll(Arrays.asList(args));
		File outFile = tmp.newFile();
		File errFile = tmp.newFile();
		// directory(dir) makes the child resolve the test's relative file arguments against the
		// temporary folder.
		Process p = new ProcessBuilder(command).directory(dir)
				.redirectOutput(outFile).redirectError(errFile).start();
		// waitFor returns false if the child is still running after 120 seconds, and the test then
		// fails with this message.
		assertTrue("Jindent did not end", p.waitFor(120, TimeUnit.SECONDS));
		Run r = new Run();
		// exitValue can only be read after the process has ended, which the waitFor assertion
		// guarantees.
		r.exitCode = p.exitValue();
		r.out = new String(Files.readAllBytes(outFile.toPath()), StandardCharsets.UTF_8);
		r.err = new String(Files.readAllBytes(errFile.toPath()), StandardCharsets.UTF_8);
		return r;
	}

	@Test
	public void helpPrintsUsage() throws Exception {
		// -h ends with exit code 0 and prints the usage text to stdout, including the line for the
		// project option.
		Run r = run("-h");
		assertEquals(0, r.exitCode);
		assertTrue(r.out.contains("-x, -execute <xjp-file>"));
	}

	@Test
	public void wrongArgumentsEndWithError() throws Exception {
		// With no arguments at all, the run fails with exit code 1 and the message goes to stderr,
		// like every error case in this test.
		Run r = run();
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: Missing arguments"));

		// -fl as the last argument has no list file to name.
		r = run("src/readme.txt", "-fl");
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: Missing argument for -fl (listfile)"));

		r = run("-fl", "missing.txt");
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: Can't find file list: missing.txt"));

		r = run("-x", "missing.xjp");
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: File missing.xjp not found."));

		// -p names a settings file that does not exist, and the message quotes that name.
		r = run("-p", "missing.xjs", "src/readme.txt");
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: Cannot find Jindent settings file \"missing.xjs\"."));
	}

	@Test
	public void settingsOfAnOlderVersionEndWithError() throws Exception {
		JindentSettings settings = new JindentSettings();
		((FloatSetting) settings.getSetting("version")).setValue(5.9f);
		settings.writeToFile(new File(dir, "old.xjs").getPath());

		// The settings file is given with -s here.
		Run r = run("-s", "old.xjs", "src/readme.txt");
		assertEquals(1, r.exitCode);
		assertTrue(r.err.contains("ERROR: Found settings from a previous Jindent version."));
		assertTrue(r.err.contains("Please use Jindent Customizer"));
	}

	@Test
	public void settingsFileChangesTheFormatting() throws Exception {
		// Starts from the defaults and changes two things: the indent becomes 2 and the space
		// before if parentheses is dropped. The expected text therefore has the method at 2
		// columns and if( at 4, while operators such as > are still spaced.
		JindentSettings settings = jindent.JindentSystem.getDefaultJindentSettings();
		settings.setNumber("java.indentSize", 2);
		settings.setBoolean("java.spaceBeforeIfParentheses", false);
		settings.writeToFile(new File(dir, "my.xjs").getPath());
		write("A.java", "class A{void f(int x){if(x>0)x++;}}\n");

		Run r = run("-p", "my.xjs", "A.java");
		assertNotEquals(1, r.exitCode);
		// The file content is passed as the assertion message, so a failure shows what was
		// actually written.
		assertTrue(read("A.java"), read("A.java").contains("\n  void f(int x) {\n    if(x > 0)\n"));
	}

	@Test
	public void copyModeCopiesNonSourceFilesIntoNewTargetDirectory() throws Exception {
		// With -c, a non-source file is copied, and the missing target directory out/new is
		// created for it.
		Run r = run("-d", "out/new", "-c", "src/readme.txt");
		assertEquals(0, r.exitCode);
		assertEquals("notes\n", read("out/new/readme.txt"));
		assertTrue(r.out.contains("Copying file: "));

		// Without -c, the same file is skipped and nothing is written to out2.
		r = run("-d", "out2", "src/readme.txt");
		assertEquals(0, r.exitCode);
		assertFalse(exists("out2/readme.txt"));
		assertTrue(r.out.contains("Skipping file: "));
	}

	@Test
	public void directoryTakesSubdirectoriesOnlyWithR() throws Exception {
		// A directory argument keeps its own name under the target, so files land in flat/src.
		// Without -r, only the files directly inside it are taken.
		run("-d", "flat", "-c", "src");
		assertTrue(exists("flat/src/readme.txt"));
		assertFalse(exists("flat/src/sub/data.txt"));

		// With -r, the subdirectory is copied too, keeping its path below src.
		run("-r", "-d", "deep", "-c", "src");
		assertTrue(exists("deep/src/readme.txt"));
		assertEquals("data\n", read("deep/src/sub/data.txt"));
	}

	@Test
	public void wildcardSelectsMatchingFiles() throws Exception {
		// A file that ends in txt but has no dot shows the pattern needs the whole .txt suffix.
		write("src/notatxt", "dot\n");
		// Unlike a directory argument, a wildcard places the matching files directly in the
		// target, without the src prefix.
		run("-d", "flat", "-c", "src/*.txt");
		assertTrue(exists("flat/readme.txt"));
		assertFalse(exists("flat/logo.md"));
		assertFalse(exists("flat/notatxt"));
		assertFalse(exists("flat/sub/data.txt"));

		// With -r, the wildcard also matches in subdirectories, and their relative path sub/ is
		// kept.
		run("-r", "-d", "deep", "-c", "src/*.txt");
		assertTrue(exists("deep/readme.txt"));
		assertFalse(exists("deep/logo.md"));
		assertTrue(exists("deep/sub/data.txt"));
	}

	@Test
	public void listFileNamesTheFiles() throws Exception {
		// One path per line: the empty line is skipped and the spaces around the second path are
		// trimmed.
		write("list.txt", "src/readme.txt\n\n  src/sub/data.txt  \n");
		Run r = run("-d", "out", "-c", "-fl", "list.txt");
		assertEquals(0, r.exitCode);
		assertTrue(exists("out/readme.txt"));
		// Files from a list land directly in the target by file name, so sub/data.txt becomes
		// out/data.txt.
		assertTrue(exists("out/data.txt"));
		assertFalse(exists("out/logo.md"));
	}

	@Test
	public void projectFileOfTheCommanderIsRun() throws Exception {
		JindentProject project = new JindentProject();
		// A single entry for src with its flag set. The test then expects files of the
		// subdirectory in the target as well.
		project.setFileEntries(new FileEntry[] { new FileEntry(new File(dir, "src"), true) });
		project.setTargetDirEnabled(true);
		// Absolute target path, so the result does not depend on the child's working directory.
		project.setTargetDirPath(new File(dir, "target").getPath());
		project.setCopyResources(true);
		// JindentProject is stored as java.beans XML, which the -x option reads back.
		XMLEncoder encoder = new XMLEncoder(new FileOutputStream(new File(dir, "p.xjp")));
		encoder.writeObject(project);
		// close flushes and ends the XML document, so the child never reads a partial file.
		encoder.close();

		Run r = run("-x", "p.xjp");
		assertEquals(0, r.exitCode);
		assertTrue(exists("target/src/readme.txt"));
		assertTrue(exists("target/src/sub/data.txt"));
	}

	@Test
	public void muteModeSuppressesMessages() throws Exception {
		// -m still copies the file but must keep the banner, the collecting message and the
		// per-file messages off stdout.
		Run r = run("-m", "-d", "out", "-c", "src/readme.txt");
		assertEquals(0, r.exitCode);
		assertTrue(exists("out/readme.txt"));
		assertFalse(r.out.contains("Source code formatter"));
		assertFalse(r.out.contains("Collecting"));
		assertFalse(r.out.contains("Copying file"));
	}

	@Test
	public void formatsSeveralJavaFilesInPlace() throws Exception {
		// Each file starts as a single line without spaces, so any change proves the file was
		// formatted.
		write("A.java", "class A{int a;void f(){a=1;}}\n");
		write("B.java", "class B{int b;}\n");
		Run r = run("A.java", "B.java");
		assertNotEquals(1, r.exitCode);
		// The exact result under default settings: 4 columns per level, a space before each
		// opening brace, and spaces around =.
		assertTrue(read("A.java"), read("A.java").startsWith("class A {\n    int a;\n    void f() {\n        a = 1;\n    }\n}\n"));
		assertNotEquals("class B{int b;}\n", read("B.java"));
	}

	@Test
	public void formatsIntoTargetDirectory() throws Exception {
		write("src/A.java", "class A{int a;}\n");
		// Formatting with -d writes the result to out/A.java and leaves the source file as it was.
		Run r = run("-d", "out", "src/A.java");
		assertNotEquals(1, r.exitCode);
		assertEquals("class A{int a;}\n", read("src/A.java"));
		assertTrue(read("out/A.java").contains("class A"));

		// mkdirs makes busy/A.java itself a directory, so writing the formatted file there fails.
		new File(dir, "busy/A.java").mkdirs();
		r = run("-d", "busy", "src/A.java");
		assertEquals(1, r.exitCode);
		// The write failure is reported on stdout, with the target path, and gives exit code 1.
		assertTrue(r.out, r.out.contains("Java Error: busy/A.java"));
	}

	@Test
	public void fileThatDoesNotParseIsReportedAndTheRestGoOn() throws Exception {
		// The parameter list is never closed, so this file cannot be parsed.
		write("Bad.java", "class Bad { void f( }\n");
		write("Good.java", "class Good{int g;}\n");
		Run r = run("Bad.java", "Good.java");
		assertEquals(1, r.exitCode);
		// The error appears under the file's name, on its own line indented by two spaces.
		assertTrue(r.out.contains("Bad.java\n  Java Error: "));
		// A file that fails to parse is not written, so its content stays byte for byte the same.
		assertEquals("class Bad { void f( }\n", read("Bad.java"));
		// The failure does not stop the run: the next file is still formatted, and exit code 1
		// reports the earlier error.
		assertNotEquals("class Good{int g;}\n", read("Good.java"));
	}

	@Test
	public void cppFileThatDoesNotParseIsReportedAndNotWritten() throws Exception {
		write("Bad.cpp", "class A { int f( };\n");
		Run r = run("Bad.cpp");
		assertEquals(1, r.exitCode);
		// C++ errors carry their own prefix and the line where parsing failed.
		assertTrue(r.out, r.out.contains("Bad.cpp\n  C++ Error: Parse error at line 1"));
		assertEquals("class A { int f( };\n", read("Bad.cpp"));
	}

	@Test
	public void formatsCppFileInPlace() throws Exception {
		// Covers both branches of an #if, a using directive and a namespace. The expected text
		// collapses the repeated spaces, puts a space after each comma in an enum, adds a blank
		// line before using, and indents the namespace body by 4.
		write("e.cpp", "#if A\nenum   E{A,B};\n#else\nenum F{C};\n#endif\nusing namespace std;\nnamespace n{\nenum G{D};\n}\n");
		Run r = run("e.cpp");
		assertNotEquals(1, r.exitCode);
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("e.cpp"), read("e.cpp").startsWith("#if A\nenum E {A, B};\n#else\nenum F {C};\n#endif\n\nusing namespace std;\nnamespace n {\n    enum G {D};\n}\n"));
	}

	@Test
	public void formatsCppVariableDeclarations() throws Exception {
		// Runs of spaces collapse to one, = gets spaces, and in char const *s the star stays on
		// the name.
		write("v.cpp", "static   const int x=1;\nint y;\nnamespace n{\nint z;\n}\nchar const *s=\"a\";\n");
		Run r = run("v.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("v.cpp"), read("v.cpp").startsWith("static const int x = 1;\nint y;\nnamespace n {\n    int z;\n}\nchar const *s = \"a\";\n"));
	}

	@Test
	public void formatsCppTypedefsAndLinkageSpecifications() throws Exception {
		write("t.cpp", "typedef   unsigned long ulong;\nextern \"C\" {\nint x;\nint y;\n}\n");
		Run r = run("t.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// The extern "C" brace goes on its own line, unlike the braces of namespaces and classes.
		assertTrue(read("t.cpp"), read("t.cpp").startsWith("typedef unsigned long ulong;\nextern \"C\"\n{\n    int x;\n    int y;\n}\n"));
	}

	@Test
	public void formatsCppBracedIfElseAndSwitchInFunctions() throws Exception {
		// One line holds a braced if / else if / else chain, a switch with cases, and an empty
		// switch.
		write("f.cpp", "void f(int x){if(x){g();}else if(x>1){h();}else{k();}switch(x){case 1:g();break;default:h();}switch(x){}}\n");
		Run r = run("f.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		// Case labels sit at the switch's indentation and their statements one level deeper. An
		// empty switch keeps its braces on two lines.
		assertTrue(read("f.cpp"), read("f.cpp").startsWith("void f(int x) {\n    if (x) {\n        g();\n    } else if (x > 1) {\n        h();\n    } else {\n        k();\n    }\n"
				+ "    switch (x) {\n    case 1:\n        g();\n        break;\n    default:\n        h();\n    }\n    switch (x) {\n    }\n}\n"));
	}

	@Test
	public void formatsCppLoopsWithUnbracedBodiesAndLabels() throws Exception {
		// Unbraced loop and if bodies, plus a label before a while statement.
		write("l.cpp", "void f(int x){do x--;while(x>0);a:while(x)if(x)x--;}\n");
		Run r = run("l.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		// The label starts at column 0 and is padded to the statement indent: a: plus two spaces
		// fill the 4 columns of the body level.
		assertTrue(read("l.cpp"), read("l.cpp").startsWith("void f(int x) {\n    do\n        x--;\n    while (x > 0);\n"
				+ "a:  while (x)\n        if (x)\n            x--;\n}\n"));
	}

	@Test
	public void formatsCppCallsWithExpressionArguments() throws Exception {
		// Binary operators and the ?: operator get spaces on both sides, and each comma is
		// followed by one space.
		write("k.cpp", "int g(int a,int b){int x=f(a,b+1);x=f(b+1);g(b*2);return x>0?a:b;}\n");
		Run r = run("k.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("k.cpp"), read("k.cpp").startsWith("int g(int a, int b) {\n    int x = f(a, b + 1);\n    x = f(b + 1);\n    g(b * 2);\n    return x > 0 ? a : b;\n}\n"));
	}

	@Test
	public void formatsCppUnaryAndParenthesizedExpressions() throws Exception {
		// Unary -, !, & and * stay attached to their operand, -> takes no spaces, and the
		// parentheses around y + 1 are kept.
		write("u.cpp", "int g(int *p,int y){int x=-y+(y+1)*2;*p=!x;f(&x,*p);this->y=x;}\n");
		Run r = run("u.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("u.cpp"), read("u.cpp").startsWith("int g(int *p, int y) {\n    int x = -y + (y + 1) * 2;\n    *p = !x;\n    f(&x, *p);\n    this->y = x;\n}\n"));
	}

	@Test
	public void formatsCppCasts() throws Exception {
		// A C-style cast is followed by a space, a pointer cast writes the star with a space, and
		// static_cast<long> stays tight.
		write("c.cpp", "void f(){x=(int)y+1;p=(char *)q;z=static_cast<long>(x+1);}\n");
		Run r = run("c.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("c.cpp"), read("c.cpp").startsWith("void f() {\n    x = (int) y + 1;\n    p = (char *) q;\n    z = static_cast<long>(x + 1);\n}\n"));
	}

	@Test
	public void formatsCppUsingDeclarations() throws Exception {
		// Covers using declarations at file level and in a function, including one that starts
		// with :: for the global scope.
		write("t.cpp", "using   std::string;\nusing namespace std;\nvoid f(){using ::g;g();}\n");
		Run r = run("t.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("t.cpp"), read("t.cpp").startsWith("using std::string;\nusing namespace std;\nvoid f() {\n    using ::g;\n    g();\n}\n"));
	}

	@Test
	public void formatsCppConstructorWithInitializerList() throws Exception {
		// The initializer list stays on the constructor's line with spaced colons and commas, and
		// a blank line separates the two definitions.
		write("ci.cpp", "A::A(int a):x(a),y(a+2){f();}\nA::~A(){delete p;}\n");
		Run r = run("ci.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("ci.cpp"), read("ci.cpp").startsWith("A::A(int a) : x(a), y(a + 2) {\n    f();\n}\n\nA::~A() {\n    delete p;\n}\n"));
	}

	@Test
	public void formatsCppTryCatchAndThrow() throws Exception {
		// Each catch follows the closing brace of the block before it, and a bare throw; is kept.
		write("tc.cpp", "void f(){try{g();}catch(E &e){throw;}catch(...){throw 1;}}\n");
		Run r = run("tc.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("tc.cpp"), read("tc.cpp").startsWith("void f() {\n    try {\n        g();\n    } catch (E &e) {\n        throw;\n    } catch (...) {\n        throw 1;\n    }\n}\n"));
	}

	@Test
	public void formatsCppNewAndDelete() throws Exception {
		// new with and without an array size, and delete, each spaced like ordinary expressions.
		write("nd.cpp", "void f(){int *p=new int;A *a=new A;int *q=new int[n];delete p;}\n");
		Run r = run("nd.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("nd.cpp"), read("nd.cpp").startsWith("void f() {\n    int *p = new int;\n    A *a = new A;\n    int *q = new int[n];\n    delete p;\n}\n"));
	}

	@Test
	public void formatsCppQualifiedNamesInExpressions() throws Exception {
		// :: takes no spaces even at the start of a name, while << and + do.
		write("qq.cpp", "void f(){std::cout<<a::b;x=::g+a::b::c(1);}\n");
		Run r = run("qq.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		assertTrue(read("qq.cpp"), read("qq.cpp").startsWith("void f() {\n    std::cout << a::b;\n    x = ::g + a::b::c(1);\n}\n"));
	}

	/**
	 * Mixes constructor-style declarations, a prototype with type arguments, calls with string
	 * literals that contain an escape, functional casts, calls with template arguments and a
	 * thrown temporary. All of them must keep their parentheses and gain spaces after commas.
	 */
	@Test
	public void formatsCppStringArgumentsConstructorArgumentsFunctionalCastsAndTemplateArguments() throws Exception {
		write("sa.cpp", "A a(1,2);\nstd::string name(\"ann\");\n"
				+ "int main(){printf(\"%d\\n\",x);std::string s(\"x\");A a(1,2);A b(c,int,const char);std::vector<int> v(10,0);int y=int(z)+long(w);"
				+ "x=mx<int>(1,\"a\");A<int>::b=g(1,\"x\");if(!y)throw std::runtime_error(\"bad\");return 0;}\n");
		Run r = run("sa.cpp");
		assertNotEquals(r.out, 1, r.exitCode);
		// The unbraced throw after if (!y) goes on its own line, one level deeper than the if.
		assertTrue(read("sa.cpp"), read("sa.cpp").startsWith("A a(1, 2);\nstd::string name(\"ann\");\n"
				+ "int main() {\n    printf(\"%d\\n\", x);\n    std::string s(\"x\");\n    A a(1, 2);\n    A b(c, int, const char);\n"
				+ "    std::vector<int> v(10, 0);\n    int y = int(z) + long(w);\n    x = mx<int>(1, \"a\");\n    A<int>::b = g(1, \"x\");\n"
				+ "    if (!y)\n        throw std::runtime_error(\"bad\");\n    return 0;\n}\n"));
	}

	@Test
	public void formatsCppClassDeclarations() throws Exception {
		write("c.cpp", "class A{int x;int y;};\nstruct S;\nunion U{};\n");
		Run r = run("c.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// A class definition is followed by a blank line. The forward declaration struct S; is
		// kept, and an empty union is accepted.
		assertTrue(read("c.cpp"), read("c.cpp").contains("class A {\n    int x;\n    int y;\n};\n\nstruct S;\n"));
	}

	@Test
	public void formatsCppBaseClauses() throws Exception {
		// A base clause with a qualified template base and a virtual private base, plus a using
		// declaration inside the class body.
		write("b.cpp", "class A:public N::B<int,C>,virtual private D{int x;using D::f;};\n");
		Run r = run("b.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("b.cpp"), read("b.cpp").contains("class A : public N::B<int, C>, virtual private D {\n    int x;\n    using D::f;\n};\n"));
	}

	@Test
	public void formatsCppClassMembers() throws Exception {
		write("m.cpp", "class A{public:A();~A();virtual void f()const;private:int x;} a;\n");
		Run r = run("m.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// Access specifiers are indented 4 and the members after them 8. A blank line separates
		// one member function declaration from the next, and the declarator a stays after the
		// closing brace.
		assertTrue(read("m.cpp"), read("m.cpp").contains("class A {\n    public:\n        A();\n\n        ~A();\n\n        virtual void f() const;\n    private:\n        int x;\n} a;\n"));
	}

	@Test
	public void formatsCppTemplates() throws Exception {
		// A template header goes on a line of its own above the class or function, and the
		// parameter list gets a space after each comma.
		write("t.cpp", "template<class T,int N>class A{T x;};\ntemplate<typename T>T max(T a,T b){return a;}\n");
		Run r = run("t.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("t.cpp"), read("t.cpp").contains("template<class T, int N>\nclass A {\n    T x;\n};\n\ntemplate<typename T>\nT max(T a, T b) {\n    return a;\n}\n"));
	}

	@Test
	public void formatsCppConstructorInitializers() throws Exception {
		write("i.cpp", "class A{A():x(1){}int x;};\nA::A(int a):x(a),y(2,3){}\nA::~A(){}\n");
		Run r = run("i.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// An inline constructor keeps its initializer on the same line, and an empty body is
		// written as {} on that line.
		assertTrue(read("i.cpp"), read("i.cpp").contains("class A {\n    A() : x(1) {}\n\n    int x;\n};\n\nA::A(int a) : x(a), y(2, 3) {}\n\nA::~A() {}\n"));
	}

	@Test
	public void formatsCppTemplateTypeNames() throws Exception {
		// Inside a template argument the pointer star is spaced as A *, and the nested closing > >
		// keeps its space.
		write("n.cpp", "std::map<int,std::string> m;\nvoid N::A<int>::f(){}\nclass A{std::vector<A*> v;N::B<C<int> > *p;int a[2][3];};\n");
		Run r = run("n.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("n.cpp"), read("n.cpp").contains("std::map<int, std::string> m;\nvoid N::A<int>::f() {}\n\nclass A {\n    std::vector<A *> v;\n    N::B<C<int> > *p;\n    int a[2][3];\n};\n"));
	}

	@Test
	public void formatsCppNamespaceMembersOfEveryKind() throws Exception {
		// An .hpp file is formatted as C++. Each declaration in the namespace is indented 4, and
		// those inside extern "C" are indented 8 with blank lines between them.
		write("g.hpp", "namespace g{class A{};template<typename T>class S{};extern \"C\"{int c(int x);int d;}}\n");
		Run r = run("g.hpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("g.hpp"), read("g.hpp").contains("namespace g {\n    class A {};\n\n    template<typename T>\n    class S {};\n\n    extern \"C\"\n    {\n        int c(int x);\n\n        int d;\n    }\n}\n"));
	}

	@Test
	public void formatsCppBraceInitializers() throws Exception {
		// A bit field is written as b:4 without spaces, and a brace initializer after the struct
		// body becomes = {1}.
		write("s.cpp", "struct S{int a;unsigned b:4;} s={1};\n");
		Run r = run("s.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		assertTrue(read("s.cpp"), read("s.cpp").contains("struct S {\n    int a;\n    unsigned b:4;\n} s = {1};\n"));
	}

	@Test
	public void formatsCppDeclaratorsNamespacesConversionFunctionsAndTemplateParameters() throws Exception {
		write("d.cpp", "namespace fs=std::tr1;\nnamespace{int hidden;}\ntypedef int(*fp)(int,char*);\n"
				+ "struct F{unsigned a:1,b:3;};\nclass A{operator bool()const;void g()throw(int,E);};\n"
				+ "A::operator bool()const{return x!=0;}\nm::B::~B(){}\ntemplate<template<class U>class C>struct W{};\n"
				+ "char*const p=0;\nvoid f(struct S*s);\nvoid g(struct S*s){}\nvoid h(const enum E*e,union U u);\n"
				+ "typedef int(*cb)(struct S*,int);\nstruct S*s;\nvoid k(){struct S*t;}\nclass B{struct S*u;};\nint*q,*const r=0;\n");
		Run r = run("d.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// Expected results include the namespace alias with spaced =, an anonymous namespace,
		// function-pointer typedefs written as int (*fp), bit fields without spaces, and template
		// template parameters. Within declarators, the expected text has char * const p, but
		// *const r in the list int *q, *const r.
		assertTrue(read("d.cpp"), read("d.cpp").startsWith("namespace fs = std::tr1;\nnamespace {\n    int hidden;\n}\n"
				+ "typedef int (*fp)(int, char *);\nstruct F {\n    unsigned a:1, b:3;\n};\n\n"
				+ "class A {\n    operator bool() const;\n\n    void g() throw(int, E);\n};\n\n"
				+ "A::operator bool() const {\n    return x != 0;\n}\n\nm::B::~B() {}\n\n"
				+ "template<template<class U> class C>\nstruct W {};\n\nchar * const p = 0;\nvoid f(struct S *s);\n\n"
				+ "void g(struct S *s) {}\n\nvoid h(const enum E *e, union U u);\n\ntypedef int (*cb)(struct S *, int);\n"
				+ "struct S *s;\nvoid k() {\n    struct S *t;\n}\n\nclass B {\n    struct S *u;\n};\n\nint *q, *const r = 0;\n"));
	}

	@Test
	public void formatsCppIfElseElseIfAndLabelsInNestedBlocks() throws Exception {
		// Nests braced and unbraced if/else inside a for loop, a braced case block, and a label
		// after default:.
		write("n.cpp", "int f(int c){for(;;){if(c)c--;else{if(c>2){c=2;}else if(c>1)c=1;else break;}}"
				+ "switch(c){case 1:{if(c)c++;else c--;break;}default:again:c++;}return c;}\n");
		Run r = run("n.cpp");
		assertTrue(r.out, r.out.contains("C++ Formatting"));
		// The else if keeps its unbraced body on the next line. The block of case 1 opens on the
		// case line. The label again: (6 characters plus 2 spaces) fills the 8 columns of the
		// statement indent inside the switch.
		assertTrue(read("n.cpp"), read("n.cpp").startsWith("int f(int c) {\n    for (;;) {\n        if (c)\n            c--;\n"
				+ "        else {\n            if (c > 2) {\n                c = 2;\n            } else if (c > 1)\n"
				+ "                c = 1;\n            else\n                break;\n        }\n    }\n    switch (c) {\n"
				+ "    case 1: {\n        if (c)\n            c++;\n        else\n            c--;\n        break;\n    }\n"
				+ "    default:\nagain:  c++;\n    }\n    return c;\n}\n"));
	}

	@Test
	public void cppFileThatFailsInANamespaceLeavesTheNextFileClean() throws Exception {
		// The function header is never closed, so parsing fails inside the open namespace geo.
		write("a.cpp", "namespace geo {\nint f( {\n}\n");
		write("b.hpp", "namespace geo {\nclass A {\n};\nclass B {\n};\n}\n");
		Run r = run("a.cpp", "b.hpp");
		assertTrue(r.out, r.out.contains("Writing C++ file"));
		// The following file starts again at indentation 0, so a failed file leaves no namespace
		// depth behind for the next one.
		assertTrue(read("b.hpp"), read("b.hpp").startsWith("namespace geo {\n    class A {};\n\n    class B {};\n}\n"));
	}

	@Test
	public void settingsFileChangesTheCppFormatting() throws Exception {
		JindentSettings settings = jindent.JindentSystem.getDefaultJindentSettings();
		// With spaces after commas turned off, the enum becomes {A,B} while the space before the
		// brace stays.
		settings.setBoolean("cpp.spaceAfterCommas", false);
		settings.writeToFile(new File(dir, "my.xjs").getPath());
		write("e.cpp", "enum E{A,B};\n");

		Run r = run("-p", "my.xjs", "e.cpp");
		assertNotEquals(1, r.exitCode);
		assertTrue(read("e.cpp"), read("e.cpp").startsWith("enum E {A,B};\n"));
	}

	@Test
	public void formatsCFileInPlace() throws Exception {
		// A leading comment, an #include, a struct with a pointer member and a function with an
		// if/else.
		write("a.c", "/* sum */\n#include <stdio.h>\nstruct s{int x;char*p;};\nint  f(int a){if(a>0){return a+1;}else return -a;}\n");
		Run r = run("a.c");
		assertNotEquals(1, r.exitCode);
		assertTrue(r.out, r.out.contains("C Formatting"));
		// A blank line follows the comment, the pointer star moves onto the name, and the unbraced
		// else body goes on its own line.
		assertTrue(read("a.c"), read("a.c").startsWith("/* sum */\n\n#include <stdio.h>\nstruct s {\n    int x;\n    char *p;\n};\n\n"
				+ "int f(int a) {\n    if (a > 0) {\n        return a + 1;\n    } else\n        return -a;\n}\n"));
	}

	@Test
	public void trialNoticeOfACFileGoesToTheConsole() throws Exception {
		write("a.c", "int f(int a){return a;}\n");
		Run r = run("a.c");
		// For a C file, the console output carries the trial restrictions text, and stderr must
		// not mention a trial splash screen.
		assertTrue(r.out, r.out.contains("Trial Restrictions:"));
		assertFalse(r.err, r.err.contains("trial splash screen"));
	}

	@Test
	public void settingsFileChangesTheCFormatting() throws Exception {
		JindentSettings settings = jindent.JindentSystem.getDefaultJindentSettings();
		// The cpp indent size also sets the indentation of C files, here 2 columns per level.
		settings.setNumber("cpp.indentSize", 2);
		settings.writeToFile(new File(dir, "my.xjs").getPath());
		write("a.c", "int f(int a){while(a)a--;return a;}\n");

		Run r = run("-p", "my.xjs", "a.c");
		assertNotEquals(1, r.exitCode);
		assertTrue(read("a.c"), read("a.c").startsWith("int f(int a) {\n  while (a)\n    a--;\n  return a;\n}\n"));
	}

	@Test
	public void cFileThatDoesNotParseIsReportedAndNotWritten() throws Exception {
		write("bad.c", "int f( {\n");
		Run r = run("bad.c");
		assertEquals(1, r.exitCode);
		// C errors carry their own C prefix and the failing line, and the file is left unchanged.
		assertTrue(r.out, r.out.contains("bad.c\n  C Error: Parse error at line 1"));
		assertEquals("int f( {\n", read("bad.c"));
	}

	@Test
	public void headerFileIsFormattedByTheHeaderFormatter() throws Exception {
		write("b.h", "#ifndef B_H\n#define B_H\ntypedef struct r{int w,h;}r_t;\nextern int area(const r_t*r);\n#endif\n");
		Run r = run("b.h");
		assertNotEquals(1, r.exitCode);
		// A .h file is reported as a C/C++ header. Its typedef struct body gets the usual brace
		// and member layout.
		assertTrue(r.out, r.out.contains("Writing C/C++ Header file"));
		assertTrue(read("b.h"), read("b.h").contains("#define B_H\ntypedef struct r {\n    int w, h;\n} r_t;\n\nextern int area(const r_t *r);\n#endif\n"));
	}

	@Test
	public void cParserTakesDeclarationsAndStatementsOfAllKinds() throws Exception {
		// Covers a #define continued with a backslash-newline, a function-pointer typedef, bit
		// fields, nested initializers, variadic parameters, every loop kind, switch, goto with a
		// label, sizeof on a struct type, and string literals joined with a macro.
		write("v.c", "#define MSG \"hello \\\nworld\"\ntypedef int (*cmp_t)(const void *, const void *);\nstruct flags { unsigned ready : 1, mode : 3; };\n"
				+ "int grid[2][2] = { { 1, 2 }, { 3, 4 } };\nint g(int c, ...) {\n"
				+ "for (int j = 0; j < c; j++) c += j;\nswitch (c) { case 1: return 1; default: c = -1; }\n"
				+ "do { c++; } while (c < 3);\nif (c == 4) goto done; else c = (int) sizeof(struct flags);\n"
				+ "done:\nprintf(\"%d\" FMT \"\\n\", c);\nreturn grid[1][1];\n}\n");
		Run r = run("v.c");
		assertNotEquals(r.out, 1, r.exitCode);
		String c = read("v.c");
		// The continued macro must come through verbatim, backslash and line break included.
		assertTrue(c, c.startsWith("#define MSG \"hello \\\nworld\"\n"));
		assertTrue(c, c.contains("unsigned ready:1, mode:3;\n"));
		// The nested initializer is split so its inner braces share an indented line of their own.
		assertTrue(c, c.contains("int grid[2][2] = {\n    {1, 2}, {3, 4}\n};\n"));
		assertTrue(c, c.contains("    for (int j = 0; j < c; j++)\n        c += j;\n    switch (c) {\n    case 1:\n"));
		assertTrue(c, c.contains("    } while (c < 3);\n    if (c == 4)\n        goto done;\n    else\n        c = (int) sizeof(struct flags);\n"));
	}

	@Test
	public void cTypesWithMacroCallsAndOldStyleParameterDeclarationsParse() throws Exception {
		// A macro call in front of a declaration, a macro between the type and the function name,
		// and old-style parameter declarations between the header and the body.
		write("m.c", "FOO(a, b) int x;\nint EXPORT(x, 2) f(void) { return 0; }\n"
				+ "int g(a, b) register int a; char *b; { return a; }\n");
		Run r = run("m.c");
		assertNotEquals(r.out, 1, r.exitCode);
		String c = read("m.c");
		// The old-style parameter declarations are each indented by 4 on their own line, and the
		// body's brace starts a new line after them.
		assertTrue(c, c.startsWith("FOO(a, b) int x;\nint EXPORT(x, 2) f(void) {\n    return 0;\n}\n\n"
				+ "int g(a, b)\n    register int a;\n    char *b;\n{\n    return a;\n}\n"));
	}
}
