/*
 * Holds a childless source element: its kind, its bounding tokens with a flag for each saying
 * whether formatting was on there, and marking and keep-together flags. getDepth returns the kind
 * unchanged.
 */
package jindent.formatter.source;

import jindent.formatter.Token;

/**
 * A source element without children.
 */
public class DefaultSourceElement implements SourceElement {

    private int kind;

    /**
     * Both bounds start null; the parser writes nothing for a range that is null at both ends but
     * throws if only one end is null.
     */
    private Token startToken = null;

    private Token endToken = null;

    private boolean startEnabled = true;

    private boolean endEnabled = true;

    private boolean ignored = false;

    private boolean marked = false;

    private boolean keepTogether = false;

    public DefaultSourceElement(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public int getDepth() {
        return kind;
    }

    public boolean canNest() {
        return true;
    }

    /**
     * Both flags start true, so an element whose tokens were never set still counts as complete.
     */
    public boolean isComplete() {
        return startEnabled && endEnabled;
    }

    public void setStartToken(Token token, boolean enabled) {
        startToken = token;
        startEnabled = enabled;
    }

    public void setEndToken(Token token, boolean enabled) {
        endToken = token;
        endEnabled = enabled;
    }

    public Token getStartToken() {
        return startToken;
    }

    public Token getEndToken() {
        return endToken;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isKeepTogether() {
        return keepTogether;
    }

    public void setKeepTogether(boolean keepTogether) {
        this.keepTogether = keepTogether;
    }

}
