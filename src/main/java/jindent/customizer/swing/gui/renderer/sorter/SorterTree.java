/*
 * A single-selection tree for ordering import groups, drawn by SorterTreeRenderer at its fixed row
 * height and registered for tooltips. The node to move is kept apart from the JTree selection, and
 * callers must set it with setSelectedNode. moveSelectionUp and moveSelectionDown then swap that
 * node with its neighbour under the same parent and ask the JTreeUpdater to refresh the view.
 */
package jindent.customizer.swing.gui.renderer.sorter;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import jindent.util.swing.tree.JTreeUpdater;

public class SorterTree extends JTree
{
	private DefaultMutableTreeNode selectedNode;
	private JTreeUpdater updater;

	public SorterTree()
	{
		ToolTipManager.sharedInstance().registerComponent(this);
		setRowHeight(SorterTreeRenderer.CELL_HEIGHT);
		setCellRenderer(new SorterTreeRenderer());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setBorder(BorderFactory.createLineBorder(Color.gray));

		this.updater = new JTreeUpdater(this);
		this.selectedNode = null;
	}

	public DefaultMutableTreeNode getSelectedNode()
	{
		return selectedNode;
	}

	public void setSelectedNode(DefaultMutableTreeNode node)
	{
		this.selectedNode = node;
	}

	public void moveSelectionUp()
	{
		moveSelection(-1);
	}

	public void moveSelectionDown()
	{
		moveSelection(1);
	}

	/**
	 * direction is -1 or +1. Moving the child at index 0 up, or the last child down, falls outside
	 * the parent's children and does nothing. The node must have a parent.
	 */
	private void moveSelection(final int direction)
	{
		if (selectedNode == null)
			return;

		final DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
		final int index = parentNode.getIndex(selectedNode);
		final int newIndex = index + direction;

		if (newIndex < 0)
			return;
		if (newIndex >= parentNode.getChildCount())
			return;

		// Removing the node and reinserting it at newIndex shifts the neighbour into the old slot.
		// For example, from index 2 with direction -1 the node lands at 1 and the former child 1
		// moves to 2.
		final DefaultMutableTreeNode selectedNodeCopy = (DefaultMutableTreeNode)parentNode.getChildAt(index);
		parentNode.remove(index);
		parentNode.insert(selectedNodeCopy, newIndex);

		getUpdater().update();
	}

	public JTreeUpdater getUpdater()
	{
		return updater;
	}
}
