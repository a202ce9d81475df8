package jindent.customizer.swing.preview;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * Element de previsualització del codi font.
 * 
 */
public class SourceStyledElement implements Element
{
  // ----------------------------------------------------------------------------
  private String name;

  private AttributeSet as;

  private Document document;

  private List elements;

  private Element parent;

  private int startOffset;

  private int len;

  // ----------------------------------------------------------------------------
  /**
   * Constructor.
   */
  public SourceStyledElement(Document document, Element parent, String name,
      int offset, int len, AttributeSet as)
  {
    this.document = document;
    this.parent = parent;
    this.name = name;
    this.startOffset = offset;
    this.len = len;
    this.as = as;
    this.elements = null;
  }

  // ----------------------------------------------------------------------------
  /**
   * Obte el conjunt d'atributs associats a l'element del document.
   */
  public AttributeSet getAttributes()
  {
    return as;
  }

  /**
   * Obte el document associat a l'element.
   */
  public Document getDocument()
  {
    return document;
  }

  /**
   * Obte un element identificat per index.
   */
  public Element getElement(int index)
  {
    if (elements != null)
      return (Element) elements.get(index);
    else
      return null;
  }

  /**
   * Obte el nombre de fills de l'element.
   */
  public int getElementCount()
  {
    if (elements != null)
      return elements.size();
    else
      return 0;
  }

  /**
   * Obte l'index d'un element a una determinada posicio.
   */
  public int getElementIndex(int pos)
  {
    Element element;
    int i;
    int dist = pos;
    if (isLeaf())
      return -1;
    for (i = 0; i < elements.size(); i++) {
      element = (Element) elements.get(i);
      if (pos >= element.getStartOffset()) {
        if (pos < element.getEndOffset())
          return i;
        else
          dist = pos - element.getEndOffset();
      } else {
        // pos falls in a gap before child i: pick i if pos is closer to its start than to the
        // previous child's end, else i-1. E.g. previous ends at 10, next starts at 20, pos 14
        // gives i-1.
        if (element.getStartOffset() - pos < dist)
          return i;
        else
          return i - 1;
      }
    }
    // The last child is returned when pos lies past the end of every child.
    return elements.size() - 1;
  }

  /**
   * Obte el final de l'element.
   */
  public int getEndOffset()
  {
    return startOffset + len;
  }

  /**
   * Obte el nom associat a l'element.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Obte l'element pare.
   */
  public Element getParentElement()
  {
    return parent;
  }

  /**
   * Obte l'inici de l'element.
   */
  public int getStartOffset()
  {
    return startOffset;
  }

  /**
   * Indica si l'element no te fills.
   */
  public boolean isLeaf()
  {
    if (elements == null)
      return true;
    else
      return false;
  }

  /**
   * Afegeix un element d'un document als fills d'aquest element.
   */
  public void append(Document document, int len, AttributeSet as,
      boolean newLine)
  {
    SourceStyledElement elementLine;
    SourceStyledElement element;
    if (elements == null) {
      // The first append creates an empty first paragraph at offset 0.
      elements = new ArrayList(1000);
      elementLine = new SourceStyledElement(document, this, "paragraph", 0, 0,
          this.as);
      elementLine.elements = new ArrayList(10);
      elements.add(elementLine);
    }
    elementLine = (SourceStyledElement) elements.get(elements.size() - 1);
    // Start offset is the running total length, so after appending 5 and 3 characters the next
    // element starts at 8.
    element = new SourceStyledElement(document, elementLine, "content",
        this.len, len, as);
    elementLine.elements.add(element);
    // Paragraph and root lengths grow together so getEndOffset() stays consistent on both levels.
    elementLine.len += len;
    this.len += len;
    if (newLine) {
      // Opens an empty paragraph at the current end; later appends go into it.
      elementLine = new SourceStyledElement(document, this, "paragraph",
          this.len, 0, this.as);
      elementLine.elements = new ArrayList(10);
      elements.add(elementLine);
    }
  }
}
