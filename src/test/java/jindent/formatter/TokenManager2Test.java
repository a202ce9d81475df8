/*
 * The C++ sample holds preprocessor lines, several comment styles, templates, literal suffixes and
 * shift operators, and TokenManager2 lexes it into a list ending with the kind-0 token. The kind
 * sequence is compared as a whole. Then the specialToken chains are walked backwards from the
 * token they precede; these chains hold the directives, comments and line ends that come before
 * it.
 */
package jindent.formatter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jindent.formatter.inputstream.JindentCharStream;

public class TokenManager2Test {

    @Test
    public void readsEveryKindOfTokenCommentAndLiteral() throws Exception {
        String source = "#include <a.h>\n"
                + "#define M(x) \\\n  x\n"
                + "/// d\n"
                + "namespace n { template<typename T> class C : public B<A<T>> {\n"
                + "\tvirtual ~C() = 0; /** j */ /*! q */ /* m */\n"
                + "\tunsigned long f(int &r, ...) const { return 0x1FUL + 017 + 10u + 1.5f + 2e3 + 'c' + L'w'; }\n"
                + "}; } // e\n"
                + "char *s = \"%\" PRId64 \"\\n\"; x >>= 1; a->*b; y = a >> 2; ::z;\n";
        // The line limit of 100 is above the sample's nine lines, so it never stops the lexer. It
        // is set through the class itself, so it is set again before each stream.
        JindentCharStream.setMaxLines(100);
        JindentCharStream stream = new JindentCharStream(new StringReader(source), 1, 1, 16, 4);
        // The stream is filled before the lexer is created on it.
        stream.refill();
        TokenManager2 lexer = new TokenManager2(stream);
        List tokens = new ArrayList();
        Token t;
        // The loop stores the end token too, so the expected kinds end in 0.
        do {
            t = lexer.getNextToken();
            tokens.add(t);
        } while (t.kind != 0);

        int[] kinds = new int[tokens.size()];
        for (int i = 0; i < kinds.length; i++) {
            kinds[i] = ((Token) tokens.get(i)).kind;
        }
        // Each row holds the tokens of one sample line from namespace on, and the lines before it
        // add no entries because they become special tokens. ">>" comes out as two tokens of one
        // kind both in B<A<T>> and in a >> 2, while >>= stays one token.
        assertArrayEquals(new int[] {
            120, 143, 19, 106, 49, 122, 143, 50, 104, 143, 26, 95, 143, 49, 143, 49, 143, 50, 50, 19,
            112, 61, 143, 23, 24, 31, 127, 27,
            111, 91, 143, 23, 90, 46, 143, 28, 30, 24, 73, 19, 98, 138, 54, 127, 54, 133, 54, 139, 54, 140,
            54, 141, 54, 141, 27, 20,
            20, 27, 20,
            72, 56, 143, 31, 142, 144, 142, 27, 143, 38, 131, 27, 143, 66, 143, 27, 143, 31, 143, 50, 50, 131, 27,
            25, 143, 27, 0}, kinds);

        // The special tokens before "namespace": two preprocessor lines (the second continued over
        // an escaped line end) and a single-line documentation comment.
        Token doc = ((Token) tokens.get(0)).specialToken;
        // Each specialToken points to the one before it, so the chain runs from the nearest
        // special token before namespace back to the first line of the file.
        assertEquals(13, doc.kind);
        assertEquals("/// d\n", doc.image);
        assertEquals(18, doc.specialToken.kind);
        // The #define image holds the escaped line end and the continued line, so the continuation
        // stays a single token.
        assertEquals("#define M(x) \\\n  x\n", doc.specialToken.image);
        assertEquals("#include <a.h>\n", doc.specialToken.specialToken.image);

        // Before "unsigned": the comments of the line before, then its line end.
        Token lineEnd = ((Token) tokens.get(28)).specialToken;
        // Index 28 is unsigned, the first token of the third row: 20 tokens from the namespace
        // line plus 8 from the virtual line.
        assertEquals(15, lineEnd.kind);
        assertEquals(14, lineEnd.specialToken.kind);
        assertEquals(12, lineEnd.specialToken.specialToken.kind);
        assertEquals(11, lineEnd.specialToken.specialToken.specialToken.kind);
        // Index 59 is char, the first token of the last line: 20 + 8 + 28 + 3 for the "}; }" line.
        assertEquals(10, ((Token) tokens.get(59)).specialToken.kind);
    }
}
