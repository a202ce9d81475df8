package jindent.plugin.console.output;

import java.io.PrintStream;

import jindent.plugin.output.PluginThreadOutput;

/**
 * Output of the console thread: every message and report is printed as a line of its own
 * to the given stream, unless mute mode is on.
 * A console has no progress bar, so the file count is not shown.
 */
public class ConsoleThreadOutput implements PluginThreadOutput {

	/** The stream the lines go to.*/
	private PrintStream out;

	/** If true nothing is printed.*/
	private boolean muted = false;

	private boolean stopped = false;

	/**
	 * Constructor ConsoleThreadOutput.
	 * @param out The stream to print to.
	 */
	public ConsoleThreadOutput(PrintStream out) {
		this.out = out;
	}

	/**
	 * Sets the mute mode.
	 * @param muted If true nothing is printed any more.
	 */
	public void setMuteMode(boolean muted) {
		this.muted = muted;
	}

	/**
	 * Prints the text as a line unless mute mode is on.
	 * @param text The text to print.
	 */
	public void println(String text) {
		if (!muted) {
			out.println(text);
		}
	}

	public void init() {
		stopped = false;
	}

	public void setOutputVisible(boolean visible) {
		// the console is always there
	}

	public void setMaximum(int maximum) {
		// no progress bar on the console
	}

	public void setCurrent(int current) {
		// no progress bar on the console
	}

	/**
	 * Prints a message line. An empty message only clears the line of a window,
	 * so nothing is printed for it.
	 * @param index The line of the message, 0 or 1.
	 * @param message The message.
	 */
	public void setMessage(int index, String message) {
		if (message != null && message.length() > 0) {
			println(message);
		}
	}

	public void stopFormatting() {
		stopped = true;
	}

	public boolean isFormattingStopped() {
		return stopped;
	}
}
