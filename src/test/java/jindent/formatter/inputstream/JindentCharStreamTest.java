/*
 * Checks the character stream the formatter reads from: it tracks line and column positions with
 * tab stops, counts CR and LF endings, refuses lines past a static limit, and records sections
 * between //J- and //J+ markers in a marker table. The last test checks that an input stream
 * wrapper drops a UTF-8 byte order mark. Each stream test sets the static line limit first,
 * because that value is shared across streams and tests.
 */
package jindent.formatter.inputstream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class JindentCharStreamTest {

    private static JindentCharStream refilled(String text, int tabSize) throws IOException {
        JindentCharStream stream = new JindentCharStream(new StringReader(text), 1, 1, 4, tabSize);
        stream.refill();
        return stream;
    }

    @Test
    public void countsLinesAndColumnsWithTabStops() throws Exception {
        JindentCharStream.setMaxLines(10);
        JindentCharStream stream = refilled("a\tb\r\n\t\tc\rd\ne", 4);

        assertEquals('a', stream.BeginToken());
        assertEquals(1, stream.getBeginColumn());
        // With tab size 4, the tab after 'a' at column 1 runs to the tab stop, so it ends at
        // column 4 and 'b' lands on column 5.
        stream.readChar();
        assertEquals(4, stream.getEndColumn());
        stream.readChar();
        assertEquals(5, stream.getEndColumn());
        assertEquals("a\tb", stream.GetImage());
        // Backing up one character makes the next read return 'b' again, with the same end column
        // as the first time.
        stream.backup(1);
        assertEquals('b', stream.readChar());
        assertEquals(5, stream.getEndColumn());

        // After the CR LF pair the end line is still 1, because the line number only moves on at
        // the character that follows the line ending.
        stream.readChar();
        stream.readChar();
        assertEquals(1, stream.getEndLine());
        assertEquals('\t', stream.BeginToken());
        assertEquals(2, stream.getBeginLine());
        stream.readChar();
        assertEquals('c', stream.readChar());
        // Two tabs from column 1 end at columns 4 and 8, so 'c' sits at column 9.
        assertEquals(9, stream.getEndColumn());
        stream.readChar();
        assertEquals('d', stream.BeginToken());
        assertEquals(3, stream.getBeginLine());
        assertEquals(1, stream.getBeginColumn());
        stream.readChar();
        assertEquals('e', stream.readChar());
        assertEquals(4, stream.getEndLine());
        // Reading past the last character throws an IOException rather than returning a sentinel.
        try {
            stream.readChar();
            fail();
        } catch (IOException e) {
            // end of input
        }

        // "\r\n", "\r" and "\n" give two CRs and two LFs, so a CR LF pair counts once in each
        // total.
        assertEquals(2, stream.getEndOfLineStatistics().getCrCount());
        assertEquals(2, stream.getEndOfLineStatistics().getLfCount());
    }

    @Test
    public void stopsAtTheLineLimit() throws Exception {
        JindentCharStream.setMaxLines(1);
        JindentCharStream stream = refilled("a\nb", 8);
        stream.readChar();
        stream.readChar();
        try {
            stream.readChar();
            fail();
        } catch (RuntimeException e) {
            // line 2 is past the limit
        }
    }

    @Test
    public void keepsUnformattedSectionsInTheMarkerTable() throws Exception {
        JindentCharStream.setMaxLines(10);
        JindentCharStream stream = refilled("x;\n  //J- off\n a = \"//J+\";\n  //J+\ny; /* //J- */\n", 8);

        StringBuffer text = new StringBuffer();
        try {
            while (true) {
                text.append(stream.readChar());
            }
        } catch (IOException e) {
            // end of input
        }
        // The stream returns the text unchanged except that the marker's line number, 2, is
        // written directly after //J-.
        assertEquals("x;\n  //J-2  off\n a = \"//J+\";\n  //J+\ny; /* //J- */\n", text.toString());
        // parseLine reads the number written after //J- and gives -1 when there is none, as the
        // last assertion shows.
        int line = MarkerTable.parseLine("//J-2  off\n");
        assertEquals(2, line);
        MarkerTable table = stream.getMarkerTable();
        // The table keeps the section from the opening marker through the closing //J+, without
        // the line number.
        assertEquals("//J- off\n a = \"//J+\";\n  //J+", table.get(line));
        assertFalse(table.contains(5));
        assertEquals(-1, MarkerTable.parseLine("//J-"));
    }

    @Test
    public void dropsAUtf8ByteOrderMark() throws Exception {
        // The first three bytes are the UTF-8 byte order mark, so the reader sees only 'a'. Input
        // without the mark passes through unchanged.
        byte[] withMark = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a'};
        InputStreamReader reader = new InputStreamReader(new EncodingInputStream(new ByteArrayInputStream(withMark)), "UTF-8");
        assertEquals('a', reader.read());
        assertEquals(-1, reader.read());
        InputStreamReader plain = new InputStreamReader(new EncodingInputStream(new ByteArrayInputStream(new byte[] {'a', 'b'})), "UTF-8");
        assertEquals('a', plain.read());
        assertEquals('b', plain.read());
    }
}
