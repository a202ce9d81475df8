/*
 * Holds one line of text in a field that subclasses read directly. The no-argument constructor
 * leaves that field null.
 */
package jindent.formatter.comment;

/**
 * Holds a single line of text.
 */
public class TrimmedLine {
	protected String text = null;

	protected TrimmedLine() {
		super();
	}

	public TrimmedLine(String text) {
		this();
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	/**
	 * Strips only trailing ' ' characters and returns "" for an all-blank line.
	 */
	private static String trimRight(String in) {
		int len = in.length();
		char val[] = in.toCharArray();
		while (len > 0 && (val[len - 1] == ' ')) {
			len--;
		}
		return len > 0 ? in.substring(0, len) : "";
	}

}
