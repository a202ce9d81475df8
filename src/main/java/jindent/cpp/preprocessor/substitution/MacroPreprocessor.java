/*
 * Expands object-like macros in C/C++ source text by reacting to the scan callbacks of
 * PreprocessorBase. expand starts a scan over the whole text, and the callbacks append comment,
 * string and directive tokens to a shared output buffer. They also register a Macro for each
 * define directive and replace code tokens that name a registered, non-empty macro. Each
 * replacement is recorded as a Substitution, readable through getSubstitutions after expand
 * returns. onScanStart creates a fresh macro table, output buffer and substitution list.
 */
package jindent.cpp.preprocessor.substitution;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import jindent.cpp.WrapTable;
import jindent.cpp.preprocessor.ParserState;
import jindent.cpp.preprocessor.PreprocessorBase;
import jindent.cpp.preprocessor.token.Token;
import jindent.cpp.preprocessor.token.Tokenizer;
import jindent.util.MyStringBuffer;

public final class MacroPreprocessor extends PreprocessorBase
{
    private static final String OPEN_PAREN = "(";
    /**
     * Maps a macro name to its Macro; the map is a raw HashMap, so lookups cast the result.
     */
    private HashMap macros;
    private SubstitutionList substitutions;

    /**
     * Expanded output text
     */
    private MyStringBuffer output;

    public final SubstitutionList getSubstitutions()
    {
        return substitutions;
    }

    private void registerMacro(Macro m)
    {
        // A later define with the same name replaces the earlier entry, since HashMap.put
        // overwrites an existing key.
        macros.put(m.getName(), m);
    }

    public final String expand(final String allText)
    {
        return expandWith(allText, 1, 1);
    }

    private String expandWith(final String allText, int startLine,
        int startColumn)
    {
        // Scanning drives the on* callbacks, which fill output, so the buffer is read only after
        // scanRange returns.
        scanRange(allText, 1, 1);
        return output.toString();
    }

    /*================================================================================================================*
     * PreprocessorBase's abstract methods implementation                                                             *
     * -------------------------------------------------                                                              *
     * All these methods are invoked from PreprocessorBase while scanning                                             *
     *================================================================================================================*/

    @Override
    protected final void onScanStart()
    {
        macros = new HashMap();
        substitutions = new SubstitutionList();
        output = new MyStringBuffer();
    }

    @Override
    protected final void onDirectiveStart()
    {}

    @Override
    protected final void onDirectiveToken(ParserState state)
    {
        if(state.isDefineDirective())
        {
            /*
            * Define processing
            */
            final String directiveName = getName();
            final String openParen = MacroPreprocessor.OPEN_PAREN;

            // An opening parenthesis is passed through unchanged
            if(openParen.equals(directiveName))
            {
                output.append(state.getCurrentText());
                return;
            }
            else
            {
                // Hands the scanner to expandDefinition, which reads the rest of the logical line
                // itself and returns the directive token followed by the raw definition text.
                output.append(expandDefinition(state.getCurrentText(), scanner));
            }
        }
        else
        {
            // Other directives are copied verbatim.
            output.append(state.getCurrentText());
        }
    }

    @Override
    protected final void onDirectiveEnd(ParserState state)
    {}

    @Override
    protected final void onStringToken(ParserState state)
    {
        output.append(state.getCurrentText());
    }

    @Override
    protected final void onLineCommentEnd()
    {}

    @Override
    protected final void onBlockCommentToken(ParserState state)
    {
        output.append(state.getCurrentText());
    }

    @Override
    protected final void onStringStart()
    {}

    @Override
    protected final void onStringEnd()
    {}

    @Override
    protected final void onLineCommentToken(ParserState state)
    {
        output.append(state.getCurrentText());
    }

    @Override
    protected final void onCodeToken(ParserState state)
    {
        // The token text is the lookup key, so only exact, case-sensitive name matches expand.
        Macro macro = (Macro)this.macros.get(state.getCurrentText());
        if(macro == null || macro.isEmpty())
        {
            // Not a macro, or a macro without a value
            output.append(state.getCurrentText());
            return;
        }

        output.append(expandMacroCall(state.getCurrentToken(), macro));
    }

