package jindent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jindent.imports.legacy.JindentProperties;
import jindent.settings.BracesSetting;
import jindent.settings.FloatSetting;
import jindent.settings.Setting;
import jindent.settings.VersionInfo;
import jindent.settings.sorter.OptionalSorterElement;
import jindent.settings.sorter.SorterElement;
import jindent.util.serialization.SerializationUtils;

/**
 * Container for storing the settings of the Jindent formatting process.<br>
 * Each setting has a unique key by which it can be referenced.
 */

public class JindentSettings extends Settings implements VersionInfo {

  /**
   * Settings files must carry exactly this value. The conversion thresholds below are compared
   * against the loaded file's version.
   */
  private static final float CURRENT_VERSION = 5.98f;

  private static final String VERSION_KEY = "version";

  private static final long serialVersionUID = 3256718498527982391L;

  /**
   * Default constructor to create the settings.
   */
  public JindentSettings() {
    this(new HashMap());
  }

  /**
   * A missing or non-float version is replaced by CURRENT_VERSION. Settings built through this
   * constructor therefore always report the current version, and getVersion() always finds a
   * float.
   */
  public JindentSettings( final HashMap settingsMap ) {
    super( settingsMap );

    final Setting setting = getSetting( VERSION_KEY );
    if( setting == null || !( setting instanceof FloatSetting ) ) {
      final FloatSetting versionSetting = new FloatSetting( VERSION_KEY );
      versionSetting.setValue( CURRENT_VERSION );
      putSetting( VERSION_KEY, versionSetting );
    }
  }

  public float getVersion() {
    return getFloat( VERSION_KEY );
  }

  /**
   * Write a file with the XML source code of this setting object.
   * 
   * @param fileName Name of the file that should be written.
   * @exception JindentException
   */
  @Override
  public void writeToFile( final String fileName ) throws JindentException {
    super.writeToFile( fileName );
  }

  /**
   * Generate a XML String of this <code>Settings</code> object.
   * 
   * @param encoding The name of the character encoding that should be used to generate the XML String.
   * @exception JindentException
   * @exception UnsupportedEncodingException
   * @exception IOException
   * @return The XML String of this <code>Settings</code> object.
   * @throws UnsupportedEncodingException if the given encoding is not supported.
   */
  public String toXml( final String encoding ) throws IOException, JindentException {
    String xml = null;

    final ByteArrayOutputStream stream = new ByteArrayOutputStream();

    writeSettings( stream );
    final byte[] bytes = stream.toByteArray();
    stream.close();

    // The caller's encoding has to match the bytes writeSettings produced. An unknown charset name
    // throws UnsupportedEncodingException, which is an IOException.
    xml = new String( bytes, encoding );

    return xml;
  }

  /**
   * Creates settings from a XML String and checks the version of the source.
   * 
   * @param encoding The name of the character encoding that should be used to read the XML String.
   * @param xml The XML document.
   * @exception JindentException
   * @exception UnsupportedEncodingException
   * @exception IOException
   * @exception SettingsVersionException
   * @return A JindentSettings object.
   */
  public static JindentSettings createFromXmlAndCheckVersion( final String encoding, final String xml ) throws JindentException,
          SettingsVersionException, IOException {

    // An unknown charset name throws UnsupportedEncodingException here, which propagates as an
    // IOException.
    final byte[] buffer = xml.getBytes( encoding );
    final InputStream stream = new ByteArrayInputStream( buffer );

    final JindentSettings settings = readFromStream( stream );
    return settings;
  }

  /**
   * Create settings from a resource containing a setting file.
   * 
   * @param resourceName Name of the resource pointing to a file holding a
   *          setting definition.
   * @exception JindentException
   * @exception FileNotFoundException
   */
  public static Settings createFromResource( final String resourceName ) throws JindentException, FileNotFoundException {

    // This reads through the base class with no version check; the constructor then stamps the
    // current version if none is present.
    final Settings settings = Settings.createFromResource( resourceName );
    final HashMap settingsMap = settings.getSettingsMap();
    return new JindentSettings( settingsMap );
  }

