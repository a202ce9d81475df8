/*
 * Swing file filter that accepts directories and files ending in a dot plus one extension,
 * compared without case.
 */
package jindent.customizer.filefilter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class GenericFileFilter extends FileFilter{     
  private String displayName;     
  private String extension;  
    
  public GenericFileFilter(String displayName, String extension){
    this.displayName = displayName;
    this.displayName = capitalizeFirst(this.displayName);
    this.extension = extension;
    this.extension = this.extension.toLowerCase();
  }
  
  private static String capitalizeFirst(String str){
    // An empty display name fails here, since charAt(0) has nothing to read.
    return Character.toUpperCase(str.charAt(0)) + str.substring(1);
  } 
    
  public boolean accept(File f){
    // For extension java, Test.JAVA matches but Test.javax does not.
    return f.getName().toLowerCase().endsWith("." + this.extension) || f.isDirectory();
  }
    
  public String getDescription(){
    return this.displayName + " Source Files (*." + this.extension + ")";
  }  
}
