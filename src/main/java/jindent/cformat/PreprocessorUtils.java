package jindent.cformat;

import jindent.cpp.preprocessor.branch.output.BranchMarker;
import jindent.formatter.Context;
import jindent.formatter.IndentUtils;

/**
 *
 *   DESCRIPTION  :  Provides a collection of utilities to easily test lines
 *                   for different preprocessor directives.
 *
 */
public class PreprocessorUtils {
  private Context context;

    private PreprocessorUtils (Context context) {
  }

  private static void reset () {}

  public PreprocessorUtils () {}
  /**
   *
   *  Checks if line is a marked preprocessor line.
   *
   */
  public static boolean isPreprocessorLine (String line) {
    return BranchMarker.isMarkerLine(line);
  }
  /**
   *
   *  Checks if line is an if preprocessor line.
   *
   */
  public static boolean isIfDirective (String line) {
    if (BranchMarker.isMarkerLine(line)) {
      line = BranchMarker.stripMarker(line);
    }

    // hasDirective matches by substring, so "#ifdef X" already matches "if"; the three tests are
    // or-ed, so the overlap does not change the result.
    return hasDirective(line, "if") || hasDirective(line, "ifdef") ||
     hasDirective(line, "ifndef");
  }
  /**
   *
   *  Checks if line is an else preprocessor line.
   *
   */
  public static boolean isElseDirective (String line) {
    if (BranchMarker.isMarkerLine(line)) {
      line = BranchMarker.stripMarker(line);
    }

    // elif counts as an else branch.
    return hasDirective(line, "else") || hasDirective(line, "elif");
  }
  /**
   *
   *  Checks if line is an endif preprocessor line.
   *
   */
  public static boolean isEndifDirective (String line) {
    if (BranchMarker.isMarkerLine(line)) {
      line = BranchMarker.stripMarker(line);
    }

    return hasDirective(line, "endif");
  } 
  /**
   *
   *  Checks if line is an include preprocessor line.
   *
   */
  public static boolean isIncludeDirective (String line) {
    return hasDirective(line, "include");
  }
  /**
   *
   *  Checks if line is a pragma preprocessor line.
   *
   */
  public static boolean isPragmaDirective (String line) {
    return hasDirective(line, "pragma");
  }
  /**
   *
   *  Checks if line is a warning or error preprocessor line.
   *
   */
  public static boolean isErrorDirective (String line) {
    return hasDirective(line, "warning") || hasDirective(line, "error");
  }
  /**
   *
   *  Checks if line is a define or undef preprocessor line.
   *
   */
  public static boolean isDefineDirective (String line) {
    return hasDirective(line, "define") || hasDirective(line, "undef");
  }

  /**
   *
   *  Checks if a line is a numbering line.
   *
   */
  public static boolean isLineDirective (String line) {
    return hasDirective(line, "line");
  }

  /**
   *
   *  Checks if line has a preceding hash/pound.
   *
   */
  public static boolean startsWithHash (String line) {
    // Only column 0 counts; a line with whitespace before '#' returns false.
    if ((line != null) && (line.length() > 0) && (line.charAt(0) == '#')) {
      return true;
    }
    return false;
  }
  /**
   *
   *  Checks if line has a directive.
   *
   */
  public static boolean hasDirective (String line, String directive) {
    // The hash must be at column 0; whitespace is allowed only between '#' and the directive, e.g.
    // "#  define X" matches "define".
    if ((line == null) || (line.length() == 0) || (line.charAt(0) != '#')) {
      return false;
    }

    // Only the first occurrence is checked: "#define line 3" is not a line directive because
    // non-blank text precedes "line".
    int markerPos = line.indexOf(directive);
    if (markerPos == -1) {
      return false;
    }
    // check whether we have either tabs or whitespaces up to the position
    for (int i = 1; i < markerPos; i++) {
      char ch = line.charAt(i);
      if (ch != ' ' && ch != '\t') {
        return false;
      }
    }
    // only whitespace precedes the directive
    return true;
  }

  /**
   *
   *  @return true if the line starts with a hash after leading
   *          whitespace has been stripped.
   *
   */
  private static boolean isHashAfterComments(String line) {
      // Unlike startsWithHash, leading whitespace is skipped and a branch marker is stripped
      // first.
      if (BranchMarker.isMarkerLine(line)) {
          line = BranchMarker.stripMarker(line);
      }
      String stripped = IndentUtils.stripLeadingWhitespace(line);
      if (stripped == null || stripped.length() == 0) {
          return false;
      }
      if (stripped.charAt(0) == '#') {
          return true;
      }
      return false;
  }
}
