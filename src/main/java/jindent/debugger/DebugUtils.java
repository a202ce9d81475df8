/*
 * Static debug output gated by the jindent.debug system property, read once when the class loads.
 * println writes to standard output, or to an appending Jindent.log when the fileLogging constant
 * is set, and does nothing while debugging is off; print and the two printStackTrace methods write
 * to standard output when debugging is on and, separately, to the file whenever fileLogging is
 * set.
 */
package jindent.debugger;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DebugUtils is for logging debug output. The default behaviour is to write to the standard output.
 * Debug mode must be activated with a system property.
 */
public class DebugUtils
{
    /**
     * Whether debugging is enabled.
     */
    private static final boolean debugEnabled;

    /**
     * Write to the log file?
     */
    private final static boolean fileLogging = false;

    static
    {
        // Only the presence of the property matters, any value turns debugging on, and because the
        // flag is final it cannot change while running.
        debugEnabled = (System.getProperty("jindent.debug") != null);
    }

    /**
     * Opens Jindent.log in the working directory in append mode for each single message and closes
     * it again, so every call costs a file open.
     */
    private static void writeLog(String s)
    {
        try
        {
            FileWriter out = new FileWriter("Jindent.log", true);
            try
            {
                // A failure while formatting the timestamp is ignored so that the message itself
                // is still written without a prefix.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                Date now = new Date();
                out.write("[" + sdf.format(now) + "] ");
            } catch (Exception e)
            {
            }
            out.write(s);
            out.write("\n");
            out.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void println(String s)
    {
        if (debugEnabled)
        {
            if (fileLogging)
            {
                writeLog(s);
            } else
            {
                System.out.println(s);
            }
        }
    }

    public static void println()
    {
        println("");
    }

    /**
     * Unlike println, the file branch is not nested under the debug check, and neither path
     * appends a newline.
     */
    public static void print(String s)
    {
        if (debugEnabled)
        {
            System.out.print(s);
        }
        if (fileLogging)
        {
            writeLog(s);
        }
    }

    /**
     * Both overloads share the same body; the full trace text comes from stackTraceToString.
     */
    public static void printStackTrace(Exception e)
    {
        if (debugEnabled)
        {
            System.out.print(stackTraceToString(e));
        }
        if (fileLogging)
        {
            writeLog(stackTraceToString(e));
        }
    }

    public static void printStackTrace(Error e)
    {
        if (debugEnabled)
        {
            System.out.print(stackTraceToString(e));
        }
        if (fileLogging)
        {
            writeLog(stackTraceToString(e));
        }
    }

    /**
     * Prints the throwable's complete stack trace into an in-memory writer and returns the
     * collected text.
     */
    public static String stackTraceToString(Throwable t)
    {
        String result = "";   // default return value
        try
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.close();
            sw.close();
            result = sw.toString();
        } catch (IOException e)
        {
            // Closing a StringWriter is declared to throw IOException, so this fallback message is
            // what callers get on that path.
            result = "Error while converting stack trace.";
        }

        return result;
    }

    public static boolean isDebug()
    {
        return debugEnabled;
    }
}
