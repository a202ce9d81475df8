package jindent.customizer.gui.elements;

import java.util.Vector;

import jindent.customizer.gui.GUIObject;
import jindent.customizer.preview.PreviewFilterList;

/**
 * A page of the customizer: the GUI objects shown when its tree node is selected, in order, and
 * how its preview formats: the extension of the sample source (null: no preview of its own) and the
 * preview filters applied to the settings.
 */
public class PanelGUIObject extends GUIObject {
  private Vector guiObjects;
  private String previewExtension;
  private PreviewFilterList previewFilters = new PreviewFilterList();

  public PanelGUIObject(String name, String desc) {
    super(name, desc);
    this.guiObjects = new Vector();
  }

  public void addGUIObject(GUIObject guiObject) {
    this.guiObjects.addElement(guiObject);
  }

  public int countGUIObjects() {
    return this.guiObjects.size();
  }

  public GUIObject getGUIObject(int index) {
    return (GUIObject)this.guiObjects.elementAt(index);
  }

  public String getPreviewExtension() {
    return this.previewExtension;
  }

  public void setPreviewExtension(String previewExtension) {
    this.previewExtension = previewExtension;
  }

  public PreviewFilterList getPreviewFilterList() {
    return this.previewFilters;
  }
}
