package jindent.plugin;

import jindent.JindentSettings;
import jindent.formatter.InternalFormatter;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginSourceFile;
import jindent.plugin.report.ReportList;

/**
 * A job for a PluginThread: format one source file into a destination file.
 * The thread picks the formatter by the extension of the source file and calls
 * startCommand, beforeFormat, format, afterFormat and endCommand; if no formatter takes
 * the file (a resource file) it calls doNotFormat instead.
 */
public abstract class FormatCommand {

	private PluginSourceFile sourceFile;
	private PluginDestinationFile destinationFile;

	/**
	 * Constructor FormatCommand.
	 * @param sourceFile The file to read.
	 * @param destinationFile The file to write.
	 */
	public FormatCommand(PluginSourceFile sourceFile, PluginDestinationFile destinationFile) {
		this.sourceFile = sourceFile;
		this.destinationFile = destinationFile;
	}

	public PluginSourceFile getSourceFile() {
		return sourceFile;
	}

	public PluginDestinationFile getDestinationFile() {
		return destinationFile;
	}

	/**
	 * Called for a file no formatter takes.
	 */
	protected abstract void doNotFormat(JindentSettings settings, ReportList reports, PresentationContext presentation);

	/**
	 * Formats the source file into the destination file and reports the result.
	 */
	protected abstract void format(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation);

	/**
	 * Called first, before anything is read.
	 */
	public void startCommand(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
	}

	/**
	 * Called right before format.
	 */
	public void beforeFormat(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
	}

	/**
	 * Called right after format.
	 */
	public void afterFormat(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
	}

	/**
	 * Called last, when the file is done.
	 */
	public void endCommand(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
	}
}
