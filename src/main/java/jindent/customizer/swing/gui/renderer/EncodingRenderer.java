/*
 * Shows an encoding setting as a label, an editable combo of available encodings and a checkbox
 * for the system's default encoding. update reads the setting's use-default flag into the checkbox
 * and enables the combo and its editor only when that flag is off. When the checkbox is ticked and
 * events are not blocked, its change listener writes the default encoding name into the setting;
 * other edits go through the shared combo, text-field and checkbox listeners. validateEncoding is
 * a separate static check of whether the running JVM supports a charset name.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.EncodingGUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JCheckBoxItemListener;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.customizer.swing.listener.JTextFieldListener;
import jindent.settings.EncodingSetting;
import jindent.util.swing.MultiLineLabel;

public class EncodingRenderer extends GUIObjectSwingRenderer
{

    private JTextField editorField;
    JCheckBox useDefaultCheckBox;
    private MultiLineLabel label;
    private JComboBox encodingCombo;

    /**
     * Returns the same list of encodings the combo is built from.
     */
    public List getSelectionValues()
    {
        return EncodingGUIObject.getAvailableEncodings();
    }

    public void addToJPanel(final GUIObject guiObject, final JPanel containerPanel, final CustomizerData data, String helpkey)
    {
        if(!(guiObject instanceof SettingGUIObject))
            throw new IllegalStateException();
        final SettingGUIObject object = (SettingGUIObject)guiObject;
        String s = object.getDesc();
        // The default encoding is read once, when the panel is built, and shown in the checkbox
        // text.
        useDefaultCheckBox = new JCheckBox("Use system's default encoding (" + EncodingGUIObject.getDefaultSystemEncoding() + " on this machine)", false);
        useDefaultCheckBox.addItemListener(new JCheckBoxItemListener(object, this, data, useDefaultCheckBox));
        // A button's change listener runs on any model change, including rollover and press, so
        // this write can happen many times; it only happens while the box is ticked and events are
        // not blocked.
        useDefaultCheckBox.addChangeListener(new ChangeListener()
        {

            public void stateChanged(ChangeEvent e)
            {
                boolean flag = data.getEventHandler().isBlockEvents();
                if(useDefaultCheckBox.isSelected() && !flag)
                {
                    EncodingSetting encodingsetting = (EncodingSetting)object.getSetting();
                    encodingsetting.setValue(EncodingGUIObject.getDefaultSystemEncoding());
                }
            }
        });
        useDefaultCheckBox.setToolTipText(s);
        label = new MultiLineLabel(object.getDesc(), 2);
        label.setToolTipText(s);
        // The list is turned into an array because this constructor takes an array of items.
        encodingCombo = new JComboBox(EncodingGUIObject.getAvailableEncodings().toArray());
        encodingCombo.setEditable(true);
        editorField = (JTextField)encodingCombo.getEditor().getEditorComponent();
        encodingCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        // Runs after the checkbox listeners are attached but before the combo and editor
        // listeners.
        update(object);
        encodingCombo.setToolTipText(s);
        encodingCombo.addActionListener(new JComboBoxActionListener(object, this, data, encodingCombo));
        editorField.addActionListener(new JTextFieldListener(object, this, data, editorField));
        editorField.addFocusListener(new JTextFieldListener(object, this, data, editorField));
        containerPanel.add(label, "FLOW");
        containerPanel.add(encodingCombo, "FLOW");
        containerPanel.add(new JavaHelpIcon(helpkey), "FLOW_AND_NEW_ROW");
        containerPanel.add(useDefaultCheckBox, "FLOW_AND_NEW_ROW");
        if(helpkey != null)
        {
            HelpUtils.setHelpIDString(label, helpkey);
            HelpUtils.setHelpIDString(encodingCombo, helpkey);
            HelpUtils.setHelpIDString(editorField, helpkey);
            HelpUtils.setHelpIDString(useDefaultCheckBox, helpkey);
        } else
        {
            System.err.println("Helpkey is null");
        }
        // Only the label and combo are put under constraint control here.
        data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(object.getName(), new Component[] {
            label, encodingCombo
        }));
    }

    public int[] getDisabledIndex()
    {
        return (new int[] {
            0
        });
    }

    /**
     * Decodes a one-byte array with the given charset name and returns false only when
     * UnsupportedEncodingException is thrown; e.g. "UTF-8" gives true and an unknown name gives
     * false.
     */
    public static boolean validateEncoding(String encoding)
    {
        boolean ok = true;
        try
        {
            new String(new byte[] {
                65
            }, encoding);
        }
        catch(UnsupportedEncodingException e)
        {
            ok = false;
        }
        return ok;
    }

    /**
     * With the use-default flag set, the checkbox is ticked and the combo and editor are disabled,
     * but the editor still shows the stored value. An equal list entry is selected, and with no
     * match the selection is left unchanged.
     */
    public void update(GUIObject guiobject)
    {
        if(!(guiobject instanceof SettingGUIObject))
            throw new IllegalStateException();
        SettingGUIObject object = (SettingGUIObject)guiobject;
        if(object.containsSetting())
        {
            EncodingSetting encodingsetting = (EncodingSetting)object.getSetting();
            useDefaultCheckBox.setSelected(encodingsetting.isUseDefaultEncoding());
            editorField.setEnabled(!encodingsetting.isUseDefaultEncoding());
            encodingCombo.setEnabled(!encodingsetting.isUseDefaultEncoding());
            String s = encodingsetting.getValue();
            editorField.setText(s);
            int i = encodingCombo.getItemCount();
            for(int j = 0; j < i; j++)
            {
                String s1 = (String)encodingCombo.getItemAt(j);
                if(s.equals(s1))
                {
                    encodingCombo.setSelectedIndex(j);
                    break;
                }
            }

        }
    }
}
