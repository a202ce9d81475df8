package jindent.customizer.event;

import java.util.EventObject;

/**
 * An event of the customizer. Ids: 0 a setting changed, 1 a page was selected in the tree (data is
 * the page key), 2 the settings were replaced, 4 the preview closes.
 */
public class CustomizerEvent extends EventObject {
  private int id;
  private Object data;

  public CustomizerEvent(Object source, int id, Object data) {
    super(source);
    this.id = id;
    this.data = data;
  }

  public int getID() {
    return this.id;
  }

  public Object getData() {
    return this.data;
  }
}
