package jindent.settings;

import java.text.SimpleDateFormat;
import java.util.Date;

import jindent.util.serialization.SerializationUtils;

/**
 * Stores the format string for a date to be used by class "SimpleDateFormat".
 *
 */
public class DateFormatSetting extends StringSetting {
    private static final long serialVersionUID = 3544392491781665075L;

    private String value = "";

    /*
     * (non-Javadoc)
     * @param key
     */
    public DateFormatSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param s
     */
    @Override
    public void setValue(String s) {
        // Overrides without calling super, so the string lives only in this class's own field,
        // which starts empty.
        this.value = s;
    }

    /*
     * (non-Javadoc)
     * @return String
     */
    @Override
    public String getValue() {
        return value;
    }

    /**
     * Returns true if the date string in the parameter could be used
     * to format a date otherwise false.
     *
     * @param dateString
     * @return
     */
    public static boolean validateDateString(String dateString) {
        try {
            // Formatting the current date, not just building the formatter, makes this fail on any
            // exception; a null or malformed pattern throws and yields false.
            new SimpleDateFormat(dateString).format(new Date());
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
