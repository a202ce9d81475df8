package jindent.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jindent.JindentException;
import jindent.formatter.ParseException;
import jindent.message.ErrorMessage;

/**
 * Helpers for files, readers and exceptions.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns the whole content of the file.
     */
    public static byte[] getBytesFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Returns the content of the file decoded with the given encoding.
     */
    public static String getStringFromFile(File file, String encoding) throws IOException {
        return new String(getBytesFromFile(file), encoding);
    }

    /**
     * Reads the reader to its end and closes it. The lines are joined with "\n"; a reader
     * without any line gives null.
     */
    public static String getString(BufferedReader reader) throws IOException {
        StringBuffer result = null;
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                if (result == null) {
                    result = new StringBuffer(line);
                } else {
                    result.append('\n').append(line);
                }
            }
        } finally {
            reader.close();
        }
        return (result == null) ? null : result.toString();
    }

    /**
     * Copies the file, replacing the destination. Missing parent directories of the
     * destination are created, as the destination files do when they are written.
     */
    public static void copyFile(File source, File destination) throws JindentException {
        try {
            File dir = destination.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new JindentException("Cannot copy file " + source.getPath() + " to "
                    + destination.getPath() + ": " + e.getMessage(), e);
        }
    }

    /**
     * Turns the exception into an error message of the language, with the exception's
     * position if it has one.
     */
    public static ErrorMessage jindentExceptionToErrorMessage(String language, JindentException e) {
        if (e.hasColumnAndLineNumber()) {
            return new ErrorMessage(language, e.getMessage(), e.getLine(), e.getColumn());
        }
        return new ErrorMessage(language, e.getMessage());
    }

    /**
     * Wraps a parse exception that has no position.
     */
    public static JindentException convertParseExceptionToJindentException(ParseException e) {
        return new JindentException(e.getMessage(), e);
    }

    /**
     * Wraps an error thrown while parsing, such as a lexical error.
     */
    public static JindentException convertParseErrorToJindentException(Error e) {
        return new JindentException(e);
    }

    public static boolean isWindows() {
        return System.getProperty("os.name").toLowerCase().startsWith("windows");
    }
}
