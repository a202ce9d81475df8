/*
 * Builds a Swing editor for a sorter setting: a tree of SorterElement nodes with a sort checkbox
 * column, five buttons to reorder, add, rename and remove entries, and a legend. addToJPanel must
 * run first, because it creates the tree and the buttons that update and updateButtons use. update
 * puts the setting's sorter root into the tree model and refreshes the view. Each user edit
 * changes the SorterElement tree in place, then calls update or the tree's updater, then
 * updateButtons, and fires a CustomizerEvent through the CustomizerData event handler. Whether a
 * node's parent sort is checked decides whether it can expand, toggle or be edited.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SorterGUIObject;
import jindent.customizer.swing.gui.renderer.sorter.RemoveImportGroupDialog;
import jindent.customizer.swing.gui.renderer.sorter.SetImportGroupDialog;
import jindent.customizer.swing.gui.renderer.sorter.SorterTree;
import jindent.customizer.swing.gui.renderer.sorter.SorterTreeRenderer;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.SorterSetting;
import jindent.settings.sorter.OptionalSorterElement;
import jindent.settings.sorter.SorterElement;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.MultiLineLabel;
import jindent.util.swing.SwingUtils;

public class SorterRenderer extends GUIObjectSwingRenderer {
	
	/**
	 * Button fields stay null until addToJPanel creates them, so updateButtons can only run after
	 * that.
	 */
	private JButton moveUpButton;
	private JButton moveDownButton;
	JButton addButton;
	private JButton editButton;
	private JButton removeButton;
	/**
	 * Created in addToJPanel and replaced on each call; update and updateButtons both dereference
	 * it.
	 */
	SorterTree sorterTree;

	public SorterRenderer() {
		super();
	}

	/**
	 * Rejects any GUIObject that is not a SorterGUIObject; when the object holds no setting, the
	 * tree keeps whatever root it already shows.
	 */
	@Override
	public void update(GUIObject guiobject) {
		if (!(guiobject instanceof SorterGUIObject))
			throw new IllegalStateException();
		SorterGUIObject sorterguiobject = (SorterGUIObject) guiobject;
		if (sorterguiobject.containsSetting()) {
			SorterSetting sorterSetting = (SorterSetting) sorterguiobject
					.getSetting();
			SorterElement rootNode = sorterSetting.getSorterRoot();
			// The cast holds because addToJPanel installs a DefaultTreeModel; reload after setRoot
			// makes the tree rebuild its rows for the new root before the updater and repaint run.
			DefaultTreeModel defaulttreemodel = (DefaultTreeModel) sorterTree.getModel();
			defaulttreemodel.setRoot(rootNode);
			defaulttreemodel.reload();
			sorterTree.getUpdater().update();
			sorterTree.repaint();
		}
	}

	/**
	 * Builds the tree, its listeners, the button column, the header and the legend, then fills the
	 * tree through update and registers the components with the constraints handler; s is the help
	 * key.
	 */
	@Override
	public void addToJPanel(GUIObject guiobject, JPanel jpanel,
			final CustomizerData data, String s) {
		if (!(guiobject instanceof SorterGUIObject))
			throw new IllegalStateException();
		final SorterGUIObject sorterGuiObject = (SorterGUIObject) guiobject;
		sorterTree = new SorterTree();
		// An empty placeholder root keeps the tree valid until update at the end of this method
		// installs the real sorter root.
		sorterTree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
		sorterTree.addTreeSelectionListener(new TreeSelectionListener() {
					public void valueChanged(TreeSelectionEvent treeselectionevent) {
						DefaultMutableTreeNode defaultmuTreeNode = (DefaultMutableTreeNode) sorterTree.getLastSelectedPathComponent();
						// With no selected node, both the JTree selection and the SorterTree's own
						// selected node are cleared, so updateButtons sees null and disables every
						// button.
						if (defaultmuTreeNode == null) {
							sorterTree.setSelectionPath(null);
							sorterTree.setSelectedNode(null);
						} else {
							sorterTree.setSelectedNode((DefaultMutableTreeNode) sorterTree.getLastSelectedPathComponent());
						}
						updateButtons();
					}
				});
		// A press toggles an optional element's sort flag only when it lands on that row's
		// checkbox.
		sorterTree.addMouseListener(new MouseAdapter() {
					public void mousePressed(MouseEvent mouseevent) {
						int x = mouseevent.getX();
						int y = mouseevent.getY();
						// A press outside every row gives no path, so nothing happens.
						int rowForLocation = sorterTree.getRowForLocation(x, y);
						TreePath pathForRow = sorterTree.getPathForRow(rowForLocation);
						if (pathForRow != null) {
							// Makes x relative to the row, so the checkbox test does not depend on
							// indentation: a press at x=52 on a row whose bounds start at 40 is
							// tested as x=12.
							x -= (int) sorterTree.getRowBounds(rowForLocation).getX();
							SorterElement sorterelement = (SorterElement) pathForRow.getLastPathComponent();
							// All three conditions are needed: the parent sort must be checked,
							// the hit must be on the checkbox, and only OptionalSorterElement has
							// a sort flag to flip.
							if (sorterelement.isParentSortChecked()
									&& (SorterTreeRenderer.isCheckBoxHit(sorterelement, x))
									&& (sorterelement instanceof OptionalSorterElement)) {
								OptionalSorterElement optionalsorterelement = (OptionalSorterElement) sorterelement;
								if (mouseevent.getClickCount() > 0) {
									optionalsorterelement.setSort(!optionalsorterelement.isSort());
									data.getEventHandler().fireEvent(
											new CustomizerEvent(mouseevent.getSource(),
													0, sorterGuiObject));
								}
								sorterTree.getUpdater().update();
							}
						}
					}
				});
		sorterTree.addTreeWillExpandListener(new TreeWillExpandListener() {
					// Expansion is vetoed while the node's parent sort is unchecked, so its
					// children stay hidden.
					public void treeWillExpand(TreeExpansionEvent treeexpansionevent) throws ExpandVetoException {
						SorterElement sorterelement = (SorterElement) treeexpansionevent.getPath().getLastPathComponent();
						if (!sorterelement.isParentSortChecked())
							throw new ExpandVetoException(
									treeexpansionevent);
						else
							return;
					}

					public void treeWillCollapse(
							TreeExpansionEvent treeexpansionevent) throws ExpandVetoException {
						DefaultMutableTreeNode defaultmuTreeNode = (DefaultMutableTreeNode) treeexpansionevent.getPath().getLastPathComponent();
						// The root can never collapse, so the top level stays visible.
						if (defaultmuTreeNode.isRoot())
							throw new ExpandVetoException(
									treeexpansionevent);
					}
				});
		JScrollPane jscrollpane = new JScrollPane(sorterTree);
		jscrollpane.setPreferredSize(new Dimension(412, 400));
		jscrollpane.setHorizontalScrollBarPolicy(30);
		jscrollpane.setVerticalScrollBarPolicy(20);
		moveUpButton = new JButton("Move up");
		moveUpButton.setIcon(SwingUtils.readImageIcon("16x16/arrow2_up_green.png"));
		moveUpButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionevent) {
						sorterTree.moveSelectionUp();
						updateButtons();
						data.getEventHandler().fireEvent(
								new CustomizerEvent(actionevent.getSource(), 0,
										sorterGuiObject));
					}
				});
		addButton = new JButton("Add");
		addButton.setIcon(SwingUtils.readImageIcon("16x16/add2.png"));
		// Adds a new element with id 70 under the selected node. If the selected node itself has
		// id 70, the new element goes under that node's parent and so becomes its sibling.
		addButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionevent) {
						DefaultMutableTreeNode defaultmuTreeNode = sorterTree.getSelectedNode();
						if (defaultmuTreeNode == null)
							return;
						SorterElement sorterelement = (SorterElement) defaultmuTreeNode;
						SetImportGroupDialog setimportgroupdialog = new SetImportGroupDialog("");
						int i = setimportgroupdialog.showDialog(SwingUtils.findWindow(sorterTree));
						// Only a dialog result of 0 applies the change; any other result still
						// falls through to updateButtons and the final event.
						if (i == 0) {
							String s = setimportgroupdialog.getName();
							if (validateGroupName(s, sorterelement)) {
								int id = sorterelement.getId();
								if (id == 70)
									sorterelement = (SorterElement) sorterelement.getParent();
								sorterelement.add(new SorterElement(
										s, 70));
								update(sorterGuiObject);
								data.getEventHandler().fireEvent(
										new CustomizerEvent(actionevent.getSource(),
														0, this));
							}
						}
						updateButtons();
						data.getEventHandler().fireEvent(
								new CustomizerEvent(actionevent.getSource(), 0,
										sorterGuiObject));
					}
				});
		editButton = new JButton("Edit");
		editButton.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));
		editButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionevent) {
						DefaultMutableTreeNode defaultmuTreeNode = sorterTree.getSelectedNode();
						if (defaultmuTreeNode == null)
							return;
						SorterElement sorterelement = (SorterElement) defaultmuTreeNode;
						String s = sorterelement.getName();
						SetImportGroupDialog setimportgroupdialog = new SetImportGroupDialog(
								s);
						int i = setimportgroupdialog.showDialog(SwingUtils.findWindow(sorterTree));
						if (i == 0) {
							String newName = setimportgroupdialog.getName();
							// A rename is skipped when the name is unchanged. Otherwise
							// validateGroupName checks duplicates among the element's siblings,
							// because the element has id 70 whenever Edit is enabled.
							if (!s.equals(newName) && validateGroupName(newName, sorterelement)) {
								sorterelement.setName(newName);
								update(sorterGuiObject);
								data.getEventHandler().fireEvent(
										new CustomizerEvent(actionevent.getSource(),
														0, this));
							}
						}
						updateButtons();
						data.getEventHandler().fireEvent(
								new CustomizerEvent(actionevent.getSource(), 0,
										sorterGuiObject));
					}

				});
		removeButton = new JButton("Remove");
		removeButton.setIcon(SwingUtils.readImageIcon("16x16/delete2.png"));
		removeButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionevent) {
						DefaultMutableTreeNode defaultmuTreeNode = sorterTree.getSelectedNode();
						if (defaultmuTreeNode == null)
							return;
						SorterElement sorterelement = (SorterElement) defaultmuTreeNode;
						// Removes the selected element after confirmation. Remove is only enabled
						// for non-root nodes, so the parent used below exists.
						RemoveImportGroupDialog removeimportgroupdialog = new RemoveImportGroupDialog(sorterelement.getName());
						int i = removeimportgroupdialog.showDialog(SwingUtils.findWindow(sorterTree));
						if (i == 0) {
							SorterElement parent = (SorterElement) sorterelement.getParent();
							parent.remove(sorterelement);
							update(sorterGuiObject);
							data.getEventHandler().fireEvent(
									new CustomizerEvent(actionevent.getSource(),
											0, this));
						}
						updateButtons();
						data.getEventHandler().fireEvent(
								new CustomizerEvent(actionevent.getSource(), 0,
										sorterGuiObject));
					}
				});
		moveDownButton = new JButton("Move down");
		moveDownButton.setIcon(SwingUtils.readImageIcon("16x16/arrow2_down_green.png"));
		moveDownButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent actionevent) {
						sorterTree.moveSelectionDown();
						updateButtons();
						data.getEventHandler().fireEvent(
								new CustomizerEvent(actionevent.getSource(), 0,
										sorterGuiObject));
					}

				});
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));
		buttonPanel.add(moveUpButton, "COLUMN_ALIGNED_AND_NEW_ROW");
		buttonPanel.add(addButton, "COLUMN_ALIGNED_AND_NEW_ROW");
		buttonPanel.add(editButton, "COLUMN_ALIGNED_AND_NEW_ROW");
		buttonPanel.add(removeButton, "COLUMN_ALIGNED_AND_NEW_ROW");
		buttonPanel.add(moveDownButton, "COLUMN_ALIGNED_AND_NEW_ROW");
		// The tree has no selection yet, so this first call disables all five buttons.
		updateButtons();
		JPanel treePanel = new JPanel();
		treePanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 0));
		JPanel headerPanel = new JPanel();
		MultiLineLabel spacerLabel = new MultiLineLabel("");
		// Fixed header widths and the row height shared with SorterTreeRenderer keep the
		// "Declarations" and "Sort" titles in line with the tree's cells.
		MultiLineLabel declarationsLabel = new MultiLineLabel("Declarations", 2);
		MultiLineLabel sortLabel = new MultiLineLabel("Sort", 2);
		spacerLabel.setPreferredSize(new Dimension(12, SorterTreeRenderer.CELL_HEIGHT));
		declarationsLabel.setPreferredSize(new Dimension(314, SorterTreeRenderer.CELL_HEIGHT));
		sortLabel.setPreferredSize(new Dimension(60, SorterTreeRenderer.CELL_HEIGHT));
		headerPanel.add(spacerLabel);
		headerPanel.add(declarationsLabel);
		headerPanel.add(sortLabel);
		treePanel.add(headerPanel, "FLOW_AND_NEW_ROW");
		treePanel.add(jscrollpane, "FLOW");
		treePanel.add(buttonPanel, "FLOW_AND_NEW_ROW");
		JPanel legendPanel = new JPanel();
		legendPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));
		JLabel filterLabel = new JLabel("Sorting filter", SorterTreeRenderer.FILTER_ELEMENT_ICON, 2);
		legendPanel.add(filterLabel, "FLOW_AND_NEW_ROW");
		JLabel filterAttributeLabel = new JLabel("Attribute to control sorting filter", SorterTreeRenderer.FILTER_ATTRIBUTE_ICON, 2);
		legendPanel.add(filterAttributeLabel, "FLOW_AND_NEW_ROW");
		legendPanel.add(new JavaHelpIcon(s), "FLOW_AND_NEW_ROW");
		jpanel.add(treePanel, "FLOW_AND_NEW_ROW");
		jpanel.add(legendPanel, "FLOW_AND_NEW_ROW");
		// Fills the tree from the setting only after all listeners and buttons exist, since update
		// calls the tree's updater.
		update(sorterGuiObject);
		if (s != null) {
			HelpUtils.setHelpIDString(sorterTree, s);
			HelpUtils.setHelpIDString(treePanel, s);
			HelpUtils.setHelpIDString(moveUpButton, s);
			HelpUtils.setHelpIDString(addButton, s);
			HelpUtils.setHelpIDString(editButton, s);
			HelpUtils.setHelpIDString(removeButton, s);
			HelpUtils.setHelpIDString(moveDownButton, s);
			HelpUtils.setHelpIDString(legendPanel, s);
		} else {
			System.err.println("Helpkey is null");
		}
		// Registers the labels, tree and buttons under the GUI object's name so the constraints
		// handler can act on them together.
		data.getConstraintsHandler().addUIObject(
				new ConstraintSwingObject(guiobject.getName(),
						new Component[] { declarationsLabel, sortLabel, sorterTree,
								moveUpButton, addButton, editButton, removeButton, moveDownButton, filterLabel, filterAttributeLabel }));
	}

	/**
	 * Enables buttons from the selected node. Everything is disabled for no selection, the root,
	 * or an unchecked parent sort. Otherwise the move buttons follow index i against the last
	 * sibling index j. With three siblings (j=2): i=0 enables only down, i=1 enables both, i=2
	 * enables only up. A single child (j=0) disables both. Add follows ids 69 and 70, while Edit
	 * and Remove follow id 70 alone.
	 */
	final void updateButtons() {
		SorterElement sorterelement = (SorterElement) sorterTree
				.getSelectedNode();
		if (sorterelement == null || sorterelement.isRoot()
				|| !sorterelement.isParentSortChecked()) {
			moveUpButton.setEnabled(false);
			addButton.setEnabled(false);
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		} else {
			DefaultMutableTreeNode defaultmuTreeNode = (DefaultMutableTreeNode) sorterelement
					.getParent();
			int i = defaultmuTreeNode.getIndex(sorterelement);
			int j = defaultmuTreeNode.getChildCount() - 1;
			if (j == 0) {
				moveUpButton.setEnabled(false);
				moveDownButton.setEnabled(false);
			} else if (i == 0) {
				moveUpButton.setEnabled(false);
				moveDownButton.setEnabled(true);
			} else if (i < j) {
				moveUpButton.setEnabled(true);
				moveDownButton.setEnabled(true);
			} else {
				moveUpButton.setEnabled(true);
				moveDownButton.setEnabled(false);
			}
			int k = sorterelement.getId();
			boolean isGroupOrItem = isGroupOrItemId(k);
			boolean isItem = isItemId(k);
			addButton.setEnabled(isGroupOrItem);
			editButton.setEnabled(isItem);
			removeButton.setEnabled(isItem);
		}
	}

	/**
	 * True only for ids 69 and 70.
	 */
	private static boolean isGroupOrItemId(int i) {
		if (i == 69 || i == 70)
			return true;
		else
			return false;
	}

	/**
	 * True only for id 70.
	 */
	private static boolean isItemId(int i) {
		if (i == 70)
			return true;
		else
			return false;
	}

	/**
	 * Returns true when s may be used as a new name, showing an error dialog otherwise. The
	 * duplicate check runs before the empty check, and errors are shown relative to the window of
	 * addButton, for Edit as well.
	 */
	private boolean validateGroupName(String s, SorterElement sorterelement) {
		Window window;
		window = SwingUtils.findWindow(addButton);
		// For an id 70 element, names are compared among the children of its parent, which are its
		// siblings, because that is where Add inserts new ones.
		if (sorterelement.getId() == 70)
			sorterelement = (SorterElement) sorterelement.getParent();
		if (sorterelement.getFirstIndexOfName(s) != -1) {
			DialogUtils.showErrorDialog(window,
					"Import group already exists!");
			return false;
		} else if (s.equals("")) {
			DialogUtils.showErrorDialog(window,
					"Import group name may not be empty!");
			return false;
		} else {
			return true;
		}
	}

}
