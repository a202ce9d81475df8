/*
 * Colours Java, C or C++ source in one left-to-right pass. Comments, string and character
 * literals, keywords and C preprocessor lines each get their own style, and everything else stays
 * plain. The keyword set depends on the context's language. The line length and tab size read from
 * the context are what SourceTextPane uses for its margin and tab stops. getInstance builds a new
 * instance on every call and reads the context once.
 */
package jindent.customizer.swing.preview;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import jindent.formatter.Context;

/**
 * Syntax highlighting of a SourceTextPane for the language of a formatter context: keywords,
 * comments and string or character literals, plus the right margin and the tabulator size the
 * context's settings give. One instance per language.
 */
public class SourceTextPaneHighlighting {

    private static final String[] JAVA_KEYWORDS = {"abstract", "assert", "boolean", "break", "byte",
        "case", "catch", "char", "class", "const", "continue", "default", "do", "double", "else",
        "enum", "extends", "false", "final", "finally", "float", "for", "goto", "if", "implements",
        "import", "instanceof", "int", "interface", "long", "native", "new", "null", "package",
        "private", "protected", "public", "return", "short", "static", "strictfp", "super",
        "switch", "synchronized", "this", "throw", "throws", "transient", "true", "try", "void",
        "volatile", "while"};

    private static final String[] C_KEYWORDS = {"auto", "break", "case", "char", "const",
        "continue", "default", "do", "double", "else", "enum", "extern", "float", "for", "goto",
        "if", "inline", "int", "long", "register", "restrict", "return", "short", "signed",
        "sizeof", "static", "struct", "switch", "typedef", "union", "unsigned", "void",
        "volatile", "while"};

    private static final String[] CPP_KEYWORDS = {"bool", "catch", "class", "const_cast",
        "delete", "dynamic_cast", "explicit", "false", "friend", "mutable", "namespace", "new",
        "operator", "private", "protected", "public", "reinterpret_cast", "static_cast",
        "template", "this", "throw", "true", "try", "typeid", "typename", "using", "virtual"};

    /**
     * Shared by all instances; highlight only reads them.
     */
    private static final SimpleAttributeSet PLAIN = new SimpleAttributeSet();
    private static final SimpleAttributeSet KEYWORD = new SimpleAttributeSet();
    private static final SimpleAttributeSet COMMENT = new SimpleAttributeSet();
    private static final SimpleAttributeSet LITERAL = new SimpleAttributeSet();

    static {
        StyleConstants.setForeground(PLAIN, Color.black);
        StyleConstants.setForeground(KEYWORD, new Color(0, 0, 128));
        StyleConstants.setBold(KEYWORD, true);
        StyleConstants.setForeground(COMMENT, new Color(0, 128, 0));
        StyleConstants.setItalic(COMMENT, true);
        StyleConstants.setForeground(LITERAL, new Color(160, 0, 0));
    }

    private Set keywords = new HashSet();
    /**
     * These defaults stay when the context cannot supply the numbers.
     */
    private int maxLineLength = 80;
    private int tabulatorSize = 4;

    private SourceTextPaneHighlighting(final Context context) {
        final String language = context.getLanguage();
        // Only exactly "Java" gets the Java keywords; every other language gets the C keywords,
        // plus the C++ ones unless it is exactly "C".
        if ("Java".equals(language)) {
            keywords.addAll(Arrays.asList(JAVA_KEYWORDS));
        } else {
            keywords.addAll(Arrays.asList(C_KEYWORDS));
            if (!"C".equals(language)) {
                keywords.addAll(Arrays.asList(CPP_KEYWORDS));
            }
        }
        try {
            // If maxLineLength is read and reading tabulatorSize then fails, the read length stays
            // and the tab size keeps 4.
            maxLineLength = context.getNumber("maxLineLength");
            tabulatorSize = context.getNumber("tabulatorSize");
        } catch (RuntimeException e) {
            // the context holds no settings yet: the plain values stay
        }
    }

    /**
     * Returns the highlighting of the context's language and settings.
     * @param context context of a formatter.
     * @return the highlighting.
     */
    public static SourceTextPaneHighlighting getInstance(final Context context) {
        return new SourceTextPaneHighlighting(context);
    }

    public int getMaxLineLength() {
        return maxLineLength;
    }

    public int getTabulatorSize() {
        return tabulatorSize;
    }

    /**
     * Colours the document, which holds the text.
     * @param document document of the pane.
     * @param text its text.
     */
    public void highlight(final StyledDocument document, final String text) {
        final int length = text.length();
        // true replaces all attributes, so the styles of an earlier text are cleared before the
        // pass.
        document.setCharacterAttributes(0, length, PLAIN, true);
        int i = 0;
        while (i < length) {
            final char c = text.charAt(i);
            int end = i + 1;
            SimpleAttributeSet style = null;

            // Comments are tested before literals and literals before identifiers, and each match
            // is consumed whole, so a quote inside a comment or a "//" inside a string stays part
            // of it.
            if (c == '/' && text.startsWith("//", i)) {
                // The comment ends before the line break, which stays plain.
                end = lineEnd(text, i);
                style = COMMENT;
            } else if (c == '/' && text.startsWith("/*", i)) {
                end = text.indexOf("*/", i + 2);
                end = (end < 0) ? length : end + 2;
                style = COMMENT;
            } else if (c == '"' || c == '\'') {
                end = i + 1;
                while (end < length && text.charAt(end) != c && text.charAt(end) != '\n') {
                    // A backslash skips the next character, so in "a\"b" the escaped quote does
                    // not end the literal; a line break ends it even without a closing quote.
                    end += (text.charAt(end) == '\\') ? 2 : 1;
                }
                // Includes the closing quote, capped at the text length.
                end = Math.min(end + 1, length);
                style = LITERAL;
            } else if (Character.isJavaIdentifierStart(c)) {
                // The whole identifier is consumed first, so "format" is never partly coloured as
                // "for".
                while (end < length && Character.isJavaIdentifierPart(text.charAt(end))) {
                    end++;
                }
                if (keywords.contains(text.substring(i, end))) {
                    style = KEYWORD;
                }
            } else if (c == '#' && (i == 0 || text.charAt(i - 1) == '\n') && !keywords.contains("abstract")) {
                // preprocessor directive of C and C++
                end = lineEnd(text, i);
                style = KEYWORD;
            }
            if (style != null) {
                document.setCharacterAttributes(i, end - i, style, false);
            }
            // Every branch sets end past i, so the loop always moves forward; unstyled characters
            // advance by one.
            i = end;
        }
    }

    private static int lineEnd(final String text, final int from) {
        final int end = text.indexOf('\n', from);
        // With no line break left, the line ends at the end of the text.
        return (end < 0) ? text.length() : end;
    }
}
