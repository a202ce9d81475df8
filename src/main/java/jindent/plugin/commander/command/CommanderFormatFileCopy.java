package jindent.plugin.commander.command;

import java.io.File;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.MessageList;
import jindent.plugin.PresentationContext;
import jindent.plugin.command.FormatFileCopy;
import jindent.plugin.commander.file.CommanderDestinationFile;
import jindent.plugin.commander.file.CommanderSourceFile;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginSourceFile;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;
import jindent.util.Utils;

public class CommanderFormatFileCopy extends FormatFileCopy {
    /**
     * The constructor always overwrites this default, so it only reflects the caller's choice.
     */
    private boolean copy = true;

    public CommanderFormatFileCopy(PluginSourceFile inputFile, PluginDestinationFile outputFile, boolean copy) {
        super(inputFile, outputFile);
        this.copy = copy;
    }

    protected void doNotFormat(JindentSettings settings, ReportList reportList, PresentationContext thread) {
        if (copy) {
            thread.setMessage(0, "Copying file: " + getSourceFile().getFullFilename());
            thread.setMessage(1, "To: " + getDestinationFile().getFullFilename());

            Report report = new Report(getSourceFile(), getDestinationFile(), null);
            MessageList ml = new MessageList();
            // These casts assume both wrappers are the commander file types; any other
            // implementation throws ClassCastException here.
            File src = ((CommanderSourceFile) getSourceFile()).getFileHandler();
            File dest = ((CommanderDestinationFile) getDestinationFile()).getFileHandler();

            try {
                Utils.copyFile(src, dest);
            } catch (JindentException jex) {
                ml.addMessage(Utils.jindentExceptionToErrorMessage("Copy", jex));
            }

            // A report is produced only when the copy failed, or when the setting asks for every
            // file access to be reported; in that second case the message list is empty.
            if (ml.countMessages() > 0) {
                report.addMessageList(ml);
                thread.showReport(report);
                // A null report list is allowed; the report is still shown but not collected.
                if (reportList != null)
                    reportList.addReport(report);
            } else if (settings.getBoolean("general.reportEveryFileAccess")) {
                report.addMessageList(ml);
                thread.showReport(report);
                if (reportList != null)
                    reportList.addReport(report);
            }
        } else {
            thread.setMessage(0, "Skipping file: " + getSourceFile().getFullFilename());
            // Clears the second status line so a previous "To:" target does not stay visible next
            // to a skipped file.
            thread.setMessage(1, "");
        }

        return;
    }
}
