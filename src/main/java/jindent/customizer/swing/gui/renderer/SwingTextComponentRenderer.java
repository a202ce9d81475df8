package jindent.customizer.swing.gui.renderer;

import javax.swing.text.JTextComponent;

import jindent.customizer.gui.GUIObject;

/**
 * A renderer that edits its setting in a text component; while the text is locked (the variables
 * popup inserts into it), its focus listener leaves the setting alone.
 */
public interface SwingTextComponentRenderer {
  public JTextComponent getJTextComponent();

  public void setTextLocked(boolean locked);

  public boolean isTextLocked();

  public void update(GUIObject object);
}
