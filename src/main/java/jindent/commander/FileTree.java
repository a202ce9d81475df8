package jindent.commander;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jindent.util.Utils;

/**
 * Holds String paths as nodes and keeps the set of expanded paths so that expansion survives
 * structure changes.
 */
public class FileTree extends JTree implements TreeExpansionListener, TreeModelListener {
    /**
     * Equal path strings make equal TreePaths, so stored paths still match after the model is
     * rebuilt.
     */
    private HashSet expandedPaths = new HashSet(10);
    private File[] fileRoots;

    public FileTree() {
        this(getFileRoots());
    }

    public FileTree(File[] roots) {
        super();
        // A row height of 0 makes each row take the renderer's preferred height.
        setRowHeight(0);
        setFileRoots(roots);
    }

    public FileTree(String[] roots) {
        super();
        setRowHeight(0);
        setRootPaths(roots);
    }

    public static File[] getFileRoots() {
        File[] roots = null;
        if (Utils.isWindows()) {
            roots = getWinNTRoots();
        } else {
            //Find the file roots with this code's own permissions.
            roots = (File[])AccessController.doPrivileged(new PrivilegedAction() {
                public Object run() {
                    return File.listRoots();
                }
            });
        }

        return roots;
    }

    public static File[] getWinNTRoots() {
        File file;
        Vector roots = new Vector();
        //Always add the A: drive
        roots.addElement(new FileSystemRoot("A:\\"));

        //append the existing drives C: to Z:
        for (char c = 'C'; c <= 'Z'; c++) {
            char[] root = {c, ':', '\\'};
            String rootName = new String(root);
            file = new FileSystemRoot(rootName);

            // Only drives that exist at call time are listed. Drives added later need
            // refreshFileRoots.
            if (file.exists()) {
                roots.addElement(file);
            }
        }

        File[] fileRoots = new File[roots.size()];
        roots.copyInto(fileRoots);

        return fileRoots;
    }

    public void setFileRoots(File[] roots) {
        // Null falls back to the platform's roots.
        if (roots == null) {
            roots = getFileRoots();
        }
        String[] rootPaths = new String[roots.length];
        for (int i = 0; i < roots.length; i++) {
            rootPaths[i] = roots[i].getAbsolutePath();
        }

        setRootPaths(rootPaths);
    }

    private void setRootPaths(String[] rootPaths) {
        setShowsRootHandles(false); //hide the root handles
        TreeModel model = getModel();

        // An existing FileTreeModel is reused, so its listeners and renderer are registered only
        // once.
        if ((model != null) && (model instanceof FileTreeModel)) {
            ((FileTreeModel)model).setRoots(rootPaths);
        } else {
            model = new FileTreeModel(rootPaths);

            setModel(model);
            model.addTreeModelListener(this);
            addTreeExpansionListener(this);
            setCellRenderer(new FileNodeCellRenderer());
            getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
    }

    //The tree model listener methods. We ignore these events.
    public void treeNodesChanged(TreeModelEvent e) {
    }
    public void treeNodesInserted(TreeModelEvent e) {
    }
    public void treeNodesRemoved(TreeModelEvent e) {
    }

    //Whenever the structure of our tree model has changed, we need to retain the nodes
    //that was previously expanded.
    public void treeStructureChanged(TreeModelEvent parent) {
        // Setting the same model again resets the tree's view state and collapses everything. The
        // loop below then reopens the stored paths.
        setModel(getModel());

        synchronized (this) {
            HashSet expandedPathsCopy = new HashSet(expandedPaths);
            Iterator iter = expandedPathsCopy.iterator();
            while(iter.hasNext()) { this.expandPath((TreePath)iter.next()); } 
        }
    }

    //Event regarding manual expansion of expansion. Any node expanded is stored for
    //reuse when the structure is modified.
    public void treeExpanded(TreeExpansionEvent event) {
        // Only expansions are recorded. Collapsing removes the path, so only paths still open are
        // restored.
        expandedPaths.add(event.getPath());
    }

    //Any node collapsed is removed from our retain set of expanded directories.
    public void treeCollapsed(TreeExpansionEvent event) {
        expandedPaths.remove(event.getPath());
    }

    public void refreshFileRoots() {
        this.setFileRoots(FileTree.getFileRoots());
    }
}