  /**
   * Create settings from a file.
   * 
   * @param fileName Name of the setting definition file.
   * @exception JindentException
   * @exception FileNotFoundException
   */
  public static Settings createFromFile( final String fileName ) throws JindentException, FileNotFoundException {
    final Settings settings = Settings.createFromFile( fileName );
    return new JindentSettings( settings.getSettingsMap() );
  }

  /**
   * Create settings from a file and check if setting file's version matches
   * with current settings version.
   * 
   * @param fileName Name of the setting definition file.
   * @exception JindentException
   * @exception FileNotFoundException
   * @exception SettingsVersionException
   * @return A JindentSetting object.
   */
  public static JindentSettings createFromFileAndCheckVersion( final String fileName ) throws JindentException,
          FileNotFoundException, SettingsVersionException {

    JindentSettings settings = null;

    try {
      // A settings file ending with ".jin" is an old style settings file.
      // Its version is read and a SettingsVersionException is thrown.
      if( fileName.toLowerCase().endsWith( ".jin" ) ) {

        final JindentProperties properties = new JindentProperties();
        properties.loadFile( fileName );

        final float version = properties.getVersion();

        if( version == -1 ) {
          throw new JindentException( "Error while reading settings file.\n" + "It seems to be an old Jindent settings file, "
                  + "but version number cannot be recognized!" );
        }

        if( version < CURRENT_VERSION ) { // version is too low for these settings
          throw new SettingsVersionException( "Found settings from a previous Jindent version.", version, CURRENT_VERSION,
                  properties );
        }
        throw new SettingsVersionException( "Found settings from a future Jindent version.", version, CURRENT_VERSION, properties );
      }

      // Otherwise read it as an XML settings file.
      try {
        final InputStream stream = new FileInputStream( fileName );
        try {
          settings = readFromStream( stream );
        }
        finally {
          stream.close();
        }
      }
      catch( final ClassCastException e ) {
        throw new JindentException( "Error while reading settings file.\n" + "It seems setting file is not a Jindent setting file!" );
      }
    }
    catch( final FileNotFoundException e ) {
      throw new FileNotFoundException( "Cannot find Jindent settings file \"" + fileName + "\"." );
    }
    catch( final IOException e ) {
      // Other I/O failures keep only their message.
      throw new JindentException( e.getMessage() );
    }

    return settings;
  }

  private static JindentSettings readFromStream( final InputStream stream ) throws IOException, FileNotFoundException, JindentException,
          SettingsVersionException {
    JindentSettings jindentSettings = null;

    try {
      // Any read failure, including a stream holding settings of another type (which fails the
      // cast), is reported as a JindentException without its cause.
      jindentSettings = (JindentSettings)Settings.readSettings( stream );
    }
    catch( final Exception e ) {
      throw new JindentException( "Error while reading settings file.\n" + "Maybe this file is not a Jindent settings file?" );
    }

    final Setting version = jindentSettings.getSetting( VERSION_KEY );

    if( version == null ) {
      throw new JindentException( "Cannot find version in setting file!" );
    }

    if( version instanceof FloatSetting ) {
      final float versionValue = ( (FloatSetting)version ).getValue();
      // Only an exact match passes. A lower or higher version throws, carrying the loaded settings
      // so the caller can convert them.
      if( versionValue < CURRENT_VERSION ) { // version is too low for these settings
        throw new SettingsVersionException( "Found settings from a previous Jindent version.", versionValue, CURRENT_VERSION,
                jindentSettings );
      }
      if( versionValue > CURRENT_VERSION ) {
        throw new SettingsVersionException( "Found settings from a future Jindent version.", versionValue, CURRENT_VERSION,
                jindentSettings );
      }
    }
    else {
      throw new JindentException( "Version in setting file is wrong type!" );
    }

    return jindentSettings;
  }

