/*
 * Runs the main window of the Commander. The constructor lays out menus, a tool bar, a file tree
 * on the left and, on the right, the project form above a split of preview and report list, then
 * shows no project. The open project lives in the project field while its form lives in the
 * widgets; getProject copies the widgets back into it, so each path that saves or formats the
 * project calls it before showProject resets the widgets. Project and settings files are handed to
 * worker objects given this window and a path, while readProject, writeProject, readSettings and
 * writeSettings do the work and report failures in an error dialog. doFormat turns the project's
 * entries into copy-format commands for a CommanderJindentThread and disables the form until reset
 * runs; preview, export, print and save-source all work on the text pane inside fileViewer.
 */
package jindent.commander;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import jindent.ExtensionManager;
import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.SettingsUtils;
import jindent.customizer.swing.preview.SourceTextPane;
import jindent.customizer.swing.preview.SourceTextPaneHighlighting;
import jindent.formatter.InternalFormatter;
import jindent.formatter.LicenseKeyChecker;
import jindent.plugin.commander.CommanderJindentThread;
import jindent.plugin.commander.command.CommanderFormatFileCopy;
import jindent.plugin.commander.file.CommanderDestinationFile;
import jindent.plugin.commander.file.CommanderSourceFile;
import jindent.plugin.commander.output.CommanderProgressDialog;
import jindent.plugin.output.PluginThreadOutput;
import jindent.plugin.report.ReportListPanel;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

/**
 * Main window of the Commander: a project (xjp file) of source files chosen in a file tree,
 * the settings to format them with and where the output goes; formats the project and shows
 * the progress and the report list.
 */
public class CommanderFrame extends JFrame {

    /**
     * Whether the about dialog is shown as a splash while the Commander starts.
     */
    public static boolean SHOW_WELCOME_SCREEN = true;

    /**
     * Base window title; showProject appends the project path or "new project" to it, and the
     * detached preview window adds " - Preview".
     */
    private static final String TITLE = "Jindent Commander";

    /**
     * Set from outside through setAboutDialog; while null, doAbout shows nothing and
     * doNewLookAndFeel skips it.
     */
    private AboutDialog aboutDialog;

    /**
     * The open project, null if none is open.
     */
    private JindentProject project;

    /**
     * File of the open project, null if it was not saved yet.
     */
    private String projectPath;

    /**
     * Left side of the window: the tree of files to format, and the list of selected files whose
     * double click and selection drive the preview.
     */
    private FileTreeSelector fileTreeSelector = new FileTreeSelector();
    /**
     * Progress panel in the status area; hidden at start and handed out through getProgressPanel.
     */
    private CommanderProgressDialog progressPanel = new CommanderProgressDialog();
    private ReportListPanel reportListPanel = new ReportListPanel();
    private JLabel statusLabel = new JLabel(" ");
    /**
     * Shows where the settings come from: empty with no project, "default", "of the project", or
     * the path of a settings file read later.
     */
    private JLabel settingsLabel = new JLabel();
    /**
     * These three widgets hold the target directory choices of the open project until getProject
     * copies them into it.
     */
    private JCheckBox targetDirCheckBox = new JCheckBox("Target directory");
    private JTextField targetDirField = new JTextField(30);
    private JCheckBox copyResourcesCheckBox = new JCheckBox("Copy resources");
    /**
     * Holds the settings label and the target row; hidden together with the report list by
     * doToggleSubsidiaryForms.
     */
    private JPanel projectPanel = new JPanel(new BorderLayout());
    private JScrollPane reportScrollPane = new JScrollPane(reportListPanel);

    /**
     * Preview of a file.
     */
    InstrumentedSourceTextPane fileViewer = new InstrumentedSourceTextPane();
    /**
     * Switches the preview area between the card named "EMPTY", a hint label, and the card named
     * "PLUGIN_FILE", the file viewer.
     */
    private CardLayout filePreviewCardLayout = new CardLayout();
    private JPanel filePreviewPanel = new JPanel(filePreviewCardLayout);
    /**
     * Vertical split of preview (top) and report list (bottom); doToggleJackedFrame swaps its top
     * component when the preview moves to its own window.
     */
    private JSplitPane previewSplitPane = new JSplitPane();

    /**
     * Window the preview is shown in while it is taken out of the main window, else null.
     */
    private JFrame jackedFrame;

    /**
     * Settings file read last, null if none.
     */
    private String settingsPath;

    /**
     * Kept as fields so that setProjectEnabled can enable or disable them together with the form
     * as a project opens, closes or is formatted.
     */
    private JMenuItem closeProjectItem;
    private JMenuItem chooseSourceFileItem;
    private JMenuItem chooseConfigFilesItem;
    private JButton formatButton;

