package jindent.commander;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;

/**
 * Chooses the source files of a project: the file tree with a tri-state check box on each row
 * (file on/off, directory on/recursive/off) above the list of the selected entries. Tree and
 * list share one FileTreeModel.
 */
public class FileTreeSelector extends JPanel {

    FileTree fileTree = new FileTree();

    JList selectedFilesList;

    /**
     * Ctor.
     */
    public FileTreeSelector() {
        super(new BorderLayout());
        selectedFilesList = new JList(getFileTreeModel());
        selectedFilesList.setCellRenderer(new FileListCellRenderer());
        selectedFilesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        fileTree.addMouseListener(new TreeCheckBoxMouseListener(this));
        selectedFilesList.addMouseListener(new ListSelectionMouseListener(this, (byte) 0));

        final JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.add(new JLabel("Selected files"), BorderLayout.NORTH);
        listPanel.add(new JScrollPane(selectedFilesList), BorderLayout.CENTER);

        final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                new JScrollPane(fileTree), listPanel);
        splitPane.setResizeWeight(0.7);
        add(splitPane, BorderLayout.CENTER);
    }

    public JTree getFileTree() {
        return fileTree;
    }

    public JList getSelectedFilesList() {
        return selectedFilesList;
    }

    public FileTreeModel getFileTreeModel() {
        return (FileTreeModel) fileTree.getModel();
    }
}
