/*
 * Checks LineTokenizer, which splits text at CR LF, lone CR and lone LF. Empty lines are kept as
 * empty tokens. Each line token reports its line ending and row number. With line endings kept,
 * the tokens join back to the original text, and pushTokenBack lets the caller re-read tokens.
 */
package jindent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LineTokenizerTest {

    @Test
    public void splitsAtEveryLineEndingAndKeepsEmptyLines() {
        // The text holds four line endings and yields four lines, "a", "", "b" and "c". The final
        // newline does not add an empty fifth line, and "b" is row 3 with a lone CR as its ending.
        LineTokenizer tokenizer = new LineTokenizer("a\r\n\nb\rc\n");
        assertEquals(4, tokenizer.countTokens());
        assertEquals("a", tokenizer.nextToken());
        assertEquals("", tokenizer.nextToken());
        LineTokenizer.LineToken b = tokenizer.nextLineToken();
        assertEquals("b", b.getToken());
        assertEquals("\r", b.getEndLine());
        assertEquals(3, b.getRowNum());
        assertEquals("c", tokenizer.nextToken());
        assertFalse(tokenizer.hasMoreTokens());

        assertEquals(0, new LineTokenizer("").countTokens());
        // Empty text yields no tokens. A final line without a line ending still counts, and its
        // ending is the empty string.
        LineTokenizer unterminated = new LineTokenizer("x\n  ");
        unterminated.nextToken();
        LineTokenizer.LineToken last = unterminated.nextLineToken();
        assertEquals("  ", last.getToken());
        assertEquals("", last.getEndLine());
    }

    @Test
    public void returnedLineEndingsGiveTheTextBack() {
        String text = "#if A\r\nint a;\n#endif";
        // Passing true keeps each line ending inside its token, which is why joining the tokens
        // rebuilds the text exactly.
        LineTokenizer tokenizer = new LineTokenizer(text, true);
        StringBuffer joined = new StringBuffer();
        while (tokenizer.hasMoreTokens()) {
            joined.append(tokenizer.nextToken());
        }
        assertEquals(text, joined.toString());

        tokenizer = new LineTokenizer(text, true);
        tokenizer.nextToken();
        assertEquals("int a;\n", tokenizer.nextLineToken().getToken());
        // Pushing one token back makes nextTokens start again at "int a;\n" and join everything
        // left.
        tokenizer.pushTokenBack(1);
        assertEquals("int a;\n#endif", tokenizer.nextTokens());
        assertFalse(tokenizer.hasMoreTokens());
    }
}
