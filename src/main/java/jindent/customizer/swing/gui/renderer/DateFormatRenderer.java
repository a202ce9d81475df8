/*
 * Shows a date-format setting as a label and an editable combo box of suggested formats, whose
 * text editor holds the actual value. Edits reach the setting through the combo's action listener
 * and through action and focus listeners on the editor field. update pushes the stored value back
 * into the editor and selects an equal entry. Label, combo and editor are registered with the
 * constraints handler under the object's name, so they can be switched off together.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.DateFormatGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.DateFormatSetting;
import jindent.util.swing.MultiLineLabel;

public class DateFormatRenderer extends GUIObjectSwingRenderer
{

    private JComboBox formatCombo;
    private MultiLineLabel label;
    private JTextField formatField;

    public DateFormatRenderer()
    {
    }

    /**
     * The editor text is always set to the stored value, but the selection moves only on an exact
     * match; e.g. a custom format that is not in the list shows as text and leaves the selection
     * as it was.
     */
    public void update(GUIObject guiobject)
    {
        if(!(guiobject instanceof DateFormatGUIObject))
            throw new IllegalStateException();
        DateFormatGUIObject dateformatguiobject = (DateFormatGUIObject)guiobject;
        if(dateformatguiobject.containsSetting())
        {
            DateFormatSetting dateformatsetting = (DateFormatSetting)dateformatguiobject.getSetting();
            String s = dateformatsetting.getValue();
            formatField.setText(s);
            int i = formatCombo.getItemCount();
            for(int j = 0; j < i; j++)
            {
                String s1 = (String)formatCombo.getItemAt(j);
                if(s.equals(s1))
                {
                    formatCombo.setSelectedIndex(j);
                    return;
                }
            }

        }
    }

    public void addToJPanel(final GUIObject guiObject, JPanel containerPanel, final CustomizerData data, String helpkey)
    {
        if(!(guiObject instanceof DateFormatGUIObject))
            throw new IllegalStateException();
        DateFormatGUIObject object = (DateFormatGUIObject)guiObject;
        String s = object.getDesc();
        label = new MultiLineLabel(object.getDesc(), 2);
        label.setToolTipText(s);
        formatCombo = new JComboBox(DateFormatGUIObject.getSelectionValues());
        formatCombo.setEditable(true);
        // The cast relies on the editable combo's editor component being a JTextField, as it is
        // with the standard Swing editor.
        formatField = (JTextField)formatCombo.getEditor().getEditorComponent();
        formatField.setColumns(25);
        formatCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        // Runs before any listener is attached, so filling in the initial value does not reach the
        // listeners.
        update(object);
        formatCombo.setToolTipText(s);
        formatCombo.addActionListener(new JComboBoxActionListener(object, this, data, formatCombo));
        // The text is handed over both when Enter is pressed and when the field loses focus,
        // through two separate listener instances.
        formatField.addActionListener(new JTextFieldListener(object, this, data, formatField));
        formatField.addFocusListener(new JTextFieldListener(object, this, data, formatField));
        containerPanel.add(label, "COLUMN_ALIGNED");
        containerPanel.add(formatCombo, "FLOW");
        containerPanel.add(new JavaHelpIcon(helpkey), "FLOW_AND_NEW_ROW");
        if(helpkey != null)
        {
            HelpUtils.setHelpIDString(label, helpkey);
            HelpUtils.setHelpIDString(formatCombo, helpkey);
        } else
        {
            System.err.println("Helpkey is null");
        }
        data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(object.getName(), new Component[] {
            label, formatCombo, formatField
        }));
    }

    /**
     * Reports entry 0 as the disabled one.
     */
    public int[] getDisabledIndex()
    {
        return (new int[] {
            0
        });
    }
}
