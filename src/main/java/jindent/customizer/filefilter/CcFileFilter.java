package jindent.customizer.filefilter;

/**
 * CC source file filter, extensions: *.cc
 */
public class CcFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .cc, in any letter case.
   */
  public CcFileFilter(){
    super("CC", "cc");
  }
}
