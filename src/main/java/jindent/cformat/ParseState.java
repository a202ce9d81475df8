/*
 * Holds a current token and a sticky dirty flag; markDirty ORs its argument in, so a false call
 * never clears an earlier true.
 */
package jindent.cformat;

import jindent.formatter.Token;

public final class ParseState {
    public ParseState() {
       this(false, null);
    }

    /**
     * Arguments are ignored; the fields keep their initializer values, false and null.
     */
    private ParseState(boolean dirty, Token current) {
    }

    /** @return the dirty flag. */
    public final boolean isDirty() {
        return dirty;
    }

    public final Token getCurrent() {
        return current;
    }

    private void setDirty(boolean d) {dirty = d;}

    private boolean dirty = false;
    private Token current = null;

    public final void setCurrent(Token current_token) {
        current = current_token;
    }

    public final void markDirty(boolean c) {
        dirty |= c;
    }
}
