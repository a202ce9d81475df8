package jindent.customizer.swing.gui.renderer;

import java.util.Vector;

import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;

/**
 * Adds GUI objects to a panel, each through the renderer its renderer name picks
 * ("Boolean" gives BooleanRenderer or BooleanSwingRenderer; ErrorSwingRenderer when none fits),
 * and keeps them to update them all at once.
 */
public class SwingGUIRendererSession {
  private static final String RENDERER_PACKAGE = "jindent.customizer.swing.gui.renderer.";

  private Vector guiObjects;
  private Vector renderers;

  public SwingGUIRendererSession() {
    this.guiObjects = new Vector();
    this.renderers = new Vector();
  }

  public static GUIObjectSwingRenderer createRenderer(GUIObject guiObject) {
    String name = guiObject.getRendererName();
    String[] classNames = { RENDERER_PACKAGE + name + "Renderer", RENDERER_PACKAGE + name + "SwingRenderer" };
    for (int i = 0; i < classNames.length; i++) {
      try {
        return (GUIObjectSwingRenderer)Class.forName(classNames[i]).newInstance();
      }
      catch (ClassNotFoundException e) {
        // try the next name
      }
      catch (Exception e) {
        System.err.println("Cannot create renderer " + classNames[i] + ": " + e);
      }
    }
    return new ErrorSwingRenderer();
  }

  /**
   * Adds the components of the GUI object to the panel and shows its setting's value; events are
   * blocked meanwhile, so showing a value is not taken for a change.
   */
  public void addGUIObjectToPanel(GUIObject guiObject, JPanel panel, CustomizerData data, String helpKey) {
    boolean blocked = data.getEventHandler().isBlockEvents();
    data.getEventHandler().setBlockEvents(true);
    GUIObjectSwingRenderer renderer = createRenderer(guiObject);
    renderer.addToJPanel(guiObject, panel, data, helpKey);
    this.guiObjects.addElement(guiObject);
    this.renderers.addElement(renderer);
    renderer.update(guiObject);
    data.getEventHandler().setBlockEvents(blocked);
  }

  public void updateGUI() {
    int count = this.renderers.size();
    for (int i = 0; i < count; i++)
      ((GUIObjectSwingRenderer)this.renderers.elementAt(i)).update((GUIObject)this.guiObjects.elementAt(i));
  }
}
