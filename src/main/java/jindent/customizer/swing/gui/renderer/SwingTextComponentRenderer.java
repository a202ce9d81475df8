package jindent.customizer.swing.gui.renderer;

import javax.swing.text.JTextComponent;

import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;

/**
 * A renderer that edits its setting in a text component; while the text is locked (the variables
 * popup inserts into it), its focus listener leaves the setting alone.
 */
public interface SwingTextComponentRenderer {
  public JTextComponent getJTextComponent();

  /**
   * The GUI object whose setting the text component edits.
   */
  public SettingGUIObject getSettingGUIObject();

  public void setTextLocked(boolean locked);

  public boolean isTextLocked();

  public void update(GUIObject object);
}
