/*
 * Splits Javadoc text into words on spaces, commas, hyphens, asterisks, colons, equals signs,
 * hashes, quotes and line breaks, and strips leading and trailing dots from each word.
 */
package jindent.formatter.lexer;

import java.util.StringTokenizer;

public final class JavadocTokenizer {
	private StringTokenizer tokenizer;
	private static String DELIMITERS = " ,-*:=#\"\n\r";
	private static String DOT = ".";

	public JavadocTokenizer(String text) {
		this.tokenizer = new StringTokenizer(text, DELIMITERS);
	}

	private int countRemaining() {
		return tokenizer.countTokens();
	}

	public final boolean hasMore() {
		return tokenizer.hasMoreTokens();
	}

	/**
	 * Trims dots from both ends, so "..x." gives "x" and "IOException." gives "IOException". A
	 * word made only of dots, such as "...", comes back unchanged because last ends at or before
	 * first. Throws NoSuchElementException when no word remains.
	 */
	final public String nextWord() {
		String tok = tokenizer.nextToken();
		String result = tok;
		String lower;
		lower = tok;
		String s = lower;
		int len = s.length();
		int first = -1;
		for (int cIndex = 0; cIndex < len; cIndex++) {
			first = cIndex;
			if (DOT.indexOf(s.charAt(cIndex)) == -1) {
				break;
			}
		}
		int last = -1;
		for (int cIndex = len - 1; cIndex >= 0; cIndex--) {
			last = cIndex + 1;
			if (DOT.indexOf(s.charAt(cIndex)) == -1) {
				break;
			}
		}
		if (last <= first) {
			result = lower;
		} else {
			result = lower.substring(first, last);
		}
		return result;
	}

	private static String trimDots(String s) {
		int len = s.length();
		int first = -1;
		for (int cIndex = 0; cIndex < len; cIndex++) {
			first = cIndex;
			if (DOT.indexOf(s.charAt(cIndex)) == -1) {
				break;
			}
		}
		int last = -1;
		for (int cIndex = len - 1; cIndex >= 0; cIndex--) {
			last = cIndex + 1;
			if (DOT.indexOf(s.charAt(cIndex)) == -1) {
				break;
			}
		}
		if (last <= first) {
			return s;
		} else {
			return s.substring(first, last);
		}
	}
}
