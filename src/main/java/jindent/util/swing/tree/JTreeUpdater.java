package jindent.util.swing.tree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Redraws a tree after its nodes were changed in place: reloads the model and restores the expanded
 * paths and the selection.
 */
public class JTreeUpdater {
  private JTree tree;

  public JTreeUpdater(JTree tree) {
    this.tree = tree;
  }

  public void update() {
    if (!(this.tree.getModel() instanceof DefaultTreeModel))
      return;
    Object root = this.tree.getModel().getRoot();
    Enumeration expanded = root == null ? null : this.tree.getExpandedDescendants(new TreePath(root));
    TreePath[] selection = this.tree.getSelectionPaths();

    ((DefaultTreeModel)this.tree.getModel()).reload();

    if (expanded != null) {
      while (expanded.hasMoreElements())
        this.tree.expandPath((TreePath)expanded.nextElement());
    }
    if (selection != null)
      this.tree.setSelectionPaths(selection);
    this.tree.repaint();
  }
}
