/*
 * Reads a file on disk as a byte array for the plugin and exposes its names, the raw File, and the
 * editor it was created with.
 */
package jindent.plugin.commander.file;

import java.io.File;
import java.io.IOException;

import jindent.plugin.editor.PluginEditor;
import jindent.plugin.file.ByteArraySourceFile;
import jindent.plugin.file.PluginFileException;
import jindent.plugin.file.PluginSourceFile;
import jindent.util.Utils;

public class CommanderSourceFile implements ByteArraySourceFile, PluginSourceFile {
    private File file;
    private PluginEditor editor;


    public CommanderSourceFile(File file, PluginEditor assocEditor) {
        this.file = file;
        this.editor = assocEditor;
    }

    public String getFullFilename() {
        return file.getAbsolutePath();
    }

    public String getShortFilename() {
        return file.getName();
    }


    /**
     * Reads the whole file in one call; an IOException is turned into PluginFileException with
     * only its localized message kept.
     */
    public byte[] getContent() throws PluginFileException {
        try {
            return Utils.getBytesFromFile(file);
        } catch (IOException ioex) {
            throw new PluginFileException(ioex.getLocalizedMessage());
        }
    }


    public PluginEditor getEditor() {
        return editor;
    }


    /**
     * CommanderFormatFileCopy uses this File to copy the file unchanged when it is not formatted.
     */
    public File getFileHandler() {
        return file;
    }
}
