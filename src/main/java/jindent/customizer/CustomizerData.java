package jindent.customizer;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import jindent.JindentSettings;
import jindent.Settings;
import jindent.customizer.constraint.ConstraintsHandler;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.event.CustomizerEventHandler;
import jindent.customizer.event.CustomizerEventListener;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.BracesGUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;

/**
 * The data of a customizer: the tree of pages, the GUI objects by name, the settings they edit, the
 * event and constraints handlers, and whether the settings changed since they were read or written.
 * A change event (id 0) marks the settings changed and applies the constraint rules.
 */
public abstract class CustomizerData {
  private CustomizerEventHandler eventHandler;
  private ConstraintsHandler constraintsHandler;
  private DefaultMutableTreeNode root;
  private Hashtable guiObjects;
  private Vector settingGUIObjects;
  private JindentSettings settings;
  private boolean changed;

  protected CustomizerData() {
    this.eventHandler = new CustomizerEventHandler();
    this.constraintsHandler = new ConstraintsHandler(this);
    this.root = new CustomizerTreeNode("Settings", "");
    this.guiObjects = new Hashtable();
    this.settingGUIObjects = new Vector();
    this.changed = false;
    this.eventHandler.addEventListener(new CustomizerEventListener() {
      public void eventOccurred(CustomizerEvent event) {
        if (event.getID() == 0) {
          setChanged(true);
          getConstraintsHandler().update();
        }
      }
    });
  }

  public CustomizerEventHandler getEventHandler() {
    return this.eventHandler;
  }

  public ConstraintsHandler getConstraintsHandler() {
    return this.constraintsHandler;
  }

  public DefaultMutableTreeNode getRoot() {
    return this.root;
  }

  /**
   * Registers a GUI object under its name; the sub-objects of a braces object are registered too.
   */
  public void addGUIObject(GUIObject guiObject) {
    this.guiObjects.put(guiObject.getName(), guiObject);
    if (guiObject instanceof SettingGUIObject) {
      this.settingGUIObjects.addElement(guiObject);
      if (this.settings != null)
        ((SettingGUIObject)guiObject).connect(this.settings);
    }
    if (guiObject instanceof BracesGUIObject) {
      SettingGUIObject[] subObjects = ((BracesGUIObject)guiObject).getSubSettingGUIObjects();
      for (int i = 0; i < subObjects.length; i++)
        this.guiObjects.put(subObjects[i].getName(), subObjects[i]);
    }
  }

  public GUIObject getGUIObject(String name) {
    return (GUIObject)this.guiObjects.get(name);
  }

  /**
   * Connects every setting GUI object to the setting of its key in the given settings.
   */
  public void connectSettings(JindentSettings settings) {
    this.settings = settings;
    int count = this.settingGUIObjects.size();
    for (int i = 0; i < count; i++)
      ((SettingGUIObject)this.settingGUIObjects.elementAt(i)).connect(settings);
  }

  public Settings getConnectedSettings() {
    return this.settings;
  }

  public JindentSettings getConnectedJindentSettings() {
    return this.settings;
  }

  public boolean isChanged() {
    return this.changed;
  }

  public void setChanged(boolean changed) {
    this.changed = changed;
  }

  /**
   * Shows the values of the connected settings in every GUI object shown so far.
   */
  public abstract void updateGUI();
}
