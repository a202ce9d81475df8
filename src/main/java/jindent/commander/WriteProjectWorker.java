package jindent.commander;

import java.awt.Dialog;

import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.SwingWorker;

/**
 * Swing worker for writing a project.
 */
final class WriteProjectWorker extends SwingWorker {
    
    /**
     * Path of files to write.
     */
    private String path;
    
    /**
     * Project to write.
     */
    private JindentProject project;
    
    /**
     * Our frame.
     */
    private CommanderFrame frame;

    /**
     * Ctor.
     * @param aFrame Frame.
     * @param aPath path.
     * @param aProject project.
     */
    WriteProjectWorker(final CommanderFrame aFrame, final String aPath,
            final JindentProject aProject) {
        super();
        this.frame = aFrame;
        this.path = aPath;
        // The project object is kept as passed, not copied, and is written only when construct
        // runs.
        this.project = aProject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object construct() {
        // The wait dialog is owned by the frame's window, shown before writeProject and disposed
        // only after it returns; construct always returns null.
        final Dialog dialog = DialogUtils.createWaitDialog(SwingUtils.findWindow(frame),
                "Please wait while writing project...");
        dialog.setVisible(true);
        frame.writeProject(path, project);
        dialog.dispose();
        return null;
    }

}
