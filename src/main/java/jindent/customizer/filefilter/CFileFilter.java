package jindent.customizer.filefilter;

/**
 * C source file filter, extensions: *.c
 */
public class CFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .c, in any letter case.
   */
  public CFileFilter(){
    super("C", "c");
  }
}
