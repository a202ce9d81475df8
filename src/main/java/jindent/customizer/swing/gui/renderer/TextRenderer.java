/*
 * Renders a TextGUIObject as a labelled, scrollable text area of four rows and keeps the area in
 * step with its TextSetting. addToJPanel builds the components once and wires a focus listener
 * that writes edits back to the setting. It also wires a mouse listener for the variables popup
 * and registers the label and area with the constraints handler. It then shows the current value.
 * Later, update copies the setting's value back into the area. The listeners share the textLocked
 * flag through the SwingTextComponentRenderer methods.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.gui.settings.TextGUIObject;
import jindent.customizer.swing.gui.renderer.textpopupmenu.EnvironmentPopupMenuMouseListener;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.customizer.swing.listener.JTextAreaFocusListener;
import jindent.settings.TextSetting;
import jindent.util.swing.MultiLineLabel;
import jindent.util.swing.SwingUtils;

/**
 * Shows a TextSetting in a text area; the text goes into the setting when the area loses the focus,
 * and the right mouse button offers the variables to insert.
 */
public class TextRenderer extends GUIObjectSwingRenderer implements SwingTextComponentRenderer {
    private MultiLineLabel label;
    private JTextArea textArea;
    private TextGUIObject guiObject;
    private boolean textLocked = false;

    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData data, String helpKey) {
        // Any other kind of object fails at once with IllegalStateException, before any component
        // is built.
        if (!(object instanceof TextGUIObject)) {
            throw new IllegalStateException();
        }
        guiObject = (TextGUIObject) object;
        String desc = object.getDesc();

        label = new MultiLineLabel(desc, 2);
        label.setToolTipText(desc);
        textArea = new JTextArea(4, 40);
        textArea.setFont(SwingUtils.MONO_FONT);
        textArea.setToolTipText(desc);
        textArea.addFocusListener(new JTextAreaFocusListener(guiObject, this, data, textArea,
                (PropertiesLayout) panel.getLayout()));
        textArea.addMouseListener(new EnvironmentPopupMenuMouseListener(data, this));
        JScrollPane scrollPane = new JScrollPane(textArea);

        // The label, the scroll pane and the help icon go on one row, and the help icon's
        // constraint closes that row.
        panel.add(label, "COLUMN_ALIGNED");
        panel.add(scrollPane, "FLOW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

        // A null help key still gets a help icon, added above. Only the help IDs on the label and
        // the area are skipped, and a message is printed instead.
        if (helpKey != null) {
            HelpUtils.setHelpIDString(label, helpKey);
            HelpUtils.setHelpIDString(textArea, helpKey);
        } else {
            System.err.println("Helpkey is null");
        }
        // The label and the area are registered under the object's name, the name that constraint
        // rules use for their destinations.
        data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(object.getName(), new Component[]{
            label, textArea }));
        // SwingGUIRendererSession calls update again right after addToJPanel. That second call
        // rewrites the same text.
        update(object);
    }

    public void update(GUIObject object) {
        if (!(object instanceof TextGUIObject)) {
            throw new IllegalStateException();
        }
        TextGUIObject textGUI = (TextGUIObject) object;
        // With no connected setting, the area keeps the text it already had, which is empty on the
        // first build.
        if (textGUI.containsSetting()) {
            textArea.setText(((TextSetting) textGUI.getSetting()).getValue());
        }
    }

    public JTextComponent getJTextComponent() {
        return textArea;
    }

    public SettingGUIObject getSettingGUIObject() {
        return guiObject;
    }

    public void setTextLocked(boolean locked) {
        this.textLocked = locked;
    }

    public boolean isTextLocked() {
        return textLocked;
    }
}
