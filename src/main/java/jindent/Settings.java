/*
 * Keeps named settings in a map from key to Setting object and reads and writes them as XML
 * settings files. The typed getters and setters all go through typedSetting, which checks that the
 * key holds a setting of the requested class or a subclass of it; a setter first stores a new
 * empty setting when the key holds none. readSettings parses the file with DOM, creates the
 * container class named by the root's type attribute, then fills it through readSettingElements
 * and readSetting. writeSettings walks the keys in sorted order through writeSettingElements and
 * writeSetting. A BracesSetting is itself a container, so reading and writing recurse into it, and
 * the instanceof chains in readSetting and writeSetting test the types in the same order.
 */
package jindent;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jindent.settings.AbsoluteRelativeINumberSetting;
import jindent.settings.BooleanSetting;
import jindent.settings.BracesSetting;
import jindent.settings.DateFormatSetting;
import jindent.settings.DefaultSelectionSetting;
import jindent.settings.EncodingSetting;
import jindent.settings.EndOfLineFormatSetting;
import jindent.settings.ExtensionManagerSetting;
import jindent.settings.FloatSetting;
import jindent.settings.INumberSetting;
import jindent.settings.LogFileSetting;
import jindent.settings.NumberSetting;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.settings.Setting;
import jindent.settings.SorterSetting;
import jindent.settings.StringArraySetting;
import jindent.settings.StringSetting;
import jindent.settings.SystemVariablesSetting;
import jindent.settings.UserVariablesSetting;
import jindent.settings.extensionmanager.ExtensionAssignment;
import jindent.settings.sorter.OptionalSorterElement;
import jindent.settings.sorter.SorterElement;
import jindent.settings.uservariables.UserVariable;

/**
 * Container of settings: a map from a unique key to a <code>Setting</code>, with typed getters and
 * setters. A getter throws <code>InvalidSettingException</code> if the key holds no setting of its
 * type. A setter stores a new setting of its type under a key that holds none, and throws
 * <code>InvalidSettingException</code> if the key holds a setting of another type.<br>
 * Settings files (.xjs) are XML, written in UTF-8:
 * 
 * <pre>
 * &lt;settings type="JindentSettings"&gt;
 *   &lt;setting key="java.indentSize" type="NumberSetting"&gt;4&lt;/setting&gt;
 *   &lt;setting key="java.blockBraceStyle" type="BracesSetting"&gt;
 *     &lt;setting key="leftBraceNewLine" type="BooleanSetting"&gt;false&lt;/setting&gt;
 *     ...
 *   &lt;/setting&gt;
 *   ...
 * &lt;/settings&gt;
 * </pre>
 * 
 * The type of the container names a class of package <code>jindent</code>, the type of a setting a
 * class of package <code>jindent.settings</code>. The text of a setting holds its value; further
 * values are attributes (<code>infinite</code>, <code>index</code>, <code>useDefaultEncoding</code>,
 * <code>useLogFile</code>) or child elements (<code>setting</code>, <code>variable</code>,
 * <code>assignment</code>, <code>package</code>, <code>element</code>).
 */

public class Settings implements Serializable {

  /**
   * Fixed value, so serialized containers stay readable while the class's fields stay compatible.
   */
  private static final long serialVersionUID = 3546920277327705910L;

  /**
   * Shared with whoever passed it to the constructor; every getter and setter works on this map
   * directly.
   */
  private HashMap settingsMap;

  /**
   * The map is stored as given, not copied. readSettings finds this constructor by reflection with
   * a HashMap argument, so each container class named in a file needs a public constructor of this
   * form.
   */
  public Settings( final HashMap settingsMap ) {
    this.settingsMap = settingsMap;
  }

  /**
   * Returns the live map, so changes through it show in this container.
   */
  public HashMap getSettingsMap() {
    return settingsMap;
  }

  /**
   * @return The setting stored under the key, or null.
   */
  public Setting getSetting( final String key ) {
    // Returns null for a missing key. The typed getters go through typedSetting instead, which
    // throws.
    return (Setting)settingsMap.get( key );
  }

  public void putSetting( final String key, final Setting setting ) {
    // Replaces whatever the key held, of any type, with no type check, unlike the typed setters.
    settingsMap.put( key, setting );
  }

