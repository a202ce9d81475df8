package jindent.commander;

import java.awt.Dialog;

import jindent.JindentSettings;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.SwingWorker;

/**
 * Swing worker for writing settings.
 */
final class WriteSettingsWorker extends SwingWorker {
    
    /**
     * Path of files to write.
     */
    private String path;
    
    /**
     * Settings to write.
     */
    private JindentSettings settings;
    
    /**
     * Our frame.
     */
    private CommanderFrame frame;

    /**
     * Ctor.
     * @param aFrame Frame.
     * @param aPath path.
     * @param aSettings settings.
     */
    WriteSettingsWorker(final CommanderFrame aFrame, final String aPath,
            final JindentSettings aSettings) {
        super();
        this.frame = aFrame;
        this.path = aPath;
        // The settings object is kept as passed, not copied, and is written only when construct
        // runs.
        this.settings = aSettings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object construct() {
        // The wait dialog is shown before writeSettings and disposed only after it returns;
        // construct always returns null.
        final Dialog dialog = DialogUtils.createWaitDialog(SwingUtils.findWindow(frame),
                "Please wait while writing settings...");
        dialog.setVisible(true);
        frame.writeSettings(path, settings);
        dialog.dispose();
        return null;
    }

}
