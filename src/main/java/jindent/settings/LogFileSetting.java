package jindent.settings;

import jindent.JindentSystem;
import jindent.util.serialization.SerializationUtils;

/**
 * Stores info about a log file, such as the filename and
 * whether it will be used.
 *
 */
public class LogFileSetting extends DefaultSetting {
    private static final long serialVersionUID = 3257283630324594483L;

    /**
     * Computed for each new instance from the settings home at that moment; it has no effect while
     * useLogFile stays false.
     */
    private String filename = JindentSystem.getJindentSettingsHome() + "/JindentOutput.log";
    private boolean useLogFile = false;

    /*
     * (non-Javadoc)
     * @param key
     */
    public LogFileSetting(String key) {
        super(key);
    }

    /*
     * (non-Javadoc)
     * @param filename
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /*
     * (non-Javadoc)
     * @return String
     */
    public String getFilename() {
        return filename;
    }

    /*
     * (non-Javadoc)
     * @return boolean
     */
    public boolean getUseLogFile() {
        return useLogFile;
    }

    /*
     * (non-Javadoc)
     * @param useLogFile
     */
    public void setUseLogFile(boolean useLogFile) {
        this.useLogFile = useLogFile;
    }

    /**
     * Clones (deep copy) the object.
     */
    @Override
    public Object clone() {
        // Serialization also copies the filename and the flag, so changing the clone leaves the
        // original unchanged.
        return SerializationUtils.clone(this);
    }
}
