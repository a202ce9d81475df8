/*
 * Writes output bytes to a file on disk, creating missing parent directories first. It also
 * exposes the file's names, whether it can be written, the raw File for direct copying, and the
 * editor it was created with.
 */
package jindent.plugin.commander.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.ByteArrayDestinationFile;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginFileException;

public class CommanderDestinationFile implements ByteArrayDestinationFile, PluginDestinationFile {
    private File file;
    private PluginEditor editor;

    public CommanderDestinationFile(File file, PluginEditor assocEditor) {
        this.file = file;
        this.editor = assocEditor;
    }

    public String getFullFilename() {
        return file.getAbsolutePath();
    }


    public String getShortFilename() {
        return file.getName();
    }


    public void setContent(byte[] content) throws PluginFileException {
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                // The mkdirs result is not checked; if the directories could not be made, opening
                // the stream below fails with an IOException instead.
                parent.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The finally block closes the stream even if the write fails; an IOException from
            // either is rethrown as PluginFileException carrying only its message.
            try {
                fos.write(content);
            } finally {
                fos.close();
            }
        } catch (IOException ioex) {
            throw new PluginFileException(ioex.getLocalizedMessage());
        }
    }

    /**
     * A file that does not exist yet counts as writable because setContent will create it.
     */
    public boolean isWritable() {
        if (file.exists())
            return file.canWrite();
        else
            return true;
    }

    public File getFileHandler() {
        return file;
    }


    public PluginEditor getEditor() {
        return editor;
    }
}
