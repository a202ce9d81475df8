package jindent.customizer.gui.settings;

/**
 * Edits a wrapping selection read as before/after an operator.
 */
public class BAWrappingGUIObject extends SelectionGUIObject {
  public BAWrappingGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }
}
