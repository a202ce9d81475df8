package jindent.customizer.swing.gui.renderer;

import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;

/**
 * A renderer class. These classes add renders gui object into swing-objects.
 * 
 */
public abstract class GUIObjectSwingRenderer {
    /**
     * The constructor is protected, so only subclasses are instantiated. Each subclass renders one
     * gui object type, through addToJPanel once and then update on every change.
     */
    protected GUIObjectSwingRenderer() {
    }

    /**
     * This method creates the contents of this gui-object by adding the
     * created components to a JPanel. Always use PropertiesLayout.COLUMN_ALIGNED
     * and PropertiesLayout.FLOW for components on this panel. 
     * 
     * @param gui
     *            The GUI object for which the components will be added.
     * @param panel
     *            The panel which holds the components on the screen. The
     *            layout has already been initialized. Note that each Gui
     *            object can assume that a row has just been finished to
     *            ensure that it's contents are alligned with the other
     *            gui-objects.
     * @param data
     *            This interface provides access to the settings of the current
     *            customizer and also manages the event-handler and
     *            constraints-handler.
     * @param helpKey
     *            The helpID identifying this gui-object's help-text. This
     *            string may be null.
     */
    public abstract void addToJPanel(final GUIObject gui, JPanel panel,
            final CustomizerData data, String helpKey);

    /**
     * This method updates the GUI object by changing the components. E.g if
     * this gui object displays a setting then the values of the setting need
     * to be put into the components.
     * 
     * @param gui
     *            The GUI object which will be updated.
     */
    public abstract void update(GUIObject gui);

}// class GUIObjectSwingRenderer
