package jindent.formatter.align;

import jindent.formatter.Token;
import jindent.formatter.TokenUtils;
import jindent.util.MyVector;

/**
 * <p>
 * Collection of tokens belonging to an alignment source collection. Handles the
 * computation of a certain optimum column that is used for the alignment (e.g.:
 * the end column of the tokens group).
 * </p>
 */
public final class TokenGroup {

	private MyVector tokens;
	private boolean leading;

	/**
	 * Constructor for class TokenGroup
	 * 
	 * @param leading Is an alignment on the start columns of each line.
	 */
	public TokenGroup(final boolean leading) {
		this.tokens = new MyVector();
		this.leading = leading;
	}

	/**
	 * Constructor for class TokenGroup
	 * 
	 * @param firstToken An intial {@link Token}.
	 * @param leading Is an alignment on the start columns of each line.
	 */
	public TokenGroup(final Token firstToken, final boolean leading) {
		this(leading);
		addToken(firstToken);
	}

	/**
	 * Add another token to the alignment collection.
	 * 
	 * @param token The token to add.
	 */
	public final void addToken(final Token token) {
		tokens.addElement(token);
	}

	/**
	 * Return whether this collection is a leading alignment collection, or
	 * not.
	 * 
	 * @return true if this alignment collection is a leading alignment
	 * collection.
	 */
	public final boolean isLeading() {
		return leading;
	}

	/**
	 * Get the minimum start column for the current alignment collection.
	 * 
	 * @return The minimum start column.
	 */
	public final int getMinColumn() {
		// Measures the token after each entry. An empty group returns Integer.MAX_VALUE.
		int col = Integer.MAX_VALUE;
		Token _t;
		for (int i = 0, n = tokens.size(); i < n; ++i) {
			_t = (Token) tokens.elementAt(i);
			int colLocal = _t.next.beginColumn;
			if (col > colLocal) {
				col = colLocal;
			}
		}
		return col;
	}

	/**
	 * Get the maximum end column for the current alignment collection.
	 * 
	 * @return The maximum end column.
	 */
	public final int getMaxEndColumn() {
		// An empty group returns -1. Leading groups use the end column of the token after each
		// entry; other groups use the start column of the last token before the next line start.
		// Example: lines ending at columns 20 and 34 give 34.
		int col = -1;
		Token _t;

		for (int i = 0, n = tokens.size(); i < n; ++i) {
			_t = (Token) tokens.elementAt(i);
			int colLocal;
			if (leading) {
				colLocal = _t.next.endColumn;
			}
			else {
				// -25: line feed
				Token lineEnd = TokenUtils.nextLineStart(_t, -25).previous;
				// A null lineEnd is only reported. Reading its startColumn then throws
				// NullPointerException.
				if (lineEnd == null) {
					System.out.println("Was not able to find _LINE_FEED at the end of a line !");
				}
				colLocal = lineEnd.beginColumn;
			}

			if (col < colLocal) {
				col = colLocal;
			}
		}

		return col;
	}

	private int getEndColumn(final Token _t) {
		if (leading) {
			return _t.next.endColumn;
		}
		Token lineEnd = TokenUtils.nextLineStart(_t, -25).previous;
		if (lineEnd == null) {
			System.out.println("Was not able to find _LINE_FEED at the end of a line !");
		}
		return lineEnd.beginColumn;
	}

}
