/*
 * Draws each node of a file tree as a tristate check box beside an icon and name, using one panel
 * that is reconfigured and returned for every cell. Node values are path strings, except a Vector
 * root. The check box state comes from the tree's FileTreeModel: recursive selection on a folder
 * or its parent shows the don't-care state, and a selected folder shows its files checked and
 * disabled. doLayout and getPreferredSize place the two children side by side, and the constructor
 * stores the check box bounds for getCheckBoxBounds.
 */
package jindent.commander;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.TristateCheckBox;

public class FileNodeCellRenderer extends JPanel implements TreeCellRenderer {

    private TristateCheckBox checkBox;
    private JLabel label;

    private static Icon documentIcon = SwingUtils.readImageIcon("16x16/document.png");
    private static Icon folderIcon = SwingUtils.readImageIcon("16x16/folder.png");
    private static Icon closedFolderIcon = SwingUtils.readImageIcon("16x16/folder_closed.png");
    private static Icon deletedIcon = SwingUtils.readImageIcon("16x16/document_delete.png");

    /**
     * Colours come from the current look and feel's tree keys, so a renderer built after a
     * look-and-feel change picks up the new colours.
     */
    private Color selectedForeground = UIManager.getColor("Tree.selectionForeground");
    private Color foreground = UIManager.getColor("Tree.textForeground");
    private Color selectedBackground = UIManager.getColor("Tree.selectionBackground");
    private Color background = UIManager.getColor("Tree.textBackground");
    private static Rectangle checkBoxBounds;

    public FileNodeCellRenderer() {
        super();

        this.checkBox = new TristateCheckBox();
        this.checkBox.setOpaque(false);
        this.checkBox.setBorder(null);
        this.label = new JLabel();
        this.label.setOpaque(true);
        this.setOpaque(false);

        add(this.checkBox);
        add(this.label);

        this.selectedForeground = UIManager.getColor("Tree.selectionForeground");
        this.foreground = UIManager.getColor("Tree.textForeground");
        this.selectedBackground = UIManager.getColor("Tree.selectionBackground");
        this.background = UIManager.getColor("Tree.textBackground");

        setBackground(background);
        doLayout();

        // The bounds are taken after doLayout so they hold the laid-out position; being static,
        // they reflect the renderer constructed last.
        FileNodeCellRenderer.checkBoxBounds = this.checkBox.getBounds();
    }

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object object,
                                                  boolean selected,
                                                  boolean isExpanded,
                                                  boolean isLeaf,
                                                  int row,
                                                  boolean focused) {
        if (object instanceof Vector) {
            this.label.setText("Root");
            // The Vector root is drawn as an empty label instead of this panel.
            return new JLabel("");
        }

        // Both casts are rules: the tree must use a FileTreeModel and every other node must be a
        // String path, or a ClassCastException is thrown.
        FileTreeModel model = (FileTreeModel)tree.getModel();
        String path = (String)object;
        File file = new File(path);
        File parentFile = file.getParentFile();

        this.checkBox.setEnabled(true);
        this.checkBox.setState(TristateCheckBox.NOT_SELECTED);
        this.checkBox.setBorderPaintedFlat(true);
        if (file.isDirectory()) {
            // A folder inside a recursive folder, or recursive itself, shows DONT_CARE and its own
            // selected flag is not consulted.
            if ((parentFile != null) && model.isRecursive(parentFile)) {
                this.checkBox.setState(TristateCheckBox.DONT_CARE);
            } else if (model.isRecursive(file)) {
                this.checkBox.setState(TristateCheckBox.DONT_CARE);
            } else if (model.isSelected(file)) {
                this.checkBox.setSelected(true);
                this.checkBox.setEnabled(true);
            } else {
                this.checkBox.setSelected(false);
                this.checkBox.setEnabled(true);
            }

        } else if ((parentFile != null) && model.isSelected(parentFile)) {
            // A file under a selected folder is shown checked but disabled, so it cannot be
            // toggled on its own.
            this.checkBox.setSelected(true);
            this.checkBox.setEnabled(false);
        } else if (model.isSelected(file)) {
            this.checkBox.setSelected(true);
            this.checkBox.setEnabled(true);
        } else {
            this.checkBox.setSelected(false);
            this.checkBox.setEnabled(true);
        }

        String fileName;
        // A null parent means a filesystem root such as "/" or "C:\", whose getName is empty, so
        // the full path is shown instead.
        if (parentFile == null) {
            fileName =(String)object;
        } else {
            fileName =file.getName();
        }

        this.label.setText(fileName);

        if (!file.exists() && model.isSelected(file)) {
            this.label.setIcon(deletedIcon);
            File[] deleted;
            // A non-null result from validateModel is passed to the warning and followed by a
            // repaint; null skips both.
            if ((deleted = model.validateModel()) != null) {
                //remove invalid entries.
                DialogUtils.removedFilesWarning(deleted, tree);
                tree.repaint();
            }
        } else if (isLeaf) {
            this.label.setIcon(documentIcon);
        } else if (isExpanded) {
            this.label.setIcon(folderIcon);
        } else {
            this.label.setIcon(closedFolderIcon);
        }

        if (selected) {
            this.label.setBackground(this.selectedBackground);
            this.label.setForeground(selectedForeground);
        } else {
            this.label.setBackground(background);
            this.label.setForeground(foreground);
        }

        return this;
    }

    public Dimension getPreferredSize() {
        Dimension d1 = this.checkBox.getPreferredSize();
        Dimension d2 = this.label.getPreferredSize();

        // Width adds the two children and height takes the taller: an 18x20 box and a 60x16 label
        // give 78x20.
        return new Dimension(d1.width + d2.width,
            (d1.height < d2.height) ? d2.height : d1.height);
    }

    public void doLayout() {
        Dimension d1 = this.checkBox.getPreferredSize();
        Dimension d2 = this.label.getPreferredSize();
        int y1 = 0;
        int y2 = 0;

        if (d1.height < d2.height) {
            // The shorter child is centred vertically; for a 20-pixel check box and a 16-pixel
            // label, the label gets y2 = 2 and the box y1 = 0.
            y1 = (d2.height - d1.height) / 2;
        } else {
            y2 = (d1.height - d2.height) / 2;
        }

        this.checkBox.setLocation( 0, y1);
        this.checkBox.setBounds( 0, y1, d1.width, d1.height);
        // The label starts at the check box's preferred width, so the two never overlap.
        this.label.setLocation(d1.width, y2);
        this.label.setBounds(d1.width, y2, d2.width, d2.height);
    }

    /**
     * Returns the rectangle in renderer-local coordinates, or null until a renderer has been
     * constructed.
     */
    public static Rectangle getCheckBoxBounds() {
        return checkBoxBounds;
    }
}