  /**
   * Two containers are equal if they are of the same class and hold equal settings under the same
   * keys.
   */
  @Override
  public boolean equals( final Object object ) {
    // Comparing classes, not instanceof, means a BracesSetting never equals a plain Settings with
    // the same map. Map equality then depends on the equals of each Setting.
    return object != null && object.getClass() == getClass() && settingsMap.equals( ( (Settings)object ).settingsMap );
  }

  /**
   * Consistent with equals: equal maps give equal hash codes.
   */
  @Override
  public int hashCode() {
    return settingsMap.hashCode();
  }

  // Typed getters

  public boolean getBoolean( final String key ) {
    // typedSetting throws InvalidSettingException if the key is missing or holds another type.
    return ( (BooleanSetting)typedSetting( key, BooleanSetting.class ) ).getValue();
  }

  /**
   * @return The number, or <code>INumberSetting.INFINITE</code> if the setting is marked infinite.
   */
  public int getNumber( final String key ) {
    // typedSetting accepts any subclass of NumberSetting here, so an INumberSetting is checked for
    // the infinite mark below.
    final NumberSetting setting = (NumberSetting)typedSetting( key, NumberSetting.class );
    if( setting instanceof INumberSetting && ( (INumberSetting)setting ).isInfinite() ) {
      // The stored number is ignored while the mark is set, but it is kept. Clearing the mark with
      // setInfiniteINumber brings the old number back.
      return INumberSetting.INFINITE;
    }
    return setting.getValue();
  }

  public float getFloat( final String key ) {
    return ( (FloatSetting)typedSetting( key, FloatSetting.class ) ).getValue();
  }

  public String getString( final String key ) {
    return ( (StringSetting)typedSetting( key, StringSetting.class ) ).getValue();
  }

  /**
   * @return The lines of the setting's text.
   */
  public String[] getStringArray( final String key ) {
    return ( (StringArraySetting)typedSetting( key, StringArraySetting.class ) ).toStringArray();
  }

  /**
   * @return The date pattern (for <code>SimpleDateFormat</code>).
   */
  public String getDateFormat( final String key ) {
    return ( (DateFormatSetting)typedSetting( key, DateFormatSetting.class ) ).getValue();
  }

  /**
   * @return The name of the encoding, or the system's default encoding if the setting says to use
   *         it.
   */
  public String getEncoding( final String key ) {
    final EncodingSetting setting = (EncodingSetting)typedSetting( key, EncodingSetting.class );
    // The flag wins over the stored name, which stays in the setting and is still written to
    // files.
    if( setting.isUseDefaultEncoding() ) {
      return EncodingSetting.DEFAULT_SYSTEM_ENCODING;
    }
    return setting.getValue();
  }

  /**
   * @return One of <code>EndOfLineFormatSetting.AUTO</code>, <code>DOS</code>, <code>UNIX</code>,
   *         <code>MAC</code>.
   */
  public int getEndOfLineFormat( final String key ) {
    // The index is stored as the setting's text by writeSetting and parsed back by readSetting.
    return ( (EndOfLineFormatSetting)typedSetting( key, EndOfLineFormatSetting.class ) ).getIndex();
  }

  /**
   * This and the other index getters below share getSelectionIndex. Any key holding a
   * DefaultSelectionSetting works with any of them; the method name only tells the caller's
   * intent.
   */
  public int getWrappingIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getBAWrappingIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getPositionIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getHeaderIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getFooterIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getPreProcessorIndentationIndex( final String key ) {
    return getSelectionIndex( key );
  }

  public int getLineWrappingPolicyIndex( final String key ) {
    return getSelectionIndex( key );
  }

  /**
   * Only the absolute/relative index; the number of the same setting comes from getNumber.
   */
  public int getAbsoluteRelativeIndex( final String key ) {
    return ( (AbsoluteRelativeINumberSetting)typedSetting( key, AbsoluteRelativeINumberSetting.class ) ).getIndex();
  }

  /**
   * Returns the stored object, so changing it changes this container.
   */
  public BracesSetting getBracesSetting( final String key ) {
    return (BracesSetting)typedSetting( key, BracesSetting.class );
  }

  /**
   * @return The root of the sorter tree (the stored tree, not a copy).
   */
  public SorterElement getSorterElement( final String key ) {
    // Null if the file's setting had no element child, because readSetting then sets no root.
    return ( (SorterSetting)typedSetting( key, SorterSetting.class ) ).getSorterRoot();
  }

