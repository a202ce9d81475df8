/*
 * Joins the source and destination file views into one type.
 */
package jindent.plugin.file;

public interface PluginFile extends PluginDestinationFile, PluginSourceFile {
}