    @Override
    protected final void onBlockCommentStart()
    {}

    @Override
    protected final void onBlockCommentEnd()
    {
    }

    @Override
    protected final void onLineCommentStart()
    {}

    @Override
    protected final void onScanEnd(ParserState state)
    {
    }

    /**
     * Emits the directive token plus the raw definition so that the output keeps the input's line
     * layout, advances the shared scanner past the definition and registers the parsed macro.
     */
    private String expandDefinition(final String originalString,
        Tokenizer scanner)
    {
        MyStringBuffer tmpStr = new MyStringBuffer();

        // Keep the same amount of lines

        Token tok = scanner.readLogicalLine();
        final String definitionString = tok.getText();
        final String rawText = tok.getRawText();
        tmpStr.append(originalString);
        tmpStr.append(rawText);
        // Counts physical line breaks in the raw text. A lone \r or \n counts as one, and \r\n
        // counts once because the \n is skipped after a \r; for example "X 1 \\\r\n 2\r\n" gives
        // 2.
        int lineCount = 0;
        char lastChar = ' ';
        final int len = rawText.length();
        for(int n = 0; n < len; n++)
        {
            char ch = rawText.charAt(n);
            if(ch == '\r')
                lineCount++;
            else if(ch == '\n')
            {
                // Also handles \r\n sequence, to avoid counting as two lines!
                if(lastChar != '\r')
                    lineCount++;
            }
            lastChar = ch;
        }
        // Passes lineCount - 1 to skipLines: 1 for the two-line example above, and 0 for a
        // single-line define ending in one break.
        scanner.skipLines(lineCount - 1);


        /*
        * The defineString still has the \r or \n included. We first trim these ones.
        */
        String trimmedDefinitionString = WrapTable.trimWhitespace(definitionString);
        // Re-tokenizes the trimmed definition: the first token becomes the name and the trimmed
        // remainder the value, so "FOO  42 " yields name FOO and value 42.
        Tokenizer tempScanner = new Tokenizer(trimmedDefinitionString);
        String defineName = tempScanner.nextToken().getText();
        String value = WrapTable.trimWhitespace(tempScanner.readRemaining().getText());
        Macro macro = new Macro(defineName, value);
        registerMacro(macro);

        return tmpStr.toString();
    }

    /**
     * Records a Substitution for the token and returns the macro's value after expanding it again.
     */
    private String expandMacroCall(final Token currentToken, Macro macro)
    {
        MyStringBuffer output2 = new MyStringBuffer();
        final String filteredText = currentToken.getText();

        Substitution subs = new Substitution();
        subs.setOriginalString(filteredText);
        subs.setStartLine(currentToken.getStartColumn());
        subs.setStartColumn(currentToken.getStartLine());
        final String expanded = macro.getValue();
        subs.setEndColumn(currentToken.getEndColumn());
        subs.setEndLine(currentToken.getEndLine());
        // A new instance is used, so the nested scan does not share this instance's macro table,
        // output or substitution list.
        final MacroPreprocessor subshish = new MacroPreprocessor();
        final String finalExpansion = subshish.expand(expanded);
        // setNewString recomputes the end position from the start fields, so it must run after the
        // start setters above.
        subs.setNewString(finalExpansion);
        substitutions.add(subs);
        // Stringified macros wrap the expansion in double quotes, so value 42 becomes "42". The
        // recorded Substitution keeps the unquoted text.
        if(macro.isStringify())
        {
            output2.append("\"");
            output2.append(finalExpansion);
            output2.append("\"");
        }
        else
        {
            output2.append(finalExpansion);
        }

        return output2.toString();
    }


    /**
     * Reads a whole file into a string using the platform default charset, then prints the
     * expanded text and the recorded substitutions.
     */
    private static void runDemo() throws IOException
    {
        String filename = "C:\\Users\\demo\\Desktop\\Documents\\test.cpp";
        FileInputStream fis = new FileInputStream(filename);
        byte buff[] = new byte[fis.available()];
        fis.read(buff);
        final String test = new String(buff);
        final MacroPreprocessor mep = new MacroPreprocessor();
        System.out.println(mep.expand(test));
        System.out.println(mep.substitutions);
    }

}
