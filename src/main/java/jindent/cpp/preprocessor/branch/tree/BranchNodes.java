package jindent.cpp.preprocessor.branch.tree;

/**
 * Helper methods for finding nodes in the parsed output
 * @see BranchNode
 * @see BranchGroup
 * @see BranchText
 */
public final class BranchNodes {

	/**
	 * Tries to find the first group enclosing the given node,
	 * or, if the given node is the first group, the node itself. 
	 * @param node The node to start the search at
	 * @return The node which is the first group at or above the node, or null if there is no group
	 */
	private static BranchGroup findGroup(BranchNode node) {
		BranchGroup result = null;
		while (node != null) {
			if (node instanceof BranchGroup) {
				result = (BranchGroup)node;
				break;
			}
			node = node.getParent();
		}
		return result;
	}

	/**
	 * Tries to find the first text node at or above the current node.
	 * @param node The node to start the search at
	 * @return The first text node found at or above the given node, or null if no text node can be found
	 */
	public static BranchText findText(BranchNode node) {
		// Walks parent links only, never next links, and checks the start node itself first.
		BranchText result = null;
		while (node != null) {
			if (node instanceof BranchText) {
				result = (BranchText)node;
				break;
			}
			node = node.getParent();
		}
		return result;
	}

	/**
	 * Finds the topmost node (the one without a parent) at or above the current node.
	 * @param node The node to start the search at
	 * @return The topmost node at or above the given node, or null if the given node is null
	 */
	public static BranchNode findLast(BranchNode node) {
		// Returns null only for a null start node. The parent chain must be acyclic, or this loop
		// never ends.
		BranchNode result = null;
		while (node != null) {
			if (node.getParent() == null) {
				result = node;
				break;
			}
			node = node.getParent();
		}
		return result;
	}
}
