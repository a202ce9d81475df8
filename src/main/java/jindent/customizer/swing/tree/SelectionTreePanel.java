/*
 * Wraps a SelectionTree in a panel on its west edge, builds the tree model from the customizer
 * data's root node and keeps that model so update can swap in a new root later.
 */
package jindent.customizer.swing.tree;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import jindent.customizer.CustomizerData;
import jindent.util.swing.SwingUtils;

public class SelectionTreePanel extends JPanel {
    private SelectionTree        tree;
    private DefaultTreeModel     model;
    private DefaultMutableTreeNode root;

    public SelectionTreePanel(CustomizerData data) {
        this.root = data.getRoot();

        setLayout(new BorderLayout());

        model = new DefaultTreeModel(root);
        tree = new SelectionTree(data, model);

        tree.setShowsRootHandles(true);
        tree.setRowHeight(SwingUtils.getOptimalTreeRowHeight());

        add(BorderLayout.WEST, tree);

        // With the root hidden, row 0 is the root's first shown child; selecting it fires the
        // tree's selection listener at start-up.
        tree.setSelectionRow(0);

        setBackground(tree.getBackground());
    }

    public void update(DefaultMutableTreeNode root) {
        model.setRoot(root);
    }

    public SelectionTree getTree() {
        return tree;
    }
}
