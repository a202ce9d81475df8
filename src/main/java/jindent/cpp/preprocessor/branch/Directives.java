package jindent.cpp.preprocessor.branch;

import jindent.cformat.PreprocessorUtils;
import jindent.cpp.preprocessor.branch.output.BranchMarker;
import jindent.formatter.IndentUtils;

/**
 * Checks for recognizing preprocessor directives.
 */
public final class Directives {
    /**
     * Checks, if the given line is a preprocessor directive.
     * @param line Line to check.
     * @return True if the given line is a preprocessor-directive.
     */
    public static boolean isDirective(String line) {
        // Lines carrying the branch marker count here, as do lines starting with '#' after leading whitespace.
        return BranchMarker.isMarkerLine(line) || isHashLineTrimmed(line);
    }

    /**
     * Checks, if the given line is a #if, #ifdef or #ifndef preprocessor-directive.
     * @param line Line to check.
     * @return True if the given line is a #if, #ifdef or #ifndef preprocessor-directive.
     */
    public static boolean isIfDirective(String line) {
        // check if this line is marked by the branch marker
        if (BranchMarker.isMarkerLine(line)) {
            line = BranchMarker.stripMarker(line);
        }

        return (PreprocessorUtils.hasDirective(line, "if")
            || PreprocessorUtils.hasDirective(line, "ifdef")
            || PreprocessorUtils.hasDirective(line, "ifndef"));
    }

    /**
     * Checks, if the given line is a #else or #elif directive.
     * @param line Line to check.
     * @return True if the line is a #else or #elif directive.
     */
    public static boolean isElseDirective(String line) {
        // check if this line is marked by the branch marker
        if (BranchMarker.isMarkerLine(line)) {
            line = BranchMarker.stripMarker(line);
        }

        return PreprocessorUtils.hasDirective(line, "else")
            || PreprocessorUtils.hasDirective(line, "elif");
    }

    /**
     * Checks, if the given line ends the if-else-directive.
     * @param line Line to check.
     * @return True if the line ends an if-else sequence.
     */
    public static boolean isEndifDirective(String line) {
        // check if this line is marked by the branch marker
        if (BranchMarker.isMarkerLine(line)) {
            line = BranchMarker.stripMarker(line);
        }

        return PreprocessorUtils.hasDirective(line, "endif");
    }

    public static boolean isIncludeDirective(String line)
    {
        return PreprocessorUtils.hasDirective(line, "include");
    }

    public static boolean isPragmaDirective(String line) {
        return PreprocessorUtils.hasDirective(line, "pragma");
    }

    public static boolean isMessageDirective(String line) {
        return PreprocessorUtils.hasDirective(line, "warning")
            || PreprocessorUtils.hasDirective(line, "error");
    }

    public static boolean isMacroDirective(String line) {
        return PreprocessorUtils.hasDirective(line, "define")
            || PreprocessorUtils.hasDirective(line, "undef");
    }

    public static boolean isLineDirective(String line) {
        return PreprocessorUtils.hasDirective(line, "line");
    }

    public static boolean isHashLine(String line) {
        // check for null or empty
        if (line == null || line.length() <= 0 || line.charAt(0) != '#') {
            return false;
        }

        return true;
    }

    /**
     * If a parser is not sure if a given line is actually a preprocessor directive,
     * this method can be used to double-check if the line starts with a number sign and
     * the given directive text follows after zero or more whitespace characters.
     * @param line Line to test.
     * @param directive Directive to test for.
     * @return True, when this method thinks it might be a preprocessor-directive.
     */
    public static boolean isDirectiveNamed(String line, String directive) {
        // check for null or empty
        if (line == null || line.length() == 0 || line.charAt(0) != '#') {
            return false;
        }

        // find index of directive
        int index = line.indexOf(directive);
        // indexOf takes the first occurrence anywhere in the line, and only blanks may sit between
        // '#' and it. E.g. "# ifdef X" matches "if", since the match is not bounded at its end,
        // while "#x if" does not.
        if (index == -1) {
            return false;
        }

        // check all characters between # and the directive
        for (int i = 1; i < index; i++) {
            char ch = line.charAt(i);

            if (ch != ' ' && ch != '\t') {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks, if the given line is a preprocessor-directive for sure
     * (no false positives allowed).
     * This methods ignores branch-markers.
     * @param line Line to check.
     * @return True if the given line is a preprocessor-directive.
     */
    private static boolean isHashLineTrimmed(String line) {
        // check if this line is marked by the branch marker
        if (BranchMarker.isMarkerLine(line)) {
            line = BranchMarker.stripMarker(line);
        }

        // remove leading white space from the line
        String trimmedLine = IndentUtils.stripLeadingWhitespace(line);
        // Unlike isHashLine, leading whitespace is allowed here. A blank or null result counts as
        // no directive.
        if (trimmedLine == null || trimmedLine.length() == 0) {
            return false;
        }

        // is the first char a '#'?
        return trimmedLine.charAt(0) == '#';
    }
}
