/*
 * Shows a NumberGUIObject as a label beside an editable combo box filled with the object's list
 * values. A new value can arrive from picking an item, which goes to JComboBoxActionListener, or
 * from typing in the combo's editor field, which goes to JTextFieldListener on Enter or on a focus
 * change. update writes the setting's value into the editor and selects the matching list item.
 * The fields are protected so that subclasses can reach the widgets.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.NumberGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.NumberSetting;
import jindent.util.swing.MultiLineLabel;

public class NumberRenderer extends GUIObjectSwingRenderer {

    protected JTextField textField;
    protected MultiLineLabel label;
    protected JComboBox comboBox;

    @Override
    public void addToJPanel(final GUIObject object, JPanel panel, CustomizerData data, String helpKey) {

        if (!(object instanceof NumberGUIObject)) {
            throw new IllegalStateException();
        }

        NumberGUIObject guiObject = (NumberGUIObject) object;

        String desc = object.getDesc();
        label = new MultiLineLabel(guiObject.getDesc(), 2);
        label.setToolTipText(desc);

        String[] listValues = guiObject.getListValues();
        comboBox = new JComboBox(listValues);
        comboBox.setEditable(true);
        // Making the box editable gives it the default editor, whose component is the JTextField
        // cast here; its column count sets the box's width.
        textField = (JTextField) comboBox.getEditor().getEditorComponent();
        int columnsNum = guiObject.getColumnsNum();
        textField.setColumns(columnsNum);

        comboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        comboBox.setToolTipText(desc);
        comboBox.addActionListener(new JComboBoxActionListener(guiObject, this, data, comboBox));
        textField.addActionListener(new JTextFieldListener(guiObject, this, data, textField));
        textField.addFocusListener(new JTextFieldListener(guiObject, this, data, textField));

        panel.add(label, "COLUMN_ALIGNED");
        panel.add(comboBox, "FLOW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

        if (helpKey != null) {
            HelpUtils.setHelpIDString(label, helpKey);
            HelpUtils.setHelpIDString(comboBox, helpKey);

        } else {
            System.err.println("Helpkey is null");
        }

        // The label and the whole combo box are registered with the constraints handler, not the
        // inner text field.
        ConstraintSwingObject cso = new ConstraintSwingObject(object.getName(), new Component[]{label, comboBox});
        data.getConstraintsHandler().addUIObject(cso);

        update(object);
    }

    @Override
    public void update(GUIObject object) {

        if (!(object instanceof NumberGUIObject)) {
            throw new IllegalStateException();
        }

        NumberGUIObject guiObject = (NumberGUIObject) object;

        if (guiObject.containsSetting()) {
            NumberSetting setting = (NumberSetting) guiObject.getSetting();
            // Matching is exact string equality with the first equal item: a value of 4 gives "4"
            // and selects an item "4". A value not in the list changes no selection, but the
            // editor still shows the value.
            String number = String.valueOf(setting.getValue());
            textField.setText(number);

            int elements = comboBox.getItemCount();
            for (int i = 0; i < elements; i++) {
                String str = (String) comboBox.getItemAt(i);
                if (number.equals(str)) {
                    comboBox.setSelectedIndex(i);
                    break;
                }
            }
        }

    }

}
