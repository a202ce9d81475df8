/*
 * Renders a log-file setting as a checkbox, a label, a file name field and a select-file button,
 * and keeps them in step with the LogFileSetting held by a LogFileGUIObject. The checkbox and the
 * chooser button write straight into the setting. Typed names go through JTextFieldListener, which
 * receives this renderer as a SwingTextComponentRenderer giving it the field, the GUI object and a
 * lock flag. update copies the setting back into the widgets, so addToJPanel has to build them
 * first.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.LogFileGUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.LogFileSetting;
import jindent.util.swing.MultiLineLabel;
import jindent.util.swing.SwingUtils;

public class LogFileRenderer extends GUIObjectSwingRenderer implements SwingTextComponentRenderer {

    /**
     * Width of the file name field, in text columns.
     */
    public static final int COLUMNS_NUMBER = 25;
    JCheckBox logCheckBox;
    JButton selectFileButton;
    JTextField filenameField;
    MultiLineLabel label;
    private LogFileGUIObject logFileGUIObject;
    /**
     * Held only here; it is read and written through setTextLocked and isTextLocked.
     */
    private boolean textLocked = false;

    @Override
    public void update(GUIObject object) {

        // Any other GUIObject type throws IllegalStateException, the same check addToJPanel makes.
        if (!(object instanceof LogFileGUIObject)) {
            throw new IllegalStateException();
        }

        LogFileGUIObject guiObject = (LogFileGUIObject) object;
        // Without an attached setting the widgets keep whatever state they had.
        if (guiObject.containsSetting()) {
            LogFileSetting settings = (LogFileSetting) guiObject.getSetting();
            logCheckBox.setSelected(settings.getUseLogFile());
            filenameField.setText(settings.getFilename());
            // The enabled state is read back from the checkbox after it is set, so a stored
            // useLogFile of false disables the field, the label and the button together.
            boolean enabled = logCheckBox.isSelected();
            filenameField.setEnabled(enabled);
            label.setEnabled(enabled);
            selectFileButton.setEnabled(enabled);
        }

    }

    @Override
    public void addToJPanel(final GUIObject object, final JPanel panel, CustomizerData data, String helpKey) {

        if (!(object instanceof LogFileGUIObject)) {
            throw new IllegalStateException();
        }

        final LogFileGUIObject guiObject = (LogFileGUIObject) object;
        logFileGUIObject = guiObject;
        String desc = object.getDesc();
        label = new MultiLineLabel("Log File:", 2);
        label.setToolTipText(desc);

        filenameField = new JTextField("", COLUMNS_NUMBER);
        filenameField.setToolTipText(desc);
        filenameField.setBorder(BorderFactory.createLoweredBevelBorder());
        // Two separate listener instances are added: one reacts to Enter in the field, the other
        // to focus changes.
        filenameField.addActionListener(new JTextFieldListener(guiObject, this, data, filenameField));
        filenameField.addFocusListener(new JTextFieldListener(guiObject, this, data, filenameField));

        selectFileButton = new JButton("select file");
        selectFileButton.setIcon(SwingUtils.readImageIcon("16x16/folder.png"));
        selectFileButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser choser = SwingUtils.getLogFileChooser();
                int choosed = choser.showOpenDialog(SwingUtils.findWindow(panel));
                if (JFileChooser.APPROVE_OPTION == choosed) {
                    File selectedFile = choser.getSelectedFile();
                    String filename = selectedFile.getPath();
                    filenameField.setText(filename);
                    // The chosen path goes into the setting here directly, because setText on the
                    // field raises no action event for JTextFieldListener to handle.
                    if (guiObject.containsSetting()) {
                        LogFileSetting setting = (LogFileSetting) guiObject.getSetting();
                        setting.setFilename(filename);
                    }
                }
            }
        });

        logCheckBox = new JCheckBox("Log messages to file");
        // This starting value is overwritten by the update call at the end whenever a setting is
        // attached.
        logCheckBox.setSelected(false);
        logCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean enabled = logCheckBox.isSelected();
                filenameField.setEnabled(enabled);
                label.setEnabled(enabled);
                selectFileButton.setEnabled(enabled);
                if (guiObject.containsSetting()) {
                    LogFileSetting setting = (LogFileSetting) guiObject.getSetting();
                    setting.setUseLogFile(enabled);
                }
            }
        });

        // Builds two rows, each ending in a help icon: the checkbox, then the label, field and
        // chooser button.
        panel.add(logCheckBox, "FLOW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");
        panel.add(label, "COLUMN_ALIGNED");
        panel.add(filenameField, "FLOW");
        panel.add(selectFileButton, "FLOW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

        if (helpKey != null) {
            HelpUtils.setHelpIDString(logCheckBox, helpKey);
            HelpUtils.setHelpIDString(label, helpKey);
            HelpUtils.setHelpIDString(filenameField, helpKey);
        } else {
            System.err.println("Helpkey is null");
        }

        // Only the label and the file name field are registered with the constraints handler; the
        // checkbox and the button are not.
        ConstraintSwingObject cso = new ConstraintSwingObject(object.getName(), new Component[]{label, filenameField});
        data.getConstraintsHandler().addUIObject(cso);

        // Runs last, because update dereferences the widgets created above.
        update(object);

    }

    public JTextComponent getJTextComponent() {
        return filenameField;
    }

    public SettingGUIObject getSettingGUIObject() {
        return logFileGUIObject;
    }

    public void setTextLocked(boolean locked) {
        this.textLocked = locked;
    }

    public boolean isTextLocked() {
        return textLocked;
    }
}
