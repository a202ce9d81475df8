/*
 * A single-selection JTree with a hidden root that reports each selection change to the
 * customizer's event handler as a CustomizerEvent carrying the selected node's key. Its type-ahead
 * lookup ignores what was typed and answers with the current selection, or the first row when
 * nothing is selected.
 */
package jindent.customizer.swing.tree;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.Position;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jindent.customizer.CustomizerData;
import jindent.customizer.CustomizerTreeNode;
import jindent.customizer.event.CustomizerEvent;

public class SelectionTree extends JTree {
    public SelectionTree(final CustomizerData data, TreeModel model) {
        super(model);

        setRootVisible(false);
        setCellRenderer(new SelectionTreeRenderer());
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent event) {
                try {
                    CustomizerTreeNode node = (CustomizerTreeNode) getLastSelectedPathComponent();

                    // When the selection is cleared, the last selected component is null and
                    // node.getKey() throws; the catch swallows this, so no event fires for an
                    // empty selection.
                    data.getEventHandler().fireEvent(new CustomizerEvent(
                            event.getSource(),
                            1,
                            node.getKey()));
                } catch (Exception ignore) { }
            }
        });
    }

    /**
     * The prefix, start row and bias are all ignored, so keyboard type-ahead in the tree leaves
     * the selection where it is.
     */
    public TreePath getNextMatch(String s, int x, Position.Bias b)
    {
        TreePath result;
        if ((result = getSelectionPath()) == null) {
            result = getPathForRow(0);
        }
        return result;
    }

}
