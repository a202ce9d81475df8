package jindent.plugin.console;

import jindent.plugin.PluginThread;
import jindent.plugin.console.output.ConsoleThreadOutput;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;

/**
 * A console implementation of the Jindent thread.
 * It does not show the report list at the end but prints every report
 * immediately, in the same order as the reports are sent to this class.
 */
public class ConsoleJindentThread extends PluginThread {

	/** Reference to the threadOutput for the Jindent and Console relation.*/
	private ConsoleThreadOutput threadOutput;

	/**
	 * Constructor of ConsoleJindentThread.
	 * @param display To which extend the results of formatting are shown.
	 * @param threadOutput Output to the screen.
	 */
	public ConsoleJindentThread(boolean display, ConsoleThreadOutput threadOutput) {
		super(false, display, threadOutput);
		this.threadOutput = threadOutput;
		// A console run has no window to activate and does not use windows mode.
		setActivationWindow(null);
		setWindowsMode(false);
		// produce exitcode
		setCreateExitCode(true);
	}

	/**
	 * Overrides the parent's showReportList for report output
	 * per file and not just once for the whole processing.
	 * Necessary for Console.
	 */
	@Override
	public void showReportList(ReportList reportList) {
		// nothing to do, every report is already shown when it comes
	}

	/**
	 * Shows the report and prints it to the console output.
	 */
	@Override
	public void showReport(Report report) {
		// The parent handles the report first; it is then printed at once. This is why
		// showReportList prints nothing, since every report has already been printed.
		super.showReport(report);
		threadOutput.println(report.toString());
	}

}
