/*
 * Adds the GUI object's description to the panel as a bold MultiLineLabel under the "TITLE"
 * constraint; update does nothing.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Font;

import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.util.swing.MultiLineLabel;

public class LabelRenderer extends GUIObjectSwingRenderer {

    @Override
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData data, String helpKey) {
        panel.add(createSubtitleLabel(object.getDesc()), "TITLE");
    }

    /**
     * Public and static so a caller can build the same label without an instance; the font keeps
     * its family and size and only its style becomes bold.
     */
    public static MultiLineLabel createSubtitleLabel(String desc) {
        MultiLineLabel label = new MultiLineLabel(desc, 2);
        Font font = label.getFont();
        String name = font.getName();
        int size = label.getFont().getSize();
        label.setFont(new Font(name, Font.BOLD, size));
        return label;
    }

    @Override
    public void update(GUIObject object) {

    }
}
