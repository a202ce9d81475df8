/*
 * Formats the content of one plugin source file and writes the result to a plugin destination
 * file, using byte or string handling according to each file's concrete class. format applies the
 * settings and publishes the destination names as runtime variables. It then reads, formats and
 * writes, turning any caught failure into a single error message. Afterwards it removes those
 * variables, reports the formatter's messages and sets the exit code; doNotFormat does nothing.
 */
package jindent.plugin.command;

import java.io.UnsupportedEncodingException;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.MessageList;
import jindent.formatter.Context;
import jindent.formatter.InternalFormatter;
import jindent.message.ErrorMessage;
import jindent.plugin.FormatCommand;
import jindent.plugin.PresentationContext;
import jindent.plugin.file.ByteArrayDestinationFile;
import jindent.plugin.file.ByteArraySourceFile;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginFileException;
import jindent.plugin.file.PluginSourceFile;
import jindent.plugin.file.StringDestinationFile;
import jindent.plugin.file.StringSourceFile;
import jindent.plugin.report.HistoryData;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;
import jindent.util.Utils;

/**
 * Formats a source file and writes the result to a destination file.
 */
public class FormatFileCopy extends FormatCommand {
    public FormatFileCopy(PluginSourceFile source, PluginDestinationFile destination) {
        super(source, destination);
    }

    @Override
    protected void doNotFormat(JindentSettings settings, ReportList reportList,
            PresentationContext context) {
        // Nothing to do
    }

    @Override
    protected void format(InternalFormatter formatter, JindentSettings settings,
            ReportList reportList, PresentationContext context) {

        Context basicContext = formatter.getContext();
        PluginSourceFile source = getSourceFile();
        PluginDestinationFile destination = getDestinationFile();

        // Set everything we need to have set
        formatter.setSettings(settings);
        basicContext.getEncoding("inputEncoding");
        String outputEncoding = basicContext.getEncoding("outputEncoding");
        // These variables exist only for this run; they are removed after the read/format/write
        // attempt, whether it succeeded or ended in a caught exception.
        basicContext.runtimeEnvironment.setVariable("fileName",
                destination.getShortFilename());
        basicContext.runtimeEnvironment.setVariable("fullFileName",
                destination.getFullFilename());
        formatter.setActivationWindow(context.getActivationWindow());
        // Stays null on success; any caught failure stores exactly one message here, which is
        // appended to the formatter's messages further down.
        ErrorMessage errorMessage = null;

        // Check if we have write access...
        if (!destination.isWritable()) {
            // With an unwritable destination nothing is read or formatted, but a report carrying
            // this error is still produced below.
            errorMessage = new ErrorMessage(basicContext.getLanguage(), "Destination file is not writable!");
        } else {
            try {
                String language = basicContext.getLanguage();
                String readingFile = "Reading " + language + " file: " + source.getFullFilename();
                String writingFile = "Writing " + language + " file: " + destination.getFullFilename();
                context.setMessage(0,
                        readingFile);

                // Read and format the input file into a string
                String formattedFile;
                // The source's concrete class decides whether the formatter works on raw bytes or
                // on an already decoded string.
                if (source instanceof ByteArraySourceFile) {
                    byte[] inputBuffer = ((ByteArraySourceFile) source)
                            .getContent();
                    byte[] outputBuffer = formatter.format(inputBuffer);
                    // The formatter's byte output is decoded with the output encoding, so a byte
                    // destination below can re-encode it with the same encoding. An unknown
                    // encoding name throws UnsupportedEncodingException, which is caught further
                    // down.
                    formattedFile = new String(outputBuffer, outputEncoding);
                } else if (source instanceof StringSourceFile) {
                    String inputBuffer = ((StringSourceFile) source)
                            .getContent();
                    formattedFile = formatter.format(inputBuffer);
                } else {
                    // Any other source class cannot supply content; throwing here moves control to
                    // the PluginFileException handler, so nothing is written.
                    throw new PluginFileException("File class \"" +
                            source.getClass() +
                            "\" does not offer a proper getContent() method!");
                }

                context.setMessage(1,
                        writingFile);

                // Try to write the whole string...
                if (destination instanceof ByteArrayDestinationFile) {
                    ((ByteArrayDestinationFile) destination)
                            .setContent(formattedFile
                                    .getBytes(outputEncoding));
                } else if (destination instanceof StringDestinationFile) {
                    ((StringDestinationFile) destination)
                            .setContent(formattedFile);
                } else {
                    // Reached only after formatting has finished, so the formatter's messages are
                    // still reported together with this error.
                    throw new PluginFileException("File class \"" +
                            destination.getClass() +
                            "\" does not offer a proper setContent() method!");
                }
            } catch (PluginFileException fne) {
                errorMessage = new ErrorMessage(basicContext.getLanguage(), fne.getMessage());
            } catch (JindentException je) {
                // Formatter failures are converted by the utility so they end up in the same
                // message list as the other errors.
                errorMessage = Utils
                        .jindentExceptionToErrorMessage(basicContext.getLanguage(), je);
            } catch (UnsupportedEncodingException uee) {
                errorMessage = new ErrorMessage(basicContext.getLanguage(), uee.getMessage());
            }
        }
        basicContext.runtimeEnvironment.removeVariable("fileName");
        basicContext.runtimeEnvironment.removeVariable("fullFileName");

        // Now create the report
        Report report = new Report(getSourceFile(), getDestinationFile(),
                new HistoryData(basicContext));
        // The error from this method is added to the formatter's own list, so one report holds
        // both kinds of message.
        MessageList messageList = formatter.getMessageList();
        if (errorMessage != null)
            messageList.addMessage(errorMessage);
        if (messageList.countMessages() > 0) {
            report.addMessageList(messageList);
            context.showReport(report);
            if (reportList != null) {
                reportList.addReport(report);
            }
            // The warning check runs before the error check, so when both kinds are present the
            // exit code is first set to 2 and then overwritten with 1. For example, one warning
            // plus one error gives 1; a single warning alone gives 2.
            if (messageList.containsWarningMessage()) {
                context.setExitCode(2);
            }
            if (messageList.containsErrorMessage()) {
                context.setExitCode(1);
                return;
            }
        } else {
            // With no messages the exit code is left unchanged, and a report is shown and recorded
            // only when this setting is true.
            if (settings.getBoolean("general.reportEveryFileAccess")) {
                report.addMessageList(messageList);
                context.showReport(report);
                if (reportList != null) {
                    reportList.addReport(report);
                }
            }
        }
    }
}