  /**
   * The stored object, not a copy.
   */
  public PackageListOfRegExSetting getPackageListOfRegEx( final String key ) {
    return (PackageListOfRegExSetting)typedSetting( key, PackageListOfRegExSetting.class );
  }

  public UserVariablesSetting getUserVariablesSetting( final String key ) {
    return (UserVariablesSetting)typedSetting( key, UserVariablesSetting.class );
  }

  /**
   * @return A new extension manager holding the assignments of the setting.
   */
  public ExtensionManager getExtensionManager( final String key ) {
    // A new manager on each call starts with no formatters created. Later changes to the setting
    // do not reach a manager already returned.
    final ExtensionManager manager = new ExtensionManager();
    final Iterator iterator = ( (ExtensionManagerSetting)typedSetting( key, ExtensionManagerSetting.class ) ).assignmentIterator();
    while( iterator.hasNext() ) {
      final ExtensionAssignment assignment = (ExtensionAssignment)iterator.next();
      // setAssignment replaces an earlier entry, so if the setting lists an extension twice, the
      // later assignment wins.
      manager.setAssignment( assignment.getExtension(), assignment.getFormatterName() );
    }
    return manager;
  }

  // Typed setters

  public void setBoolean( final String key, final boolean value ) {
    // A missing key gets a new setting of this type. A key holding another type is left as is, and
    // typedSetting then throws.
    if( getSetting( key ) == null ) {
      putSetting( key, new BooleanSetting( key ) );
    }
    ( (BooleanSetting)typedSetting( key, BooleanSetting.class ) ).setValue( value );
  }

  public void setNumber( final String key, final int value ) {
    if( getSetting( key ) == null ) {
      // Same pattern as setBoolean, with a NumberSetting.
      putSetting( key, new NumberSetting( key ) );
    }
    ( (NumberSetting)typedSetting( key, NumberSetting.class ) ).setValue( value );
  }

  /**
   * Marks an <code>INumberSetting</code> as infinite or not; its number stays as it is.
   */
  public void setInfiniteINumber( final String key, final boolean infinite ) {
    if( getSetting( key ) == null ) {
      // Only an INumberSetting accepts the mark. Any other setting under the key makes
      // typedSetting throw.
      putSetting( key, new INumberSetting( key ) );
    }
    ( (INumberSetting)typedSetting( key, INumberSetting.class ) ).setInfinite( infinite );
  }

  public void setString( final String key, final String value ) {
    if( getSetting( key ) == null ) {
      // Same pattern as setBoolean, with a StringSetting.
      putSetting( key, new StringSetting( key ) );
    }
    ( (StringSetting)typedSetting( key, StringSetting.class ) ).setValue( value );
  }

  /**
   * Stores the strings as the lines of the setting's text.
   */
  public void setStringArray( final String key, final String[] value ) {
    if( getSetting( key ) == null ) {
      putSetting( key, new StringArraySetting( key ) );
    }
    // Joins the lines with '\n' only between them. For example, {"a", "b"} gives "a\nb", and an
    // empty array gives "".
    final StringBuffer text = new StringBuffer();
    for( int i = 0; i < value.length; i++ ) {
      if( i > 0 ) {
        text.append( '\n' );
      }
      text.append( value[i] );
    }
    ( (StringArraySetting)typedSetting( key, StringArraySetting.class ) ).setValue( text.toString() );
  }

  public void setWrappingIndex( final String key, final int index ) {
    // This and the index setters below share setSelectionIndex, which stores a
    // DefaultSelectionSetting.
    setSelectionIndex( key, index );
  }

  public void setBAWrappingIndex( final String key, final int index ) {
    setSelectionIndex( key, index );
  }

  public void setPositionIndex( final String key, final int index ) {
    setSelectionIndex( key, index );
  }

  public void setHeaderIndex( final String key, final int index ) {
    setSelectionIndex( key, index );
  }

  public void setFooterIndex( final String key, final int index ) {
    setSelectionIndex( key, index );
  }

  public void setPreProcessorIndentationIndex( final String key, final int index ) {
    setSelectionIndex( key, index );
  }

