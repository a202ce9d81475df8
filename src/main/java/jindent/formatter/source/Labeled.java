package jindent.formatter.source;

/**
 * A source element with a name.
 */
public interface Labeled {

    String getLabel();

    void setLabel(String label);

}
