/*
 * Records one macro replacement: the original text with its start and end position, the
 * replacement text, and an end position computed for that replacement. setNewString trims the new
 * text and immediately recomputes the end position from the start fields, so the start fields must
 * be set first. getNewEndColumn and getNewEndLine then let SubstitutionApplier find the end of the
 * token range.
 */
package jindent.cpp.preprocessor.substitution;

import jindent.cpp.WrapTable;

public final class Substitution
{
    private String originalString;
    private String newString;
    private int startLine;
    private int endColumn;
    private int startColumn;
    private int endLine;
    /**
     * Both new-end fields are derived only by recalculatePositions and have no setter.
     */
    private int newEndColumn;
    private int newEndLine;

    public final int getStartLine()
    {
        return startLine;
    }

    public final void setStartLine(int startLine)
    {
        this.startLine = startLine;
    }

    public final int getStartColumn()
    {
        return startColumn;
    }

    public final void setStartColumn(int startColumn)
    {
        this.startColumn = startColumn;
    }

    private int getEndColumn()
    {
        return endColumn;
    }

    public final void setEndColumn(int endColumn)
    {
        this.endColumn = endColumn;
    }

    private int getEndLine()
    {
        return endLine;
    }

    public final void setEndLine(int endLine)
    {
        this.endLine = endLine;
    }

    public final int getNewEndColumn()
    {
        return newEndColumn;
    }

    public final int getNewEndLine()
    {
        return newEndLine;
    }

    private String getNewString()
    {
        return newString;
    }

    public final void setNewString(String newString)
    {
        // Trimming first keeps leading or trailing line breaks from moving the computed end
        // position.
        this.newString = WrapTable.trimWhitespace(newString);
        recalculatePositions();
    }

    private void recalculatePositions()
    {
        // A value of -1 in either start field marks the position as unknown and leaves the
        // previous end values in place, which are 0 for a new object.
        if(startLine == -1 || startColumn == -1)
            return;

        // Seeds the end position from the stored start fields, one column before the start so the
        // first character lands on it.
        newEndColumn = startLine - 1;
        newEndLine = startColumn;
        char lastChar = ' ';
        final int len = newString.length();
        // Each non-newline character advances the column by one, and a line break resets the
        // column to 1 and advances the line. For example, seed column 4 with text "a\r\nbc" ends
        // on the next line at column 3.
        for(int n = 0; n < len; n++)
        {
            char ch = newString.charAt(n);
            if(ch == '\r')
            {
                newEndColumn = 1;
                newEndLine++;
            }
            else if(ch == '\n')
            {
                // Newlines also at \r\n sequence, to avoid counting as two!
                if(lastChar != '\r')
                {
                    newEndColumn = 1;
                    newEndLine++;
                }
            }
            else
                newEndColumn++;
            lastChar = ch;
        }
    }

    public final String getOriginalString()
    {
        return originalString;
    }

    public final void setOriginalString(String originalString)
    {
        this.originalString = originalString;
    }

    private void appendOriginalString(String orig)
    {
        // String concatenation turns a null originalString into the text "null" followed by orig.
        originalString += orig;
    }

    @Override
    public final String toString()
    {
        // Prints the original and new ranges with the same start fields, differing only in the end
        // position.
        final StringBuffer buf = new StringBuffer();
        buf.append("[");
        buf.append("original-string: \"");
        buf.append(originalString);
        buf.append("\" [");
        buf.append(startLine);
        buf.append(", ");
        buf.append(startColumn);
        buf.append(" - ");
        buf.append(endColumn);
        buf.append(", ");
        buf.append(endLine);
        buf.append("] ");
        buf.append(" -> new-string: \"");
        buf.append(newString);
        buf.append("\" [");
        buf.append(startLine);
        buf.append(", ");
        buf.append(startColumn);
        buf.append(" - ");
        buf.append(newEndColumn);
        buf.append(", ");
        buf.append(newEndLine);
        buf.append("] ");
        return buf.toString();
    }
}