  public void setAbsoluteRelativeIndex( final String key, final int index ) {
    // Only the index changes; the number of an existing setting stays as it is.
    if( getSetting( key ) == null ) {
      putSetting( key, new AbsoluteRelativeINumberSetting( key ) );
    }
    ( (AbsoluteRelativeINumberSetting)typedSetting( key, AbsoluteRelativeINumberSetting.class ) ).setIndex( index );
  }

  /**
   * Stores the braces setting itself under the key (not a copy).
   */
  public void setBracesSetting( final String key, final BracesSetting setting ) {
    // Unlike the other setters, this replaces any setting under the key, of any type.
    putSetting( key, setting );
  }

  private int getSelectionIndex( final String key ) {
    // A missing key or a setting of another type throws InvalidSettingException.
    return ( (DefaultSelectionSetting)typedSetting( key, DefaultSelectionSetting.class ) ).getIndex();
  }

  private void setSelectionIndex( final String key, final int index ) {
    // Creates the setting on first use, so every index setter can start from an empty container.
    if( getSetting( key ) == null ) {
      putSetting( key, new DefaultSelectionSetting( key ) );
    }
    ( (DefaultSelectionSetting)typedSetting( key, DefaultSelectionSetting.class ) ).setIndex( index );
  }

  /**
   * Central type check for all typed accessors. isInstance also accepts subclasses, so a getter
   * for a base type works on a derived setting.
   */
  private Setting typedSetting( final String key, final Class type ) {
    final Setting setting = getSetting( key );
    if( setting == null ) {
      throw new InvalidSettingException( "Cannot find setting \"" + key + "\"." );
    }
    if( !type.isInstance( setting ) ) {
      // The message names both classes, for example a key holding a BooleanSetting asked for as a
      // NumberSetting.
      throw new InvalidSettingException( "Setting \"" + key + "\" is a " + setting.getClass().getName() + ", not a "
              + type.getName() + "." );
    }
    return setting;
  }

  // Settings files

  /**
   * Create settings from a resource holding a settings file.
   * 
   * @param resourceName Name of the resource, relative to package <code>jindent</code> unless it
   *          starts with a slash.
   */
  public static Settings createFromResource( final String resourceName ) throws JindentException, FileNotFoundException {
    // A relative name resolves against package jindent, where Settings lives. A missing resource
    // yields null, which is turned into FileNotFoundException.
    final InputStream stream = Settings.class.getResourceAsStream( resourceName );
    if( stream == null ) {
      throw new FileNotFoundException( "Cannot find settings resource \"" + resourceName + "\"." );
    }
    try {
      return readSettings( stream );
    }
    finally {
      close( stream );
    }
  }

  /**
   * Create settings from a settings file.
   */
  public static Settings createFromFile( final String fileName ) throws JindentException, FileNotFoundException {
    // FileInputStream itself throws FileNotFoundException for a missing file; nothing is open yet,
    // so there is nothing to close.
    final InputStream stream = new FileInputStream( fileName );
    try {
      return readSettings( stream );
    }
    finally {
      close( stream );
    }
  }

  /**
   * Reads a settings file from the stream; the stream is not closed.
   * 
   * @return A container of the class the file names.
   * @exception JindentException if the stream holds no settings file.
   */
  public static Settings readSettings( final InputStream stream ) throws JindentException {
    try {
      // The root must be named settings; any other document is refused before any class is loaded.
      final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( stream ).getDocumentElement();
      if( !root.getTagName().equals( "settings" ) ) {
        throw new JindentException( "Not a settings file: root element is <" + root.getTagName() + ">." );
      }
      // The type attribute names a class in package jindent: type="JindentSettings" loads
      // jindent.JindentSettings and calls its public constructor taking a new HashMap.
      final Settings settings = (Settings)Class.forName( "jindent." + root.getAttribute( "type" ) ).getConstructor(
              new Class[] { HashMap.class } ).newInstance( new Object[] { new HashMap() } );
      readSettingElements( root, settings );
      return settings;
    }
    catch( final JindentException e ) {
      // Rethrown unchanged, so the root-name message above is not wrapped a second time.
      throw e;
    }
    catch( final Exception e ) {
      // Parser, reflection, number-format and cast failures all become a JindentException that
      // keeps the cause.
      throw new JindentException( "Error while reading settings: " + e, e );
    }
  }

