package jindent.formatter;

/**
 * A caret position in a text document.
 */
public final class Caret {

    private int line;
    private int column;

    public Caret(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public final int getLine() {
        return line;
    }

    public final int getColumn() {
        return column;
    }

}
