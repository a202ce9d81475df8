package jindent.commander;

import jindent.JindentSettings;

/**
 * A project of the Commander: the files to format, the settings to format them with and
 * where the output goes (in place, or into a target directory, optionally with the files
 * that are not formatted copied there too).
 * It is a bean; project files (xjp) are written with XMLEncoder and read with XMLDecoder.
 */
public class JindentProject {

    /**
     * Files and directories of the project.
     */
    private FileEntry[] fileEntries = new FileEntry[0];

    /**
     * Settings to format with; null if the project has none of its own.
     */
    private JindentSettings jindentSettings;

    /**
     * Whether the output goes to the target directory.
     */
    private boolean targetDirEnabled;

    /**
     * Path of the target directory.
     */
    private String targetDirPath;

    /**
     * Whether files that are not formatted are copied to the target directory.
     */
    private boolean copyResources;

    public FileEntry[] getFileEntries() {
        return fileEntries;
    }

    public void setFileEntries(final FileEntry[] someFileEntries) {
        this.fileEntries = someFileEntries;
    }

    public JindentSettings getJindentSettings() {
        return jindentSettings;
    }

    public void setJindentSettings(final JindentSettings someSettings) {
        this.jindentSettings = someSettings;
    }

    public boolean isTargetDirEnabled() {
        return targetDirEnabled;
    }

    public void setTargetDirEnabled(final boolean enabled) {
        this.targetDirEnabled = enabled;
    }

    public String getTargetDirPath() {
        return targetDirPath;
    }

    public void setTargetDirPath(final String aPath) {
        this.targetDirPath = aPath;
    }

    public boolean isCopyResources() {
        return copyResources;
    }

    public void setCopyResources(final boolean copy) {
        this.copyResources = copy;
    }
}
