/*
 * Holds a name, version and release date, set by the constructor and read through getters.
 */
package jindent;

public class AboutInfo {

  private String name, releaseDate, version;

  /**
   * Argument order is name, version, release date; the last two are both strings, so swapping them
   * still compiles.
   */
  public AboutInfo( String name, String version, String releaseDate ) {
    this.name = name;
    this.version = version;
    this.releaseDate = releaseDate;
  }

  public String getName() {
    return name;
  }

  public String getReleaseDate() {
    return releaseDate;
  }

  public String getVersion() {
    return version;
  }
}
