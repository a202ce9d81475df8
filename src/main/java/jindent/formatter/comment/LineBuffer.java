/*
 * Splits text with LineTokenizer and stores each line without its trailing blanks, for indexed
 * reading and appending.
 */
package jindent.formatter.comment;

import java.util.Vector;

import jindent.util.LineTokenizer;

/**
 * This class collects lines of text.
 */
public class LineBuffer {
	private Vector lines = new Vector();

	protected LineBuffer() {
		super();
	}

	public LineBuffer(String data) {
		this();
		LineTokenizer lexer = new LineTokenizer(data);
		// countTokens is read once up front, so nextToken is called exactly that many times.
		for (int s = lexer.countTokens(); s > 0; s--) {
			this.addLine(trimTrailingSpaces(lexer.nextToken()));
		}
	}

	public final void addLine(String value) {
		lines.add(value);
	}

	private void setLine(String value, int i) {
		lines.setElementAt(value, i);
	}

	public final int lineCount() {
		return lines.size();
	}

	public final String getLine(int i) {
		return (String) this.lines.elementAt(i);
	}

	/**
	 * Removes only trailing ' ' characters, not tabs: "ab  " becomes "ab", and an all-blank line
	 * becomes "".
	 */
	protected static String trimTrailingSpaces(String in) {
		int len = in.length();
		char val[] = in.toCharArray();
		while (len > 0 && (val[len - 1] == ' ')) {
			len--;
		}
		return len > 0 ? in.substring(0, len) : "";
	}

}