    /**
     * Ctor: builds the window; no project is open.
     */
    public CommanderFrame() {
        super(TITLE);
        // Closing the window does nothing by itself; the two listeners added next decide what
        // happens, which lets the user be asked about saving first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new FrameClosingListener(this));
        addWindowListener(new FrameCloseListener(this, (byte) 0));

        final JMenuBar menuBar = new JMenuBar();
        final JMenu projectMenu = new JMenu("Project");
        // Each menu item forwards its action to a listener object given this window.
        projectMenu.add(createItem("New Project", new NewProjectListener(this)));
        projectMenu.add(createItem("Open Project...", new OpenProjectListener(this)));
        // JMenu.add returns the item it was given, which is how these items are kept for
        // setProjectEnabled.
        closeProjectItem = projectMenu.add(createItem("Close Project", new CloseProjectListener(this)));
        projectMenu.addSeparator();
        chooseSourceFileItem = projectMenu.add(createItem("Choose Source File...", new ChooseSourceFileListener(this)));
        chooseConfigFilesItem = projectMenu.add(createItem("Choose Config Files...", new ChooseConfigFilesListener(this)));
        projectMenu.addSeparator();
        projectMenu.add(createItem("Exit", new ExitListener(this)));
        menuBar.add(projectMenu);

        final JMenu sourceMenu = new JMenu("Source");
        sourceMenu.add(createItem("Save Source", new SaveSourceListener(this)));
        sourceMenu.add(createItem("Save Source As...", new SourceSaveFormListener(this)));
        sourceMenu.add(createItem("Save Style", new SaveStyleListener(this)));
        sourceMenu.add(createItem("Save Style As...", new SaveStyleFormListener(this)));
        sourceMenu.addSeparator();
        sourceMenu.add(createItem("Export As HTML...", new ExportAsHtmlListener(this)));
        sourceMenu.add(createItem("Export As FO...", new ExportAsFoListener(this)));
        menuBar.add(sourceMenu);

        final JMenu viewMenu = new JMenu("View");
        viewMenu.add(createItem("Choose Font...", new ChooseFontListener(this)));
        viewMenu.add(createItem("Toggle Font Zoomer", new ToggleFontZoomerListener(this)));
        viewMenu.add(createItem("Toggle Jacked Frame", new ToggleJackedFrameListener(this)));
        viewMenu.add(createItem("Bump To Top", new BumpToTopListener(this)));
        // Starts ticked, matching the form and report list being visible at start; its item events
        // reach doToggleSubsidiaryForms.
        final JCheckBoxMenuItem subsidiaryFormsItem = new JCheckBoxMenuItem("Subsidiary Forms", true);
        subsidiaryFormsItem.addItemListener(new ToggleSubsidiaryFormsListener(this));
        viewMenu.add(subsidiaryFormsItem);
        final JMenu lookAndFeelMenu = new JMenu("Look And Feel");
        final ButtonGroup lookAndFeelGroup = new ButtonGroup();
        final UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();
        // Builds one radio item for each installed look and feel, selected when its class name
        // equals that of the current one, so exactly the active one is ticked at start.
        for (int i = 0; i < lookAndFeels.length; i++) {
            final JRadioButtonMenuItem item = new JRadioButtonMenuItem(lookAndFeels[i].getName(),
                    lookAndFeels[i].getClassName().equals(UIManager.getLookAndFeel().getClass().getName()));
            // The action command carries the class name, which doNewLookAndFeel passes to
            // UIManager.setLookAndFeel.
            item.setActionCommand(lookAndFeels[i].getClassName());
            item.addActionListener(new NewLookAndFeelListener(this));
            lookAndFeelGroup.add(item);
            lookAndFeelMenu.add(item);
        }
        viewMenu.add(lookAndFeelMenu);
        menuBar.add(viewMenu);

        final JMenu helpMenu = new JMenu("Help");
        helpMenu.add(createItem("About", new AboutListener(this)));
        helpMenu.add(createItem("Licence", new LicenceListener(this)));
        menuBar.add(helpMenu);
        setJMenuBar(menuBar);

        final JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        formatButton = new JButton("Format");
        // The toolbar buttons forward to this window through their own forwarder objects;
        // formatButton is kept so it can be disabled during a run.
        formatButton.addActionListener(new CommanderActionForwarder(this));
        toolBar.add(formatButton);
        final JButton previewButton = new JButton("Preview");
        previewButton.addActionListener(new CommanderPreviewActionForwarder(this));
        toolBar.add(previewButton);
        final JButton printButton = new JButton("Print");
        printButton.addActionListener(new CommanderPrintActionForwarder(this));
        toolBar.add(printButton);
        toolBar.addSeparator();
        final JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(new CommanderExitActionForwarder(this));
        toolBar.add(exitButton);

        final JPanel targetPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        targetPanel.add(targetDirCheckBox);
        targetPanel.add(targetDirField);
        targetPanel.add(copyResourcesCheckBox);
        projectPanel.add(settingsLabel, BorderLayout.NORTH);
        projectPanel.add(targetPanel, BorderLayout.CENTER);

        // Double clicks in the list of selected files are handled by this listener, which is given
        // this window.
        fileTreeSelector.getSelectedFilesList().addMouseListener(new FilePreviewClickListener(this, (byte) 0));
        filePreviewPanel.add(new JLabel("Double click a selected file to see it, or choose Preview to see it formatted.",
                JLabel.CENTER), "EMPTY");
        filePreviewPanel.add(fileViewer, "PLUGIN_FILE");
        previewSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        previewSplitPane.setTopComponent(filePreviewPanel);
        previewSplitPane.setBottomComponent(reportScrollPane);
        // The preview gets 70 percent of any extra height, the report list the rest.
        previewSplitPane.setResizeWeight(0.7);

        final JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(projectPanel, BorderLayout.NORTH);
        rightPanel.add(previewSplitPane, BorderLayout.CENTER);

        final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, fileTreeSelector, rightPanel);
        // The file tree starts 350 pixels wide.
        splitPane.setDividerLocation(350);

