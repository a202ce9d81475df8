package jindent;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Information about the running Jindent: version, home directory of the user's settings, default
 * settings and default extension manager.
 */

public class JindentSystem {

  /**
   * Version of the formatters.
   */
  private static final String VERSION = "5.0";

  /**
   * Resource holding the default settings, relative to package <code>jindent</code>.
   */
  private static final String DEFAULT_SETTINGS_RESOURCE = "DefaultJindentSettings.xjs";

  /**
   * @return Name and version, printed when the console formatter starts.
   */
  public static String getJindentInfoString() {
    return "Jindent " + VERSION + " - Source code formatter for Java, C and C++";
  }

  /**
   * @return The directory ".jindent" in the user's home directory; it is created if missing.
   */
  public static String getJindentSettingsHome() {
    final File home = new File( System.getProperty( "user.home" ), ".jindent" );
    if( !home.exists() ) {
      home.mkdirs();
    }
    return home.getPath();
  }

  /**
   * @return A new copy of the default settings, read from the resource
   *         <code>jindent/DefaultJindentSettings.xjs</code>.
   */
  public static JindentSettings getDefaultJindentSettings() {
    try {
      return (JindentSettings)JindentSettings.createFromResource( DEFAULT_SETTINGS_RESOURCE );
    }
    catch( final FileNotFoundException e ) {
      throw new JindentError( e.getMessage() );
    }
    catch( final JindentException e ) {
      throw new JindentError( "Cannot read the default settings: " + e.getMessage() );
    }
  }

  /**
   * @return An extension manager assigning each formatter its default extensions.
   */
  public static ExtensionManager getDefaultExtensionManager() {
    return ExtensionManager.createDefault();
  }

  /**
   * @return One entry per formatter: name, version and release date.
   */
  public static AboutInfo[] getAboutInfoList() {
    final String[] names = ExtensionManager.getFormatterNames();
    final AboutInfo[] infos = new AboutInfo[names.length];
    for( int i = 0; i < names.length; i++ ) {
      infos[i] = new AboutInfo( names[i], VERSION, "-" );
    }
    return infos;
  }
}
