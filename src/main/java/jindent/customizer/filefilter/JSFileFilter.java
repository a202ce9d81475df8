package jindent.customizer.filefilter;

/**
 * Javascript file filter, extensions: *.js
 */
public class JSFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .js, in any letter case.
   */
  public JSFileFilter(){
    super("Javascript", "js");
  }
}
