package jindent.cpp.preprocessor.branch.tree;

import java.util.ArrayList;
import java.util.List;

import jindent.cpp.preprocessor.branch.tree.visitor.BranchVisitor;

/**
 * 
 * A group in the conditional branch structure.
 */
public final class BranchGroup extends BranchNode {

	/**
	 * Each child heads a chain of nodes linked by next. index selects which chain is printed and
	 * defaults to 0.
	 */
	private List children;
	private int index;
	private int id;

	public BranchGroup(BranchNode parent, int id) {
		super(parent);
		this.id = id;
		this.children = new ArrayList();
		this.index = 0;
	}

	/**
	 * Adds the child to the list of children and makes this group its parent.
	 * @param child The child to add
	 */
	public void addChild(BranchNode child) {
		// Only the parent link is set here; next and group are left untouched.
		children.add(child);
		child.setParent(this);
	}

	/**
	 * Indicates the total number of children in this group.
	 * @return The number of children of this group
	 */
	public int childCount() {
		return children.size();
	}

	/**
	 * Sets the index of the branch to use.
	 * This value should be the index of the branch which needs to be
	 * printed in the final result.
	 * @param index The index of the child branch to print 
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Returns the index to use with this group. 
	 * @return The current index
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Returns the index of the child whose chain of next nodes contains the given node.
	 * @param node The node to look for
	 * @return The child index, or -1 if no child chain contains the node
	 */
	public int indexOf(BranchNode node) {

		// A node matches the child whose next chain contains it, not only the child itself.
		int size = children.size();
		for (int i = 0; i < size; i++) {
			BranchNode curr = (BranchNode)children.get(i);
			
			//first check for instance equality
			if(curr == node) {
				return i;
			}
			
			//next check to see if the node appears somewhere else in the chain
			while(curr != null) {
				if(curr == node) {
					return i;
				}
				curr = curr.getNext();
			}
		}

		return -1;
	}

	private static boolean containsNode(BranchNode start, BranchNode match) {
		BranchNode curr = start;
		while(curr != null && curr != match) {
			curr = curr.getNext();
		}
		return curr == match;
	}

	private static BranchGroup findEnclosingGroup(BranchNode node) {
		BranchNode curr = node;
		while(curr != null && !(curr instanceof BranchGroup)) {
			curr = curr.getNext();
		}
		return (BranchGroup)curr;
	}

	private BranchNode childAt(int i) {
		return (BranchNode)children.get(i);
	}

	/**
	 * Visits this group, then its children, and then the next node.
	 * All children except the one at the selected index are visited
	 * while the visitor is skipping.
	 */
	@Override
	public void accept(BranchVisitor visitor) {
		// The group is visited before its children so the visitor can record it while it is not
		// yet skipping.
		visitor.visitGroup(this);
		int size = children.size();
		for(int i = 0; i < size; i++) {
			BranchNode child = (BranchNode)children.get(i);
			// An index outside 0..size-1 means every child is visited in skipping mode.
			if(i == index) {
				child.accept(visitor);
			} else {
				// Saving and restoring the flag makes skipping inherited: inside a skipped branch,
				// nested selected children are still skipped.
				boolean wasSkipping = visitor.isSkipping();
				visitor.setSkipping(true);
				child.accept(visitor);
				visitor.setSkipping(wasSkipping);
			}
		}
		BranchNode next = getNext();
		if(next != null) {
			next.accept(visitor);
		}
	}
	
	public int getId() {
		return id;
	}
	
	@Override
	public int hashCode() {
		return id;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof BranchGroup) {
			BranchGroup group = (BranchGroup)obj;
			return group.id == id;
		} else {
			return false;
		}
	}
}
