/*
 * TokenSource4 lexes a Java sample with a CR LF line end, javadoc and block comments, escaped
 * quotes and literals using underscores, suffixes, exponents and bare dots. The test compares the
 * full kind sequence and then checks the special-token chains with their links in both directions.
 * It also checks line and column positions, literal images and the end token.
 */
package jindent.formatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jindent.formatter.inputstream.JindentCharStream;

public class TokenSource4Test {

    @Test
    public void readsEveryKindOfTokenCommentAndLiteral() throws Exception {
        String source = "package a; // c\r\n"
                + "/** d */\n"
                + "@A class B<C<D>> {\n"
                + "\tchar c = '\\''; String s = \"x\\\"y\";\n"
                + "\tdouble d = .5e3f + 1_0L + 0x1F + 0b1 + 2.; /* m */ /**/\n"
                + "\tvoid f(int... v) { r = () -> B::new; x >>>= 1; x >>= 2; goto2 = a >> 1; }\n"
                + "}\n";
        JindentCharStream.setMaxLines(100);
        JindentCharStream stream = new JindentCharStream(new StringReader(source), 1, 1, 16, 4);
        stream.refill();
        TokenSource4 lexer = new TokenSource4(stream);
        List tokens = new ArrayList();
        Token t;
        do {
            t = lexer.getNextToken();
            tokens.add(t);
        } while (t.kind != 0);

        int[] kinds = new int[tokens.size()];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = ((Token) tokens.get(i)).kind;
        }
        // The rows follow the sample's lines. a >> 1 comes out as two tokens of one kind, just
        // like the >> closing C<D>>, while >>>= and >>= each stay a single token.
        assertArrayEquals(new int[] {
            44, 73, 82,
            123, 73, 21, 73, 89, 73, 89, 73, 88, 88, 78,
            20, 73, 86, 71, 82, 73, 73, 86, 72, 82,
            25, 73, 86, 68, 103, 64, 103, 64, 103, 64, 103, 68, 82,
            60, 73, 76, 38, 85, 73, 77, 78, 73, 86, 76, 77, 87, 73, 94, 42, 82,
            73, 122, 64, 82, 73, 121, 64, 82, 73, 86, 73, 88, 88, 64, 82, 79,
            79, 0}, kinds);

        // Index 3 is @, and behind it, nearest first, lie the line end, the javadoc and then the
        // "// c" comment, which has nothing before it.
        Token at = (Token) tokens.get(3);
        Token lineEnd = at.specialToken;
        Token javadoc = lineEnd.specialToken;
        Token comment = javadoc.specialToken;
        assertEquals(10, lineEnd.kind);
        assertEquals(7, javadoc.kind);
        assertEquals("/** d */", javadoc.image);
        assertEquals(6, comment.kind);
        // The line comment's image keeps the CR LF it ends with.
        assertEquals("// c\r\n", comment.image);
        assertNull(comment.specialToken);
        // Special tokens are linked both ways, and next leads forward from the earliest one to the
        // line end.
        assertSame(javadoc, comment.next);
        assertSame(lineEnd, javadoc.next);

        Token charKeyword = (Token) tokens.get(14);
        assertEquals(4, charKeyword.beginLine);
        assertEquals(5, charKeyword.beginColumn);
        // After the leading tab, char starts at column 5, and endColumn 8 is its last character,
        // not one past it.
        assertEquals(8, charKeyword.endColumn);
        Token charLiteral = (Token) tokens.get(17);
        assertEquals("'\\''", charLiteral.image);
        // Index 17 is the literal in "char c = '\''", which starts at column 14 after "char c = ".
        assertEquals(14, charLiteral.beginColumn);
        assertEquals("\"x\\\"y\"", ((Token) tokens.get(22)).image);
        // Number images keep the leading dot, underscore, suffixes and trailing dot exactly as
        // written.
        assertEquals(".5e3f", ((Token) tokens.get(27)).image);
        assertEquals("1_0L", ((Token) tokens.get(29)).image);
        assertEquals("0x1F", ((Token) tokens.get(31)).image);
        assertEquals("2.", ((Token) tokens.get(35)).image);

        Token voidKeyword = (Token) tokens.get(37);
        assertEquals(10, voidKeyword.specialToken.kind);
        assertEquals(8, voidKeyword.specialToken.specialToken.kind);
        assertEquals("/**/", voidKeyword.specialToken.specialToken.image);
        assertEquals("/* m */", voidKeyword.specialToken.specialToken.specialToken.image);

        Token eof = (Token) tokens.get(tokens.size() - 1);
        assertEquals("", eof.image);
        assertEquals(10, eof.specialToken.kind);
        assertEquals(7, eof.specialToken.beginLine);
    }
}