  /**
   * Copies the JindentSettings object and all its elements.
   * 
   * @see java.lang.Object#clone()
   */
  @Override
  public Object clone() {
    // The deep copy goes through serialization, so every stored setting must be serializable.
    return SerializationUtils.clone( this );
  }

  public ExtensionManager getExtensionManager() {
    final ExtensionManager result = super.getExtensionManager( SettingsUtils.createExtensionManagerKey() );
    return result;
  }

  /**
   * Converts settings of an older version to the equivalent current settings.
   * 
   * @return The converted settings in a new Object.
   */
  public VersionInfo convertToCurrentSettings() {
    // Starts from the defaults and copies every old key except the converted or dropped ones. Keys
    // missing from the old map keep their default values. Each conversion has its own threshold,
    // so a 5.92 file converts the sorters and the wrapping keys but copies the brace styles
    // unchanged.
    final JindentSettings newSettings = JindentSystem.getDefaultJindentSettings();

    final Set set = getSettingsMap().keySet();
    final Iterator iterator = set.iterator();

    while( iterator.hasNext() ) {
      final String key = (String)iterator.next();
      // Old boolean flag: true becomes wrapping index 1, false becomes index 3.
      if( key.equals( "java.wrapChainedMethodConstructorCalls" ) && getVersion() < 5.94f ) {
        final boolean value = getBoolean( "java.wrapChainedMethodConstructorCalls" );
        if( value ) {
          newSettings.setWrappingIndex( "java.wrapChainedMethodConstructorCalls", 1 );
        }
        else {
          newSettings.setWrappingIndex( "java.wrapChainedMethodConstructorCalls", 3 );
        }
      }
      else if( key.equals( "java.allowWrappingOfFirstArgumentOfNestedMethodCalls" ) && getVersion() < 5.94f ) {
        final boolean value = getBoolean( "java.allowWrappingOfFirstArgumentOfNestedMethodCalls" );
        if( value ) {
          newSettings.setWrappingIndex( "java.wrapFirstArgumentOfNestedMethodConstructorCalls", 1 );
        }
        else {
          newSettings.setWrappingIndex( "java.wrapFirstArgumentOfNestedMethodConstructorCalls", 3 );
        }
      }
      else if( key.equals( "cpp.allowWrappingOfFirstArgumentOfNestedMethodCalls" ) && getVersion() < 5.94f ) {
        final boolean value = getBoolean( "cpp.allowWrappingOfFirstArgumentOfNestedMethodCalls" );
        if( value ) {
          newSettings.setWrappingIndex( "cpp.wrapFirstArgumentOfNestedMethodConstructorCalls", 1 );
        }
        else {
          newSettings.setWrappingIndex( "cpp.wrapFirstArgumentOfNestedMethodConstructorCalls", 3 );
        }
      }
      else if( key.equals( "java.importDeclarationsSorter" ) && getVersion() < 5.93f ) {
        final SorterElement sorterElement = getSorterElement( "java.importDeclarationsSorter" );

        // Read lists that must be copied.
        final SorterElement oldCompilationUnitElement = sorterElement.getFirstChildById( 19 );

        final SorterElement newSorterElement = newSettings.getSorterElement( "java.importDeclarationsSorter" );
        final SorterElement currentCompilationUnitElement = newSorterElement.getFirstChildById( 19 );

        // Switch sorting of this optional child off.
        final SorterElement currentModuleChild = currentCompilationUnitElement.getFirstChildById( 69 );

        if( currentModuleChild instanceof OptionalSorterElement ) {
          ( (OptionalSorterElement)currentModuleChild ).setSort( false );
        }

        // This also removes the optional child held above, which is why it was read first.
        currentCompilationUnitElement.removeAllChildren();
        for( final Enumeration e = oldCompilationUnitElement.children(); e.hasMoreElements(); ) {
          // Clones are added instead of the old settings' own nodes.
          currentCompilationUnitElement.add( (SorterElement)( (SorterElement)e.nextElement() ).clone() );
        }
        currentCompilationUnitElement.add( currentModuleChild );
      }
      else if( key.equals( "java.classInterfaceEnumDeclarationsSorter" ) && getVersion() < 5.93f ) {
        final SorterElement sorterElement = getSorterElement( "java.classInterfaceEnumDeclarationsSorter" );

        final SorterElement oldCompilationUnitElement = sorterElement.getFirstChildById( 5 );

        final SorterElement newSorterElement = newSettings.getSorterElement( "java.classInterfaceEnumDeclarationsSorter" );
        final SorterElement currentCompilationUnitElement = newSorterElement.getFirstChildById( 5 );

        // Switch sorting of this optional child off.
        final SorterElement currentModuleChild = currentCompilationUnitElement.getFirstChildById( 71 );

        if( currentModuleChild instanceof OptionalSorterElement ) {
          ( (OptionalSorterElement)currentModuleChild ).setSort( false );
        }

        currentCompilationUnitElement.removeAllChildren();
        for( final Enumeration e = oldCompilationUnitElement.children(); e.hasMoreElements(); ) {
          currentCompilationUnitElement.add( (SorterElement)( (SorterElement)e.nextElement() ).clone() );
        }
        currentCompilationUnitElement.add( currentModuleChild );
      }
      else if( key.equals( "java.generalBraceStyle" ) && getVersion() < 5.91f ) {
        // One general style fans out to the specific styles, sharing the same setting object. The
        // general key itself keeps its default value.
        final BracesSetting setting = getBracesSetting( "java.generalBraceStyle" );
        newSettings.setBracesSetting( "java.loopBraceStyle", setting );
        newSettings.setBracesSetting( "java.switchCaseBraceStyle", setting );
        newSettings.setBracesSetting( "java.ifElseBraceStyle", setting );
        newSettings.setBracesSetting( "java.blockBraceStyle", setting );
        newSettings.setBracesSetting( "java.ifElseBraceStyle", setting );
      }
      else if( key.equals( "cpp.generalBraceStyle" ) && getVersion() < 5.91f ) {
        final BracesSetting setting = getBracesSetting( "cpp.generalBraceStyle" );
        newSettings.setBracesSetting( "cpp.loopBraceStyle", setting );
        newSettings.setBracesSetting( "cpp.switchCaseBraceStyle", setting );
        newSettings.setBracesSetting( "cpp.ifElseBraceStyle", setting );
        newSettings.setBracesSetting( "cpp.blockBraceStyle", setting );
        newSettings.setBracesSetting( "cpp.ifElseBraceStyle", setting );
      }
      else if( key.equals( "java.allowWrappingAfterLeftParentheses" ) && getVersion() < 5.9f ) {
        // One flag is copied into three Java keys; the C++ variant below fills only the statements
        // key.
        final boolean value = getBoolean( key );
        newSettings.setBoolean( "java.allowWrappingAfterLeftParenthesesOfStatements", value );
        newSettings.setBoolean( "java.allowWrappingAfterLeftParenthesesOfAnnotations", value );
        newSettings.setBoolean( "java.allowWrappingAfterLeftParenthesesOfEnums", value );
      }
      else if( key.equals( "cpp.allowWrappingAfterLeftParentheses" ) && getVersion() < 5.9f ) {
        final boolean value = getBoolean( key );
        newSettings.setBoolean( "cpp.allowWrappingAfterLeftParenthesesOfStatements", value );
      }
      else if( key.equals( "cpp.indentPreprocessorDirectives" ) && getVersion() < 5.9f ) {
        final boolean value = getBoolean( key );
        // True maps to indentation index 0, false to 1.
        newSettings.setPreProcessorIndentationIndex( key, value ? 0 : 1 );
      }
      else if( key.equals( "general.extensionManager" ) && getVersion() < 5.8f ) {
        // not taken over
      }
      else if( key.equals( VERSION_KEY ) ) {
        // the default settings keep their own version
      }
      else {
        // Cloned so the converted settings share no setting objects with this instance.
        newSettings.putSetting( key, (Setting)getSetting( key ).clone() );
      }
    }
    return newSettings;
  }
}
