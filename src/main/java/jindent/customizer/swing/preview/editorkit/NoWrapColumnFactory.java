/*
 * Picks a view for each element of a styled document by the element's name. Paragraphs get a
 * NoWrapParagraphView, sections stack their children along the Y axis, and components and icons
 * get their own views.
 */
package jindent.customizer.swing.preview.editorkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The views of a styled document, with paragraphs that do not wrap (NoWrapParagraphView).
 */
public class NoWrapColumnFactory implements ViewFactory {

  public View create(Element element) {
    String kind = element.getName();
    if (AbstractDocument.ParagraphElementName.equals(kind))
      return new NoWrapParagraphView(element);
    if (AbstractDocument.SectionElementName.equals(kind))
      return new BoxView(element, View.Y_AXIS);
    if (StyleConstants.ComponentElementName.equals(kind))
      return new ComponentView(element);
    if (StyleConstants.IconElementName.equals(kind))
      return new IconView(element);
    // Content elements and any name not matched above are drawn as a run of text.
    return new LabelView(element);
  }
}
