package jindent.plugin;

import jindent.plugin.report.Report;

/**
 * Where a FormatCommand shows its progress and results: messages, reports and the exit code.
 */
public interface PresentationContext {

	/**
	 * Returns the window info windows are shown over.
	 */
	public Object getActivationWindow();

	/**
	 * Shows a progress message in the given line.
	 */
	public void setMessage(int index, String message);

	/**
	 * Shows the report of a file.
	 */
	public void showReport(Report report);

	/**
	 * Sets the exit code of the run.
	 */
	public void setExitCode(int exitCode);

}
