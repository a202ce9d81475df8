/*
 * Check box whose constructor turns text containing newlines into HTML so each line shows on its
 * own row; null or single-line text is passed through unchanged.
 */
package jindent.util.swing;

import javax.swing.JCheckBox;

/**
 * A check box whose text may hold several lines (one per "\n").
 */
public class MultiLineCheckBox extends JCheckBox {

  public MultiLineCheckBox(String text, boolean selected) {
    super(toHtml(text), selected);
  }

  private static String toHtml(String text) {
    if (text == null || text.indexOf('\n') < 0)
      return text;
    StringBuffer buffer = new StringBuffer("<html>");
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\n')
        buffer.append("<br>");
      else if (c == '<')
        buffer.append("&lt;");
      else if (c == '&')
        buffer.append("&amp;");
      else
        buffer.append(c);
    }
    return buffer.append("</html>").toString();
  }
}
