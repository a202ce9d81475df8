package jindent.customizer.filefilter;

/**
 * Java source file filter, extensions: *.java
 */
public class JavaFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .java, in any letter case.
   */
  public JavaFileFilter(){
    super("Java", "java");
  }
}
