package jindent.customizer.filefilter;

/**
 * C++ source file filter, extensions: *.cpp
 */
public class CppFileFilter extends GenericFileFilter{
  
  /**
   * Accepts directories and files ending in .cpp, in any letter case.
   */
  public CppFileFilter(){
    super("C++", "cpp");
  }
}
