package jindent.settings;

import jindent.JindentError;
import jindent.formatter.LineCounter;
import jindent.util.serialization.SerializationUtils;

/**
 * Defines the kind how to format end-of-line string.
 * For "format auto" jIndent will decide itself,
 * for dos, unix and mac jIndent will always use CR-NL, NL or CR string.
 *
 */
public class EndOfLineFormatSetting extends DefaultSelectionSetting {
    private static final long serialVersionUID = 4121132524316406069L;

    public static final int AUTO = 0;
    public static final int DOS = 1;
    public static final int UNIX = 2;
    public static final int MAC = 3;

    public static String formatToString(int format) {
        switch (format) {
            case AUTO:
                return "Auto";
            case DOS:
                return "Dos";
            case UNIX:
                return "Unix";
            case MAC:
                return "Mac";
        }
        // Out-of-range codes are labelled rather than rejected.
        return "*unknown*";
    }

    public static String formatToEndOfLine(int format) {
        switch (format) {
            case DOS:
                return "\r\n";
            case UNIX:
                return "\n";
            case MAC:
                return "\r";
        }
        // AUTO has no fixed string and must be resolved first, for example through
        // statsToEndOfLine.
        throw new JindentError("Wrong setting of line feed format: " + format);
    }

    public static String statsToEndOfLine(LineCounter stats) {
        // Cannot throw, because statsToEndOfLineFormat only returns DOS, UNIX or MAC.
        return formatToEndOfLine(statsToEndOfLineFormat(stats));
    }

    /**
     * Never returns AUTO. Mixed endings or no endings at all fall through to DOS; for example 3
     * CRs and 0 LFs gives MAC.
     */
    public static int statsToEndOfLineFormat(LineCounter stats) {
        if (stats.getCrCount() > 0
            && stats.getLfCount() == 0) {

            return MAC;
        }

        if (stats.getCrCount() == 0
            && stats.getLfCount() > 0) {

            return UNIX;
        }

        return DOS;
    }

    /*
     * (non-Javadoc)
     * @param key
     */
    public EndOfLineFormatSetting(String key) {
        super(key);
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
