package jindent.settings.sorter;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import jindent.util.serialization.SerializationUtils;

/**
 * A node of a sorter tree. Its name is the node's user object, its id tells
 * what the node stands for (a kind of declaration, a sorting attribute, an
 * import group and so on).
 */
public class SorterElement extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 3256441404401497648L;

	private int id;

	public SorterElement(String name, int id) {
		super(name);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return (String) getUserObject();
	}

	public void setName(String name) {
		setUserObject(name);
	}

	/**
	 * True unless the parent is an optional element whose sorting is switched off.
	 */
	public boolean isParentSortChecked() {
		if (getParent() instanceof OptionalSorterElement) {
			return ((OptionalSorterElement) getParent()).isSort();
		}
		return true;
	}

	/**
	 * Returns the index of the first child of that name, or -1.
	 */
	public int getFirstIndexOfName(String name) {
		for (int i = 0; i < getChildCount(); i++) {
			if (((SorterElement) getChildAt(i)).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first child with that id, or null.
	 */
	public SorterElement getFirstChildById(int id) {
		for (Enumeration e = children(); e.hasMoreElements();) {
			SorterElement child = (SorterElement) e.nextElement();
			if (child.getId() == id) {
				return child;
			}
		}
		return null;
	}

	/**
	 * The copy is built by SerializationUtils and holds copies of all children.
	 */
	@Override
	public Object clone() {
		return SerializationUtils.clone(this);
	}
}
