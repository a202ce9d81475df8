package jindent.cpp.preprocessor.branch.tree;

import jindent.cpp.preprocessor.branch.tree.visitor.BranchVisitor;

/**
 * Base class for any node in the branch structure.
 */
public abstract class BranchNode {

	/**
	 * parent links upward for the BranchNodes searches; next chains siblings, and accept
	 * implementations follow it.
	 */
	BranchNode parent;
	BranchNode next;
	BranchGroup group;

	public void setParent(BranchNode parent) {
		this.parent = parent;
	}

	public void setNext(BranchNode next) {
		this.next = next;
	}

	public BranchNode getParent() {
		return parent;
	}

	public BranchNode getNext() {
		return next;
	}

	public abstract void accept(BranchVisitor visitor);

	/**
	 * @return The enclosing group, or null if there is no enclosing group
	 */
	public BranchGroup getGroup() {
		return group;
	}

	public void setGroup(BranchGroup group) {
		this.group = group;
	}

	/**
	 * Creates a new node.
	 * The group will default to null, and the next node will default to null.
	 * @param parent The immediate parent
	 */
	protected BranchNode(BranchNode parent) {
		// next stays null until setNext, and group must be set separately with setGroup.
		this.parent = parent;
		this.group = null;
	}
	
	public boolean hasGroup() {
		return group != null;
	}
}
