package jindent.customizer.gui;

/**
 * An element of a customizer page: a setting editor, a title, a blank line or a page of its own.
 * The renderer that shows it is found by the name getRendererName returns.
 */
public abstract class GUIObject {
  private String name;
  private String desc;
  // 1: column aligned, 0: flowing
  private int formattingType;

  protected GUIObject(String name, String desc) {
    this.name = name;
    this.desc = desc;
    this.formattingType = 1;
  }

  public String getName() {
    return this.name;
  }

  public String getDesc() {
    return this.desc;
  }

  public int getFormattingType() {
    return this.formattingType;
  }

  public void setFormattingType(int formattingType) {
    this.formattingType = formattingType;
  }

  /**
   * The class name without its "GUIObject" ending, e.g. "Boolean" for a BooleanGUIObject.
   */
  public String getRendererName() {
    String className = getClass().getName();
    className = className.substring(className.lastIndexOf('.') + 1);
    if (className.endsWith("GUIObject"))
      className = className.substring(0, className.length() - "GUIObject".length());
    return className;
  }
}
