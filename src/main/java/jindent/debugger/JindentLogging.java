/*
 * Hands out a java.util.logging Logger that writes plain-text records to JindentError.log inside
 * the Jindent settings directory, creating the directory when it is missing. Loggers are cached
 * per directory path, so the file handler is attached only on the first call for a given
 * directory. On an I/O failure the stack trace goes to DebugUtils and null is returned.
 */
package jindent.debugger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import jindent.JindentSystem;

public class JindentLogging
{
    /**
     * Cache from settings directory path to its configured logger.
     */
    private static HashMap   loggers = new HashMap();

    // Public API
    
    public static Logger getLogger() {
        return getOrCreateLogger(JindentSystem.getJindentSettingsHome());
    }
    
    // Private stuff

    private static Logger getOrCreateLogger(String configDir)
    {
        Logger result = null;
        try
        {
            if ((result = (Logger) loggers.get(configDir)) == null)
            {
                File file = new File(configDir);
                if (!file.exists())
                {
                    file.mkdirs();
                }
                String logfile = configDir + "/JindentError.log";

                // Make the filehandler; if the logfile exists, append to it.
                FileHandler fh = new FileHandler(logfile, 1000000, 1, true);
                // plain text format
                SimpleFormatter formatter = new SimpleFormatter();
                fh.setFormatter(formatter);
                // Construct a logger for jindent
                result = Logger.getLogger("jindent");
                // Keeps records from also reaching the parent loggers' handlers, so they go only
                // to the log file.
                result.setUseParentHandlers(false);
                result.addHandler(fh);

                // Logger.getLogger returns the one logger named "jindent" for every directory, so
                // a second directory adds a second file handler to that same logger.
                loggers.put(configDir, result);
            }
        } catch (IOException e)
        {
            DebugUtils.printStackTrace(e);
            result = null;
        }

        return result;
    }
}
