/*
 * Builds the customizer window and keeps it in step with the CustomizerData it is given. Data
 * events with ID 1 make showPage build or reuse the page of a tree node, and every event refreshes
 * the title once the event has been handled. Open runs through askDiscardChanges and
 * readSettingsFile, and Save or Save as through writeSettingsFile; both paths end by clearing the
 * changed flag and setting fileName. Pages are built lazily and cached by node key, so each node's
 * page is built once and its components keep their state. Closing the window goes through exit,
 * which can keep the frame open while unsaved changes are kept.
 */
package jindent.customizer.swing.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.SettingsVersionException;
import jindent.customizer.CustomizerData;
import jindent.customizer.CustomizerTreeNode;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.event.CustomizerEventListener;
import jindent.customizer.event.SettingsFileEventListener;
import jindent.customizer.gui.elements.PanelGUIObject;
import jindent.customizer.swing.SwingCustomizerData;
import jindent.customizer.swing.gui.renderer.SwingGUIRendererSession;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.customizer.swing.preview.listener.SourcePreviewDialogListener;
import jindent.customizer.swing.tree.SelectionTreePanel;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

/**
 * The customizer's window: the tree of pages on the left, the page of the selected node on the
 * right, a File menu to open and save settings files, and the preview dialog that follows the edits. Mode 1 is the stand-alone program, which ends
 * when the window closes.
 */
public class CustomizerFrame extends JFrame implements SettingsFileEventListener {
  private static final String TITLE = "Jindent Customizer";

  /**
   * Shared with the tree panel, the preview listener and every page built here.
   */
  private CustomizerData data;
  /**
   * Only the value 1 ends the program in exit; any other value only disposes the frame.
   */
  private int mode;
  /**
   * Path of the settings file last read or written, or null while the default settings are shown;
   * Save asks for a name while it is null.
   */
  private String fileName;
  private SelectionTreePanel treePanel;
  private JScrollPane pageScrollPane;
  /**
   * Page keys mapped to the pages built for them.
   */
  private Hashtable pages;

  public CustomizerFrame(CustomizerData data, int mode) {
    this(data, null, mode);
  }

