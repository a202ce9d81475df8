/*
 * Formats Java source held in a string by running a FormatFileCopy command on a PluginThread, with
 * one in-memory file as both source and destination. The thread's console output goes to a
 * discarded byte stream. Its report list is kept in a field, so tests can count the errors after a
 * run. Other tests check that a file's extension must be assigned to the Java formatter before it
 * is formatted, and that a settings object keeps its sort rules between runs.
 */
package jindent.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.settings.ExtensionManagerSetting;
import jindent.plugin.command.FormatFileCopy;
import jindent.plugin.console.output.ConsoleThreadOutput;
import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.PluginFile;
import jindent.plugin.file.StringDestinationFile;
import jindent.plugin.file.StringSourceFile;
import jindent.plugin.report.ReportList;

import org.junit.Test;

/**
 * The library path of the README: a caller formats a Java string through a FormatFileCopy run
 * by a PluginThread.
 */
public class PluginThreadTest {

	/** A source held in a string, as an embedding program hands it in. */
	private static class StringFile implements PluginFile, StringSourceFile, StringDestinationFile {
		/**
		 * Holds the source text before formatting and the result afterwards, because the same
		 * object is passed as both source and destination.
		 */
		String content;
		StringFile(String content) { this.content = content; }
		public String getFullFilename() { return "Hello.java"; }
		public String getShortFilename() { return "Hello.java"; }
		public boolean isWritable() { return true; }
		public PluginEditor getEditor() { return null; }
		public String getContent() { return content; }
		public void setContent(String content) { this.content = content; }
	}

	/**
	 * Set by the overridden showReportList during each run.
	 */
	private ReportList reports;

	private String format(String source) {
		return format(new StringFile(source), JindentSystem.getDefaultJindentSettings());
	}

	/**
	 * Calls run directly rather than starting a new thread, so the command has finished before the
	 * file content is returned.
	 */
	private String format(StringFile file, JindentSettings settings) {
		PluginThread thread = new PluginThread(false, false,
				new ConsoleThreadOutput(new PrintStream(new ByteArrayOutputStream()))) {
			public void showReportList(ReportList reportList) {
				reports = reportList;
			}
		};
		thread.setJindentSettings(settings);
		thread.addCommand(new FormatFileCopy(file, file));
		thread.run();
		return file.content;
	}

	@Test
	public void formatsAJavaString() {
		// Replacing CR LF with LF makes the check independent of the line separator the formatter
		// writes.
		String out = format("class Hello{void hi(int n){if(n>0)System.out.println(n);}}").replace("\r\n", "\n");
		assertTrue(out, out.startsWith("class Hello {\n    void hi(int n) {\n        if (n > 0)\n"));
	}

	@Test
	public void aSyntaxErrorLeavesTheStringAndIsReported() {
		String source = "class Broken{void hi({}";
		// Unbalanced source leaves the destination content exactly as it was, and produces one
		// report.
		assertEquals(source, format(source));
		assertEquals(1, reports.countReports());
	}

	@Test
	public void theSettingsExtensionAssignmentsPickTheFormatter() {
		// The anonymous subclass only changes the extension to jx. Under the default settings jx
		// is not assigned to a formatter, so the text comes back untouched until the assignment is
		// made.
		StringFile file = new StringFile("class Hello{}") {
			public String getFullFilename() { return "Hello.jx"; }
			public String getShortFilename() { return "Hello.jx"; }
		};
		JindentSettings settings = JindentSystem.getDefaultJindentSettings();
		assertEquals("class Hello{}", format(file, settings));
		((ExtensionManagerSetting) settings.getSetting("general.extensionManager")).setAssignment("jx", "Java Formatter");
		assertTrue(format(file, settings).startsWith("class Hello {"));
	}

	@Test
	public void formattingWithMemberSortingOffKeepsTheSettingsSortRules() {
		JindentSettings settings = JindentSystem.getDefaultJindentSettings();
		// The same settings object is used for both runs. The second run shows that the first run,
		// with sorting off, left the sort rules in place, so they move the field ahead of the
		// method.
		format(new StringFile("class A{void b(){} int x;}"), settings);
		settings.setBoolean("java.sortClassInterfaceEnumDeclarations", true);
		String out = format(new StringFile("class A{void b(){} int x;}"), settings);
		assertTrue(out, out.indexOf("int x;") < out.indexOf("void b()"));
	}
}