  /**
   * Write a settings file.
   * 
   * @param fileName Name of the file that should be written.
   * @exception JindentException
   */
  public void writeToFile( final String fileName ) throws JindentException {
    try {
      final OutputStream stream = new BufferedOutputStream( new FileOutputStream( fileName ) );
      try {
        // The stream is closed in the finally block even if writing fails. An IOException from
        // close is caught below as well.
        writeSettings( stream );
      }
      finally {
        stream.close();
      }
    }
    catch( final IOException e ) {
      // Exceptions from writeSetting for unknown setting types arrive here as IOException.
      throw new JindentException( "Cannot write settings file \"" + fileName + "\": " + e.getMessage(), e );
    }
  }

  /**
   * Writes the settings file (UTF-8) to the stream, settings in the order of their keys; the stream
   * is flushed, not closed.
   */
  public void writeSettings( final OutputStream stream ) throws IOException {
    // The encoding matches the XML declaration written next. The writer is never closed, so the
    // caller's stream stays open.
    final Writer out = new OutputStreamWriter( stream, "UTF-8" );
    out.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
    // The simple name works only for container classes directly in package jindent, since
    // readSettings prefixes "jindent.".
    out.write( "<settings type=\"" + escapeAttribute( getClass().getSimpleName() ) + "\">\n" );
    writeSettingElements( out, this, "  " );
    out.write( "</settings>\n" );
    // The writer buffers encoded bytes; without this flush they could never reach the stream.
    out.flush();
  }

  private static void writeSettingElements( final Writer out, final Settings settings, final String indent ) throws IOException {
    // The TreeMap copy sorts keys in String order, so "java.a" comes before "java.b" and the file
    // is the same for the same settings.
    final Iterator keys = new TreeMap( settings.settingsMap ).keySet().iterator();
    while( keys.hasNext() ) {
      final String key = (String)keys.next();
      writeSetting( out, key, settings.getSetting( key ), indent );
    }
  }