  public CustomizerFrame(CustomizerData data, String fileName, int mode) {
    super(TITLE);
    this.data = data;
    this.mode = mode;
    this.pages = new Hashtable();

    data.getEventHandler().addEventListener(new CustomizerEventListener() {
      public void eventOccurred(CustomizerEvent event) {
        // The data of an ID 1 event is cast to the page key; showPage ignores keys that no tree
        // node has.
        if (event.getID() == 1)
          showPage((String)event.getData());
        // after the event's sender has marked the settings changed
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            updateTitle();
          }
        });
      }
    });

    data.getEventHandler().addEventListener(new SourcePreviewDialogListener(data));

    setJMenuBar(createMenuBar());
    this.pageScrollPane = new JScrollPane();
    // One scroll unit moves the page by 16 pixels.
    this.pageScrollPane.getVerticalScrollBar().setUnitIncrement(16);
    this.treePanel = new SelectionTreePanel(data);
    JScrollPane treeScrollPane = new JScrollPane(this.treePanel);
    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScrollPane, this.pageScrollPane);
    // The tree gets the first 220 pixels of the width.
    splitPane.setDividerLocation(220);
    getContentPane().add(splitPane, BorderLayout.CENTER);

    // Closing does nothing by itself, so the window listener below can call exit, and the frame
    // stays open when the user keeps unsaved changes.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        exit();
      }
    });

    // The file is read after the panels and listeners exist, so the event that setSettings fires
    // reaches them.
    if (fileName != null)
      readSettingsFile(fileName);
    updateTitle();
    // room for the preview dialog (400 pixels wide) at the right of the frame
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // Width is clamped between 600 and 1000 pixels and otherwise leaves 410 pixels of screen: 1920
    // gives 1000, 1024 gives 614 and 800 gives 600. Height is at most 720 and leaves 40 pixels, so
    // 1080 gives 720.
    setSize(new Dimension(Math.max(600, Math.min(1000, screen.width - 410)), Math.min(720, screen.height - 40)));
    // Centres the frame and the 400 pixels of dialog width together, never past the left or top
    // edge, e.g. (1920 - 1000 - 400) / 2 = 260.
    setLocation(Math.max(0, (screen.width - getWidth() - 400) / 2), Math.max(0, (screen.height - getHeight()) / 2));
    setVisible(true);
  }

  private JMenuBar createMenuBar() {
    JMenuBar menuBar = new JMenuBar();
    JMenu fileMenu = new JMenu("File");
    fileMenu.setMnemonic(KeyEvent.VK_F);
    fileMenu.add(createMenuItem("Open...", KeyEvent.VK_O, new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        openFile();
      }
    }));
    fileMenu.add(createMenuItem("Save", KeyEvent.VK_S, new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Without a file name, Save acts as Save as.
        if (fileName == null)
          saveFileAs();
        else
          writeSettingsFile(fileName);
      }
    }));
    fileMenu.add(createMenuItem("Save as...", KeyEvent.VK_A, new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        saveFileAs();
      }
    }));
    fileMenu.addSeparator();
    fileMenu.add(createMenuItem("Exit", KeyEvent.VK_X, new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        exit();
      }
    }));
    menuBar.add(fileMenu);
    return menuBar;
  }

  private JMenuItem createMenuItem(String text, int mnemonic, ActionListener listener) {
    JMenuItem item = new JMenuItem(text, mnemonic);
    // Exit and Save as get only mnemonics; Open and Save also get Ctrl+O and Ctrl+S.
    if (mnemonic != KeyEvent.VK_X && mnemonic != KeyEvent.VK_A)
      item.setAccelerator(KeyStroke.getKeyStroke(mnemonic, ActionEvent.CTRL_MASK));
    item.addActionListener(listener);
    return item;
  }

  public CustomizerData getCustomizerData() {
    return this.data;
  }

  public SelectionTreePanel getSelectionTreePanel() {
    return this.treePanel;
  }

  public String getFileName() {
    return this.fileName;
  }

  /**
   * The page built for the node of the key, or null if none was built yet.
   */
  public JComponent getPage(String key) {
    return (JComponent)this.pages.get(key);
  }

  /**
   * Shows the page of the tree node with the key; a page is built the first time it is shown.
   */
  public void showPage(String key) {
    // A cached page is shown again as it was left; only a missing page is built.
    JComponent page = (JComponent)this.pages.get(key);
    if (page == null) {
      CustomizerTreeNode node = findNode(key);
      // An unknown key leaves the current page in view.
      if (node == null)
        return;
      page = createPage(node);
      this.pages.put(key, page);
    }
    // revalidate and repaint make the viewport lay out and draw the swapped page.
    this.pageScrollPane.setViewportView(page);
    this.pageScrollPane.revalidate();
    this.pageScrollPane.repaint();
  }

  private CustomizerTreeNode findNode(String key) {
    // Walks the whole tree depth first and returns the first node whose key matches; key must not
    // be null, since key.equals is called on it.
    Enumeration nodes = this.data.getRoot().depthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      Object node = nodes.nextElement();
      if (node instanceof CustomizerTreeNode && key.equals(((CustomizerTreeNode)node).getKey()))
        return (CustomizerTreeNode)node;
    }
    return null;
  }

  private JComponent createPage(CustomizerTreeNode node) {
    // Margins of 10 at top, left and bottom, 5 between the components of a row and 4 between rows.
    JPanel panel = new JPanel(new PropertiesLayout(10, 10, 10, 5, 4));
    if (node.hasPanelGUIObject()) {
      PanelGUIObject panelGUIObject = node.getPanelGUIObject();
      SwingGUIRendererSession session = new SwingGUIRendererSession();
      int count = panelGUIObject.countGUIObjects();
      for (int i = 0; i < count; i++)
        session.addGUIObjectToPanel(panelGUIObject.getGUIObject(i), panel, this.data,
                                    panelGUIObject.getGUIObject(i).getName());
      // The session is handed to the data only when it is SwingCustomizerData.
      if (this.data instanceof SwingCustomizerData)
        ((SwingCustomizerData)this.data).addSession(session);
      // Runs after all GUI objects of the page have been added.
      this.data.getConstraintsHandler().update();
    }
    else {
      // A node without a panel shows just its name as a title row.
      panel.add(new JLabel(node.getName()), PropertiesLayout.TITLE);
    }
    JPanel page = new JPanel(new BorderLayout());
    // In the north of a BorderLayout, the rows keep their preferred height instead of stretching
    // to the viewport.
    page.add(panel, BorderLayout.NORTH);
    return page;
  }

  private void updateTitle() {
    // Only the file's name is shown, not its folder, e.g. "settings/a.xjs" gives "a.xjs".
    String name = this.fileName == null ? "default settings" : new File(this.fileName).getName();
    setTitle(TITLE + " - " + name + (this.data.isChanged() ? " (changed)" : ""));
  }

  /**
   * Asks whether unsaved changes may be dropped; true when there are none.
   */
  private boolean askDiscardChanges() {
    if (!this.data.isChanged())
      return true;
    int result = DialogUtils.showQuestionDialog(this, "The settings have unsaved changes.\nDiscard them?");
    // Only the answer 2 keeps the changes; any other result lets the caller go on.
    return result != 2;
  }

  private void openFile() {
    if (!askDiscardChanges())
      return;
    JFileChooser chooser = SwingUtils.getOpenSettingsFileChooser();
    // Cancelling the chooser leaves the settings and the file name as they were.
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      readSettingsFile(chooser.getSelectedFile().getPath());
  }

  private void saveFileAs() {
    JFileChooser chooser = SwingUtils.getSaveSettingsFileChooser();
    // Preselects the current file, so Save as starts from it.
    if (this.fileName != null)
      chooser.setSelectedFile(new File(this.fileName));
    if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    String path = chooser.getSelectedFile().getPath();
    // Only the file name part is checked for a dot: "mine" becomes "mine.xjs", while "mine.txt"
    // stays as it is.
    if (chooser.getSelectedFile().getName().indexOf('.') < 0)
      path += ".xjs";
    // Overwriting the current file needs no question; any other existing file does, and the answer
    // 2 cancels the save.
    if (new File(path).exists() && !path.equals(this.fileName)) {
      if (DialogUtils.showQuestionDialog(this, "File already exists!\nReplace file " + path + " ?") == 2)
        return;
    }
    writeSettingsFile(path);
  }

  private void exit() {
    if (!askDiscardChanges())
      return;
    // dispose runs in every mode; only mode 1 then ends the JVM.
    dispose();
    if (this.mode == 1)
      System.exit(0);
  }

  /**
   * Connects the settings and shows their values; the data counts as unchanged.
   */
  private void setSettings(JindentSettings settings, String fileName) {
    // The former blocking state is saved and restored, not reset to false, so a caller that had
    // already blocked events keeps them blocked.
    boolean blocked = this.data.getEventHandler().isBlockEvents();
    // While events are blocked, connecting and updating the GUI fire nothing piece by piece; the
    // single event with ID 2 below announces the whole change.
    this.data.getEventHandler().setBlockEvents(true);
    this.data.connectSettings(settings);
    this.data.updateGUI();
    this.data.getEventHandler().setBlockEvents(blocked);
    this.data.getEventHandler().fireEvent(new CustomizerEvent(this, 2, null));
    // Cleared only after connecting, updating and firing, so the settings just loaded count as
    // unchanged.
    this.data.setChanged(false);
    this.fileName = fileName;
    updateTitle();
  }

  public void readSettingsFile(String fileName) {
    try {
      // If reading fails, setSettings is not reached, and the settings, file name and title stay
      // as they were.
      setSettings(JindentSettings.createFromFileAndCheckVersion(fileName), fileName);
    }
    catch (FileNotFoundException e) {
      DialogUtils.showErrorDialog(this, "Cannot find file " + fileName);
    }
    catch (JindentException e) {
      DialogUtils.showErrorDialog(this, e.getMessage());
    }
    catch (SettingsVersionException e) {
      DialogUtils.showErrorDialog(this, fileName + " is a settings file of another version.\n"
                                  + "Use the page Import/Export to convert it.");
    }
  }

  public void writeSettingsFile(String fileName) {
    try {
      this.data.getConnectedJindentSettings().writeToFile(fileName);
      // Runs only when writeToFile returned without an exception, so a failed write keeps the
      // changed flag and the old file name.
      this.data.setChanged(false);
      this.fileName = fileName;
      updateTitle();
    }
    catch (JindentException e) {
      DialogUtils.showErrorDialog(this, e.getMessage());
    }
  }
}
