package jindent.plugin.console.command;

import jindent.JindentSettings;
import jindent.formatter.InternalFormatter;
import jindent.plugin.PresentationContext;
import jindent.plugin.command.AbstractFormatFile;
import jindent.plugin.file.PluginFile;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;

/**
 * Command implementation that deals with the Console output of a
 * single file.
 */
public class ConsoleFormat extends AbstractFormatFile {

	/**
	 * Constructor ConsoleFormat with the source file.
	 * @param sourceFile The file to format.
	 */
	public ConsoleFormat(PluginFile sourceFile) {
		super(sourceFile);
	}

	/**
	 * Directly shows the report in console mode.
	 * @param report The report to show.
	 */
	public void showReport(Report report) {
		// A null report is skipped. Any other report is printed through its toString, one report
		// per line, as it arrives.
		if (report != null) {
			System.out.println(report);
		}
	}

	/**
	 * Shows that the file is skipped.
	 * @param settings Reference to the settings.
	 * @param reports The list of reports.
	 * @param presentation Reference to for presenting Jindent's work.
	 */
	@Override
	protected void doNotFormat(JindentSettings settings, ReportList reports, PresentationContext presentation) {
		// Only message line 0 is set, so line 1 keeps whatever it showed before. No report is
		// added to the list for a skipped file, so the reports only hold files that were
		// formatted.
		presentation.setMessage(0, "Skipping file: " + getSourceFile().getFullFilename());
	}

	/**
	 * Nothing to do for Console at this stage.
	 * @param formatter Reference to FormatterThread here we can change settings etc.
	 * @param settings The settings.
	 * @param reports The list of reports.
	 * @param presentation Reference to for presenting Jindent's work.
	 */
	@Override
	public void startCommand(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
	}

	/**
	 * Console is writing into the desired place so just do nothing.
	 * @param formatter Reference to FormatterThread here we can change settings etc.
	 * @param settings The settings.
	 * @param reports The list of reports.
	 * @param presentation Reference to for presenting Jindent's work.
	 */
	@Override
	public void endCommand(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
		// nothing to do here
	}

	/**
	 * Nothing is needed to do as source file content is still directly available.
	 * @param formatter Reference to FormatterThread here we can change settings etc.
	 * @param settings The settings.
	 * @param reports The list of reports.
	 * @param presentation Reference to for presenting Jindent's work.
	 */
	@Override
	public void beforeFormat(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
		// everything is still there so just do nothing
	}

	/**
	 * Nothing is needed to do after formatting.
	 * @param formatter Reference to FormatterThread here we can change settings etc.
	 * @param settings The settings.
	 * @param reports The list of reports.
	 * @param presentation Reference to for presenting Jindent's work.
	 */
	@Override
	public void afterFormat(InternalFormatter formatter, JindentSettings settings, ReportList reports, PresentationContext presentation) {
		// everything is already in the right place so just do nothing
	}

}