        final JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.add(progressPanel, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.SOUTH);
        progressPanel.setVisible(false);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        reportListPanel.clear();
        // Starts with no project: an empty tree, empty form, plain title and all project controls
        // disabled.
        showProject(null, null);
    }

    /**
     * Builds a menu item with its text and action listener in one step.
     */
    private static JMenuItem createItem(final String text, final java.awt.event.ActionListener listener) {
        final JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        return item;
    }

    public void setAboutDialog(final AboutDialog anAboutDialog) {
        this.aboutDialog = anAboutDialog;
    }

    /**
     * Shows the project (null: none) in the window.
     */
    private void showProject(final JindentProject aProject, final String aPath) {
        // Every project change resets settingsPath, so a following Save Style asks for a file
        // instead of writing over a settings file of the previous project.
        this.project = aProject;
        this.projectPath = aPath;
        this.settingsPath = null;
        filePreviewCardLayout.show(filePreviewPanel, "EMPTY");
        final boolean open = aProject != null;
        final FileTreeModel model = fileTreeSelector.getFileTreeModel();

        // With no project the tree model gets null entries; otherwise it shows the project's file
        // entries.
        model.setFileEntries(open ? aProject.getFileEntries() : null);
        fileTreeSelector.getFileTree().repaint();
        targetDirCheckBox.setSelected(open && aProject.isTargetDirEnabled());
        // A null target directory path shows as an empty field, so getProject later stores ""
        // rather than null for it.
        targetDirField.setText(open && aProject.getTargetDirPath() != null ? aProject.getTargetDirPath() : "");
        copyResourcesCheckBox.setSelected(open && aProject.isCopyResources());
        // Example: an open project without settings of its own shows "Settings: default"; with no
        // project the label reads just "Settings: ".
        settingsLabel.setText("Settings: " + (!open ? ""
                : aProject.getJindentSettings() == null ? "default" : "of the project"));
        setTitle(!open ? TITLE : TITLE + " - " + (aPath == null ? "new project" : aPath));
        reportListPanel.clear();
        setProjectEnabled(open);
    }

    /**
     * Enables or disables, together, the controls that only make sense for an open project;
     * doFormat disables them for a run and reset enables them again.
     */
    private void setProjectEnabled(final boolean enabled) {
        fileTreeSelector.getFileTree().setEnabled(enabled);
        fileTreeSelector.getSelectedFilesList().setEnabled(enabled);
        targetDirCheckBox.setEnabled(enabled);
        targetDirField.setEnabled(enabled);
        copyResourcesCheckBox.setEnabled(enabled);
        closeProjectItem.setEnabled(enabled);
        chooseSourceFileItem.setEnabled(enabled);
        chooseConfigFilesItem.setEnabled(enabled);
        formatButton.setEnabled(enabled);
    }

    /**
     * Takes the choices of the window into the open project.
     * @return the open project, null if none is open.
     */
    JindentProject getProject() {
        // Widgets hold the newest state; this copies the file entries, target directory flag and
        // path, and the copy-resources flag into the project so that saving or formatting sees
        // them.
        if (project != null) {
            project.setFileEntries(fileTreeSelector.getFileTreeModel().getFileEntries());
            project.setTargetDirEnabled(targetDirCheckBox.isSelected());
            project.setTargetDirPath(targetDirField.getText());
            project.setCopyResources(copyResourcesCheckBox.isSelected());
        }
        return project;
    }

    FileTreeSelector getFileTreeSelector() {
        return fileTreeSelector;
    }

    // ------------------------------------------------------------------ projects

    void doNewProject(final ActionEvent event) {
        // closeProject returns false when the user cancels the save question; only then is the old
        // project kept and no new one shown.
        if (closeProject()) {
            showProject(new JindentProject(), null);
        }
    }

    void doOpenProject(final ActionEvent event) {
        final JFileChooser chooser = createProjectFileChooser();
        // The project file is chosen first; the old project is closed only if a file was approved,
        // and a cancel in the save question also stops the opening.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && closeProject()) {
            openProject(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    void doCloseProject(final ActionEvent event) {
        closeProject();
    }

    /**
     * Opens a project file (in the background).
     * @param path path of the xjp file.
     */
    public void openProject(final String path) {
        // Reading goes through a worker given this window and the path; readProject does the
        // actual reading.
        new ReadProjectWorker(this, path).start();
    }

    /**
     * Reads a project file and shows the project.
     * @param path path of the xjp file.
     */
    void readProject(final String path) {
        try {
            // Validation runs before decoding; any exception from it, from the stream or from the
            // cast goes to the error dialog, and showProject is then not reached, so the window
            // keeps what it showed.
            ProjectFileValidator.validate(path);
            final XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(path)));
            final JindentProject readProject;
            try {
                readProject = (JindentProject) decoder.readObject();
            } finally {
                // Closing in finally releases the file even when readObject or the cast fails.
                decoder.close();
            }
            showProject(readProject, path);
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't read project " + path + ": " + e.getMessage());
        }
    }

    /**
     * Writes a project file. The project's settings are written in their XML form, as the
     * expression that reads them again.
     * @param path path of the xjp file.
     * @param aProject the project.
     */
    void writeProject(final String path, final JindentProject aProject) {
        try {
            final XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(path)));
            // Without this delegate the settings would be written bean by bean; with it they are
            // written as a call to the static factory createFromXmlAndCheckVersion with "UTF-8"
            // and their XML text, which XMLDecoder runs again on reading.
            encoder.setPersistenceDelegate(JindentSettings.class, new PersistenceDelegate() {
                protected Expression instantiate(final Object oldInstance, final Encoder out) {
                    try {
                        return new Expression(oldInstance, JindentSettings.class, "createFromXmlAndCheckVersion",
                                new Object[] {"UTF-8", ((JindentSettings) oldInstance).toXml("UTF-8")});
                    } catch (Exception e) {
                        // instantiate cannot throw checked exceptions, so a failure of toXml is
                        // wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    }
                }
            });
            encoder.writeObject(aProject);
            encoder.close();
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't write project " + path + ": " + e.getMessage());
        }
    }

    /**
     * Closes the open project; asks first whether to save it.
     * @return false if the user cancelled.
     */
    private boolean closeProject() {
        // A null path means cancel and stops the close; "" means close without saving; any other
        // text is the file to write to.
        final String path = askSaveProject();
        if (path == null) {
            return false;
        }
        if (path.length() > 0) {
            // getProject is called here, before showProject(null, null) below clears the widgets
            // it copies from; in the other order the project would be saved with an empty form.
            new WriteProjectWorker(this, path, getProject()).start();
        }
        showProject(null, null);
        return true;
    }

    /**
     * Asks whether to save the open project and where.
     * @return the path to save to, "" for no saving, null if the user cancelled.
     */
    private String askSaveProject() {
        // With no project open there is nothing to save, so the answer is "" and closing goes on.
        if (project == null) {
            return "";
        }
        final int answer = JOptionPane.showConfirmDialog(this, "Save the project?", TITLE,
                JOptionPane.YES_NO_CANCEL_OPTION);
        if (answer == JOptionPane.NO_OPTION) {
            return "";
        }
        // Anything but YES and NO, such as CANCEL or closing the dialog, cancels.
        if (answer != JOptionPane.YES_OPTION) {
            return null;
        }
        // A project read from or saved to a file is saved to that file again without a file
        // chooser.
        if (projectPath != null) {
            return projectPath;
        }
        final JFileChooser chooser = createProjectFileChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        final String path = chooser.getSelectedFile().getAbsolutePath();
        // Example: "C:\work\demo" becomes "C:\work\demo.xjp", while "demo.xjp" is kept as is.
        return path.endsWith(".xjp") ? path : path + ".xjp";
    }

    /**
     * File chooser shared by open and save of projects; it shows only .xjp files.
     */
    private static JFileChooser createProjectFileChooser() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Jindent projects (*.xjp)", "xjp"));
        return chooser;
    }

    // ------------------------------------------------------------------ files and settings

    void doChooseSourceFile(final ActionEvent event) {
        final JFileChooser chooser = new JFileChooser();
        // Files and directories can be chosen, several at once.
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            final File[] files = chooser.getSelectedFiles();
            for (int i = 0; i < files.length; i++) {
                // Each chosen file or directory is marked in the tree model, then the tree scrolls
                // to its path so the user sees it.
                fileTreeSelector.getFileTreeModel().setSelected(files[i], 1);
                fileTreeSelector.getFileTree().scrollPathToVisible(
                        fileTreeSelector.getFileTreeModel().getPath(files[i].getAbsolutePath()));
            }
            // The tree is repainted once after all choices are marked.
            fileTreeSelector.getFileTree().repaint();
        }
    }

    void doChooseConfigFiles(final ActionEvent event) {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Jindent settings (*.xjs)", "xjs"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The chosen settings file is read through a worker given this window and the path;
            // readSettings does the reading.
            new ReadSettingsWorker(this, chooser.getSelectedFile().getAbsolutePath()).start();
        }
    }

    /**
     * Reads a settings file; the open project formats with them.
     * @param path path of the settings file.
     */
    void readSettings(final String path) {
        try {
            // Reading checks the version of the file; any failure goes to the error dialog and
            // leaves the project's settings and settingsPath as they were.
            final JindentSettings settings = JindentSettings.createFromFileAndCheckVersion(path);
            // Settings are kept only with an open project; then they become the project's
            // settings, and settingsPath lets Save Style write them back to the same file.
            if (project != null) {
                project.setJindentSettings(settings);
                settingsPath = path;
                settingsLabel.setText("Settings: " + path);
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't read settings " + path + ": " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ formatting

    /**
     * Formats the files of the open project in a CommanderJindentThread.
     */
    void doFormat(final ActionEvent event) {
        // getProject also copies the form into the project, so the run uses the target directory
        // choices now on screen.
        final JindentProject aProject = getProject();
        if (aProject == null) {
            return;
        }
        final CommanderJindentThread thread = new CommanderJindentThread(this);
        // a copy: the formatter changes settings it runs with (in evaluation mode, for one)
        thread.setJindentSettings((JindentSettings) getSettings().clone());

        final FileEntry[] entries = aProject.getFileEntries();
        // Absolute paths of the files already given a command; a file reached through two entries,
        // such as a directory and a file inside it, is formatted once, and the set's size is the
        // count in the status line.
        final HashSet done = new HashSet();
        for (int i = 0; i < entries.length; i++) {
            final File file = entries[i].getFile();
            final File parent = file.getParentFile();
            // The parent of each entry is the base for target paths, so the entry's own name is
            // kept under the target directory; a root entry has no parent and uses "" as base.
            addFormatCommands(thread, file, (parent == null) ? "" : parent.getAbsolutePath(),
                    entries[i].isRecursive(), aProject, done);
        }
        // The form stays disabled while the thread runs; reset enables it again.
        setProjectEnabled(false);
        reportListPanel.clear();
        statusLabel.setText("Formatting " + done.size() + " files ...");
        thread.start();
    }

    /**
     * Walks one entry depth first, adding one command for each new regular file it reaches.
     */
    private void addFormatCommands(final CommanderJindentThread thread, final File file, final String basePath,
            final boolean recursive, final JindentProject aProject, final HashSet done) {
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            // listFiles gives null for a directory that cannot be listed; the loop condition then
            // skips it instead of failing.
            for (int i = 0; files != null && i < files.length; i++) {
                // Files directly inside a directory are always taken; subdirectories only when the
                // entry is recursive.
                if (files[i].isFile() || recursive) {
                    addFormatCommands(thread, files[i], basePath, recursive, aProject, done);
                }
            }
        } else if (file.isFile() && done.add(file.getAbsolutePath())) {
            // Example: entry /src/app with target /out: file /src/app/util/A.java has base /src,
            // the rest is /app/util/A.java, and the target becomes /out/app/util/A.java; with no
            // target directory the file is formatted in place.
            final boolean toTarget = aProject.isTargetDirEnabled();
            final File target = toTarget
                    ? new File(aProject.getTargetDirPath(), file.getAbsolutePath().substring(basePath.length()))
                    : file;
            // The last argument is true only when output goes to a target directory and copy
            // resources is ticked.
            thread.addCommand(new CommanderFormatFileCopy(new CommanderSourceFile(file, null),
                    new CommanderDestinationFile(target, null), toTarget && aProject.isCopyResources()));
        }
    }

    public PluginThreadOutput getProgressPanel() {
        return progressPanel;
    }

    public ReportListPanel getReportListPanel() {
        return reportListPanel;
    }

    /**
     * Clears the status line after a run.
     */
    public void clearStatus() {
        statusLabel.setText(" ");
    }

    /**
     * Makes the window usable again after a run.
     */
    public void reset() {
        // Queued on the event dispatch thread, so reset may be called from any thread; the form is
        // enabled only if a project is still open, and the tree's file roots are refreshed after
        // the run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setProjectEnabled(project != null);
                fileTreeSelector.fileTree.refreshFileRoots();
            }
        });
    }

    // ------------------------------------------------------------------ preview

    public CardLayout getFilePreviewCardLayout() {
        return filePreviewCardLayout;
    }

    public Container getFilePreviewPanel() {
        return filePreviewPanel;
    }

    /**
     * Settings the open project formats with.
     */
    private JindentSettings getSettings() {
        // Falls back to the system default settings when there is no project or the project has
        // none of its own.
        return (project != null && project.getJindentSettings() != null)
                ? project.getJindentSettings() : JindentSystem.getDefaultJindentSettings();
    }

    /**
     * Shows the file chosen in the list of selected files formatted with the project's settings.
     */
    void doPreview(final ActionEvent event) {
        // The list's values are file paths as strings; a directory or missing file counts as no
        // choice.
        final Object chosen = fileTreeSelector.getSelectedFilesList().getSelectedValue();
        if (chosen == null || !new File((String) chosen).isFile()) {
            DialogUtils.showErrorDialog(this, "Choose a file in the list of selected files first.");
            return;
        }
        previewFile(new File((String) chosen));
    }

    /**
     * Shows the file formatted with the project's settings.
     * @param file source file.
     */
    void previewFile(final File file) {
        // The file is shown unformatted first; if no formatter fits its extension, that raw view
        // is what stays.
        fileViewer.showFile(file);
        filePreviewCardLayout.show(filePreviewPanel, "PLUGIN_FILE");
        final ExtensionManager extensionManager = JindentSystem.getDefaultExtensionManager();
        // Example: "Main.JAVA" gives the extension "java", since extractExtensionFromFilename
        // lowercases; a name without a dot gives "".
        final InternalFormatter formatter = (InternalFormatter) extensionManager.getFormatterByExtension(
                SettingsUtils.extractExtensionFromFilename(file.getName()));
        if (formatter == null) {
            return;
        }
        try {
            // A clone is given to the formatter, so whatever it changes in its settings does not
            // reach the project's.
            formatter.setSettings((JindentSettings) getSettings().clone());
            formatter.setActivationWindow(this);
            // The source text is what showFile put in the pane; the formatted result then replaces
            // it, with highlighting taken from the formatter's context.
            final String formatted = formatter.format(fileViewer.getSourceTextPane().getText());
            final SourceTextPane pane = fileViewer.getSourceTextPane();
            pane.setHighlighting(SourceTextPaneHighlighting.getInstance(formatter.getContext()));
            pane.setText(formatted);
            pane.setShowRightMargin(true);
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't format " + file.getName() + ":\n" + e.getMessage());
        }
    }

    /**
     * Writes the previewed source over its file.
     */
    void doSaveSource(final ActionEvent event) {
        // Nothing is saved while the viewer shows no file.
        if (fileViewer.getFile() != null) {
            saveSource(fileViewer.getFile());
        }
    }

    /**
     * Writes the previewed source to a file the user chooses.
     */
    void doSourceSaveForm(final ActionEvent event) {
        // The chooser proposes the viewer's file, or nothing when none is shown; no extension is
        // forced.
        final File file = chooseFile(null, fileViewer.getFile());
        if (file != null) {
            saveSource(file);
        }
    }

    void saveSource(final File file) {
        try {
            // The text is written in the encoding the viewer reports, which matters for files that
            // are not plain ASCII.
            writeText(file, fileViewer.getSourceTextPane().getText(), fileViewer.getEncoding());
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't write " + file + ": " + e.getMessage());
        }
    }

    /**
     * Writes the project's settings to the settings file they were read from.
     */
    void doSaveStyle(final ActionEvent event) {
        // With no settings file known since the last project change, Save Style acts as Save Style
        // As.
        if (settingsPath == null) {
            doSaveStyleForm(event);
        } else {
            // getSettings can be the default settings when the project has none; those are what
            // gets written then.
            new WriteSettingsWorker(this, settingsPath, getSettings()).start();
        }
    }

    /**
     * Writes the project's settings to a settings file the user chooses.
     */
    void doSaveStyleForm(final ActionEvent event) {
        final JFileChooser chooser = SwingUtils.getSaveSettingsFileChooser();
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getAbsolutePath();
            // Adds ".xjs" when missing; settingsPath is set before writing, so later Save Style
            // calls write to the same file.
            path = path.endsWith(".xjs") ? path : path + ".xjs";
            settingsPath = path;
            new WriteSettingsWorker(this, path, getSettings()).start();
        }
    }

    /**
     * Writes settings to a file.
     * @param path path of the settings file.
     * @param settings the settings.
     */
    void writeSettings(final String path, final JindentSettings settings) {
        try {
            // Any failure of writing goes to the error dialog.
            settings.writeToFile(path);
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't write settings " + path + ": " + e.getMessage());
        }
    }

    void exportAsHtml(final ActionEvent event) {
        // Chooses a file that ends in ".html" and writes the export to it; a cancel does nothing.
        final File file = chooseFile("html", null);
        if (file != null) {
            exportAsHtml(file);
        }
    }

    /**
     * Writes the previewed source, coloured, as an HTML page.
     */
    void exportAsHtml(final File file) {
        try {
            // The marked-up text sits in a pre element, so the line breaks markUp adds keep the
            // layout, and the file is always UTF-8.
            writeText(file, "<html>\n<head><title>" + fileViewer.getFilenameField().getText() + "</title></head>\n"
                    + "<body>\n<pre>\n" + markUp(false) + "</pre>\n</body>\n</html>\n", "UTF-8");
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't write " + file + ": " + e.getMessage());
        }
    }

    void exportAsFo(final ActionEvent event) {
        // Chooses a file that ends in ".fo" and writes the export to it; a cancel does nothing.
        final File file = chooseFile("fo", null);
        if (file != null) {
            exportAsFo(file);
        }
    }

    /**
     * Writes the previewed source, coloured, as an XSL-FO document: one block a line.
     */
    void exportAsFo(final File file) {
        try {
            // One A4 page master with 15mm margins; every line of source comes from markUp as a
            // block in a 9pt monospace flow, written as UTF-8.
            writeText(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<fo:root xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">\n"
                    + "<fo:layout-master-set><fo:simple-page-master master-name=\"page\" page-width=\"210mm\""
                    + " page-height=\"297mm\" margin=\"15mm\"><fo:region-body/></fo:simple-page-master>"
                    + "</fo:layout-master-set>\n<fo:page-sequence master-reference=\"page\">"
                    + "<fo:flow flow-name=\"xsl-region-body\" font-family=\"monospace\" font-size=\"9pt\">\n"
                    + markUp(true) + "</fo:flow></fo:page-sequence>\n</fo:root>\n", "UTF-8");
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't write " + file + ": " + e.getMessage());
        }
    }

    /**
     * Marks up the previewed source line by line, each run of one style in its colour.
     * @param fo true for XSL-FO (a block a line), false for HTML (to go in a pre element).
     */
    private String markUp(final boolean fo) throws Exception {
        // The default root element of the styled document holds one element a line, and each line
        // holds runs of one style each.
        final StyledDocument document = fileViewer.getSourceTextPane().getStyledDocument();
        final StringBuffer out = new StringBuffer();
        final Element root = document.getDefaultRootElement();
        for (int line = 0; line < root.getElementCount(); line++) {
            final Element paragraph = root.getElement(line);
            boolean empty = true;
            if (fo) {
                out.append("<fo:block white-space-collapse=\"false\" white-space-treatment=\"preserve\">");
            }
            for (int i = 0; i < paragraph.getElementCount(); i++) {
                final Element run = paragraph.getElement(i);
                final String text = document.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset())
                        .replace("\n", "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                if (text.length() == 0) {
                    // A run left empty, such as a lone newline, gets no tag, so a line of nothing
                    // but newline stays empty.
                    continue;
                }
                empty = false;
                final AttributeSet attributes = run.getAttributes();
                // Keeps the 24 RGB bits and sets bit 24 so the hex text always has seven digits,
                // then drops the leading 1; example: blue 0xFF0000FF gives 0x10000FF, "10000ff",
                // then "#0000ff".
                final String color = "#" + Integer.toHexString(
                        StyleConstants.getForeground(attributes).getRGB() & 0xffffff | 0x1000000).substring(1);
                if (fo) {
                    // The bold and italic parts start by closing the color value with a quote, so
                    // the result reads color="#..." font-weight="bold".
                    out.append("<fo:inline color=\"").append(color)
                            .append(StyleConstants.isBold(attributes) ? "\" font-weight=\"bold" : "")
                            .append(StyleConstants.isItalic(attributes) ? "\" font-style=\"italic" : "")
                            .append("\">").append(text).append("</fo:inline>");
                } else {
                    out.append("<span style=\"color:").append(color)
                            .append(StyleConstants.isBold(attributes) ? ";font-weight:bold" : "")
                            .append(StyleConstants.isItalic(attributes) ? ";font-style:italic" : "")
                            .append("\">").append(text).append("</span>");
                }
            }
            // an empty block would take no room
            out.append(!fo ? "\n" : empty ? "&#160;</fo:block>\n" : "</fo:block>\n");
        }
        return out.toString();
    }

    /**
     * Closes the writer in finally, so the file is released even when writing fails.
     */
    private static void writeText(final File file, final String text, final String encoding) throws Exception {
        final Writer out = new OutputStreamWriter(new FileOutputStream(file), encoding);
        try {
            out.write(text);
        } finally {
            out.close();
        }
    }

    /**
     * Prints the previewed source; without a printer it goes to a PostScript file.
     */
    void doPrint(final ActionEvent event) {
        try {
            // A printer present means the pane's own print, which shows the print dialog; with
            // none, the user can choose a PostScript file instead.
            if (java.awt.print.PrinterJob.lookupPrintServices().length > 0) {
                fileViewer.getSourceTextPane().print();
            } else {
                final File file = chooseFile("ps", null);
                if (file != null) {
                    printToFile(file);
                }
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't print: " + e.getMessage());
        }
    }

    void printToFile(final File file) throws Exception {
        final FileOutputStream out = new FileOutputStream(file);
        try {
            // Looks up factories that turn printable output into PostScript and uses the first;
            // printing runs without a dialog and not interactively.
            final StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                    DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");
            fileViewer.getSourceTextPane().print(null, null, false, factories[0].getPrintService(out),
                    new HashPrintRequestAttributeSet(), false);
        } finally {
            // The stream is closed whether printing worked or failed.
            out.close();
        }
    }

    /**
     * Asks for a file to write.
     * @param extension extension the file gets, null for any.
     * @param proposal file proposed, null for none.
     * @return the file, or null if the user cancelled.
     */
    private File chooseFile(final String extension, final File proposal) {
        final JFileChooser chooser = new JFileChooser();
        // With an extension, the chooser shows only files with it.
        if (extension != null) {
            chooser.setFileFilter(new FileNameExtensionFilter("*." + extension, extension));
        }
        if (proposal != null) {
            chooser.setSelectedFile(proposal);
        }
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        final String path = chooser.getSelectedFile().getAbsolutePath();
        // Example: for extension "html", "report" becomes "report.html" while "report.html" is
        // kept; with no extension the path is taken as chosen.
        return (extension == null || path.endsWith("." + extension)) ? new File(path) : new File(path + "." + extension);
    }

    // ------------------------------------------------------------------ view

    /**
     * Lets the user choose the font family of the preview.
     */
    void doChooseFont(final ActionEvent event) {
        final SourceTextPane pane = fileViewer.getSourceTextPane();
        // Lists every font family of the local graphics environment, with the current family of
        // the preview chosen.
        final JComboBox families = new JComboBox(
                GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        families.setSelectedItem(pane.getFont().getFamily());
        if (JOptionPane.showConfirmDialog(this, families, "Choose Font", JOptionPane.OK_CANCEL_OPTION)
                == JOptionPane.OK_OPTION) {
            setPreviewFont((String) families.getSelectedItem());
        }
    }

    void setPreviewFont(final String family) {
        final SourceTextPane pane = fileViewer.getSourceTextPane();
        // Only the family changes: the size stays and the style becomes plain; initFont then gets
        // the same size as a float.
        pane.setFont(new Font(family, Font.PLAIN, pane.getFont().getSize()));
        pane.initFont(pane.getFont().getSize2D());
    }

    /**
     * Shows or hides the zoom tool bar of the preview.
     */
    void doToggleFontZoomer(final ActionEvent event) {
        // Requires the viewer to use a BorderLayout with a component in NORTH; that component is
        // shown or hidden and the layout redone.
        final java.awt.Component zoomer = ((BorderLayout) fileViewer.getLayout()).getLayoutComponent(BorderLayout.NORTH);
        zoomer.setVisible(!zoomer.isVisible());
        fileViewer.revalidate();
    }

    /**
     * Takes the preview out of the main window into a window of its own, or puts it back.
     */
    void doToggleJackedFrame(final ActionEvent event) {
        if (jackedFrame == null) {
            jackedFrame = new JFrame(TITLE + " - Preview");
            // A component has only one parent, so an empty panel takes the preview's place in the
            // split while the preview sits in its own window.
            previewSplitPane.setTopComponent(new JPanel());
            jackedFrame.getContentPane().add(filePreviewPanel);
            jackedFrame.setSize(700, 500);
            SwingUtils.alignWindows(jackedFrame, this);
            jackedFrame.setVisible(true);
        } else {
            // The preview is taken out of the window before it is disposed, then goes back as the
            // top of the split.
            jackedFrame.getContentPane().remove(filePreviewPanel);
            jackedFrame.dispose();
            jackedFrame = null;
            previewSplitPane.setTopComponent(filePreviewPanel);
        }
        // Lays the split out again after either swap.
        previewSplitPane.revalidate();
    }

    /**
     * Brings the Commander's windows to the front.
     */
    void bumpToTop(final ActionEvent event) {
        toFront();
        // The detached preview window is raised too, when there is one.
        if (jackedFrame != null) {
            jackedFrame.toFront();
        }
    }

    /**
     * Shows or hides the project's form (settings, target directory) and the report list.
     */
    void doToggleSubsidiaryForms(final ItemEvent event) {
        final boolean show = event.getStateChange() == ItemEvent.SELECTED;
        projectPanel.setVisible(show);
        reportScrollPane.setVisible(show);
        // The split is reset after hiding or showing so the preview takes the room the report list
        // leaves.
        previewSplitPane.resetToPreferredSizes();
        getContentPane().validate();
    }

    /**
     * Switches to the look and feel whose class the event's command names.
     */
    void doNewLookAndFeel(final ActionEvent event) {
        try {
            // The action command is a class name set in the constructor; every open window of the
            // Commander is then updated, and a failure is shown without switching.
            UIManager.setLookAndFeel(event.getActionCommand());
            SwingUtilities.updateComponentTreeUI(this);
            if (jackedFrame != null) {
                SwingUtilities.updateComponentTreeUI(jackedFrame);
            }
            if (aboutDialog != null) {
                SwingUtilities.updateComponentTreeUI(aboutDialog);
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(this, "Can't change the look and feel: " + e.getMessage());
        }
    }

    void doAbout(final ActionEvent event) {
        if (aboutDialog != null) {
            // The dialog is packed and centred each time, since a look and feel change can alter
            // its size.
            aboutDialog.pack();
            SwingUtils.centerWindow(aboutDialog);
            aboutDialog.setVisible(true);
        }
    }

    /**
     * Shows the licence state: a key installed, or the evaluation mode and its end.
     */
    void doLicence(final ActionEvent event) {
        if (LicenseKeyChecker.isLicenseKeyInstalled()) {
            DialogUtils.showInfoDialog(this, "A licence key is installed.");
        } else {
            // The trial end date is a number in yyyyMMdd form; zero or less leaves the end out of
            // the message.
            final int trialEndDate = LicenseKeyChecker.getTrialEndDate();
            DialogUtils.showInfoDialog(this, "No licence key is installed: Jindent runs in its evaluation mode"
                    + ((trialEndDate > 0) ? " until " + trialEndDate + " (yyyyMMdd)." : "."));
        }
    }

    // ------------------------------------------------------------------ exit

    /**
     * Ends the Commander; asks first whether to save the open project.
     * @param event the event, null when the window is closed.
     */
    void doExit(final ActionEvent event) {
        // Same save question as closeProject; a cancel keeps the Commander running.
        final String path = askSaveProject();
        if (path == null) {
            return;
        }
        if (path.length() > 0) {
            // Written directly, not through a worker, so the file is complete before the window is
            // disposed.
            writeProject(path, getProject());
        }
        dispose();
    }

    /**
     * The window is closed: the Commander ends.
     */
    void onFrameClosed() {
        // Ends the whole Java process, including threads still running.
        System.exit(0);
    }
}
