package jindent.commander;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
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
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.plugin.commander.CommanderJindentThread;
import jindent.plugin.commander.command.CommanderFormatFileCopy;
import jindent.plugin.commander.file.CommanderDestinationFile;
import jindent.plugin.commander.file.CommanderSourceFile;
import jindent.plugin.commander.output.CommanderProgressDialog;
import jindent.plugin.output.PluginThreadOutput;
import jindent.plugin.report.ReportListPanel;
import jindent.util.swing.DialogUtils;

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

    private static final String TITLE = "Jindent Commander";

    private AboutDialog aboutDialog;

    /**
     * The open project, null if none is open.
     */
    private JindentProject project;

    /**
     * File of the open project, null if it was not saved yet.
     */
    private String projectPath;

    private FileTreeSelector fileTreeSelector = new FileTreeSelector();
    private CommanderProgressDialog progressPanel = new CommanderProgressDialog();
    private ReportListPanel reportListPanel = new ReportListPanel();
    private JLabel statusLabel = new JLabel(" ");
    private JLabel settingsLabel = new JLabel();
    private JCheckBox targetDirCheckBox = new JCheckBox("Target directory");
    private JTextField targetDirField = new JTextField(30);
    private JCheckBox copyResourcesCheckBox = new JCheckBox("Copy resources");
    private JPanel projectPanel = new JPanel(new BorderLayout());

    private JMenuItem closeProjectItem;
    private JMenuItem chooseSourceFileItem;
    private JMenuItem chooseConfigFilesItem;
    private JButton formatButton;

    /**
     * Ctor: builds the window; no project is open.
     */
    public CommanderFrame() {
        super(TITLE);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new FrameCloseListener2(this));
        addWindowListener(new FrameCloseListener(this, (byte) 0));

        final JMenuBar menuBar = new JMenuBar();
        final JMenu projectMenu = new JMenu("Project");
        projectMenu.add(createItem("New Project", new NewProjectListener(this)));
        projectMenu.add(createItem("Open Project...", new OpenProjectListener(this)));
        closeProjectItem = projectMenu.add(createItem("Close Project", new CloseProjectListener(this)));
        projectMenu.addSeparator();
        chooseSourceFileItem = projectMenu.add(createItem("Choose Source File...", new ChooseSourceFileListener(this)));
        chooseConfigFilesItem = projectMenu.add(createItem("Choose Config Files...", new ChooseConfigFilesListener(this)));
        projectMenu.addSeparator();
        projectMenu.add(createItem("Exit", new ExitListener(this)));
        menuBar.add(projectMenu);
        setJMenuBar(menuBar);

        final JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);
        formatButton = new JButton("Format");
        formatButton.addActionListener(new CommanderActionForwarder(this));
        toolBar.add(formatButton);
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

        final JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.add(projectPanel, BorderLayout.NORTH);
        rightPanel.add(new JScrollPane(reportListPanel), BorderLayout.CENTER);

        final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, fileTreeSelector, rightPanel);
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
        showProject(null, null);
    }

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
        this.project = aProject;
        this.projectPath = aPath;
        final boolean open = aProject != null;
        final FileTreeModel model = fileTreeSelector.getFileTreeModel();

        model.setFileEntries(open ? aProject.getFileEntries() : null);
        fileTreeSelector.getFileTree().repaint();
        targetDirCheckBox.setSelected(open && aProject.isTargetDirEnabled());
        targetDirField.setText(open && aProject.getTargetDirPath() != null ? aProject.getTargetDirPath() : "");
        copyResourcesCheckBox.setSelected(open && aProject.isCopyResources());
        settingsLabel.setText("Settings: " + (!open ? ""
                : aProject.getJindentSettings() == null ? "default" : "of the project"));
        setTitle(!open ? TITLE : TITLE + " - " + (aPath == null ? "new project" : aPath));
        reportListPanel.clear();
        setProjectEnabled(open);
    }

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
        if (closeProject()) {
            showProject(new JindentProject(), null);
        }
    }

    void doOpenProject(final ActionEvent event) {
        final JFileChooser chooser = createProjectFileChooser();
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
        new ReadProjectWorker(this, path).start();
    }

    /**
     * Reads a project file and shows the project.
     * @param path path of the xjp file.
     */
    void readProject(final String path) {
        try {
            final XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(path)));
            final JindentProject readProject;
            try {
                readProject = (JindentProject) decoder.readObject();
            } finally {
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
            encoder.setPersistenceDelegate(JindentSettings.class, new PersistenceDelegate() {
                protected Expression instantiate(final Object oldInstance, final Encoder out) {
                    try {
                        return new Expression(oldInstance, JindentSettings.class, "createFromXmlAndCheckVersion",
                                new Object[] {"UTF-8", ((JindentSettings) oldInstance).toXml("UTF-8")});
                    } catch (Exception e) {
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
        final String path = askSaveProject();
        if (path == null) {
            return false;
        }
        if (path.length() > 0) {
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
        if (project == null) {
            return "";
        }
        final int answer = JOptionPane.showConfirmDialog(this, "Save the project?", TITLE,
                JOptionPane.YES_NO_CANCEL_OPTION);
        if (answer == JOptionPane.NO_OPTION) {
            return "";
        }
        if (answer != JOptionPane.YES_OPTION) {
            return null;
        }
        if (projectPath != null) {
            return projectPath;
        }
        final JFileChooser chooser = createProjectFileChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        final String path = chooser.getSelectedFile().getAbsolutePath();
        return path.endsWith(".xjp") ? path : path + ".xjp";
    }

    private static JFileChooser createProjectFileChooser() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Jindent projects (*.xjp)", "xjp"));
        return chooser;
    }

    // ------------------------------------------------------------------ files and settings

    void doChooseSourceFile(final ActionEvent event) {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            final File[] files = chooser.getSelectedFiles();
            for (int i = 0; i < files.length; i++) {
                fileTreeSelector.getFileTreeModel().setSelected(files[i], 1);
                fileTreeSelector.getFileTree().scrollPathToVisible(
                        fileTreeSelector.getFileTreeModel().getPath(files[i].getAbsolutePath()));
            }
            fileTreeSelector.getFileTree().repaint();
        }
    }

    void doChooseConfigFiles(final ActionEvent event) {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Jindent settings (*.xjs)", "xjs"));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            new ReadSettingsWorker(this, chooser.getSelectedFile().getAbsolutePath()).start();
        }
    }

    /**
     * Reads a settings file; the open project formats with them.
     * @param path path of the settings file.
     */
    void readSettings(final String path) {
        try {
            final JindentSettings settings = JindentSettings.createFromFileAndCheckVersion(path);
            if (project != null) {
                project.setJindentSettings(settings);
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
    private void doFormat(final ActionEvent event) {
        final JindentProject aProject = getProject();
        if (aProject == null) {
            return;
        }
        final CommanderJindentThread thread = new CommanderJindentThread(this);
        // a copy: the formatter changes settings it runs with (in evaluation mode, for one)
        thread.setJindentSettings((JindentSettings) ((aProject.getJindentSettings() != null)
                ? aProject.getJindentSettings() : JindentSystem.getDefaultJindentSettings()).clone());

        final FileEntry[] entries = aProject.getFileEntries();
        final HashSet done = new HashSet();
        for (int i = 0; i < entries.length; i++) {
            final File file = entries[i].getFile();
            final File parent = file.getParentFile();
            addFormatCommands(thread, file, (parent == null) ? "" : parent.getAbsolutePath(),
                    entries[i].isRecursive(), aProject, done);
        }
        setProjectEnabled(false);
        reportListPanel.clear();
        statusLabel.setText("Formatting " + done.size() + " files ...");
        thread.start();
    }

    private void addFormatCommands(final CommanderJindentThread thread, final File file, final String basePath,
            final boolean recursive, final JindentProject aProject, final HashSet done) {
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile() || recursive) {
                    addFormatCommands(thread, files[i], basePath, recursive, aProject, done);
                }
            }
        } else if (file.isFile() && done.add(file.getAbsolutePath())) {
            final boolean toTarget = aProject.isTargetDirEnabled();
            final File target = toTarget
                    ? new File(aProject.getTargetDirPath(), file.getAbsolutePath().substring(basePath.length()))
                    : file;
            thread.addCommand(new CommanderFormatFileCopy(new CommanderSourceFile(file, null),
                    new CommanderDestinationFile(target, null), toTarget && aProject.isCopyResources()));
        }
    }

    static void access$500(final CommanderFrame frame, final ActionEvent event) {
        frame.doFormat(event);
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
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setProjectEnabled(project != null);
                fileTreeSelector.fileTree.refreshFileRoots();
            }
        });
    }

    // ------------------------------------------------------------------ exit

    /**
     * Ends the Commander; asks first whether to save the open project.
     * @param event the event, null when the window is closed.
     */
    void doExit(final ActionEvent event) {
        final String path = askSaveProject();
        if (path == null) {
            return;
        }
        if (path.length() > 0) {
            writeProject(path, getProject());
        }
        dispose();
    }

    static void access$800(final CommanderFrame frame, final ActionEvent event) {
        frame.doExit(event);
    }

    /**
     * The window is closed: the Commander ends.
     */
    void onFrameClosed() {
        System.exit(0);
    }
}
