package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.INumberGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JCheckBoxItemListener;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.INumberSetting;
import jindent.util.swing.MultiLineLabel;

/**
 * This class renders a INumberGUIObject. This gui contains a label, an
 * editable combobox and a checkbox.
 * 
 */
public class INumberRenderer extends NumberRenderer {
    /**
     * The checkbox marks the value as infinite. The label, comboBox and textField it works with
     * are inherited fields, assigned here.
     */
    private JCheckBox infiniteBox;

    /** {@inheritDoc} */
    public void addToJPanel(GUIObject gui, JPanel panel, // container for this
            // gui-object
            CustomizerData data, String helpKey) {
        if (!(gui instanceof INumberGUIObject)) {
            throw new IllegalStateException();
        }
        INumberGUIObject numberGUI = ((INumberGUIObject) gui);
    
        String text = numberGUI.getDesc();

        label = new MultiLineLabel(numberGUI.getDesc(), 2);

        label.setToolTipText(text);

        String[] values = numberGUI.getListValues();
        // The combobox is editable, so values outside the list can be typed as well as picked.
        comboBox = new JComboBox<String>(values);
        comboBox.setEditable(true);
        // The editor's text field is taken so that typed text gets its own listeners. The cast
        // assumes the editor component is a JTextField.
        textField = (JTextField) comboBox.getEditor().getEditorComponent();
        int numCols = numberGUI.getColumnsNum();
        textField.setColumns(numCols);
        comboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        comboBox.setToolTipText(text);

        // Add a listener to the combobox which is activated when the user
        // selects a different item in the list.
        comboBox.addActionListener(new JComboBoxActionListener(numberGUI, this,
                data, comboBox));

        // Add a listener to the textfield which is activated when the user
        // types
        // an enter at this textfield
        textField.addActionListener(new JTextFieldListener(numberGUI, this,
                data, textField));
        // A second, separate listener instance commits the typed value when focus is lost, not
        // only when Enter is pressed.
        textField.addFocusListener(new JTextFieldListener(numberGUI, this,
                data, textField));

        // ---- add a checkbox for "infinity"
        infiniteBox = new JCheckBox("infinite", false);
        infiniteBox.setToolTipText(text);
        infiniteBox.addItemListener(new JCheckBoxItemListener(numberGUI,
                this, data, infiniteBox));

        panel.add(label, "COLUMN_ALIGNED");
        panel.add(comboBox, "FLOW");
        panel.add(infiniteBox, "FLOW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

        // Add the helpkey to the label, the combobox and the checkbox.
        if (helpKey != null) {
            HelpUtils.setHelpIDString(label, helpKey);
            HelpUtils.setHelpIDString(comboBox, helpKey);
            HelpUtils.setHelpIDString(infiniteBox, helpKey);
        } else {
            System.err.println("Helpkey " + helpKey + " is null");
        }
        // Add this swing-component to the constraints handler.
        data.getConstraintsHandler().addUIObject(
                new ConstraintSwingObject(numberGUI.getName(),
                        new Component[] { label, infiniteBox, comboBox }));
    }

    /** {@inheritDoc} */
    public void update(GUIObject gui) {
        if (!(gui instanceof INumberGUIObject)) {
            throw new IllegalStateException();
        }
        INumberGUIObject intGUI = (INumberGUIObject) gui;
        if (intGUI.containsSetting()) {
            // Nothing changes when the gui object holds no setting.
            super.update(intGUI);

            INumberSetting setting = (INumberSetting) intGUI.getSetting();
            // The combobox is enabled only when the label is enabled and the value is not
            // infinite, so ticking "infinite" locks the number entry.
            comboBox.setEnabled(label.isEnabled() && ((!setting.isInfinite())));
            // JCheckBox.setSelected fires the item listener when the state actually changes, so
            // this refresh can reach JCheckBoxItemListener.
            infiniteBox.setSelected(setting.isInfinite());

        }
    }

}
