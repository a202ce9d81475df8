/*
 * Static helpers that count line breaks and strip whitespace, where whitespace means only space,
 * tab, CR and LF.
 */
package jindent.cpp.preprocessor.text;

public final class TextUtils {

  /**
   * CRLF counts as one break and a lone CR or LF as one each. For "a\r\nb\nc" the result is 2. c1
   * starts as a space, so a leading LF still counts, and an unterminated last line adds nothing.
   */
  public static int countLines(String text) {
    int i, j = 0;
    char c, c1;
    int length;
    for (i = 0, c1 = ' ', length = text.length(); i < length; i++) {
      c = c1;
      c1 = text.charAt(i);
      if (c1 == '\n' && c != '\r')
        j++;
      else if (c1 == '\r')
        j++;
    }

    return j;
  }

  /**
   * Returns the same instance when nothing is stripped.
   */
  public static String trimEnd(String s) {
    int j;
    for (j = s.length(); j > 0
            && (s.charAt(j - 1) == ' ' || s.charAt(j - 1) == '\t'
              || s.charAt(j - 1) == '\r' || s.charAt(j - 1) == '\n'); j--) {
    }

    if (j < s.length()) {
      return s.substring(0, j);
    } else {
      return s;
    }
  }

  public static String trim(String s) {
    int i, j;
    for (i = 0, j = s.length(); i < j
            && (s.charAt(i) == ' ' || s.charAt(i) == '\t'
              || s.charAt(i) == '\r' || s.charAt(i) == '\n'); i++) {
    }
    
    // The i < j guard stops the two ends crossing, so all-whitespace input gives "".
    while (i < j
            && (s.charAt(j - 1) == ' ' || s.charAt(j - 1) == '\t'
              || s.charAt(j - 1) == '\r' || s.charAt(j - 1) == '\n')) {
      j--;
    }

    if (i > 0 || j < s.length()) {
      return s.substring(i, j);
    } else
      return s;
  }
  
  private TextUtils() {
  }

}
