package jindent.commander;

import java.io.File;

/**
 * A drive root of the file tree (for example "C:\"); it is a directory and is shown by its full
 * path.
 */
public class FileSystemRoot extends File {

    /**
     * Ctor.
     * @param aPath path of the root, for example "C:\".
     */
    public FileSystemRoot(final String aPath) {
        super(aPath);
    }
}
