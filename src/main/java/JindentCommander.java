import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.UIManager;

import jindent.commander.AboutDialog;
import jindent.commander.CommanderFrame;
import jindent.formatter.LicenseKeyChecker;
import jindent.util.info.InfoFactory;
import jindent.util.info.TrialRestrictionInfoObject;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

/**
 *  Main class of the Jindent Commander which provides a swing based 
 *  GUI
 */



// ---------------------------------------------------------------------------
public class JindentCommander {

// ---------------------------------------------------------------------------
	// constants
// ---------------------------------------------------------------------------
	private final static int WINDOW_WIDTH = 1024;
	private final static int WINDOW_HEIGHT = 600;
	private boolean opened = false;

	// ---------------------------------------------------------------------------
	// methods
	// ---------------------------------------------------------------------------
	public JindentCommander() {
		this("");
	}

	public JindentCommander(String path) {
		AboutDialog aboutDialog = null;
		aboutDialog = new AboutDialog();

		// show the welcome screen while starting up
		if (CommanderFrame.SHOW_WELCOME_SCREEN) {
			// hide close button for startup
			aboutDialog.getDisposeButton().setVisible(false);
			// undecorated before it is shown: AWT refuses it on a displayable window
			aboutDialog.setUndecorated(true);
			// set dialog visible
			aboutDialog.setVisible(true);
		}
		aboutDialog.pack();
		SwingUtils.centerWindow(aboutDialog);

		CommanderFrame commanderFrame = new CommanderFrame();

		commanderFrame.validate();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		commanderFrame.setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
		Dimension cs = commanderFrame.getSize();
		if (cs.height > d.height)
			cs.height = d.height;
		if (cs.width > d.width)
			cs.width = d.width;
		commanderFrame.setLocation((d.width - cs.width) / 2,
				(d.height - cs.height) / 2);

		commanderFrame.setAboutDialog(aboutDialog);

		commanderFrame.setVisible(true);

		// try to load Project?
		if (!path.equals("")) {
			File jpf;

			// check filename
			jpf = new File(path);

			if (!jpf.exists()) {
				DialogUtils.showErrorDialog(commanderFrame, "File " + path
						+ " not found.");
			} else if (!jpf.isFile()) {
				DialogUtils.showErrorDialog(commanderFrame, "File " + path
						+ " is not a file.");
			} else if (!jpf.canRead()) {
				DialogUtils.showErrorDialog(commanderFrame, "Can't open file "
						+ path + ".");
			} else {
				commanderFrame.openProject(path);
			}
		}

		// enable close button (was disabled for startup)
		if (CommanderFrame.SHOW_WELCOME_SCREEN) {
			aboutDialog.dispose();
			aboutDialog.getDisposeButton().setVisible(true);
		}

		// check, if a license key is installed
		if (!LicenseKeyChecker.isLicenseKeyInstalled()) {
			InfoFactory.showWindow(commanderFrame,
					new TrialRestrictionInfoObject());
		}

	}

	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		if (args.length > 1)
			System.err
					.println("ERROR: Too many arguments. Ignoring surplus arguments.");

		if (args.length == 1) {
			JindentCommander jindentCommander = new JindentCommander(args[0]);
		} else {
			// otherwise start the Commander without a project
			JindentCommander jindentCommander = new JindentCommander();
		}
	}
}
