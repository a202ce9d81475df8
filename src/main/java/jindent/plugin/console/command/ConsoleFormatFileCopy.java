package jindent.plugin.console.command;

import java.io.File;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.MessageList;
import jindent.plugin.PresentationContext;
import jindent.plugin.command.FormatFileCopy;
import jindent.plugin.console.file.ConsoleDestinationFile;
import jindent.plugin.console.file.ConsoleSourceFile;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginSourceFile;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;
import jindent.util.Utils;

/**
 * Command implementation that copies a source file to its destination
 * when it is not formatted.
 */
public class ConsoleFormatFileCopy extends FormatFileCopy {

	/** The flag whether to copy the files.*/
	private boolean copyFiles = true;

	/**
	 * Constructor ConsoleFormatFileCopy.
	 * @param sourceFile The source of the file.
	 * @param destination The destination where to copy to.
	 * @param copyFiles The flag if to copy the file.
	 */
	public ConsoleFormatFileCopy(PluginSourceFile sourceFile, PluginDestinationFile destination, boolean copyFiles) {
		super(sourceFile, destination);
		this.copyFiles = copyFiles;
	}

	/**
	 * If the file is not formatted, it is copied to the destination
	 * when copying is enabled, otherwise it is skipped.
	 * @param settings The setting for Jindent.
	 * @param reports The list of reports, may be null.
	 * @param presentation The logic to show Jindent output.
	 */
	protected void doNotFormat(JindentSettings settings, ReportList reports, PresentationContext presentation) {
		// Line 0 shows the source and line 1 the target of the copy.
		if (copyFiles) {
			presentation.setMessage(0, "Copying file: " + getSourceFile().getFullFilename());
			presentation.setMessage(1, "To: " + getDestinationFile().getFullFilename());
			// The report is created before the copy and gets messages only if the copy fails.
			Report report = new Report(getSourceFile(), getDestinationFile(), null);
			MessageList messages = new MessageList();
			// These casts require the console file types; any other implementation throws
			// ClassCastException here.
			File f1 = ((ConsoleSourceFile) getSourceFile()).getFileHandler();
			File f2 = ((ConsoleDestinationFile) getDestinationFile()).getFileHandler();
			try {
				Utils.copyFile(f1, f2);
			} catch (JindentException e) {
				// A failed copy becomes an error message and does not stop the run.
				messages.addMessage(Utils.jindentExceptionToErrorMessage("Copy", e));
			}
			// A failed copy is always reported. A successful one is only reported when
			// general.reportEveryFileAccess is set, and then with an empty message list.
			if (messages.countMessages() > 0) {
				report.addMessageList(messages);
				presentation.showReport(report);
				// The report is shown even when there is no list to add it to.
				if (reports != null) {
					reports.addReport(report);
				}
			} else {
				if (settings.getBoolean("general.reportEveryFileAccess")) {
					report.addMessageList(messages);
					presentation.showReport(report);
					if (reports != null) {
						reports.addReport(report);
					}
				}
			}
		} else {
			presentation.setMessage(0, "Skipping file: " + getSourceFile().getFullFilename());
			// Clears line 1 so it does not keep the "To:" text of an earlier copy.
			presentation.setMessage(1, "");
		}
	}

}