  private static void writeSetting( final Writer out, final String key, final Setting setting, final String indent ) throws IOException {
    // The type attribute is the simple class name; readSetting prefixes "jindent.settings.", so
    // only classes in that package can be read back.
    out.write( indent + "<setting key=\"" + escapeAttribute( key ) + "\" type=\""
            + escapeAttribute( setting.getClass().getSimpleName() ) + "\"" );
    final String inner = indent + "  ";

    // Nested settings are written one level deeper. The closing tag then gets this level's indent,
    // after the children's line breaks.
    if( setting instanceof BracesSetting ) {
      out.write( ">\n" );
      writeSettingElements( out, (BracesSetting)setting, inner );
      out.write( indent );
    }
    else if( setting instanceof FloatSetting ) {
      // Values are written through string concatenation and parsed back with the matching parse
      // method in readSetting.
      out.write( ">" + ( (FloatSetting)setting ).getValue() );
    }
    else if( setting instanceof BooleanSetting ) {
      out.write( ">" + ( (BooleanSetting)setting ).getValue() );
    }
    else if( setting instanceof NumberSetting ) {
      // Attributes must come before '>'. The two checks are separate, so a setting matching both
      // writes both attributes.
      if( setting instanceof AbsoluteRelativeINumberSetting ) {
        out.write( " index=\"" + ( (AbsoluteRelativeINumberSetting)setting ).getIndex() + "\"" );
      }
      if( setting instanceof INumberSetting ) {
        out.write( " infinite=\"" + ( (INumberSetting)setting ).isInfinite() + "\"" );
      }
      // For example, an infinite INumberSetting holding 80 gives ` infinite="true">80`, and
      // readSetting sets both back.
      out.write( ">" + ( (NumberSetting)setting ).getValue() );
    }
    else if( setting instanceof DefaultSelectionSetting ) {
      // The index is the element's text; readSetting parses it back with parseInt.
      out.write( ">" + ( (DefaultSelectionSetting)setting ).getIndex() );
    }
    else if( setting instanceof EncodingSetting ) {
      // The flag goes into an attribute and the encoding name into the text, so both survive a
      // round trip.
      out.write( " useDefaultEncoding=\"" + ( (EncodingSetting)setting ).isUseDefaultEncoding() + "\">"
              + escapeText( ( (EncodingSetting)setting ).getValue() ) );
    }
    else if( setting instanceof StringSetting ) {
      out.write( ">" + escapeText( ( (StringSetting)setting ).getValue() ) );
    }
    else if( setting instanceof LogFileSetting ) {
      // Same layout as the encoding: the flag as an attribute and the file name as text.
      out.write( " useLogFile=\"" + ( (LogFileSetting)setting ).getUseLogFile() + "\">"
              + escapeText( ( (LogFileSetting)setting ).getFilename() ) );
    }
    else if( setting instanceof SystemVariablesSetting ) {
      // The system's variables are read anew when the file is read.
      out.write( ">" );
    }
    else if( setting instanceof UserVariablesSetting ) {
      // One child line per variable, in iterator order, then the indent so the closing tag lines
      // up.
      out.write( ">\n" );
      final Iterator iterator = ( (UserVariablesSetting)setting ).variableIterator();
      while( iterator.hasNext() ) {
        final UserVariable variable = (UserVariable)iterator.next();
        out.write( inner + "<variable name=\"" + escapeAttribute( variable.getName() ) + "\">" + escapeText( variable.getValue() )
                + "</variable>\n" );
      }
      out.write( indent );
    }
    else if( setting instanceof ExtensionManagerSetting ) {
      // Each assignment is an empty element; extension and formatter name are both attributes.
      out.write( ">\n" );
      final Iterator iterator = ( (ExtensionManagerSetting)setting ).assignmentIterator();
      while( iterator.hasNext() ) {
        final ExtensionAssignment assignment = (ExtensionAssignment)iterator.next();
        out.write( inner + "<assignment extension=\"" + escapeAttribute( assignment.getExtension() ) + "\" formatter=\""
                + escapeAttribute( assignment.getFormatterName() ) + "\"/>\n" );
      }
      out.write( indent );
    }
    else if( setting instanceof PackageListOfRegExSetting ) {
      // The enabled flag is an attribute and the regular expression the text; escapeText keeps its
      // markup characters intact.
      out.write( ">\n" );
      final Iterator iterator = ( (PackageListOfRegExSetting)setting ).packageIterator();
      while( iterator.hasNext() ) {
        final RegExPackage regExPackage = (RegExPackage)iterator.next();
        out.write( inner + "<package name=\"" + escapeAttribute( regExPackage.getName() ) + "\" enabled=\""
                + regExPackage.getEnabled() + "\">" + escapeText( regExPackage.getRegularExpression() ) + "</package>\n" );
      }
      out.write( indent );
    }
    else if( setting instanceof SorterSetting ) {
      out.write( ">\n" );
      // A null root writes an empty body, and readSetting then sets no root.
      if( ( (SorterSetting)setting ).getSorterRoot() != null ) {
        writeSorterElement( out, ( (SorterSetting)setting ).getSorterRoot(), inner );
      }
      out.write( indent );
    }
    else {
      // A setting type with no branch stops the write, because readSetting could not read it back
      // either.
      throw new IOException( "Cannot write setting \"" + key + "\" of " + setting.getClass().getName() + "." );
    }
    // Shared closing tag for every branch above; each branch leaves the text or indent in front of
    // it.
    out.write( "</setting>\n" );
  }

  private static void writeSorterElement( final Writer out, final SorterElement element, final String indent ) throws IOException {
    // Every node writes its name and id; readSorterElement parses the id back with parseInt.
    out.write( indent + "<element name=\"" + escapeAttribute( element.getName() ) + "\" id=\"" + element.getId() + "\"" );
    if( element instanceof OptionalSorterElement ) {
      // The sort attribute is written only for an OptionalSorterElement. readSorterElement picks
      // the class from whether this attribute is present.
      out.write( " sort=\"" + ( (OptionalSorterElement)element ).isSort() + "\"" );
    }
    if( element.getChildCount() == 0 ) {
      // Leaves are written as empty elements.
      out.write( "/>\n" );
      return;
    }
    out.write( ">\n" );
    for( final Enumeration e = element.children(); e.hasMoreElements(); ) {
      // Children are written in their order, each one level deeper, and read back in the same
      // order.
      writeSorterElement( out, (SorterElement)e.nextElement(), indent + "  " );
    }
    out.write( indent + "</element>\n" );
  }

