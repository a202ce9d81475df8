package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.BooleanGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JCheckBoxItemListener;
import jindent.settings.BooleanSetting;
import jindent.util.swing.MultiLineCheckBox;

/**
 * This class is the boolean renderer for the gui
 *
 */
public class BooleanRenderer extends GUIObjectSwingRenderer {
    private MultiLineCheckBox checkBox;

    /**
     * updates the on screen version of the object
     *
     * @param object the updated Objekt
     */
    public void update(GUIObject object) {
        // addToJPanel must run first, because checkBox is created there. Otherwise this throws
        // NullPointerException when a setting is present.
        if (!(object instanceof BooleanGUIObject)) {
            throw new IllegalStateException();
        }
        BooleanGUIObject booleanGUI = (BooleanGUIObject)object;
        if (booleanGUI.containsSetting()) {
            BooleanSetting settings = (BooleanSetting)booleanGUI.getSetting();
            // The item listener is already attached, so changing the state here notifies
            // JCheckBoxItemListener.
            checkBox.setSelected(settings.getValue());
        }
    }

    /**
     * adds the newly created object to the gui
     *
     * @param object       the created Objekt
     * @param guiobjpan    the panel on wich to display
     * @param customizerData    The CustomizerData
     * @param helpKey the module-name for the helpfilesystem
     */
    public void addToJPanel(final GUIObject object, JPanel guiobjpan, CustomizerData customizerData, String helpKey) {
        if (!(object instanceof BooleanGUIObject)) {
            throw new IllegalStateException();
        }

        final BooleanGUIObject booleanGUI = (BooleanGUIObject)object;

        String toolTipString = object.getDesc();

        // addToJPanel never calls update, so the box stays unchecked until update is called.
        checkBox = new MultiLineCheckBox(object.getDesc(), false);
        checkBox.setToolTipText(toolTipString);
        checkBox.addItemListener(new JCheckBoxItemListener(booleanGUI, this, customizerData, checkBox));

        // formatting type 1: column aligned, 0: flowing
        if (object.getFormattingType() == 1) {

            // Type 1 leaves the row open after the help icon, while type 0 ends it. Any other type
            // adds neither component, but the checkbox is still registered for help and
            // constraints below.
            guiobjpan.add(checkBox, "COLUMN_ALIGNED");
            guiobjpan.add(new JavaHelpIcon(helpKey), "FLOW");

        } else if (object.getFormattingType() == 0) {
            guiobjpan.add(checkBox, "FLOW");
            guiobjpan.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");
        }

        if (helpKey != null) {
            HelpUtils.setHelpIDString(checkBox, helpKey);
        } else {
            System.err.println("Helpkey is null");
        }

        customizerData.getConstraintsHandler().addUIObject(new ConstraintSwingObject(object.getName(), new Component[]{
            checkBox   }));
    }
}
