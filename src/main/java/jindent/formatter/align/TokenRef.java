/*
 * Holds a token and an integer type; the two-argument constructor records type -100, and isEnd is
 * true only for type -97.
 */
package jindent.formatter.align;

import jindent.formatter.Token;

/**
 * Reference to a token together with a token type.
 */
public class TokenRef {

	private Token token;
	private int type;
	private WrapToken owner;

	public TokenRef(final WrapToken owner, final Token token) {
		this(owner, token, -100);
	}

	public final boolean isEnd() {
		return type == -97;
	}

	private boolean isLineBreak() {
		return type == -25 || type == -60;
	}

	public TokenRef(final WrapToken owner, final Token t, final int tokenType) {
		this.token = t;
		this.type = tokenType;
	}

	public final Token getToken() {
		return token;
	}

	public final int getType() {
		return type;
	}
}
