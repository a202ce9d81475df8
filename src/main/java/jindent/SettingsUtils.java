package jindent;

import java.io.File;

/**
 * Builds setting keys and file names.
 */

public class SettingsUtils {

  /**
   * @return The key of a setting of a language, e.g. "java.indentSize" for prefix "java" and name
   *         "indentSize".
   */
  public static String createSettingKey( final String prefix, final String name ) {
    return prefix + "." + name;
  }

  /**
   * @return The key of an environment setting, e.g. "environment.dateFormat".
   */
  public static String createEnvironmentKey( final String name ) {
    return createSettingKey( "environment", name );
  }

  /**
   * @return The key of the setting that assigns file extensions to formatters.
   */
  public static String createExtensionManagerKey() {
    return createSettingKey( "general", "extensionManager" );
  }

  /**
   * @return The text after the last dot of the file name, in lower case; an empty string if the name
   *         has no dot.
   */
  public static String extractExtensionFromFilename( final String fileName ) {
    final int dot = fileName.lastIndexOf( '.' );
    if( dot == -1 ) {
      return "";
    }
    return fileName.substring( dot + 1 ).toLowerCase();
  }

  /**
   * @return The name of a file without its directories.
   */
  public static String extractFilename( final String fullFileName ) {
    return new File( fullFileName ).getName();
  }

  /**
   * @return A file name for the settings: the convention name followed by ".xjs".
   */
  public static String createFilenameFromSettings( final JindentSettings settings ) {
    return settings.getString( createEnvironmentKey( "conventionName" ) ) + ".xjs";
  }
}
