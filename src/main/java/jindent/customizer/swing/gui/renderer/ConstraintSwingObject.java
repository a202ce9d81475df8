/*
 * Turns a fixed group of Swing components off as a unit and later puts each one back in the
 * enabled state it had before.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import jindent.customizer.constraint.ConstraintUIObject;

public class ConstraintSwingObject extends ConstraintUIObject {

    /**
     * Parallel arrays of equal length: enabledStates[i] holds the saved state of components[i].
     */
    private Component components[];
    private boolean enabledStates[];
    private boolean enabled;

    public ConstraintSwingObject(String name, Component components[]) {
        super(name);
        this.components = components;
        enabledStates = new boolean[components.length];
        enabled = true;
    }

    /**
     * Acts only when the value changes, so a second disable call cannot overwrite the saved states
     * with the all-false ones.
     */
    protected void setComponentsEnabled(boolean newEnabled) {
        if(!newEnabled && enabled)
            saveEnabledStates();
        if(newEnabled && !enabled)
            restoreEnabledStates();
        enabled = newEnabled;
    }

    private void saveEnabledStates() {
        for(int i = 0; i < components.length; i++)
            enabledStates[i] = components[i].isEnabled();

        for(int i = 0; i < components.length; i++)
            components[i].setEnabled(false);

    }

    private void restoreEnabledStates() {
        for(int i = 0; i < components.length; i++)
            components[i].setEnabled(enabledStates[i]);

    }
}
