package jindent.customizer.filefilter;

/**
 * HTML file filter, extensions: *.html
 */
public class HtmlFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .html, in any letter case.
   */
  public HtmlFileFilter(){
    super("Html", "html");
  }
}
