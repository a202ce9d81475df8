/*
 * Behaves like NumberRenderer, since it adds no members.
 */
package jindent.customizer.swing.gui.renderer;

public class NZNumberRenderer extends NumberRenderer {
}
