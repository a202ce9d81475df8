package jindent.formatter.comment;

/**
 * This class encapsulates a group of commented lines.
 */
public final class TextBlock extends LineBuffer {

	protected TextBlock() {
		super();
	}

	public TextBlock(String data) {
		super(data);
	}

	private TextBlock self() {
		return this;
	}

	/**
	 * Changes the indentation of all lines in the
	 * text block so that the common indentation has
	 * <i>cols</i> columns.
	 */
	public final TextBlock realign(int cols) {
		TextBlock out = new TextBlock();

		int n = this.lineCount();
		// Stays at Integer.MAX_VALUE when no line has content, in which case every line is copied
		// unchanged below.
		int minInd = Integer.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			String l = this.getLine(i);
			int first = firstContentIndex(l);
			if (first != -1) {
				minInd = Math.min(minInd, first);
			}
		}

		int k = minInd;
		int nl = this.lineCount();

		for (int i = 0; i < nl; i++) {
			String line = this.getLine(i);
			int first = firstContentIndex(line);
			if (first == -1) {
				// a line without content is kept unchanged
				out.addLine(line);
				continue;
			}

			if (cols > k) {
				int pos = first;
				int diff = cols - k;
				StringBuffer B = new StringBuffer(line);
				for (int j = 0; j < diff; j++) {
					// Blanks go in at each line's own first content column, which keeps the
					// relative indentation.
					B.insert(pos, " ");
				}
				line = B.toString();
			}
			if (k > cols) {
				int diff = k - cols;
				line = removeSpacesAt(line, first, diff);
			}
			out.addLine(line);
		}
		return out;
	}

	private TextBlock toJavadoc() {
		TextBlock out = new TextBlock();

		StringBuffer B = new StringBuffer();

		int n = lineCount();
		for (int i = 0; i < n; i++) {
			String s = this.getLine(i);

			// strip comment markers from both ends of the line
			s = stripCommentMarkers(s);

			if (s.startsWith("/*")) {
				s = " " + s.substring(2);
			}
			else if (s.startsWith("/")) {
				s = s.substring(1);
			}
			if (s.endsWith("*/")) {
				s = s.substring(0, s.length() - 2);
			}
			else if (s.endsWith("/")) {
				s = s.substring(0, s.length() - 1);
			}

			B.setLength(0);
			B.append(" *");
			/*
			 * Add one blank after the asterisk, unless
			 * the line already starts with a blank.
			 */
			if (s.length() > 0 && s.charAt(0) != ' ') {
				B.append(" ");
			}
			String trim = trimTrailingSpaces(s);
			B.append(trim);

			if (i == 1) {
				out.addLine("/**");
				out.addLine(B.toString());
			}

			if (i > 1 && i < n - 1) {

				out.addLine(B.toString());
			}

			if (i == n - 1) {
				if (trim.trim().length() == 0) {
					/*
					 * If the final comment line is empty,
					 * combine star and slash into the
					 * same line.
					 */
					out.addLine(" */");
				}
				else {
					out.addLine(B.toString());
					out.addLine(" */");
				}
			}
		}

		return out;
	}

	/**
	 * Removes trailing blanks and asterisks, and the asterisks
	 * that follow the leading blanks.
	 */
	private static String stripCommentMarkers(String str) {
		// Example: " * text **" becomes "  text ", where the leading star and the trailing stars
		// go and the blanks around them stay.
		String out = "";

		/*
		 * (1) Strip from right.
		 */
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

		/*
		 * (2) Strip from left.
		 */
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
		// c must lie between 0 and the line length, or StringBuffer.insert throws.
		for (int i = 0; i < n; i++) {
			B = B.insert(c, " ");
		}
		return B.toString();
	}

	private static String removeSpacesAt(String line, int column, int removeMax) {
		StringBuffer B = new StringBuffer(line);
		// Deletes at most removeMax blanks or tabs just left of column, moving left, and stops at
		// the first other character. Positions below 0 clamp to 0, and those past the end are
		// skipped.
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
	 * Returns Integer.MAX_VALUE when no line has content.
	 */
	private int minIndent() {
		int n = lineCount();
		int minInd = Integer.MAX_VALUE;
		for (int i = 0; i < n; i++) {
			String l = this.getLine(i);
			int first = firstContentIndex(l);
			if (first != -1) {
				minInd = Math.min(minInd, first);
			}
		}
		return minInd;
	}

	private static int firstContentIndex(String line) {
		int len = line.length();
		for (int i = 0; i < len; i++) {
			if (line.charAt(i) != ' ' && line.charAt(i) != '\t') {
				// skip the characters of a comment opener
				int size = line.length();
				char c = line.charAt(i);
				char c1 = ' ';
				if (c == '/') {
					c1 = (i + 1 < size ? line.charAt(i + 1) : ' ');
					if (c1 == '*') {
						continue;
					}
				}
				else if (c == '*') {
					c1 = (i - 1 >= 0 ? line.charAt(i - 1) : ' ');
					if (c1 == '/') {
						continue;
					}
				}

				// skip the characters of a comment closer
				size = line.length();
				c = line.charAt(i);
				c1 = ' ';
				if (c == '*') {
					c1 = (i + 1 < size ? line.charAt(i + 1) : ' ');
					if (c1 == '/') {
						continue;
					}
				}
				else if (c == '/') {
					c1 = (i - 1 >= 0 ? line.charAt(i - 1) : ' ');
					if (c1 == '*') {
						continue;
					}
				}

				return i;
			}
		}
		return -1;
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

	private static boolean isCommentStart(String line, int c) {
		int size = line.length();
		char ch = line.charAt(c);
		if (ch == '/') {
			char next = (c + 1 < size ? line.charAt(c + 1) : ' ');
			if (next == '*') {
				return true;
			}
			return false;
		}
		if (ch == '*') {
			char prev = (c - 1 >= 0 ? line.charAt(c - 1) : ' ');
			if (prev == '/') {
				return true;
			}
			return false;
		}
		return false;
	}

	private static boolean isCommentEnd(String line, int c) {
		int size = line.length();
		char ch = line.charAt(c);
		if (ch == '*') {
			char next = (c + 1 < size ? line.charAt(c + 1) : ' ');
			if (next == '/') {
				return true;
			}
			return false;
		}
		if (ch == '/') {
			char prev = (c - 1 >= 0 ? line.charAt(c - 1) : ' ');
			if (prev == '*') {
				return true;
			}
			return false;
		}
		return false;
	}

}
