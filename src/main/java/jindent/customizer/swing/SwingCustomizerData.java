package jindent.customizer.swing;

import java.util.Vector;

import jindent.customizer.CustomizerData;
import jindent.customizer.swing.gui.renderer.SwingGUIRendererSession;

/**
 * Customizer data shown with Swing: updating the GUI updates every renderer session of the pages
 * built so far.
 */
public class SwingCustomizerData extends CustomizerData {
  private Vector sessions;

  public SwingCustomizerData() {
    this.sessions = new Vector();
  }

  public void addSession(SwingGUIRendererSession session) {
    this.sessions.addElement(session);
  }

  public void updateGUI() {
    boolean blocked = getEventHandler().isBlockEvents();
    getEventHandler().setBlockEvents(true);
    int count = this.sessions.size();
    for (int i = 0; i < count; i++)
      ((SwingGUIRendererSession)this.sessions.elementAt(i)).updateGUI();
    getEventHandler().setBlockEvents(blocked);
    getConstraintsHandler().update();
  }
}
