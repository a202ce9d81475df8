package jindent.customizer.gui.elements;

import jindent.customizer.gui.GUIObject;

/**
 * A page element that holds no setting (Label, BlankLine, ImportExport, Registration, About): the
 * kind names its renderer.
 */
public class ElementGUIObject extends GUIObject {
  private String kind;

  public ElementGUIObject(String kind, String name, String desc) {
    super(name, desc);
    this.kind = kind;
  }

  public String getRendererName() {
    return this.kind;
  }
}
