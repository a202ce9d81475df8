package jindent.plugin.command;

import jindent.plugin.file.PluginFile;

/**
 * Formats a file in place: the file is both the source and the destination of the copy.
 */
public abstract class AbstractFormatFile extends FormatFileCopy {
    public AbstractFormatFile(PluginFile file) {
        super(file, file);
    }
}
