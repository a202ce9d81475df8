package jindent.customizer.filefilter;

/**
 * SQLJ source file filter, extensions: *.sqlj
 */
public class SQLJFileFilter extends GenericFileFilter{
  /**
   * Accepts directories and files ending in .sqlj, in any letter case.
   */
  public SQLJFileFilter(){
    super("SQLJ", "sqlj");
  }
}
