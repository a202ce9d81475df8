/*
 * Syncs the file tree with a click in the selected-files list. The clicked filename is looked up
 * in the tree model; if it has a path, that path is selected in the tree and scrolled into view.
 * The selector's package-visible list and tree fields are read on every click.
 */
package jindent.commander;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

final class ListSelectionMouseListener extends MouseAdapter
{
    private FileTreeSelector selector;
    private ListSelectionMouseListener(FileTreeSelector selector)
    {
        this.selector = selector;
    }

    ListSelectionMouseListener(FileTreeSelector selector, byte ignored)
    {
        this(selector);
    }

    public final void mouseClicked(MouseEvent e) {
        int index = selector.selectedFilesList.locationToIndex(e.getPoint());
        // locationToIndex returns -1 only for an empty list; a click below the last row maps to
        // the nearest row.
        if (index < 0) return;
        String filename = (String) selector.selectedFilesList.getModel().getElementAt(index);

        FileTreeModel treeModel =
                (FileTreeModel) selector.fileTree.getModel();
        TreePath absolute;
        // A null path means the tree model has no node for this filename, and the click does
        // nothing.
        if ((absolute = treeModel.getPath(filename)) != null)
        {
            selector.fileTree.setSelectionPath(absolute);
            selector.fileTree.scrollPathToVisible(absolute);
        }
    }

}
