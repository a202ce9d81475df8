package jindent.customizer.swing.gui.renderer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;

/**
 * Render a blank line.
 */
public class BlankLineSwingRenderer extends GUIObjectSwingRenderer {

    /**
     * Adds a label with a single 'space' to a description panel.
     *
     * @param object input object
     * @param panel panel to add stuff to
     * @param customizerData customizer data (filewide)
     * @param key the help key of the object
     */
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData customizerData, String key) {
        // A single space gives the label the height of one text line, which an empty string would
        // not.
        panel.add(new JLabel(" "), "BLANKLINE");
    }

    /**
     * Update nothing
     * @param object the ui object
     */
    public void update(GUIObject object) {
        // nothing
    }
}
