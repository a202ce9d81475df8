package jindent.customizer.gui.settings;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Vector;

import jindent.settings.EncodingSetting;

/**
 * Edits an EncodingSetting: a character encoding of this machine, or the system's default.
 */
public class EncodingGUIObject extends SettingGUIObject {

  public EncodingGUIObject(String name, String key, String desc) {
    super(name, key, desc);
  }

  /**
   * The names of the encodings this Java runtime supports: the system's default first, then the
   * others sorted.
   */
  public static List getAvailableEncodings() {
    Vector encodings = new Vector(Charset.availableCharsets().keySet());
    encodings.remove(getDefaultSystemEncoding());
    encodings.add(0, getDefaultSystemEncoding());
    return encodings;
  }

  public static String getDefaultSystemEncoding() {
    return EncodingSetting.DEFAULT_SYSTEM_ENCODING;
  }
}
