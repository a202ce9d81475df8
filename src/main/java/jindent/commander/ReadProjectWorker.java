package jindent.commander;

import java.awt.Dialog;

import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.SwingWorker;

/**
 * Swing worker for reading a project.
 */
final class ReadProjectWorker extends SwingWorker {
    
    /**
     * Path of files to read.
     */
    private String path;
    
    /**
     * Our frame.
     */
    private CommanderFrame frame;

    /**
     * ctor.
     * @param aFrame frame.
     * @param aPath path.
     */
    ReadProjectWorker(final CommanderFrame aFrame, final String aPath) {
        super();
        this.frame = aFrame;
        this.path = aPath;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object construct() {
        // The wait dialog is owned by the window containing the frame, shown before the read and
        // disposed only after readProject returns.
        final Dialog dialog = DialogUtils.createWaitDialog(SwingUtils.findWindow(frame),
                "Please wait while reading project...");
        dialog.setVisible(true);
        frame.readProject(path);
        dialog.dispose();
        // Always returns null; the read's results stay in the frame.
        return null;
    }

}
