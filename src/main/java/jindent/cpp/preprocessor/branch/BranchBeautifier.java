/*
 * Stands in for a real formatter when branch output is built: the String overload hands text back
 * unchanged, the other overloads and setters do nothing, and only the activation window is
 * actually stored.
 */
package jindent.cpp.preprocessor.branch;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import jindent.JindentException;
import jindent.formatter.Beautifier;
import jindent.formatter.Context;
import jindent.formatter.filter.FilterRegion;

/**
 * Dummy implementation for use in the <code>BranchPreProcessor</code> class.
 */
public final class BranchBeautifier implements Beautifier {
    /**
     * Set and returned as-is; nothing else in this class reads it.
     */
    private Object activationWindow;

    public final String beautify(String text) throws JindentException {
        return text;
    }

    public final void beautify(Reader reader, Writer writer) throws JindentException {
    }

    public final byte[] beautify(byte[] text) throws JindentException {
        // Callers of the byte overload get null, not a copy of the input.
        return null;
    }

    public final void beautify(InputStream in, OutputStream out) throws JindentException {

    }

    public final Object getActivationWindow() {
        return activationWindow;
    }

    public final Context getContext() {
        // Each call builds a new context with the same fixed arguments, so no state carries
        // between calls.
        return new BranchContext(this, 4, "C", "cpp", 14);
    }

    public final boolean getCreateCaretHistory() {
        return false;
    }

    public final FilterRegion getFilter() {
        return null;
    }

    public final void setActivationWindow(Object window) {
        this.activationWindow = window;
    }

    public final void setCreateCaretHistory(boolean create) {

    }

    public final void setFilter(FilterRegion filter) {

    }

}
