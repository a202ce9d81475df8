package jindent.commander;

import java.io.File;

/**
 * A file or directory of a project; a directory entry can take its subdirectories too.
 * It is a bean, so that a project can be written with XMLEncoder and read with XMLDecoder:
 * the file is kept as its absolute path (property filename).
 */
public class FileEntry {

    /**
     * Absolute path of the file or directory.
     */
    private String filename;

    /**
     * Whether the subdirectories of a directory belong to the entry.
     */
    private boolean recursive;

    /**
     * Ctor for XMLDecoder.
     */
    public FileEntry() {
        super();
    }

    /**
     * Ctor.
     * @param aFile file or directory.
     * @param aRecursive whether the subdirectories belong to the entry.
     */
    public FileEntry(final File aFile, final boolean aRecursive) {
        this.filename = aFile.getAbsolutePath();
        this.recursive = aRecursive;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(final String aFilename) {
        this.filename = aFilename;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(final boolean aRecursive) {
        this.recursive = aRecursive;
    }

    public File getFile() {
        return new File(filename);
    }

    /**
     * Returns the number of files the entry holds (for a recursive directory those of its
     * subdirectories too), as text.
     * @return the number of files.
     */
    public String getFileCountString() {
        final File file = getFile();
        return String.valueOf(file.isFile() ? 1 : countFiles(file));
    }

    private int countFiles(final File dir) {
        final File[] files = dir.listFiles();
        int count = 0;

        if (files == null) {
            return 0;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                count++;
            } else if (recursive && files[i].isDirectory()) {
                count += countFiles(files[i]);
            }
        }
        return count;
    }
}
