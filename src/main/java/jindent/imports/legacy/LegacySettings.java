package jindent.imports.legacy;

/**
 * Legacy Jindent settings.
 */
public final class LegacySettings implements Cloneable {

    /** Indent <code>case</code> and <code>default</code> statements in <code>switch</code> statements. */
    private boolean indentCases = false;

    /** Insert spacebar before <code>(</code>. */
    private boolean spaceBeforeParens = false;

    /** Maximum length of a source line in characters. */
    private int maxLineLength = -1;

    /** Number of spaces per tab. */
    private int tabSize = -1;

    /** Blank lines to be inserted between text and a <code>class</code>. */
    private int blankLinesBeforeClass = -1;

    /** Don't remove empty lines when true. */
    private boolean keepEmptyLines = false;

    /** Amount of spaces to be added to the indent of continued lines. */
    private int continuationIndent = -1;

    /** Place braces on a new line. */
    private boolean bracesOnNewLine;


    /**
     * Default constructor: set all values to default.
     */
    public LegacySettings() {
        // Repeats the field initializers: integer settings start at -1 and booleans start at
        // false.
        indentCases = false;
        spaceBeforeParens = false;
        maxLineLength = -1;
        tabSize = -1;
        blankLinesBeforeClass = -1;
        keepEmptyLines = false;
        continuationIndent = -1;
        bracesOnNewLine = false;
    }

    /**
     * Copy constructor used by clone(). Every field is a primitive, so the copy shares no state
     * with its source. A new field must also be copied here, or clones will lose it. A null
     * argument throws NullPointerException.
     */
    public LegacySettings(final LegacySettings settings) {
        super();
        indentCases = settings.indentCases;
        spaceBeforeParens = settings.spaceBeforeParens;
        maxLineLength = settings.maxLineLength;
        tabSize = settings.tabSize;
        blankLinesBeforeClass = settings.blankLinesBeforeClass;
        keepEmptyLines = settings.keepEmptyLines;
        continuationIndent = settings.continuationIndent;
        bracesOnNewLine = settings.bracesOnNewLine;
    }

    /**
     * Set whether or not to indent <code>case</code> and <code>default</code> statements in <code>switch</code>
     * statements.
     */
    public final void setIndentCases(final boolean indentCases) {
        this.indentCases = indentCases;
    }

    /**
     * Return whether or not to indent <code>case</code> and <code>default</code> statements in <code>switch</code>
     * statements.
     */
    public final boolean isIndentCases() {
        return indentCases;
    }

    /**
     * Set to insert a spacebar before every occurence of an opening parenthesis.
     */
    public final void setSpaceBeforeParens(final boolean spaceBeforeParens) {
        this.spaceBeforeParens = spaceBeforeParens;
    }

    /**
     * Return whether to insert a spacebar before every occurence of an opening parenthesis.
     */
    public final boolean isSpaceBeforeParens() {
        return spaceBeforeParens;
    }

    /**
     * Set maximum length of a source line in characters.
     */
    public final void setMaxLineLength(final int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    /**
     * Return maximum length of a source line in characters.
     */
    public final int getMaxLineLength() {
        return maxLineLength;
    }

    /**
     * Set amount of spacebars per tab.
     * 
     * @param tabSize
     *            number of spaces per tab
     */
    public final void setTabSize(final int tabSize) {
        this.tabSize = tabSize;
    }

    /**
     * Return amount of spacebars per tab.
     * 
     * @return number of spaces per tab
     */
    public final int getTabSize() {
        return tabSize;
    }

    /**
     * Set number of blank lines required between a class declaration and preceding text.
     * 
     * @param blankLinesBeforeClass
     *            number of blank lines
     */
    public final void setBlankLinesBeforeClass(final int blankLinesBeforeClass) {
        this.blankLinesBeforeClass = blankLinesBeforeClass;
    }

    /**
     * Return number of blank lines required between a class declaration and preceding text.
     * 
     * @return number of blank lines
     */
    public final int getBlankLinesBeforeClass() {
        return blankLinesBeforeClass;
    }

    /**
     * Set to keep empty rows.
     * 
     * @param keepEmptyLines
     *            true to keep empty rows
     */
    public final void setKeepEmptyLines(final boolean keepEmptyLines) {
        this.keepEmptyLines = keepEmptyLines;
    }

    /**
     * Return whether to keep empty rows.
     * 
     * @return true to keep empty rows
     */
    public final boolean isKeepEmptyLines() {
        return keepEmptyLines;
    }

    /**
     * Sets the extra indent for continued lines. The value is stored unchecked, so -1 and negative
     * values pass through.
     */
    public final void setContinuationIndent(final int contiuationIndent) {
        continuationIndent = contiuationIndent;
    }

    /**
     * Returns the continuation indent, which stays -1 until it is set.
     */
    public final int getContinuationIndent() {
        return continuationIndent;
    }

    /**
     * Sets whether braces are placed on a new line. This is false by default.
     */
    public final void setBracesOnNewLine(final boolean bracesOnNewLine) {
        this.bracesOnNewLine = bracesOnNewLine;
    }

    /**
     * Returns whether braces go on a new line.
     */
    public final boolean isBracesOnNewLine() {
        return bracesOnNewLine;
    }

    /**
     * Copies through the copy constructor instead of super.clone(), so no
     * CloneNotSupportedException can arise. Callers still have to cast the result.
     */
    @Override
    public final Object clone() {
        return new LegacySettings(this);
    }
}
