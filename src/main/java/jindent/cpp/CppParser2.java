/*
 * Formats C++ source that may contain branching preprocessor directives. beautify reads the whole
 * input and applies the context's string filter. BranchPreProcessor then builds an
 * OutputGenerator, and a BranchProcessor drives it with a CppParser set as its formatter. The
 * merged result is unfiltered and written out. The overridden parser hooks here return fixed
 * values or do nothing, since the work goes through that inner parser.
 */
package jindent.cpp;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import jindent.JindentException;
import jindent.cpp.preprocessor.branch.BranchPreProcessor;
import jindent.cpp.preprocessor.branch.output.BranchProcessor;
import jindent.cpp.preprocessor.branch.output.OutputGenerator;
import jindent.cpp.preprocessor.branch.output.OutputResult;
import jindent.cpp.preprocessor.branch.output.PreProcessorException;
import jindent.cpp.preproc.PreprocessorV51;
import jindent.debugger.DebugUtils;
import jindent.formatter.AbstractParser;
import jindent.formatter.AbstractTokenProducer;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.filter.FilterRegion;
import jindent.formatter.filter.StringFilter;
import jindent.formatter.filter.StringUnfilter;
import jindent.message.WarningMessage;
import jindent.util.MyStringBuffer;

public class CppParser2 extends AbstractParser
{

    public CppParser2(Context c)  {super(c);}

    public void beautify(Reader in, Writer out) throws JindentException
    {
        try
        {
            MyStringBuffer stmp = new MyStringBuffer();

            //Read input
            char[] cbuf = new char[30 * 1024];
            int len;
            try
            {
                while ((len = in.read(cbuf)) != -1)
                {
                	String s=new String(cbuf,0,len);
                    stmp.append(s);
                }
            }
            catch (IOException e)
            {
                throw new JindentException("Reading from input failed.");
            }

            FilterRegion fr = this.getFilter();
            String s = stmp.toString();

            // The same filter object may also be a StringUnfilter, so filtering here and
            // unfiltering after processing bracket the branch handling.
            if (fr instanceof StringFilter) {
                s = ((StringFilter)fr).filter(s);
            }

            BranchPreProcessor faProc = new BranchPreProcessor();
            OutputGenerator oGen = faProc.buildOutput(s);

            CppParser parser = new CppParser(this.context);
            // The inner parser gets its own PreprocessorV51 filter and this parser's activation
            // window, so the window set on this parser applies to the inner one too.
            parser.setFilter(new PreprocessorV51());
            parser.setActivationWindow(getActivationWindow());
            oGen.setFormatter(parser);

            BranchProcessor process = new BranchProcessor(oGen);
            OutputResult res = process.process();
            // The message list is replaced, not appended to, by the messages of the branch run;
            // the warning below is added afterwards, so it survives the clear.
            getContext().getMessageList().clear();
            getContext().getMessageList().addMessageList(res.getMessageList());

            // Five or more requests to the generator trigger the warning about slow formatting.
            if (oGen.getRequestCount() >= 5)
            {
                context.addMessage(new WarningMessage(context.getLanguage(), "This file contains one or more branching preprocessor directives like '#if' and '#else'.\n" +
                                                      "To handle these kind of directives Jindent has to format this file several times which may cause slow formatting performance.",
                                                      3));
            }

            String output =res.getOutput();
            
            if (fr instanceof StringUnfilter) {
                output =((StringUnfilter)fr).unfilter(output);
            }

            //Write output
            try
            {
                out.write(output);
            }
            catch (IOException e)
            {
                throw new JindentException("Writing to output failed.");
            }
        }
        catch (JindentException e)
        {
            // Catch order matters: JindentExceptions from reading or writing are rethrown
            // unchanged here instead of being rewrapped by the generic catch below.
            DebugUtils.printStackTrace(e);
            throw e;
        }
        catch (PreProcessorException e)
        {
            DebugUtils.printStackTrace(e);
            // The line number is carried over only when the preprocessor exception has one.
            if (e.containsLineNumber())
                throw new JindentException(e.getLocalizedMessage(), e.getLineNumber());
            throw new JindentException(e.getLocalizedMessage());
        }
        catch (Exception e)
        {
            DebugUtils.printStackTrace(e);
            // Any other exception becomes a JindentException that keeps only its localized
            // message.
            throw new JindentException(e.getLocalizedMessage());
        }
    }



    protected boolean indentByTabs(int mode, Token t) {
        return false;
    }

    protected void postModifyTokens() {

    }


    public void convertTokensFromTokenProducer(AbstractTokenProducer atp)
    {

    }

    protected void alignAndRefreshGroupsBeforeLineWrapping() {
    }

    protected void alignAndRefreshGroupsAfterLineWrapping() {
    }

    @Override
    protected String[] getSupportedCommentPrefixes() {
        return new String[0];
    }
}
