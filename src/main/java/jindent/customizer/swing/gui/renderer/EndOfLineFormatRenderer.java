/*
 * Reuses SelectionRenderer unchanged and adds only a public no-argument constructor.
 */
package jindent.customizer.swing.gui.renderer;

public class EndOfLineFormatRenderer extends SelectionRenderer
{

    public EndOfLineFormatRenderer()
    {
    }
}
