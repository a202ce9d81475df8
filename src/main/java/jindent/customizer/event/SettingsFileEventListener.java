package jindent.customizer.event;

/**
 * Implementing this interface will allow a class to receive and handle
 * settings files read/write requests made by other classes.
 */
public interface SettingsFileEventListener{
  
  /**
   * This method receives the file name to read a customizer/indent rules file
   * from and allow the system to change settings around to load the file.
   */
  public void readSettingsFile(String fileName);
  
  /**
   * This method receives the file name to write a customizer/indent rules file
   * to and allow the system to write out all of the current settings as such.
   */
  public void writeSettingsFile(String fileName);
}
