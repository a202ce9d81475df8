/*
 * Opens a double-clicked entry from a list of path strings in the frame's file viewer and switches
 * the preview panel's card layout to the PLUGIN_FILE card.
 */
package jindent.commander;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.ListModel;

final class FilePreviewClickListener extends MouseAdapter {
    private CommanderFrame frame;

    private FilePreviewClickListener(CommanderFrame frame) {
        this.frame = frame;
    }

    //Double-click to examine a previewed file in a compatible format/plugin-viewer
    @Override
    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            JList list = (JList)event.getSource();
            int index = list.locationToIndex(event.getPoint());
            // locationToIndex gives -1 on an empty list; otherwise it returns the nearest row, so
            // a click below the last entry opens that entry.
            if (index < 0) {
                return;
            }
            ListModel model = list.getModel();
            String path = (String)model.getElementAt(index);
            File file = new File(path);
            this.frame.fileViewer.showFile(file);
            this.frame.getFilePreviewCardLayout().show(this.frame.getFilePreviewPanel(), "PLUGIN_FILE");
        }
    }

    /**
     * The byte argument is ignored; this constructor only gives package access to the private one.
     */
    FilePreviewClickListener(CommanderFrame frame, byte ignored) {
        this(frame);
    }
}
