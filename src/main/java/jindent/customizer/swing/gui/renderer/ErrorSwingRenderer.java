/*
 * Instead of real controls, adds one subtitle label in the TITLE slot that names the object no
 * Swing renderer was found for, ignoring data and help key.
 */
package jindent.customizer.swing.gui.renderer;

import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;

public class ErrorSwingRenderer extends LabelRenderer
{

    public ErrorSwingRenderer()
    {
    }

    public void addToJPanel(GUIObject guiobject, JPanel containerPanel, CustomizerData data, String helpkey)
    {
        containerPanel.add(createSubtitleLabel((new StringBuilder()).append("Cannot find Swing renderer for: ").append(guiobject.getName()).toString()), "TITLE");
    }
}
