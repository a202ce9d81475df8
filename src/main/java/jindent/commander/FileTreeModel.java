package jindent.commander;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Model of the file tree and of the list of selected entries.
 * As a TreeModel its nodes are absolute path Strings below a hidden root, a Vector of the root
 * paths. As a ListModel its elements are the paths of the selected entries, in order.
 * A selected directory takes its files (state 1) or, if recursive, its subdirectories too
 * (state 2); what a selected entry takes is selected as well and holds no entry of its own.
 */
public class FileTreeModel implements TreeModel, ListModel {

    /**
     * Hidden root: the root paths.
     */
    private Vector roots = new Vector();

    /**
     * Selected entries: path -> FileEntry, sorted by path.
     */
    private TreeMap selectedSet = new TreeMap();

    /**
     * Children of the directories listed so far: path -> String[] of child paths.
     */
    private Hashtable children = new Hashtable();

    private Vector treeModelListeners = new Vector();
    private Vector listDataListeners = new Vector();

    /**
     * Ctor.
     * @param rootPaths paths of the roots.
     */
    public FileTreeModel(final String[] rootPaths) {
        roots.addAll(Arrays.asList(rootPaths));
    }

    /**
     * Sets new roots; the directory listings are read again.
     * @param rootPaths paths of the roots.
     */
    public void setRoots(final String[] rootPaths) {
        roots.clear();
        roots.addAll(Arrays.asList(rootPaths));
        children.clear();
        final TreeModelEvent event = new TreeModelEvent(this, new Object[] {roots});
        for (int i = 0; i < treeModelListeners.size(); i++) {
            ((TreeModelListener) treeModelListeners.elementAt(i)).treeStructureChanged(event);
        }
    }

    /**
     * @return the selected entries: path String -> FileEntry.
     */
    public Map getSelectedSet() {
        return selectedSet;
    }

    /**
     * Whether the file is selected: it has an entry, lies in a recursive directory or is a file
     * of a selected directory.
     * @param file file or directory; null gives false.
     * @return true if selected.
     */
    public boolean isSelected(final File file) {
        if (file == null) {
            return false;
        }
        return selectedSet.containsKey(file.getAbsolutePath()) || isRecursive(file.getParentFile())
                || file.getParentFile() != null && !file.isDirectory()
                && selectedSet.containsKey(file.getParentFile().getAbsolutePath());
    }

    /**
     * Whether the directory takes its subdirectories: its entry is recursive or it lies in a
     * recursive directory.
     * @param file directory; null gives false.
     * @return true if recursive.
     */
    public boolean isRecursive(final File file) {
        if (file == null) {
            return false;
        }
        final FileEntry entry = (FileEntry) selectedSet.get(file.getAbsolutePath());
        if (entry != null && entry.isRecursive()) {
            return true;
        }
        return isRecursive(file.getParentFile());
    }

    /**
     * Sets the selection state of a file or directory.
     * @param file file or directory.
     * @param state 0 not selected, 1 selected, 2 selected with its subdirectories.
     */
    public void setSelected(final File file, final int state) {
        final String path = file.getAbsolutePath();

        selectedSet.remove(path);
        if (state != 0) {
            // entries the new one takes drop out
            final String prefix = path.endsWith(File.separator) ? path : path + File.separator;
            final Iterator it = selectedSet.keySet().iterator();
            while (it.hasNext()) {
                final String key = (String) it.next();
                if (key.startsWith(prefix)
                        && (state == 2 || key.indexOf(File.separatorChar, prefix.length()) < 0
                        && !new File(key).isDirectory())) {
                    it.remove();
                }
            }
            selectedSet.put(path, new FileEntry(file, state == 2));
        }
        fireListChanged();
    }

    /**
     * @return the selected entries.
     */
    public FileEntry[] getFileEntries() {
        return (FileEntry[]) selectedSet.values().toArray(new FileEntry[selectedSet.size()]);
    }

    /**
     * Replaces the selected entries.
     * @param entries new entries; null clears the selection.
     */
    public void setFileEntries(final FileEntry[] entries) {
        selectedSet.clear();
        for (int i = 0; entries != null && i < entries.length; i++) {
            if (entries[i] != null) {
                selectedSet.put(entries[i].getFile().getAbsolutePath(), entries[i]);
            }
        }
        fireListChanged();
    }

    /**
     * Removes the entries whose files are gone.
     * @return the removed files, or null if none was removed.
     */
    public File[] validateModel() {
        final Vector removed = new Vector();
        final Iterator it = selectedSet.values().iterator();
        while (it.hasNext()) {
            final File file = ((FileEntry) it.next()).getFile();
            if (!file.exists()) {
                removed.addElement(file);
                it.remove();
            }
        }
        if (removed.isEmpty()) {
            return null;
        }
        children.clear();
        fireListChanged();
        final File[] files = new File[removed.size()];
        removed.copyInto(files);
        return files;
    }

    /**
     * Returns the tree path of a file: the hidden root, the root path and the directories down to
     * the file.
     * @param filename absolute path.
     * @return the path, or null if the file lies under none of the roots.
     */
    public TreePath getPath(final String filename) {
        final Vector nodes = new Vector();
        File file = new File(filename);
        while (file != null) {
            final String path = file.getAbsolutePath();
            nodes.insertElementAt(path, 0);
            if (roots.contains(path)) {
                nodes.insertElementAt(roots, 0);
                return new TreePath(nodes.toArray());
            }
            file = file.getParentFile();
        }
        return null;
    }

    private String[] getChildren(final Object parent) {
        if (parent == roots) {
            return (String[]) roots.toArray(new String[roots.size()]);
        }
        String[] result = (String[]) children.get(parent);
        if (result == null) {
            final File[] files = new File((String) parent).listFiles();
            if (files == null) {
                result = new String[0];
            } else {
                // directories first, then files, each by name
                Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                        ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
                result = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    result[i] = files[i].getAbsolutePath();
                }
            }
            children.put(parent, result);
        }
        return result;
    }

    private void fireListChanged() {
        final ListDataEvent event = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, Integer.MAX_VALUE);
        for (int i = 0; i < listDataListeners.size(); i++) {
            ((ListDataListener) listDataListeners.elementAt(i)).contentsChanged(event);
        }
    }

    // TreeModel

    public Object getRoot() {
        return roots;
    }

    public Object getChild(final Object parent, final int index) {
        return getChildren(parent)[index];
    }

    public int getChildCount(final Object parent) {
        return getChildren(parent).length;
    }

    public boolean isLeaf(final Object node) {
        return node != roots && !new File((String) node).isDirectory();
    }

    public void valueForPathChanged(final TreePath path, final Object newValue) {
    }

    public int getIndexOfChild(final Object parent, final Object child) {
        return Arrays.asList(getChildren(parent)).indexOf(child);
    }

    public void addTreeModelListener(final TreeModelListener l) {
        treeModelListeners.addElement(l);
    }

    public void removeTreeModelListener(final TreeModelListener l) {
        treeModelListeners.removeElement(l);
    }

    // ListModel

    public int getSize() {
        return selectedSet.size();
    }

    public Object getElementAt(final int index) {
        return selectedSet.keySet().toArray()[index];
    }

    public void addListDataListener(final ListDataListener l) {
        listDataListeners.addElement(l);
    }

    public void removeListDataListener(final ListDataListener l) {
        listDataListeners.removeElement(l);
    }
}
