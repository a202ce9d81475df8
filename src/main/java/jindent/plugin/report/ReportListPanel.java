/*
 * Shows a ReportList as a Swing tree with three levels: a hidden root holding the list, one child
 * per report, and one grandchild per message. update rebuilds the whole tree model from the list,
 * and clear swaps in a shared placeholder root when there is nothing to show. A double-click reads
 * the clicked node's user object and shows the report in the source file's editor. When the
 * destination's full filename differs and no error is involved, it also shows the report in the
 * destination file's editor. For a message node it also moves the caret in those editors to the
 * message's line and column.
 */
package jindent.plugin.report;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import jindent.MessageList;
import jindent.message.ErrorMessage;
import jindent.message.Message;
import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginSourceFile;

/**
 * A panel that contains an "outline view" of the Messages or
 * a MessageList in a ReportList.
 * Double clicking on a message displayes the message inside the editor.
 *
 */
public class ReportListPanel extends JPanel {

	/**
	 * Shared by every panel: clear installs this root, and since the root is hidden only the " no
	 * messages" child is visible.
	 */
	private static final DefaultMutableTreeNode emptyNode;

	static {
		emptyNode = new DefaultMutableTreeNode("root");
		emptyNode.add(new DefaultMutableTreeNode(" no messages"));
	}

	private ReportList reportList;
	protected JTree tree;

	/**
	 * Constructs a new empty ReportListPanel.
	 */
	public ReportListPanel() {
		setLayout(new BorderLayout());
		tree = new JTree();
		// Starts with an empty DefaultTreeModel so the casts in update and clear always succeed.
		tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode()));
		// A row height of zero lets each row take the height of its rendered component, which
		// multi-line message labels need.
		tree.setRowHeight(0);
		tree.setSelectionRow(0);
		tree.setRootVisible(false);
		tree.setCellRenderer(new ReportListTreeRenderer());
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addMouseListener(new MouseAdapter() {
			// Reacts to double clicks on the messages.
			// Double clicking on a message in a report will open
			// the target file in the editor.
			@Override
			public void mousePressed(MouseEvent event) {
				int selectRow;
				TreePath selectionPath;
				// getRowForLocation gives -1 outside any row, and getPathForRow(-1) yields null,
				// which the return below handles.
				if (event.getClickCount() == 2) {
					int x = event.getX();
					int y = event.getY();
					selectRow = tree.getRowForLocation(x, y);
					selectionPath = tree.getPathForRow(selectRow);
					if (selectionPath == null) {
						return;
					}
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) selectionPath.getLastPathComponent();
					Object obj = node.getUserObject();
					if (obj instanceof Report) {
						Report report = (Report) obj;
						PluginSourceFile sourceFile = report.getSourceFile();
						PluginDestinationFile destinationFile = report.getDestinationFile();
						// A missing message list counts as having no error.
						boolean containsErrorMessage = (report.getMessageList() != null) ? report.getMessageList().containsErrorMessage() : false;
						// When both full filenames are equal, only one editor is shown; an error
						// message also suppresses the second editor.
						boolean hasDestanationFile = !sourceFile.getFullFilename().equals(destinationFile.getFullFilename())
						&& !containsErrorMessage;
						{
							PluginEditor destinationEditor = sourceFile.getEditor();
							if (destinationEditor != null) {
								destinationEditor.show(report);
							}
							if (hasDestanationFile) {
								PluginEditor sourceEditor = destinationFile.getEditor();
								if (sourceEditor != null) {
									sourceEditor.show(report);
								}
							}
						}
					}
					// Per createReportNode, a message node's parent always holds its Report.
					if (obj instanceof Message) {
						Message message = (Message) obj;
						DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
						obj = parent.getUserObject();
						if (obj instanceof Report) {
							Report report = (Report) obj;
							PluginSourceFile sourceFile = report.getSourceFile();
							PluginDestinationFile destinationFile = report.getDestinationFile();
							boolean isErrorMessage = message instanceof ErrorMessage;
							// An error message keeps navigation in the source file's editor only.
							boolean hasDestanationFile = !sourceFile.getFullFilename().equals(destinationFile.getFullFilename())
							&& !isErrorMessage;
							{
								PluginEditor destinationEditor = sourceFile.getEditor();
								if (destinationEditor != null) {
									destinationEditor.show(report);
									// The caret moves only when the message carries a position;
									// otherwise the editor just shows the report.
									if (message.hasColumnAndLineNumber()) {
										destinationEditor.setCaret(message.getLine(), message.getColumn());
									}
								}
								if (hasDestanationFile) {
									PluginEditor sourceEditor = destinationFile.getEditor();
									if (sourceEditor != null) {
										sourceEditor.show(report);
										if (message.hasColumnAndLineNumber()) {
											sourceEditor.setCaret(message.getLine(), message.getColumn());
										}
									}
								}
							}
						}
					}
				}
			}
		});

		add(BorderLayout.WEST, tree);
		setBackground(tree.getBackground());
	}

	private static DefaultMutableTreeNode createMessageNode(Message message) {
		DefaultMutableTreeNode result;

		result = new DefaultMutableTreeNode(message);
		return result;
	}

	/**
	 * Adds one child per message in list order; unlike the double-click handler, it expects a
	 * non-null message list.
	 */
	private DefaultMutableTreeNode createReportNode(Report report) {
		DefaultMutableTreeNode result;
		DefaultMutableTreeNode messageNode;
		MessageList messageList;
		Message message;
		int messageCount;

		result = new DefaultMutableTreeNode(report);
		messageList = report.getMessageList();
		messageCount = messageList.countMessages();
		for (int messageIndex = 0; messageIndex < messageCount; messageIndex++) {
			message = messageList.getMessageAt(messageIndex);
			messageNode = new DefaultMutableTreeNode(message);
			result.add(messageNode);
		}
		return result;
	}

	/**
	 * Adds one report node per report in list order, so the tree mirrors the list's indices.
	 */
	private DefaultMutableTreeNode createListNode(ReportList reportList) {
		DefaultMutableTreeNode result;
		Report report;
		int reportCount;

		result = new DefaultMutableTreeNode(reportList);
		reportCount = reportList.countReports();
		for (int reportIndex = 0; reportIndex < reportCount; reportIndex++) {
			report = reportList.getReportAt(reportIndex);
			result.add(createReportNode(report));
		}
		return result;
	}

	/**
	 * Updates the panel with the new data.
	 * @param reportList
	 */
	public void update(ReportList reportList) {
		// An empty list shows the placeholder instead of an empty tree.
		if (reportList.hasReport()) {
			DefaultMutableTreeNode root;
			DefaultTreeModel model;

			root = createListNode(reportList);
			model = (DefaultTreeModel) tree.getModel();
			model.setRoot(root);
			// reload tells the tree that the whole structure changed, so stale expansion state and
			// rows are dropped.
			model.reload();
			tree.setShowsRootHandles(true);

			// Because the root is hidden, row 0 is the single report, so its messages appear
			// without a click.
			if (reportList.countReports() == 1) {
				expandRow(0);
			}

		} else {
			clear();
		}
	}

	/**
	 * Expands the n-th row.
	 */
	public void expandRow(int row) {
		tree.expandRow(row);
	}

	/**
	 * Clears the panel.
	 */
	public void clear() {
		DefaultTreeModel model;

		model = (DefaultTreeModel) tree.getModel();
		model.setRoot(emptyNode);
		model.reload();
		// Hides the expand handles so the placeholder line shows no toggle.
		tree.setShowsRootHandles(false);
	}

}
