/*
 * The lex helper builds a stream, fills it and collects TokenManager tokens up to the kind-0 end
 * token for a C sample. The test compares the whole kind sequence, then walks the five special
 * tokens before static from earliest to nearest. It also checks the trailing comment held by the
 * end token, one literal's image and the line where static begins.
 */
package jindent.formatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jindent.formatter.inputstream.JindentCharStream;

public class TokenManagerTest {

    private static List lex(String source) {
        JindentCharStream.setMaxLines(100);
        JindentCharStream stream = new JindentCharStream(new StringReader(source), 1, 1, 16, 4);
        try {
            // The checked exception from refill is rethrown unchecked, so lex needs no throws
            // clause.
            stream.refill();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        TokenManager lexer = new TokenManager(stream);
        List tokens = new ArrayList();
        Token t;
        do {
            t = lexer.getNextToken();
            tokens.add(t);
        } while (t.kind != 0);
        return tokens;
    }

    @Test
    public void readsKeywordsOperatorsLiteralsCommentsAndDirectives() {
        String source = "#include <stdio.h> // io\n"
                + "#define MAX(a, b) \\\n  ((a) > (b) ? (a) : (b))\n"
                + "/** doc */ /*! qt */\n"
                + "static unsigned long n = 010 + 7u + 0x1FUL + 1.5f + 1e3 + 'c' + sizeof(\"s\");\n"
                + "int f(struct s *p, ...) { p->x <<= 2; return a != b && !c || d; } /// tail\n";
        List tokens = lex(source);
        int[] kinds = new int[tokens.size()];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = ((Token) tokens.get(i)).kind;
        }
        // The first row is the 22 tokens of the static declaration. The function line gives the
        // remaining 28 tokens, ending before the final 0.
        assertArrayEquals(new int[] {
            88, 93, 82, 113, 30, 97, 54, 103, 54, 108, 54, 109, 54, 110, 54, 111, 54, 87, 23, 112, 24, 26,
            81, 113, 23, 89, 113, 56, 113, 27, 29, 24, 19, 113, 64, 113, 36, 101, 26,
            84, 113, 47, 113, 42, 62, 113, 41, 113, 26, 20, 0}, kinds);

        // Directives, comments and line ends before "static", last first.
        Token special = ((Token) tokens.get(0)).specialToken;
        // The loop fills the arrays from index 4 down, so index 0 ends up holding the earliest
        // special token, the #include line.
        int[] specials = new int[5];
        String[] images = new String[5];
        for (int i = 4; i >= 0; i--) {
            specials[i] = special.kind;
            images[i] = special.image;
            special = special.specialToken;
        }
        assertArrayEquals(new int[] {18, 18, 11, 12, 15}, specials);
        // The "// io" comment stays inside the #include token's image instead of becoming a
        // comment token of its own.
        assertEquals("#include <stdio.h> // io\n", images[0]);
        assertEquals("#define MAX(a, b) \\\n  ((a) > (b) ? (a) : (b))\n", images[1]);
        assertEquals("/*! qt */", images[3]);
        Token eof = (Token) tokens.get(tokens.size() - 1);
        // No token follows "/// tail", so it hangs on the end token.
        assertEquals(13, eof.specialToken.kind);
        assertEquals("/// tail\n", eof.specialToken.image);
        // Index 9 is the third literal: static, unsigned, long, n and = take indices 0 to 4, and
        // then literals and plus signs alternate.
        assertEquals("0x1FUL", ((Token) tokens.get(9)).image);
        assertEquals(5, ((Token) tokens.get(0)).beginLine);
    }
}
