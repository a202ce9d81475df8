/*
 * Renders one AbsoluteRelativeINumberGUIObject as a row: a description label, a policy combo box,
 * an editable columns combo box, an "infinite" check box and a help icon. Edits flow back to the
 * setting through listener objects that receive this renderer and the customizer data. The policy
 * box is the exception: it uses an inline listener that writes the selected index and fires a
 * CustomizerEvent. update copies the setting into the widgets and relies on the fields that
 * addToJPanel creates, so addToJPanel must run first.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.AbsoluteRelativeINumberGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JCheckBoxItemListener;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.AbsoluteRelativeINumberSetting;
import jindent.util.swing.MultiLineLabel;

/**
 *  Render AbsoluteRelative INumber Stuff
 */
public class AbsoluteRelativeINumberRenderer extends GUIObjectSwingRenderer {
    /**
     * Package-private, unlike the other widgets; the anonymous listener at the end of addToJPanel
     * reads its selected index.
     */
    JComboBox policyComboBox;

    private MultiLineLabel descLabel;
    private JComboBox columnsComboBox;
    private JTextField columnsEditor;
    private JCheckBox infiniteCheckBox;

    /**
     * Inits the object rendering
     *
     * @param object       the ui object
     * @param panel        panel to add on
     * @param data         file wide cust data
     * @param helpkey      the help key of the object
     */
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData data, String helpkey) {
        // Any other GUIObject type is rejected, and the cast below relies on that check.
        if (!(object instanceof AbsoluteRelativeINumberGUIObject)) {
            throw new IllegalStateException();
        }

        final AbsoluteRelativeINumberGUIObject absoluteRelativeINumberGUIObject = (AbsoluteRelativeINumberGUIObject) object;

        String toolTipString = absoluteRelativeINumberGUIObject.getDesc();

        // This label also serves as the enable reference: update enables the columns widgets only
        // while the label is enabled.
        descLabel = new MultiLineLabel(absoluteRelativeINumberGUIObject.getDesc(), 2);
        descLabel.setToolTipText(toolTipString);

        panel.add(descLabel, "FLOW_AND_NEW_ROW");

        // Absolute/Relative Policy combo box
        policyComboBox = new JComboBox(AbsoluteRelativeINumberGUIObject.getPolicySelectionValues());
        policyComboBox.setToolTipText(toolTipString);

        panel.add(policyComboBox, "COLUMN_ALIGNED");

        columnsComboBox = new JComboBox(AbsoluteRelativeINumberGUIObject.getColumnsSelectionValues());
        columnsComboBox.setEditable(true);
        columnsComboBox.setBorder(BorderFactory.createLoweredBevelBorder());
        columnsComboBox.setToolTipText(toolTipString);

        // The combo box's editor component is cast to JTextField. Typed values reach the setting
        // through JTextFieldListener, which is registered both as an action listener (Enter) and
        // as a focus listener.
        columnsEditor = (JTextField) columnsComboBox.getEditor().getEditorComponent();
        columnsEditor.setColumns(3);
        columnsEditor.addActionListener(new JTextFieldListener(absoluteRelativeINumberGUIObject, this, data, columnsEditor));
        columnsEditor.addFocusListener(new JTextFieldListener(absoluteRelativeINumberGUIObject, this, data, columnsEditor));

        // Picking one of the listed column values goes through JComboBoxActionListener instead of
        // the text field listener.
        columnsComboBox.addActionListener(new JComboBoxActionListener(absoluteRelativeINumberGUIObject, this, data, columnsComboBox));

        // "Infinite" check box
        infiniteCheckBox = new JCheckBox("infinite", false);

        panel.add(columnsComboBox, "FLOW");

        infiniteCheckBox.setToolTipText(toolTipString);
        infiniteCheckBox.addItemListener(new JCheckBoxItemListener(absoluteRelativeINumberGUIObject, this, data, infiniteCheckBox));

        panel.add(infiniteCheckBox, "FLOW");
        panel.add(new JavaHelpIcon(helpkey), "FLOW_AND_NEW_ROW");

        // With a null key the help icon is still added; only the help IDs are skipped.
        if (helpkey != null) {
            HelpUtils.setHelpIDString(descLabel, helpkey);
            HelpUtils.setHelpIDString(columnsComboBox, helpkey);
            HelpUtils.setHelpIDString(columnsEditor, helpkey);
            HelpUtils.setHelpIDString(infiniteCheckBox, helpkey);
            HelpUtils.setHelpIDString(policyComboBox, helpkey);
        } else {
            System.err.println("Helpkey is null");
        }

        // All five widgets are registered under the object's name so the constraints handler can
        // treat them as one unit.
        data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(absoluteRelativeINumberGUIObject.getName(),
                new Component[]{descLabel, policyComboBox, infiniteCheckBox, columnsComboBox, columnsEditor}));


        // update runs before the policy listener is attached, so selecting the initial policy
        // index does not trigger that listener or fire an event.
        update(absoluteRelativeINumberGUIObject);


        // The index is written only when a setting is attached, but the event is fired in either
        // case.
        policyComboBox.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        int aindex = policyComboBox.getSelectedIndex();
                        if (absoluteRelativeINumberGUIObject.containsSetting())
                            ((AbsoluteRelativeINumberSetting) absoluteRelativeINumberGUIObject.getSetting()).setIndex(aindex);
                        data.getEventHandler().fireEvent(new CustomizerEvent(e.getSource(), 0, absoluteRelativeINumberGUIObject.getSetting()));
                    }
                });
    }

    /**
     * Updates the object
     */
    public void update(GUIObject object) {
        if (!(object instanceof AbsoluteRelativeINumberGUIObject)) {
            throw new IllegalStateException();
        }

        AbsoluteRelativeINumberGUIObject absoluteRelativeINumberGUIObject = (AbsoluteRelativeINumberGUIObject) object;
        // Without a setting, the widgets keep whatever state they already have.
        if (absoluteRelativeINumberGUIObject.containsSetting()) {
            AbsoluteRelativeINumberSetting setting = (AbsoluteRelativeINumberSetting) absoluteRelativeINumberGUIObject.getSetting();
            infiniteCheckBox.setSelected(setting.isInfinite());
            policyComboBox.setSelectedIndex(setting.getIndex());
            // For a stored value of 80 the editor shows "80", and the loop below selects a list
            // item "80" if one exists. If no item matches, the typed text stays and the selection
            // is left unchanged.
            String number = String.valueOf(setting.getValue());
            columnsEditor.setText(number);
            // When infinite is set, both columns widgets are disabled but still show the stored
            // value. They are also disabled whenever the description label is disabled.
            columnsEditor.setEnabled(descLabel.isEnabled() && !setting.isInfinite());
            columnsComboBox.setEnabled(descLabel.isEnabled() && !setting.isInfinite());
            int count = columnsComboBox.getItemCount();
            for (int i = 0; i < count; i++) {
                String item = (String) columnsComboBox.getItemAt(i);
                if (number.equals(item)) {
                    columnsComboBox.setSelectedIndex(i);
                    break;
                }
            }
        }
    }
}
