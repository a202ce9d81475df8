/*
 * Tests the pipeline that formats C++ with preprocessor branches. BranchPreProcessor splits source
 * into one variant per #if, #elif and #else branch inside an OutputGenerator, a stub Beautifier
 * formats each variant, and BranchProcessor merges the results. The generator's request count
 * shows how many variants were formatted. PreprocessorV51's filter and unfilter compare the tokens
 * of input and output and throw when they differ.
 */
package jindent.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import jindent.cpp.preproc.PreprocessorV51;
import jindent.cpp.preprocessor.branch.BranchPreProcessor;
import jindent.cpp.preprocessor.branch.output.BranchProcessor;
import jindent.cpp.preprocessor.branch.output.OutputGenerator;
import jindent.formatter.Beautifier;
import jindent.formatter.Context;
import jindent.formatter.filter.FilterRegion;
import jindent.java.JavaContext;

import org.junit.Test;

/**
 * The steps CppParser2.beautify joins: every #if/#else variant is formatted on its own and the
 * formatted branches are merged back; PreprocessorV51 refuses output whose code changed.
 */
public class BranchFormattingTest {

    /** Formats by collapsing double spaces, and counts the variants it is given. */
    private static class SpaceCollapser implements Beautifier {
        /**
         * Only the string beautify does work; the other members are empty stubs, and getContext
         * returns this Java context.
         */
        private final Context context = new JavaContext();
        /**
         * Runs of two or more spaces become one, so "int  b;" turns into "int b;".
         */
        public String beautify(String code) { return code.replaceAll("  +", " "); }
        public byte[] beautify(byte[] code) { return code; }
        public void beautify(Reader input, Writer output) {}
        public void beautify(InputStream input, OutputStream output) {}
        public Object getActivationWindow() { return null; }
        public void setActivationWindow(Object window) {}
        public void setCreateCaretHistory(boolean create) {}
        public boolean getCreateCaretHistory() { return false; }
        public void setFilter(FilterRegion filter) {}
        public FilterRegion getFilter() { return null; }
        public Context getContext() { return context; }
    }

    @Test
    public void eachBranchIsFormattedAndMergedBack() throws Exception {
        // Three branches give three variants; the lines outside the branches are collapsed as
        // well, as the expected output shows.
        String source = "int  a;\n#if X\nint  b;\n#elif Y\nshort  b;\n#else\nlong  b;\n#endif\nint  c;\n";
        OutputGenerator generator = new BranchPreProcessor().buildOutput(source);
        generator.setFormatter(new SpaceCollapser());
        String output = new BranchProcessor(generator).process().getOutput();
        assertEquals("int a;\n#if X\nint b;\n#elif Y\nshort b;\n#else\nlong b;\n#endif\nint c;\n", output);
        // One format request per variant: X, Y and the else branch.
        assertEquals(3, generator.getRequestCount());
    }

    @Test
    public void commentOpenersInStringsAndQuotesInCharactersHideNoBranch() throws Exception {
        String source = "char *s = \"/*\";\nchar q = '\"';\n#if X\nint  b;\n#else\nlong  b;\n#endif\nchar *t = \"*/\";\n";
        OutputGenerator generator = new BranchPreProcessor().buildOutput(source);
        generator.setFormatter(new SpaceCollapser());
        new BranchProcessor(generator).process();
        // Two requests, for the #if and #else branches, show that neither was hidden.
        assertEquals(2, generator.getRequestCount());
    }

    @Test
    public void changedCodeTokensAreRefused() throws Exception {
        PreprocessorV51 filter = new PreprocessorV51();
        // The output lacks the input's comment and spaces and is still accepted, so whitespace and
        // the comment are not compared.
        filter.filter("int a = f( 1 ); /* note */\n");
        assertEquals("int a=f(1);\n", filter.unfilter("int a=f(1);\n"));
        try {
            // Changing the argument from 1 to 2 alters a token, so unfilter throws.
            filter.unfilter("int a=f(2);\n");
            throw new AssertionError("a changed token passed");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().startsWith("Tokens of input and output source code do not match"));
        }
    }
}