  private static void readSettingElements( final Element parent, final Settings settings ) throws Exception {
    // Only direct children are taken, so the settings nested in a BracesSetting are read by the
    // recursion in readSetting, not here.
    final Vector elements = childElements( parent, "setting" );
    for( int i = 0; i < elements.size(); i++ ) {
      final Element element = (Element)elements.elementAt( i );
      // A key that appears twice is stored once: the later element replaces the earlier one.
      settings.putSetting( element.getAttribute( "key" ), readSetting( element ) );
    }
  }

  private static Setting readSetting( final Element element ) throws Exception {
    final String key = element.getAttribute( "key" );
    // Each setting class needs a public constructor taking its key as a String.
    final Setting setting = (Setting)Class.forName( "jindent.settings." + element.getAttribute( "type" ) ).getConstructor(
            new Class[] { String.class } ).newInstance( new Object[] { key } );
    // getTextContent joins all descendant text. The container branches ignore it and read their
    // child elements instead.
    final String text = element.getTextContent();

    if( setting instanceof BracesSetting ) {
      // Recurses with the BracesSetting as the container, the reverse of writeSetting.
      readSettingElements( element, (BracesSetting)setting );
    }
    else if( setting instanceof FloatSetting ) {
      ( (FloatSetting)setting ).setValue( Float.parseFloat( text ) );
    }
    else if( setting instanceof BooleanSetting ) {
      ( (BooleanSetting)setting ).setValue( Boolean.valueOf( text ).booleanValue() );
    }
    else if( setting instanceof NumberSetting ) {
      // parseInt throws on a missing or non-numeric index, and readSettings wraps that in a
      // JindentException.
      if( setting instanceof AbsoluteRelativeINumberSetting ) {
        ( (AbsoluteRelativeINumberSetting)setting ).setIndex( Integer.parseInt( element.getAttribute( "index" ) ) );
      }
      // Boolean.valueOf gives true only for "true", ignoring case, so a missing attribute gives
      // false.
      if( setting instanceof INumberSetting ) {
        ( (INumberSetting)setting ).setInfinite( Boolean.valueOf( element.getAttribute( "infinite" ) ).booleanValue() );
      }
      ( (NumberSetting)setting ).setValue( Integer.parseInt( text ) );
    }
    else if( setting instanceof DefaultSelectionSetting ) {
      ( (DefaultSelectionSetting)setting ).setIndex( Integer.parseInt( text ) );
    }
    else if( setting instanceof EncodingSetting ) {
      ( (EncodingSetting)setting ).setUseDefaultEncoding( Boolean.valueOf( element.getAttribute( "useDefaultEncoding" ) ).booleanValue() );
      ( (EncodingSetting)setting ).setValue( text );
    }
    else if( setting instanceof StringSetting ) {
      ( (StringSetting)setting ).setValue( text );
    }
    else if( setting instanceof LogFileSetting ) {
      ( (LogFileSetting)setting ).setUseLogFile( Boolean.valueOf( element.getAttribute( "useLogFile" ) ).booleanValue() );
      ( (LogFileSetting)setting ).setFilename( text );
    }
    else if( setting instanceof SystemVariablesSetting ) {
      // filled with the system's variables by its constructor
    }
    else if( setting instanceof UserVariablesSetting ) {
      // Variables are set in file order.
      final Vector variables = childElements( element, "variable" );
      for( int i = 0; i < variables.size(); i++ ) {
        final Element variable = (Element)variables.elementAt( i );
        ( (UserVariablesSetting)setting ).setVariable( variable.getAttribute( "name" ), variable.getTextContent() );
      }
    }
    else if( setting instanceof ExtensionManagerSetting ) {
      // Assignments are set in file order.
      final Vector assignments = childElements( element, "assignment" );
      for( int i = 0; i < assignments.size(); i++ ) {
        final Element assignment = (Element)assignments.elementAt( i );
        ( (ExtensionManagerSetting)setting ).setAssignment( assignment.getAttribute( "extension" ), assignment.getAttribute( "formatter" ) );
      }
    }
    else if( setting instanceof PackageListOfRegExSetting ) {
      final Vector packages = childElements( element, "package" );
      for( int i = 0; i < packages.size(); i++ ) {
        // Boolean.valueOf here returns a Boolean object, not a primitive, as addQualifiersPackage
        // receives it.
        final Element regExPackage = (Element)packages.elementAt( i );
        ( (PackageListOfRegExSetting)setting ).addQualifiersPackage( Boolean.valueOf( regExPackage.getAttribute( "enabled" ) ),
                regExPackage.getAttribute( "name" ), regExPackage.getTextContent() );
      }
    }
    else if( setting instanceof SorterSetting ) {
      final Vector roots = childElements( element, "element" );
      // Only the first element child becomes the root; any further ones are ignored.
      if( roots.size() > 0 ) {
        ( (SorterSetting)setting ).setSorterRoot( readSorterElement( (Element)roots.elementAt( 0 ) ) );
      }
    }
    else {
      // Mirrors writeSetting: a setting class with no branch cannot be filled and stops the read.
      throw new JindentException( "Cannot read setting \"" + key + "\" of " + setting.getClass().getName() + "." );
    }
    return setting;
  }

