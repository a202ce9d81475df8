package jindent.plugin;

import java.util.Vector;

import jindent.ExtensionManager;
import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.SettingsUtils;
import jindent.formatter.InternalFormatter;
import jindent.plugin.editor.PluginEditor;
import jindent.plugin.output.PluginThreadOutput;
import jindent.plugin.report.Report;
import jindent.plugin.report.ReportList;

/**
 * Runs the queued FormatCommands one after the other in a thread of its own.
 * For each command the formatter is picked by the extension of the source file; a file no
 * formatter takes is a resource file and gets doNotFormat. The reports of the run are
 * collected in a ReportList that is shown at the end; then the thread stops and, if asked
 * to, ends the program with the exit code (0, 2 after warnings, 1 after errors).
 * It is a Runnable and not a Thread, since subclasses override stop().
 */
public class PluginThread implements PresentationContext, Runnable {

	/** Commands waiting to be run.*/
	private Vector commands = new Vector();

	private PluginThreadOutput output;

	/** If true the output shows how many files are done.*/
	private boolean showProgress;

	/** If true a report is shown in the editor of its destination file, if it has one.*/
	private boolean display;

	/** If true the output is a window that is shown while the thread runs.*/
	private boolean windowsMode = false;

	private Object activationWindow;
	private JindentSettings settings;
	private boolean debug = false;

	private boolean createExitCode = false;
	private int exitCode = 0;

	private volatile boolean stopped = false;

	/**
	 * Constructor PluginThread.
	 * @param showProgress If true the output shows how many files are done.
	 * @param display If true each report is shown in the editor of its destination file.
	 * @param output Where messages and progress go.
	 */
	public PluginThread(boolean showProgress, boolean display, PluginThreadOutput output) {
		this.showProgress = showProgress;
		this.display = display;
		this.output = output;
	}

	public void setActivationWindow(Object activationWindow) {
		this.activationWindow = activationWindow;
	}

	/**
	 * The owner of windows the formatter opens (e.g. for the trial notice).
	 */
	public Object getActivationWindow() {
		return activationWindow;
	}

	public void setWindowsMode(boolean windowsMode) {
		this.windowsMode = windowsMode;
	}

	/**
	 * If true the program ends with the exit code when the thread is done.
	 */
	public void setCreateExitCode(boolean createExitCode) {
		this.createExitCode = createExitCode;
	}

	/**
	 * Sets the exit code; a warning (2) does not replace an error (1) of an earlier file.
	 */
	public void setExitCode(int exitCode) {
		if (this.exitCode != 1) {
			this.exitCode = exitCode;
		}
	}

	/**
	 * If true the formatter picked for each file is printed.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setJindentSettings(JindentSettings settings) {
		this.settings = settings;
	}

	public void addCommand(FormatCommand command) {
		commands.addElement(command);
	}

	public void setMessage(int index, String message) {
		output.setMessage(index, message);
	}

	/**
	 * Called for each report as it is made.
	 */
	public void showReport(Report report) {
		if (display) {
			PluginEditor editor = report.getDestinationFile().getEditor();
			if (editor != null) {
				editor.show(report);
			}
		}
	}

	/**
	 * Called with the reports of the run when all commands are done.
	 */
	public void showReportList(ReportList reportList) {
	}

	/**
	 * Starts running the commands.
	 */
	public void start() {
		stopped = false;
		new Thread(this, "PluginThread").start();
	}

	/**
	 * Stops the run after the current file; also called when all files are done.
	 */
	public void stop() {
		stopped = true;
		output.stopFormatting();
	}

	public void run() {
		ReportList reportList = new ReportList();
		// the settings' extension assignments pick the formatters, the defaults without them
		String extensionManagerKey = SettingsUtils.createExtensionManagerKey();
		ExtensionManager extensionManager = (settings != null && settings.getSetting(extensionManagerKey) != null)
				? settings.getExtensionManager(extensionManagerKey) : JindentSystem.getDefaultExtensionManager();
		int count = commands.size();

		output.init();
		if (windowsMode) {
			output.setOutputVisible(true);
		}
		if (showProgress) {
			output.setMaximum(count);
		}

		for (int i = 0; i < count && !stopped && !output.isFormattingStopped(); i++) {
			FormatCommand command = (FormatCommand) commands.remove(0);

			if (showProgress) {
				output.setCurrent(i + 1);
			}
			String extension = SettingsUtils.extractExtensionFromFilename(command.getSourceFile().getShortFilename());
			InternalFormatter formatter = (InternalFormatter) extensionManager.getFormatterByExtension(extension);
			if (debug) {
				System.out.println(command.getSourceFile().getFullFilename() + ": "
						+ ((formatter == null) ? "resource file" : formatter.getClass().getName()));
			}

			if (formatter == null) {
				command.doNotFormat(settings, reportList, this);
			} else {
				command.startCommand(formatter, settings, reportList, this);
				command.beforeFormat(formatter, settings, reportList, this);
				command.format(formatter, settings, reportList, this);
				command.afterFormat(formatter, settings, reportList, this);
				command.endCommand(formatter, settings, reportList, this);
			}
		}

		showReportList(reportList);
		stop();
		if (createExitCode) {
			System.exit(exitCode);
		}
	}
}
