/*
 * Handles clicks on the check-box area of file tree rows and moves the clicked file to its next
 * selection state in the FileTreeModel. The click point is made relative to the row's bounds and
 * tested against the renderer's check-box rectangle; clicks outside it change nothing. A plain
 * file whose parent is selected cannot be changed, and neither can a directory whose parent is
 * recursive. After a change, both the tree and the selected-files list are repainted, since the
 * list draws from the same model.
 */
package jindent.commander;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

final class TreeCheckBoxMouseListener extends MouseAdapter
{
    private JTree tree;
    private JList selectedList;
    private Cursor waitCursor;
    private Cursor defaultCursor;


    TreeCheckBoxMouseListener(FileTreeSelector selector)
    {
        this.tree = selector.getFileTree();
        this.selectedList = selector.getSelectedFilesList();
        waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }

    public final void mouseClicked(MouseEvent e)
    {
        // The second click of a double click is ignored, so a double click toggles only once.
        if (e.getClickCount() >= 2)
            return;

        int x = e.getX();
        int y = e.getY();
        // getRowForLocation returns -1 off any row; then no path is found and the click is
        // ignored.
        int row = tree.getRowForLocation(x, y);
        Rectangle checkBoxBounds = FileNodeCellRenderer.getCheckBoxBounds();


        TreePath currentPath = tree.getPathForRow(row);

        FileTreeModel treeModel = (FileTreeModel) tree.getModel();


        if (currentPath != null)
        {
            Rectangle pathBounds = tree.getPathBounds(currentPath);
            Point parsedPoint = e.getPoint();
            // This makes the point relative to the row, e.g. a click at (130,45) on a row starting
            // at (100,40) becomes (30,5) for the check-box test.
            parsedPoint.x -= pathBounds.x;
            parsedPoint.y -= pathBounds.y;


            if (checkBoxBounds.contains(parsedPoint))
            {
                // Tree nodes are absolute path strings, so the last component is turned straight
                // into a File.
                String absPath = (String) currentPath.getLastPathComponent();
                File file = new File(absPath);

                if (treeModel.isSelected(file.getParentFile()))
                {
                    // can't remove a subdocument if its parent is root-selected.
                    if (!file.isDirectory())
                        return;
                }
                if (treeModel.isRecursive(file.getParentFile()))
                {
                    // can't change a subdirectory if its parent is recursive
                    if (file.isDirectory())
                        return;
                }


                // state machine
                tree.setCursor(waitCursor);
                // An unselected file becomes 1 and a selected plain file becomes 0. For a selected
                // directory, a recursive one is set to 0. The second test reads the model again,
                // so any directory still selected at that point is then set to 2.
                if (treeModel.isSelected(file))
                {
                    if (file.isDirectory())
                    {
                        if (treeModel.isRecursive(file))
                            treeModel.setSelected(file, 0);
                        if (treeModel.isSelected(file))
                            treeModel.setSelected(file, 2);
                    } else
                    {
                        // not a directory
                        treeModel.setSelected(file, 0);
                    }
                } else
                {
                    treeModel.setSelected(file, 1);
                }
                tree.setCursor(Cursor.getDefaultCursor());

                // Both components are repainted because the list renderer reads the same model's
                // selected set.
                tree.repaint();
                selectedList.repaint();
            }
        }
    }
}
