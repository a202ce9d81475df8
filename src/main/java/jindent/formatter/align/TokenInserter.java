/*
 * Queues tokens, and on flush links a new marker token holding INSERTED_TEXT directly after each
 * queued one, with all four position fields zeroed. The whole before queue is processed first,
 * then the after queue, each in insertion order.
 */
package jindent.formatter.align;

import java.util.Vector;

import jindent.formatter.Aligner;
import jindent.formatter.Token;
import jindent.formatter.AbstractTokenProducer;

public final class TokenInserter implements Aligner {
	private Vector beforeTokens = new Vector();
	private Vector afterTokens = new Vector();

	private boolean flushed = false;

	public final void addBefore(Token token) {
		beforeTokens.add(token);
	}

	public final void addAfter(Token token) {
		afterTokens.add(token);
	}

	public final void flush() {
		// The flushed flag lets the loops run only once, so repeated calls add no duplicate
		// markers and tokens queued after the first flush never get one.
		if (!flushed) {
			for (int i = 0, n = beforeTokens.size(); i < n; i++) {
				Token newToken;
				Token token = (Token) beforeTokens.elementAt(i);
				(newToken = Token.create()).image = INSERTED_TEXT;
				newToken.kind = -16;
				newToken.value = 2;
				newToken.payload = null;
				newToken.beginLine = newToken.beginColumn = newToken.endLine = newToken.endColumn = 0;
				newToken.specialToken = null;
				// Before-markers and after-markers differ only in kind and value. Both kinds are
				// linked after the given token.
				AbstractTokenProducer.linkAfter(token, newToken);
			}
			for (int i = 0, n = afterTokens.size(); i < n; i++) {
				Token newToken;
				Token token = (Token) afterTokens.elementAt(i);
				(newToken = Token.create()).image = INSERTED_TEXT;
				newToken.kind = -1;
				newToken.value = 0;
				newToken.payload = null;
				newToken.beginLine = newToken.beginColumn = newToken.endLine = newToken.endColumn = 0;
				newToken.specialToken = null;
				AbstractTokenProducer.linkAfter(token, newToken);
			}
			flushed = true;
		}
	}
}
