package jindent.customizer.swing.preview.editorkit;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

/**
 * An extension of styled edit kit that does not wrap lines.
 *
 */
public class NoWrapEditorKit
  extends StyledEditorKit
{

  /**
   * One factory per kit; getViewFactory always hands back this same instance.
   */
  private ViewFactory viewFactory = new NoWrapColumnFactory();


// +========================+
// | Public/protected methods |
// +========================+

  public ViewFactory getViewFactory() {
    return this.viewFactory;
  }

}
