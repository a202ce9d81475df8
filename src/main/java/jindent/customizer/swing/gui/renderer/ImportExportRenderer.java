/*
 * Renders two labelled buttons that import settings from a file into the customizer and export the
 * connected settings to a file. Both buttons open a file chooser, then queue the actual load or
 * write on the Swing event thread with invokeLater, so it runs after the button handler returns.
 * Loading checks the file's version and, if the user agrees, converts an older file through
 * SettingsImportFactory; a result is installed by setSettings. The changed flag on the shared
 * CustomizerData links the two paths: an import sets it, a successful export clears it, and
 * chooseImportFile asks before discarding while it is set.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.SettingsUtils;
import jindent.SettingsVersionException;
import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.imports.SettingsImportFactory;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;

public class ImportExportRenderer extends GUIObjectSwingRenderer {
    private JButton importButton;
    private JButton exportButton;
    /**
     * Both fields are assigned only in addToJPanel, which must run before any button handler,
     * since every handler reads data and looks up the dialog parent window from panel.
     */
    JPanel panel;
    CustomizerData data;

    @Override
    public void addToJPanel(GUIObject object, JPanel panel2, final CustomizerData data, String helpKey) {

        panel = panel2;
        this.data = data;

        JLabel labelImport = new JLabel("Import Settings From File", SwingUtils.readImageIcon("24x24/import2.png"), JLabel.LEFT);
        importButton = new JButton("Import");
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseImportFile();
            }
        });

        panel2.add(labelImport, "COLUMN_ALIGNED");
        panel2.add(importButton, "FLOW_AND_NEW_ROW");

        JLabel labelExport = new JLabel("Export Settings To File", SwingUtils.readImageIcon("24x24/export2.png"), JLabel.LEFT);
        exportButton = new JButton("Export");
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseExportFile();
            }
        });

        panel2.add(labelExport, "COLUMN_ALIGNED");
        panel2.add(exportButton, "FLOW_AND_NEW_ROW");

        update(object);

        // With no help key the help IDs are skipped and only a message is printed to standard
        // error.
        if (helpKey != null) {
            HelpUtils.setHelpIDString(labelImport, helpKey);
            HelpUtils.setHelpIDString(importButton, helpKey);
            HelpUtils.setHelpIDString(labelExport, helpKey);
            HelpUtils.setHelpIDString(exportButton, helpKey);
        } else {
            System.err.println("Helpkey is null");
        }
    }

    @Override
    public void update(GUIObject object) {

    }

    private void chooseImportFile() {
        JFileChooser settingsFileChooser = SwingUtils.getOpenSettingsFileChooser();
        // The discard question is asked only when the data holds unsaved changes; an answer of 2
        // returns before the chooser is shown.
        if (data.isChanged()) {
            int result = DialogUtils.showQuestionDialog(SwingUtils.findWindow(panel), "Open a new file and discard unsaved changes?");
            if (result == 2) {
                return;
            }
        }
        int choosed = settingsFileChooser.showOpenDialog(SwingUtils.findWindow(panel));
        if (JFileChooser.APPROVE_OPTION == choosed) {
            final String path = settingsFileChooser.getSelectedFile().getPath();
            // The path is copied into a final local so the Runnable can read it after this handler
            // has returned.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    loadSettingsFile(path);
                }
            });
        }
    }

    private void scheduleImport(final String path) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                loadSettingsFile(path);
            }
        });
    }

    private void loadSettingsFile(String path) {
        // settings stays null after a missing file, a read error, a declined conversion or a
        // failed conversion, so only a good read or an accepted import reaches setSettings.
        JindentSettings settings = null;

        try {
            settings = JindentSettings.createFromFileAndCheckVersion(path);
        } catch (FileNotFoundException e) {
            DialogUtils.showErrorDialog(SwingUtils.findWindow(panel), e.getMessage());
        } catch (JindentException e) {
            DialogUtils.showErrorDialog(SwingUtils.findWindow(panel), e.getMessage());
        } catch (SettingsVersionException e) {
            // A version mismatch offers a conversion dialog; only OK_OPTION converts the data
            // carried by the exception, and a success message is shown before installing.
            int result=DialogUtils.showImportDialog(SwingUtils.findWindow(panel), e);
            if (result==JOptionPane.OK_OPTION) {
                try {
                    settings=SettingsImportFactory.importFrom(e);
                    DialogUtils.showInfoDialog(SwingUtils.findWindow(panel), "Import was successful!");
                } catch (JindentException e1) {
                    DialogUtils.showErrorDialog(SwingUtils.findWindow(panel), e1.getMessage());
                }
            }
        }

        if (settings != null) {
            setSettings(settings);
        }

    }

    protected void setSettings(JindentSettings settings) {
        // Blocking is on around connectSettings and updateGUI and off again before fireEvent, so
        // the single CustomizerEvent is sent after the GUI refresh has finished and blocking has
        // been released.
        data.getEventHandler().setBlockEvents(true);
        data.connectSettings(settings);
        data.updateGUI();
        data.getEventHandler().setBlockEvents(false);
        CustomizerEvent event = new CustomizerEvent(this, 2, null);
        data.getEventHandler().fireEvent(event);
        // Imported settings count as unsaved, so the next import asks before discarding them until
        // an export succeeds.
        data.setChanged(true);
    }

    private void chooseExportFile() {
        JFileChooser settingsFileChooser = SwingUtils.getSaveSettingsFileChooser();

        // The suggested file name is built from the connected settings and placed in the chooser's
        // current directory.
        File file = settingsFileChooser.getCurrentDirectory();
        // The settings object is captured before the dialog opens, and the queued write uses that
        // same object.
        final JindentSettings connectedJindentSettings = data.getConnectedJindentSettings();
        settingsFileChooser.setSelectedFile(new File(file, SettingsUtils.createFilenameFromSettings(connectedJindentSettings)));
        int choosed = settingsFileChooser.showSaveDialog(SwingUtils.findWindow(panel));

        if (JFileChooser.APPROVE_OPTION == choosed) {
            final String path = settingsFileChooser.getSelectedFile().getPath();

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    writeSettingsFile(path, connectedJindentSettings);
                }
            });

        }
    }

    private void scheduleExport(final String path, final JindentSettings settings) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                writeSettingsFile(path, settings);
            }
        });
    }

    private void writeSettingsFile(String path, JindentSettings settings) {
        // Writing over an existing file needs confirmation; an answer of 2 returns without writing
        // and leaves the changed flag as it is.
        if (new File(path).exists()) {
            int result = DialogUtils.showQuestionDialog(SwingUtils.findWindow(panel), "File already exists!\nReplace file " + path + " ?");
            if (result == 2) {
                return;
            }
        }

        try {
            settings.writeToFile(path);
            // The changed flag is cleared only after writeToFile returns without an exception; on
            // failure it keeps its value and an error dialog is shown.
            data.setChanged(false);
            DialogUtils.showInfoDialog(SwingUtils.findWindow(panel), "Export was successful!");
        } catch (JindentException e) {
            DialogUtils.showErrorDialog(SwingUtils.findWindow(panel), e.getMessage());
        }

    }
}
