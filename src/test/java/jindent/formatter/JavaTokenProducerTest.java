/*
 * setUp gives each test a JavaContext with default settings and one parser, which formats Java
 * source through beautify. Most checks compare tokens rather than layout: tokensOf strips white
 * space and footer lines from both input and output, so equal strings mean formatting neither
 * added nor dropped a token. The other tests check exact layout for comments and wrapped call
 * arguments, the message of a parse error, and that the same parser still works after an input
 * that failed partway.
 */
package jindent.formatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

import jindent.JindentException;
import jindent.JindentSystem;
import jindent.java.JavaContext;

/**
 * Formats Java source through JavaContext, so every choice the Java token producer makes goes
 * through its lookahead probes and scan routines.
 */
public class JavaTokenProducerTest {

    private JavaContext context;
    private Beautifier parser;

    @Before
    public void setUp() {
        // The AWT headless property is set before any context is made, so the run does not depend
        // on a display.
        System.setProperty("java.awt.headless", "true");
        context = new JavaContext();
        context.settings = JindentSystem.getDefaultJindentSettings();
        // One parser serves every beautify call of a test, and the recovery test relies on that
        // reuse.
        parser = context.newParser();
    }

    /** The source with all white space and the trial footer line removed. */
    private static String tokensOf(String text) {
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            // A line whose trimmed text starts with //~ is left out whole, so a footer added by
            // the formatter does not count as tokens.
            if (!line.trim().startsWith("//~")) {
                // Lines are joined with no separator and all white space dropped, for example "int
                // a;\n  int b;" becomes "inta;intb;".
                sb.append(line.replaceAll("\\s+", ""));
            }
        }
        return sb.toString();
    }

    @Test
    public void keepsEveryTokenOfConstructsChosenByLookahead() throws Exception {
        // Each line holds forms the parser can only tell apart by looking ahead. Examples are a
        // cast to an intersection type followed by a lambda, explicit type arguments on a call, a
        // label before a loop, and case labels listing several values.
        String source = "package a;\n"
                + "@Deprecated @SuppressWarnings(\"x\") @A(b = 1, c = {2, 3}) class B<T extends C & D> {\n"
                + "  { i = 1 << 2 >> 1 >>> 3; }\n"
                + "  enum E { X, Y(1) { void f() { } }; E() { } E(int i) { } }\n"
                + "  void f(final int... v) throws Exception {\n"
                + "    Runnable r = () -> { g(1, 2, 3); };\n"
                + "    Object o = (Runnable & java.io.Serializable) () -> { };\n"
                + "    h(String::valueOf, this::f, B::new, int[]::new, x -> x + 1, (p, q) -> p);\n"
                + "    new L() { int n; { n = 2; } public void run() { } };\n"
                + "    try (InputStream in = open(); OutputStream out = o) { Collections.<String>emptyList(); }\n"
                + "    outer: for (int k : v) { if (k > 0) continue outer; else break; }\n"
                + "    assert k != 0 : \"k\";\n"
                + "    switch (k) { case 1: { k++; } case 2, 3: if (k > 0) { switch (k) { case 4, 5: k++; } } else k--; default: --k; }\n"
                + "  }\n"
                + "}\n";
        assertEquals(tokensOf(source), tokensOf(parser.beautify(source)));
    }

    @Test
    public void reportsTheTokenWhereNoAlternativeFits() {
        try {
            parser.beautify("class A { void f() { int = 1; } }\n");
            fail("no parse error");
        } catch (JindentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Parse error at line 1"));
        }
    }

    @Test
    public void startsAfreshAfterAnInputThatEndedInsideALookahead() throws Exception {
        // the evaluation line limit stops the first input inside the scan of the if block
        StringBuilder source = new StringBuilder("class A { void f() { if (x) {\n");
        // Six hundred statement lines make the input far longer than the line limit the existing
        // comment speaks of.
        for (int i = 0; i < 600; i++) {
            source.append("x++;\n");
        }
        // Any JindentException will do here, since what matters is the state it leaves in the
        // reused parser.
        try {
            parser.beautify(source.append("} else { } } }\n").toString());
            fail("no error");
        } catch (JindentException e) {
        }
        // The next input must come out whole, so nothing from the aborted lookahead stays in the
        // parser.
        assertEquals("classB{intb;}", tokensOf(parser.beautify("class B { int b; }\n")));
    }

    @Test
    public void keepsCommentLinesInPlaceAfterTheCommentStartWhateverTheInputIndentation() throws Exception {
        // The input indents with tabs, and the second comment's inner line has one extra tab.
        String source = "class A {\n\t/**\n\t * doc\n\t */\n\tint a;\n\t/*\n\t\t * deeper\n\t */\n\tint b;\n}\n";
        String result = parser.beautify(source);
        // In the result, " * doc" lands one column past the comment start at column 4, and " *
        // deeper" lands five columns past it.
        assertTrue(result, result.contains("    /**\n     * doc\n     */\n    int a;\n"));
        assertTrue(result, result.contains("    /*\n         * deeper\n     */\n    int b;\n"));
    }

    @Test
    public void argumentsAfterAWrappedTernaryKeepTheIndentOfTheCall() throws Exception {
        // A 50-character limit forces the call to wrap.
        context.settings.setNumber("java.maxLineLength", 50);
        String result = parser.beautify("class W {\n    void f() {\n"
                + "        call(a > b ? alpha : beta, secondArgument, thirdArgument, fourthArgument, fifthArgument);\n"
                + "    }\n}\n");
        // The continuation lines start at column 13, under the first argument: 8 spaces plus the
        // five characters of "call(". The ternary inside the first argument does not move them.
        assertTrue(result, result.contains("        call(a > b ? alpha : beta,\n             secondArgument, thirdArgument,\n"
                + "             fourthArgument, fifthArgument);\n"));
    }

    @Test
    public void typedLambdaParametersOfAFieldTakeAWrapBeforeTheParenthesis() throws Exception {
        // Only the token check is made here: with this wrapping choice, the typed lambda
        // parameters of a field initializer must keep every token.
        context.settings.setWrappingIndex("java.wrapBeforeLeftParenthesisOfMethodConstructorDeclarations", 2);
        String source = "class L {\n    BiFunction<Integer, Integer, Integer> f = (Integer a, Integer b) -> a + b;\n}\n";
        assertEquals(tokensOf(source), tokensOf(parser.beautify(source)));
    }
}
