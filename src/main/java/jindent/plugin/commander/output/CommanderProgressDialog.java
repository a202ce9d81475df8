package jindent.plugin.commander.output;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import jindent.plugin.output.PluginThreadOutput;

/**
 * A small panel with two message lines and a progress bar.
 * It can display text while formatting as well.
 */
public class CommanderProgressDialog extends JPanel implements PluginThreadOutput {

	private GridLayout layout = new GridLayout();
	private JLabel firstMessageLabel = new JLabel();
	private JLabel secondMessageLabel = new JLabel();
	private JProgressBar progressBar = new JProgressBar();
	private Border border;

	private boolean stopped = false;

	private int current = 0;
	private int maximum = 100;

	/**
	 * Default constructor.
	 */
	public CommanderProgressDialog() {
		// Construction never throws: a failure while building the panel is only printed, and the
		// panel may be left partly built.
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the layout with the two labels and the progress bar.
	 * @throws Exception If something goes wrong.
	 */
	private void initComponents() throws Exception {
		// One column and three rows give the two labels and the bar one equal row each, in the
		// order they are added below.
		layout.setColumns(1);
		layout.setRows(3);
		this.setLayout(layout);
		firstMessageLabel.setText("jLabel1");
		secondMessageLabel.setText("jLabel2");
		border = BorderFactory.createCompoundBorder(BorderFactory.
				createBevelBorder(BevelBorder.LOWERED,
				Color.white, Color.white, new Color(115, 114,
				105), new Color(165, 163, 151)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.setBorder(border);
		// Without this the bar draws a percentage and the texts set by setCurrent and init are not
		// shown.
		progressBar.setStringPainted(true);
		this.add(firstMessageLabel, null);
		this.add(secondMessageLabel, null);
		this.add(progressBar, null);
	}

	/**
	 * Returns whether Jindent is asked to stop.
	 * @return True after stopFormatting, until the next init.
	 */
	public boolean isFormattingStopped() {
		return stopped;
	}

	/**
	 * Sets whether the Jindent progress window is shown.
	 * @param visible If true the progress window is shown
	 * otherwise it is hidden.
	 */
	public void setOutputVisible(boolean visible) {
		this.setVisible(visible);
	}

	/**
	 * Resets the stopped flag and clears the messages and the progress text.
	 */
	public void init() {
		stopped = false;
		firstMessageLabel.setText("");
		secondMessageLabel.setText("");
		progressBar.setString("");
	}

	/**
	 * Asks Jindent to stop and hides the progress panel.
	 */
	public void stopFormatting() {
		stopped = true;
		this.setVisible(false);
	}

	/**
	 * Sets the number of files to format.
	 * @param max Number of files to format.
	 */
	public void setMaximum(int max) {
		progressBar.setMaximum(max);
		// Kept here as well because setCurrent puts it into the text, e.g. maximum 10 and current
		// 3 give "Formatting file 3 of 10 ...".
		this.maximum = max;
	}

	/**
	 * Sets the text field which indicate the progress of formatting.
	 * @param current The progress value in form of an integer.
	 */
	public void setCurrent(final int current) {
		// A call with the value already held changes nothing, so the bar text is only rebuilt when
		// the count moves.
		if (this.current != current) {
			this.current = current;
			progressBar.setValue(current);
			// Zero means no file has been started yet.
			if (this.current == 0) {
				progressBar.setString("Initializing ...");
			} else {
				progressBar.setString("Formatting file " + current + " of " + maximum + " ...");
			}
		}
	}

	/**
	 * Sets the text messages of the Jindent progress dialog.
	 * @param level The level of the message, i.e. 0 is primary 1 is secondary.
	 * @param message The message send to the progress dialog.
	 */
	public void setMessage(int level, String message) {
		// Levels other than 0 and 1 are ignored.
		if (level == 0) {
			firstMessageLabel.setText(message);
		}
		if (level == 1) {
			secondMessageLabel.setText(message);
		}
	}

}
