package jindent.formatter.source;

import jindent.formatter.StyleFlags;

/**
 * A source element with modifiers.
 */
public interface ElementHolder {

    void setElement(StyleFlags flags);

    StyleFlags getElement();

}
