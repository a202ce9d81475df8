/*
 * Draws each row of the selected-files list with one shared JLabel that gets an icon and text. The
 * list's model must be a FileTreeModel. Each value is a filename string, used as the key into the
 * model's selected set to get its FileEntry. A file that no longer exists gets the delete icon and
 * makes the renderer validate the model, which may show a warning and repaint the list. A
 * directory shows its file count and a folder icon that depends on whether it is recursive. The
 * icons load once per class, in the static block.
 */
package jindent.commander;

import java.awt.Component;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

public final class FileListCellRenderer implements ListCellRenderer
{
    /**
     * The same label is configured and returned for every non-Vector cell, so every property it
     * shows must be set again on each call.
     */
    private JLabel label = new JLabel();
    private static Icon documentIcon;
    private static Icon folderIcon;
    private static Icon recursiveFolderIcon;

    private static Icon documentDeleteIcon;

    static
    {
        documentIcon = SwingUtils.readImageIcon("16x16/document.png");
        folderIcon = SwingUtils.readImageIcon("16x16/folder_document.png");
        recursiveFolderIcon = SwingUtils.readImageIcon("16x16/folders.png");
        documentDeleteIcon = SwingUtils.readImageIcon("16x16/document_delete.png");
    }

    public FileListCellRenderer()
    {
        // Without opacity, the selection and list background colours set below would not be
        // painted.
        label.setOpaque(true);
    }

    public final Component getListCellRendererComponent(JList list,
                                                        Object value, int i, boolean isSelected, boolean b)
    {
        // A Vector value gets a fresh empty label, not the shared one.
        if (value instanceof Vector)
        {
            label.setText("Root");
            JLabel label2 = new JLabel("");
            return label2;
        }
        String filename;
        // The list model must be a FileTreeModel, or this cast throws ClassCastException.
        FileTreeModel treeModel = (FileTreeModel) list.getModel();
        filename = (String) value;
        // Every shown filename must be a key in the selected set; otherwise entry is null and the
        // next use throws.
        FileEntry entry = (FileEntry) treeModel.getSelectedSet().get(filename);

        label.setFont(list.getFont());
        String displayFilename = filename;

        // A missing file is detected while painting. validateModel returns the removed directories
        // or null, and only a non-null result shows the warning and repaints.
        if (!entry.getFile().exists())
        {
            label.setIcon(documentDeleteIcon);
            File[] removedDirs;
            if ((removedDirs = treeModel.validateModel()) != null)
            {
                DialogUtils.removedFilesWarning(removedDirs, list);
                list.repaint();
            }
        } else
        {
            if (entry.getFile().isDirectory())
            {
                // If getFileCountString returns "12", the directory "src" is shown as "src (12)".
                displayFilename += " (" + entry.getFileCountString() + ")";
                if (entry.isRecursive())
                    label.setIcon(recursiveFolderIcon);
                else
                    label.setIcon(folderIcon);
            } else
            {
                label.setIcon(documentIcon);
            }
        }
        label.setText(displayFilename);

        // The colours come from the list, so selected and unselected rows match the list's own
        // look.
        if (isSelected)
        {
            label.setBackground(list.getSelectionBackground());
            label.setForeground(list.getSelectionForeground());
        } else
        {
            label.setBackground(list.getBackground());
            label.setForeground(list.getForeground());
        }
        return label;
    }
}
