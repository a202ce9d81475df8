package jindent.settings;

import java.util.HashMap;

import jindent.Settings;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores the style of a pair of braces. It is a small settings container
 * whose keys are read by the formatters through getBoolean and getNumber.
 * A new instance holds the values of the K&R (Sun) style.
 *
 */
public class BracesSetting extends Settings implements Setting {
    private static final long serialVersionUID = 3257569516132628274L;

    private String key;

    /**
     * Creates a braces setting that is not stored under a key, for example a
     * preset.
     */
    public BracesSetting() {
        this(null);
    }

    /*
     * (non-Javadoc)
     * @param key
     */
    public BracesSetting(String key) {
        super(new HashMap());
        this.key = key;
        putSetting("leftBraceNewLine", new BooleanSetting("leftBraceNewLine"));
        putSetting("indentLeftBrace", new NumberSetting("indentLeftBrace"));
        putSetting("noBlankLinesAfterLeftBrace", new BooleanSetting("noBlankLinesAfterLeftBrace"));
        putSetting("rightBraceNewLine", new BooleanSetting("rightBraceNewLine"));
        putSetting("indentRightBrace", new NumberSetting("indentRightBrace"));
        putSetting("indentAfterRightBrace", new NumberSetting("indentAfterRightBrace"));
        putSetting("cuddleEmptyBraces", new BooleanSetting("cuddleEmptyBraces"));
        putSetting("indentCuddledBraces", new NumberSetting("indentCuddledBraces"));
        putSetting("minLinesToInsertBlankLineAfterLeftBrace",
            new INumberSetting("minLinesToInsertBlankLineAfterLeftBrace"));
        putSetting("minLinesToInsertBlankLineBeforeRightBrace",
            new INumberSetting("minLinesToInsertBlankLineBeforeRightBrace"));
        putSetting("doNotInsertBeforeSingleRightBrace", new BooleanSetting("doNotInsertBeforeSingleRightBrace"));
        setNumber("indentLeftBrace", 1);
        setNumber("indentAfterRightBrace", 1);
        setBoolean("cuddleEmptyBraces", true);
        setNumber("indentCuddledBraces", 1);
        setInfiniteINumber("minLinesToInsertBlankLineAfterLeftBrace", true);
        setInfiniteINumber("minLinesToInsertBlankLineBeforeRightBrace", true);
        setBoolean("doNotInsertBeforeSingleRightBrace", true);
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        return SerializationUtils.clone(this);
    }
}
