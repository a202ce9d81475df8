/*
 * Builds and reshapes single-line comments. alignCommentAt moves a line's content to a target
 * column by inserting blanks, or by removing blanks to its left. The helper methods locate the
 * content, rebuild the "//" prefix and strip asterisk decoration.
 */
package jindent.formatter.comment;

/**
 * This class represents a single-line comment.
 */
public final class LineComment extends TrimmedLine {

	protected LineComment() {
		super();
	}

	public LineComment(String data) {
		super(data);
	}

	private LineComment self() {
		return this;
	}

	private static LineComment alignComment(String data, int maxCol) {
		return alignCommentAt(data, maxCol, findContentStart(data));
	}

	/*
	 * Shifts the line so that the content starting at column
	 * "trimAt" moves to column "maxCol", by inserting or
	 * removing blanks in front of it.
	 */
	public static LineComment alignCommentAt(String data, int maxCol,
			int trimAt) {
		LineComment out = new LineComment();

		// With trimAt -1, meaning no content was found, the line is returned unchanged.
		if (-1 != trimAt) {
			if (maxCol > trimAt) {
				int diff = maxCol - trimAt;
				int pos = trimAt;

				StringBuffer B = new StringBuffer(data);
				// When trimAt is at or past the end of the line, nothing is inserted.
				if (pos < data.length()) {

					for (int i = 0; i < diff; i++) {
						B = B.insert(pos, " ");
					}
				}
				data = B.toString();
			}
			if (trimAt > maxCol) {
				int diff = trimAt - maxCol;
				// Example: "//   x" has its content at 5, so with maxCol 3 two blanks go, giving
				// "// x". Removal stops at the first non-blank, so a line can move less than
				// asked.
				data = removeSpacesAt(data, trimAt, diff);
			}
		}
		out = new LineComment(data);

		return out;
	}

	private LineComment toLineComment() {
		// Example: "//foo " becomes "// foo", and a comment with no text becomes plain "//".
		String s = text;

		StringBuffer B = new StringBuffer();

		if (s.startsWith("//"))
			s = s.substring(2);

		s = s.trim();

		B.append("//");
		if (!s.equals("")) {
			B.append(" ");
			B.append(s);
		}

		return new LineComment(B.toString());
	}

	/**
	 * The first loop drops trailing blanks and asterisks, keeping any blank before those
	 * asterisks. The second loop drops asterisks before the first non-blank, non-asterisk
	 * character, while blanks stay. Example: " * a **" becomes "  a ".
	 */
	private static String normalizeComment(String str) {
		String out = "";

		boolean leadingBlanks = true;
		boolean leadingMinus = true;
		for (int i = str.length() - 1; i >= 0; i--) {
			if (str.charAt(i) != ' ')
				leadingBlanks = false;
			if (str.charAt(i) != '*' && !leadingBlanks)
				leadingMinus = false;
			if ((str.charAt(i) != ' ' || !leadingBlanks) && (str.charAt(i) != '*' || !leadingMinus)) {
				out = str.charAt(i) + out;
			}
		}

		String res = "";
		leadingBlanks = true;
		leadingMinus = true;
		for (int j = 0; j < out.length(); j++) {
			if (out.charAt(j) != ' ')
				leadingBlanks = false;
			if (out.charAt(j) != '*' && !leadingBlanks)
				leadingMinus = false;
			if (out.charAt(j) != '*' || !leadingMinus) {
				res += out.charAt(j);
			}
		}

		return res;

	}

	private static String insertSpacesAt(String line, int c, int n) {
		StringBuffer B = new StringBuffer(line);
		// Inserts nothing when c is at or past the end of the line.
		if (c < line.length()) {
			for (int i = 0; i < n; i++) {
				B = B.insert(c, " ");
			}
		}
		return B.toString();
	}

	private static String removeSpacesAt(String line, int column, int removeMax) {
		StringBuffer B = new StringBuffer(line);
		// Deletes at most removeMax blanks or tabs immediately left of column, one at a time
		// moving left, and stops at the first other character. Positions before 0 clamp to 0, and
		// those past the end are skipped.
		for (int i = 1; i <= removeMax; i++) {
			int pos = 0;
			if (column > i) {
				pos = column - i;
			}
			if (pos >= B.length()) {
				continue;
			}
			char c = B.charAt(pos);
			if (c != ' ' && c != '\t') {
				break;
			}
			B = B.deleteCharAt(pos);
		}
		return B.toString();
	}

	/**
	 * Returns the first column from column 2 on that holds
	 * neither a blank nor a tab, or -1 if a line break comes
	 * first or there is no such column.
	 */
	public static int findContentStart(String data) {
		int size = data.length();
		for (int column = 0; column < size; column++) {
			char c = data.charAt(column);
			if (c == '\r' || c == '\n') {
				return -1;
			}
			if (data.charAt(column) == ' ' || data.charAt(column) == '\t' || isShallow(column)) {
				continue;
			}

			return column;
		}

		return -1;
	}

	private static boolean isShallow(int c) {
		if (c < 2) {
			return true;
		}
		else {
			return false;
		}
	}

	private static boolean isSpaceAt(String line, int c) {
		if (line.charAt(c) == ' ') {
			return true;
		}
		else {
			return false;
		}
	}

	private static boolean isTabAt(String line, int c) {
		if (line.charAt(c) == '\t') {
			return true;
		}
		else {
			return false;
		}
	}

}
