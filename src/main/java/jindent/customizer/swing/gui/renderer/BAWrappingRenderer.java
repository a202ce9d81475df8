/*
 * Renders a SelectionGUIObject as one line, "Wrap <combo box> <description>", grouped in an inner
 * panel and followed by a help icon. It ignores the help key argument and uses the object's name
 * as the help ID, while the description serves as the tooltip. The combo box is stored in the
 * inherited selectionBox field. Changes reach the setting through JComboBoxActionListener, and the
 * update call relies on SelectionRenderer.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SelectionGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JComboBoxActionListener;

/**
 * Renders a wrapping combo box
 */
public class BAWrappingRenderer extends SelectionRenderer {
    private JLabel wrapLabel;
    private JLabel descLabel;

    /**
     * The renderer session calls this form; the help ID comes from the object's name.
     */
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData data, String helpKey) {
        addToJPanel(object, panel, data);
    }

    /**
     * Inits the object rendering
     *
     * @param object       the ui object
     * @param panel        panel to add on
     * @param data         file wide cust data
     */
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData data) {
        if (!(object instanceof SelectionGUIObject)) {
            throw new IllegalStateException();
        }

        final SelectionGUIObject selectionGUIObject = (SelectionGUIObject) object;
        // Despite its name, this holds the description and is used only for tooltips.
        String helpKey = selectionGUIObject.getDesc();

        wrapLabel = new JLabel("Wrap ", JLabel.LEFT);
        descLabel = new JLabel(((SelectionGUIObject) object).getDesc(), JLabel.LEFT);

        wrapLabel.setToolTipText(helpKey);
        descLabel.setToolTipText(helpKey);

        selectionBox = new JComboBox(((SelectionGUIObject)object).getSelectionValues().toArray());

        // update runs before the action listener is attached, so showing the initial value does
        // not fire JComboBoxActionListener.
        update(selectionGUIObject);

        selectionBox.setToolTipText(helpKey);

        selectionBox.addActionListener(new JComboBoxActionListener(selectionGUIObject, this, data, selectionBox));

        // The nested panel, with JPanel's default FlowLayout, keeps the three widgets together as
        // a single item in the outer layout.
        JPanel tmppanel = new JPanel();
        tmppanel.add(wrapLabel);
        tmppanel.add(selectionBox);
        tmppanel.add(descLabel);

        panel.add(tmppanel, "FLOW");
        String name = object.getName();

        panel.add(new JavaHelpIcon(name), "FLOW_AND_NEW_ROW");

        // The null check runs only after the name has already been passed to JavaHelpIcon.
        if (name != null) {
            HelpUtils.setHelpIDString(wrapLabel, name);
            HelpUtils.setHelpIDString(descLabel, name);
            HelpUtils.setHelpIDString(selectionBox, name);
            HelpUtils.setHelpIDString(tmppanel, name);
        } else {
            System.err.println("Helpkey " + object.getName() + " is null");
        }
        // Constraints cover the two labels and the combo box, but not the inner panel or the help
        // icon.
        data.getConstraintsHandler().addUIObject(
                new ConstraintSwingObject(object.getName(),
                        new Component[]{wrapLabel, descLabel, selectionBox})
        );

    }
}
