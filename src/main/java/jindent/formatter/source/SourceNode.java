package jindent.formatter.source;

import jindent.formatter.Token;

/**
 * A source element with children. Once its end token is set, complete() splits its tokens into
 * the top range before the first child and the bottom range after the last child; a node without
 * children has only a top range.
 */
public class SourceNode implements SourceElement {

    private int kind;

    private Token startToken = null;

    private Token endToken = null;

    private boolean startEnabled = true;

    private boolean endEnabled = true;

    private boolean ignored = false;

    private boolean marked = false;

    private boolean keepTogether = false;

    private ElementList children = new ElementList();

    private Token topStartToken = null;

    private Token topEndToken = null;

    private Token bottomStartToken = null;

    private Token bottomEndToken = null;

    public SourceNode(int kind) {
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

    public void addSourceElement(SourceElement element) {
        children.add(element);
    }

    public ElementList getChildren() {
        return children;
    }

    public boolean hasChildren() {
        return children.elements.size() > 0;
    }

    /**
     * Splits the tokens from the start token to the end token around the children. The first
     * child must start in the range and the last child must end in it. An empty range is null at
     * both ends.
     */
    public void complete() {
        if (!hasChildren()) {
            topStartToken = startToken;
            topEndToken = endToken;
            bottomStartToken = null;
            bottomEndToken = null;
            return;
        }
        Token firstChild = children.get(0).getStartToken();
        Token lastChild = children.get(children.elements.size() - 1).getEndToken();

        topStartToken = null;
        topEndToken = null;
        if (startToken != firstChild) {
            Token token = startToken;
            while (token.next != firstChild) {
                token = token.next;
            }
            topStartToken = startToken;
            topEndToken = token;
        }

        bottomStartToken = null;
        bottomEndToken = null;
        if (lastChild != endToken) {
            bottomStartToken = lastChild.next;
            bottomEndToken = endToken;
        }
    }

    public Token getTopStartToken() {
        return topStartToken;
    }

    public Token getTopEndToken() {
        return topEndToken;
    }

    public Token getBottomStartToken() {
        return bottomStartToken;
    }

    public Token getBottomEndToken() {
        return bottomEndToken;
    }

}