  private static SorterElement readSorterElement( final Element element ) {
    final String name = element.getAttribute( "name" );
    // A missing or non-numeric id throws NumberFormatException, which readSettings wraps.
    final int id = Integer.parseInt( element.getAttribute( "id" ) );
    final SorterElement sorterElement;
    // The presence of sort, not its value, decides the class; writeSorterElement writes it only
    // for OptionalSorterElement.
    if( element.hasAttribute( "sort" ) ) {
      sorterElement = new OptionalSorterElement( name, id, Boolean.valueOf( element.getAttribute( "sort" ) ).booleanValue() );
    }
    else {
      sorterElement = new SorterElement( name, id );
    }
    final Vector children = childElements( element, "element" );
    for( int i = 0; i < children.size(); i++ ) {
      // Recursion keeps the children in file order, and add attaches each child to this node.
      sorterElement.add( readSorterElement( (Element)children.elementAt( i ) ) );
    }
    return sorterElement;
  }

  private static Vector childElements( final Element parent, final String tagName ) {
    final Vector elements = new Vector();
    final NodeList nodes = parent.getChildNodes();
    for( int i = 0; i < nodes.getLength(); i++ ) {
      final Node node = nodes.item( i );
      // Only direct element children with the exact tag count; text, comments and deeper elements
      // are skipped, which keeps nested settings out of their parent's list.
      if( node instanceof Element && ( (Element)node ).getTagName().equals( tagName ) ) {
        elements.addElement( node );
      }
    }
    return elements;
  }

  private static String escapeText( final String text ) {
    // Line feeds and tabs stay literal in text, where a parser keeps them as they are.
    return escape( text, false );
  }

  private static String escapeAttribute( final String text ) {
    // Attributes also escape line feeds and tabs, since a parser would turn them into spaces.
    return escape( text, true );
  }

  /**
   * Escapes the markup characters, carriage returns (which a parser would turn into line feeds) and,
   * in attributes, line feeds and tabs (which a parser would turn into spaces). Null is written as
   * an empty string.
   */
  private static String escape( final String text, final boolean attribute ) {
    if( text == null ) {
      // A null value is written as an empty string, so it reads back as "", not null.
      return "";
    }
    final StringBuffer buffer = new StringBuffer( text.length() );
    // For example, "a<b" gives "a&lt;b", and the attribute value "x\ty" gives "x&#9;y" while the
    // same text keeps its tab.
    for( int i = 0; i < text.length(); i++ ) {
      final char c = text.charAt( i );
      switch( c ) {
        case '&':
          buffer.append( "&amp;" );
          break;
        case '<':
          buffer.append( "&lt;" );
          break;
        case '>':
          buffer.append( "&gt;" );
          break;
        case '"':
          buffer.append( "&quot;" );
          break;
        case '\r':
          // A carriage return is escaped in both places, since a parser would turn a literal CR or
          // CR LF into one LF.
          buffer.append( "&#13;" );
          break;
        case '\n':
          buffer.append( attribute ? "&#10;" : "\n" );
          break;
        case '\t':
          buffer.append( attribute ? "&#9;" : "\t" );
          break;
        default:
          buffer.append( c );
      }
    }
    return buffer.toString();
  }

  private static void close( final InputStream stream ) {
    try {
      // An error on close is swallowed so it cannot hide the result or an exception from
      // readSettings.
      stream.close();
    }
    catch( final IOException e ) {
      // nothing was written, so nothing is lost
    }
  }
}
