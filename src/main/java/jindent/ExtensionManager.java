package jindent;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Tells which formatter formats the files of an extension. Extensions are assigned to formatter
 * names; a formatter is created by its name when an extension asks for it first. The formatter
 * classes are loaded by name when a formatter is first needed.
 */

public class ExtensionManager {

  /**
   * The formatter classes. Each has the static fields <code>NAME</code> and
   * <code>DEFAULT_EXTENSIONS</code>; a later class takes an extension over from an earlier one.
   */
  private static final String[] FORMATTER_CLASSES = { "jindent.java.JavaFormatter", "jindent.cformat.CFormatter",
          "jindent.cpp.CppFormatter", "jindent.header.HeaderFormatter" };

  /**
   * Extension to formatter name.
   */
  private Hashtable formatterNames = new Hashtable();

  /**
   * Formatter name to formatter, for the formatters created so far.
   */
  private Hashtable formatters = new Hashtable();

  /**
   * Assigns the formatter to the extension; an earlier assignment of the extension is replaced.
   */
  public void setAssignment( final String extension, final String formatterName ) {
    formatterNames.put( extension, formatterName );
  }

  /**
   * @return The formatter (a <code>jindent.formatter.InternalFormatter</code>) assigned to the
   *         extension, or null if no formatter is assigned to it. Each formatter is created once per
   *         extension manager.
   */
  public Object getFormatterByExtension( final String extension ) {
    final String formatterName = (String)formatterNames.get( extension );
    if( formatterName == null ) {
      return null;
    }
    Object formatter = formatters.get( formatterName );
    if( formatter == null ) {
      try {
        formatter = Class.forName( getFormatterClass( formatterName ) ).getConstructor().newInstance();
      }
      catch( final Exception e ) {
        throw new JindentError( "Cannot create formatter \"" + formatterName + "\": " + e );
      }
      formatters.put( formatterName, formatter );
    }
    return formatter;
  }

  /**
   * @return The names of all formatters.
   */
  public static String[] getFormatterNames() {
    final List names = new java.util.ArrayList();
    for( int i = 0; i < FORMATTER_CLASSES.length; i++ ) {
      names.add( getFormatterField( FORMATTER_CLASSES[i], "NAME" ) );
    }
    return (String[])names.toArray( new String[names.size()] );
  }

  /**
   * @return An extension manager assigning each formatter its default extensions.
   */
  static ExtensionManager createDefault() {
    final ExtensionManager manager = new ExtensionManager();
    for( int i = 0; i < FORMATTER_CLASSES.length; i++ ) {
      final String name = (String)getFormatterField( FORMATTER_CLASSES[i], "NAME" );
      final Iterator extensions = ( (List)getFormatterField( FORMATTER_CLASSES[i], "DEFAULT_EXTENSIONS" ) ).iterator();
      while( extensions.hasNext() ) {
        manager.setAssignment( (String)extensions.next(), name );
      }
    }
    return manager;
  }

  private static String getFormatterClass( final String formatterName ) {
    for( int i = 0; i < FORMATTER_CLASSES.length; i++ ) {
      if( formatterName.equals( getFormatterField( FORMATTER_CLASSES[i], "NAME" ) ) ) {
        return FORMATTER_CLASSES[i];
      }
    }
    throw new JindentError( "Unknown formatter \"" + formatterName + "\"." );
  }

  private static Object getFormatterField( final String className, final String fieldName ) {
    try {
      return Class.forName( className ).getField( fieldName ).get( null );
    }
    catch( final Exception e ) {
      throw new JindentError( "Cannot read " + className + "." + fieldName + ": " + e );
    }
  }
}
