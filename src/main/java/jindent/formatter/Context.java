package jindent.formatter;

import jindent.JindentSettings;
import jindent.MessageList;
import jindent.SettingsUtils;
import jindent.formatter.filter.FilterRegion;
import jindent.message.Message;
import jindent.settings.BracesSetting;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.sorter.SorterElement;

/**
 * What a formatter of one language works with: the settings, the token producer, the wrapping
 * table, the runtime variables and the messages of the current run. The setting getters take the
 * key without the language prefix, e.g. <code>getNumber("indentSize")</code> reads
 * "java.indentSize" for the prefix "java".
 */
public abstract class Context {

    /**
     * Number of lines one unit of the line limit stands for: the evaluation version formats Java
     * files up to 500 lines (10 units) and C/C++ files up to 700 lines (14 units).
     */
    private static final int LINES_PER_UNIT = 50;

    /** The language bit; a licence key enables the languages whose bits it holds. */
    public int languageId;

    /** Name of the language. */
    public String language;

    /** Prefix of the keys of the filter settings. */
    public String filterSettingPrefix;

    /** Number of lines the evaluation version formats. */
    public int maxLines;

    /** The settings; set before a run. */
    public JindentSettings settings = null;

    /** The token producer of the language. */
    public AbstractTokenProducer tokenProducer = null;

    /** 1: the producer starts with parseNext, 2: with advance. */
    public int tokenProducerEntryMode;

    /** The wrapping table. */
    public IndentLimits wrapping = null;

    /** The filter the parsers start with. */
    public FilterRegion defaultFilter = null;

    /** Caret positions of the input tokens of the last run, or null. */
    public CaretHistoryMapper caretHistoryMapper = null;

    /** The variables templates and notes can use. */
    public EnvironmentVariables runtimeEnvironment = new EnvironmentVariables();

    /** The messages of the current run. */
    public MessageList messageList = new MessageList();

    /** Prefix of the keys of the language's settings. */
    private String prefix;

    /**
     * @param languageId the language bit.
     * @param language   name of the language.
     * @param prefix     prefix of the setting keys.
     * @param lineUnits  the line limit of the evaluation version, in units of 50 lines.
     */
    public Context(int languageId, String language, String prefix, int lineUnits) {
        this.languageId = languageId;
        this.language = language;
        this.prefix = prefix;
        this.filterSettingPrefix = prefix;
        this.maxLines = lineUnits * LINES_PER_UNIT;
    }

    /**
     * Returns a new parser for this context.
     */
    public abstract Beautifier newParser();

    /**
     * Starts a new run: the messages of the previous run are dropped.
     */
    public void init() {
        messageList.clear();
    }

    public String getLanguage() {
        return language;
    }

    public void addMessage(Message message) {
        messageList.addMessage(message);
    }

    public MessageList getMessageList() {
        return messageList;
    }

    private String createKey(String key) {
        return SettingsUtils.createSettingKey(prefix, key);
    }

    public boolean getBoolean(String key) {
        return settings.getBoolean(createKey(key));
    }

    public void setBoolean(String key, boolean value) {
        settings.setBoolean(createKey(key), value);
    }

    public int getNumber(String key) {
        return settings.getNumber(createKey(key));
    }

    public void setNumber(String key, int value) {
        settings.setNumber(createKey(key), value);
    }

    public void setInfiniteINumber(String key, boolean infinite) {
        settings.setInfiniteINumber(createKey(key), infinite);
    }

    public String getString(String key) {
        return settings.getString(createKey(key));
    }

    public void setString(String key, String value) {
        settings.setString(createKey(key), value);
    }

    public String[] getStringArray(String key) {
        return settings.getStringArray(createKey(key));
    }

    public String getEncoding(String key) {
        return settings.getEncoding(createKey(key));
    }

    public int getEndOfLineFormat(String key) {
        return settings.getEndOfLineFormat(createKey(key));
    }

    public int getWrappingIndex(String key) {
        return settings.getWrappingIndex(createKey(key));
    }

    public int getBAWrappingIndex(String key) {
        return settings.getBAWrappingIndex(createKey(key));
    }

    public int getPositionIndex(String key) {
        return settings.getPositionIndex(createKey(key));
    }

    public void setPositionIndex(String key, int index) {
        settings.setPositionIndex(createKey(key), index);
    }

    public int getHeaderIndex(String key) {
        return settings.getHeaderIndex(createKey(key));
    }

    public void setHeaderIndex(String key, int index) {
        settings.setHeaderIndex(createKey(key), index);
    }

    public int getFooterIndex(String key) {
        return settings.getFooterIndex(createKey(key));
    }

    public void setFooterIndex(String key, int index) {
        settings.setFooterIndex(createKey(key), index);
    }

    public int getPreProcessorIndentationIndex(String key) {
        return settings.getPreProcessorIndentationIndex(createKey(key));
    }

    public int getLineWrappingPolicyIndex(String key) {
        return settings.getLineWrappingPolicyIndex(createKey(key));
    }

    public int getAbsoluteRelativeIndex(String key) {
        return settings.getAbsoluteRelativeIndex(createKey(key));
    }

    public BracesSetting getBracesSetting(String key) {
        return settings.getBracesSetting(createKey(key));
    }

    public SorterElement getSorterElement(String key) {
        return settings.getSorterElement(createKey(key));
    }

    public PackageListOfRegExSetting getPackageListOfRegEx(String key) {
        return settings.getPackageListOfRegEx(createKey(key));
    }

}
