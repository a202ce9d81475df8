package jindent.header;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import jindent.JindentException;
import jindent.cformat.CContext;
import jindent.cpp.CppContext;
import jindent.formatter.AbstractParser;
import jindent.formatter.Beautifier;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.AbstractTokenProducer;
import jindent.message.ErrorMessage;
import jindent.util.MyStringBuffer;
import jindent.util.Utils;

public final class HeaderParser extends AbstractParser {
    
    /**
     * Creates an instance of a HeaderParser.
     *  
     * @param context
     *            The actual formatter context.
     */
    public HeaderParser(Context context) {
        super(context);
    }
    
    /**
     * These hooks have no work here: beautify below is overridden and hands the text to a C++ or C
     * parser instead.
     */
    @Override
    protected final void alignAndRefreshGroupsBeforeLineWrapping() {
    }

    @Override
    protected final void alignAndRefreshGroupsAfterLineWrapping() {
    }

    @Override
    public final void convertTokensFromTokenProducer(AbstractTokenProducer tokenProducer) {
    }
    
    @Override
    protected final boolean indentByTabs(int outputMode, Token t) {
        return false;
    }

    @Override
    protected final String[] getSupportedCommentPrefixes() {
        return new String[] {};
    }

    @Override
    protected final void postModifyTokens() {
    }
    
    /**
     * Beautify the headerfile. First try it with an CppParser, if this
     * fails, fall back to the CParser. If this also fails, give up.
     * 
     * @param r source reader
     * @param w target writer
     */
    @Override
    public final void beautify(Reader r, Writer w) throws JindentException {
        // be prepared to switch to C-Formatter
        ErrorMessage cppException = null;
        ErrorMessage cException = null;

        // read all input first, so it can be handed to the
        // fallback parser as well
        MyStringBuffer input = readAll(r);
        CppContext cppContext = new CppContext();
        // Both delegated contexts share this parser's settings and runtime environment objects, so
        // the C++ and the C attempt format with the same options.
        cppContext.settings = this.context.settings;
        cppContext.runtimeEnvironment = this.context.runtimeEnvironment;
        Beautifier cppBeautifier = cppContext.newParser();
        cppBeautifier.setActivationWindow(getActivationWindow());
        try {
            cppBeautifier.beautify(new StringReader(input.toString()), w);
            // Messages and caret history are taken over only on success; a failed attempt
            // contributes nothing but its converted error.
            context.messageList.addMessageList(cppContext.getMessageList());
            context.caretHistoryMapper = cppContext.caretHistoryMapper;
        }
        catch (JindentException ex) {
            cppException = Utils
                    .jindentExceptionToErrorMessage(cppContext.getLanguage(),
                            ex);

            // fallback to C formatter
            CContext cContext = new CContext();
            cContext.settings = this.context.settings;
            cContext.runtimeEnvironment = this.context.runtimeEnvironment;
            Beautifier cBeautifier = cContext.newParser();
            cBeautifier.setActivationWindow(getActivationWindow());
            try {
                cBeautifier.beautify(new StringReader(input.toString()), w);
                context.messageList.addMessageList(cContext.getMessageList());
                context.caretHistoryMapper = cContext.caretHistoryMapper;
            }
            catch (JindentException cEx) {
                cException = Utils
                        .jindentExceptionToErrorMessage(cContext.getLanguage(),
                                cEx);
            }
        }
        // if both parsers have thrown errors, output them
        if (cppException != null && cException != null) {
            context.messageList.addMessage(cppException);
            context.messageList.addMessage(cException);
            String err = "Was not able to parse either the header file with C++ nor C Formatter.";
            throw new JindentException(err);
        }
    }
    
    /**
     * Read and return all character data from a reader.
     * @param r input reader
     * @return the read characters
     * @throws JindentException if an Exception occurs while reading.
     */
    private static MyStringBuffer readAll(Reader r) throws JindentException {
        // 0x7800 is 30720 chars per read call; the size only changes how many reads are needed,
        // not the result.
        final int SIZE = 0x7800;
        char[] buf = new char[SIZE];
        MyStringBuffer res = new MyStringBuffer();
        try {
            int num;
            while ((num = r.read(buf)) != -1) {
                // Only the first num chars are valid, since read may fill less than the whole
                // buffer.
                res.append(new String(buf, 0, num));
            }
        }
        catch (IOException ex) {
            // IO failures are wrapped so callers handle a single exception type.
            throw new JindentException(ex);
        }
        return res;
    }
}
