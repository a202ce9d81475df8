/*
 * Paragraph view that lays text out as if its width were unlimited, so lines are never wrapped.
 */
package jindent.customizer.swing.preview.editorkit;

import javax.swing.text.Element;
import javax.swing.text.ParagraphView;

/**
 * View class to support lack of word wrapping.
 */
public class NoWrapParagraphView
  extends ParagraphView
{

// +--------------+
// | Constructors |
// +--------------+

  public NoWrapParagraphView(Element anElement) {
    super(anElement);
  }

// +========================+
// | Public/protected methods |
// +========================+

  public void layout(int aWidth, int aHeight) {
    // Short.MAX_VALUE replaces aWidth, so row breaking never finds a line too long.
    super.layout(Short.MAX_VALUE, aHeight);
  }

  public float getMinimumSpan(int anAxis) {
    // Minimum equals preferred, so the view cannot be shrunk below its unwrapped length.
    return super.getPreferredSpan(anAxis);
  }
 
}
