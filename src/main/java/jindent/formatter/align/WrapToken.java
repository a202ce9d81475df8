/*
 * Marks a place in the token stream where a line may break, decides whether to break, and
 * re-indents what follows when it does. The mode picks the test: the exceeding token against
 * maxLineLength, a kind -60 token before it, or a brace block between the open and close tokens.
 * getIndentation derives the column from a reference token plus an offset, falling back to the
 * line's first significant token plus alternativeIndent. insertBreak turns this token into a break
 * and queues a WrapAligner, and tokens in an AlignCollection let the collection decide for the
 * whole group.
 */
package jindent.formatter.align;

import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;

/**
 * Token marking a possible line wrap. May wrap depending on mode, or
 * completely avoid wrapping if not applicable.
 */
public final class WrapToken extends Token {

	/**
	 * The values 0 to 4 also appear as literal case labels in checkWrapMode and getModeName, and
	 * AlignCollection compares mode with 1 directly, so these numbers must stay as they are.
	 */
	private static int MODE_DEFAULT = 0;
	private static int MODE_EXCEEDING_TOKEN = 1;
	private static int MODE_EXCEEDING_LINE = 2;
	private static int MODE_ALWAYS = 3;
	private static int MODE_NEVER = 4;

	public int mode = WrapToken.MODE_DEFAULT;

	private Context _context;

	// /////////
	// /// References
	private Token exceedingToken;
	/**
	 * End of the range realigned after a break, because WrapAligner stops at the line start
	 * following it; when unset, getLineStart and checkWrapMode fill it from exceedingToken.
	 */
	private Token lineStart;
	private Token referenceToken;
	/**
	 * Added to the reference token's begin column to form the wrap column, unless getIndentation
	 * swaps in alternativeIndent.
	 */
	private int referenceOffset;

	private AlignCollection collection;

	// / Indentation
	private boolean useLineStart = false;

	/**
	 * Switch to the alternative indent when the wrap indent would be close to
	 * a regular indent step.
	 */
	private boolean avoidConfusion;

	private Token openToken;
	private Token closeToken;

	private boolean braceCacheValid;
	private boolean braceCacheResult;

	public WrapToken(final Context context) {
		this.image = WRAP_TEXT;
		this.kind = -94;
		_context = context;

		beginLine = 0;
		beginColumn = 0;
		endLine = 0;
		endColumn = 0;

		specialToken = null;
		next = null;
		value = 0;
		payload = null;

		exceedingToken = null;
		referenceToken = null;
		referenceOffset = 0;
		mode = MODE_DEFAULT;
		collection = null;
		useLineStart = false;
		avoidConfusion = false;
		openToken = null;
		closeToken = null;
		braceCacheValid = false;
		braceCacheResult = false;
	}

	/**
	 * Kind -94 marks an undecided wrap; insertBreak changes kind to -100 or -25, after which
	 * evaluateWrap and checkWrapMode both return false.
	 */
	private boolean hasType() {
		if (kind != -94)
			return true;
		return false;
	}

	// //////////
	// / REFERENCES (TokenRef)

	/**
	 * Makes the indentation be taken from the line of the reference token
	 * instead of the reference token and offset.
	 * 
	 * @param b
	 */
	public final void setUseLineStart(final boolean b) {
		useLineStart = b;
	}

	// /////////////////
	// ///   EXCEEDING TOKEN

	public final void setExceedingToken(final Token t) {
		exceedingToken = t;
	}

	public final Token getExceedingToken() {
		return exceedingToken;
	}

	private Token resolveExceedingToken() {
		if (exceedingToken == null) {
			if (mode == MODE_EXCEEDING_TOKEN) {
				System.err.println("exceedingToken == null, but mode is EXCEEDING_TOKEN");
			}
			exceedingToken = findWrapPoint(_context);
		}
		return exceedingToken;
	}


	// /////////
	// ///   LINE START

	public final void setLineStart(final Token t) {
		lineStart = t;
	}

	/**
	 * Resolves the exceeding token the same way as resolveExceedingToken and keeps it as
	 * lineStart, so later changes to exceedingToken do not move the line start.
	 */
	public final Token getLineStart() {
		if (lineStart == null) {
			if (exceedingToken == null) {
				if (mode == MODE_EXCEEDING_TOKEN) {
					System.err.println("exceedingToken == null, but mode is EXCEEDING_TOKEN");
				}
				exceedingToken = findWrapPoint(_context);
			}
			lineStart = exceedingToken;
		}
		return lineStart;
	}

	// ///////////
	// ///    MODE

	public final void setMode(final int mode) {
		this.mode = mode;
	}

	public final int getMode() {
		return mode;
	}

	// /////////
	// / REFERENCES

	public final void setReferenceOffset(final int offset) {
		this.referenceOffset = offset;
	}

	private int getReferenceOffset() {
		return referenceOffset;
	}

	/**
	 * Set the reference token for alignment.
	 * 
	 * @param referenceToken The reference token.
	 */
	public final void setReferenceToken(final Token referenceToken) {
		// getIndentation always runs buildLineReference, which walks back from this token, so it
		// must be set before any indentation is computed.
		if (referenceToken == null)
			throw new IllegalStateException("Setting a NULL reference token!");
		this.referenceToken = referenceToken;
	}

	// ////////
	// ///   SHOULD WRAP ?

	private TokenRef buildReference() {
		TokenRef reference;
		if (useLineStart) {
			reference = buildLineReference();
		}
		else {
			if (referenceToken == null)
				throw new IllegalStateException("referenceToken is null!\n" + toString());
			reference = new TokenRef(this, referenceToken, referenceToken.kind);
		}
		return reference;
	}

	private TokenRef buildLineReference() {
		TokenRef ref;

		Token stop = referenceToken;
		Token t = stop;
		// walk back to an open parenthesis, a line feed or the stream start
		while (t.previous != null
			&& !((t = t.previous).kind == -60
				|| t.kind == -25 || t.kind == -97)) {
		}
		// The type kept is the kind of the token where the backward walk stopped, so the result
		// reports isEnd only when that token has kind -97.
		Token first = TokenUtils.nextSignificant(t);
		if (t == null)
			ref = new TokenRef(this, first);
		else
			ref = new TokenRef(this, first, t.kind);
		return ref;
	}

	public final boolean shouldWrap() {
		return this.evaluateWrap();
	}

	public final void applyWrap() {
		// Inside a collection, the root collection judges all members together and this token's
		// own test is skipped; a standalone token breaks only when evaluateWrap agrees.
		if (collection != null) {
			collection.align(_context);
			return;
		}

		if (evaluateWrap()) {
			insertBreak();
		}
	}

	// // LINEBREAK

	final void insertBreak() {
		// DEFAULT breaks only when checkBracesBetween holds, and NEVER does not break; the
		// remaining modes go ahead.
		if (mode == MODE_DEFAULT && !checkBracesBetween())
			return;
		if (mode == MODE_NEVER)
			return;

		IndentedTokenRef ref = getIndentation();

		// Example: a target column of 8 and an end column of 40 give -32, moving the tokens after
		// this one 32 columns left.
		int delta = ref.getTargetColumn() - endColumn;

		Token before = TokenUtils.parentCodeToken(this), firstOnLine =
				TokenUtils.nextSignificant(this);

		boolean hasLineBreak = TokenUtils.containsLineBreak(before, this, -25)
			|| TokenUtils.containsLineBreak(this, firstOnLine, -25);
		// become a line feed unless there is one next to this token already
		kind = hasLineBreak ? -100 : -25;

		// Apply the column shift.
		TokenUtils.shiftColumns(next, delta);

		// Settings are reapplied after the shift, then a WrapAligner is queued so the new line is
		// later aligned to the indentation's target column.
		_context.tokenProducer.applySettings(_context);

		_context.tokenProducer.addEntry(new WrapAligner(this));

		return;
	}

	private boolean exceedsDeepIndent(final Token stop, final int column) {
		int c = column - stop.indent;
		boolean deep;
		switch (_context.getAbsoluteRelativeIndex("deepIndent")) {
			case 0:
				deep = c > _context.getNumber("deepIndent");
				break;
			default:
				deep = column > _context.getNumber("deepIndent");
				break;
		}
		return deep;
	}

	// /////////
	// ///   ON INSERT
	public final boolean evaluateWrap() {
		boolean wrap;
		if (hasType()) {
			wrap = false;
		}
		else {
			if (mode == MODE_ALWAYS) {
				wrap = true;
			}
			else {
				wrap = checkWrapMode();
			}
		}
		return wrap;
	}

	// /////////
	// ///    CHECK WRAP
	public final boolean checkWrapMode() {
		boolean result = false;
		if (!hasType()) {
			checkwrap: {
				switch (mode) {
					case 0: // default, no break
					case 4: // never
						result = checkBracesBetween();
						break;

					case 1: // exceeding token
						boolean hasComments =
								_context.getBoolean("wrapBecauseOfComments");
						// Mode 1 dereferences exceedingToken, so it must already be set, as
						// AlignCollection.assignExceedingToken does for tokens still missing one.
						if (hasComments) {
							// move to the last comment following on the same line
							Token t = exceedingToken.next, comment = null;
							while (true) {
								if (t == null
									|| t.kind >= 0 || t.kind == -25)
									break;
								if (t.kind == -28) {
									comment = t;
								}
								t = t.next;
							}

							if (comment != null) {
								exceedingToken = comment;
							}
						}

						if (lineStart == null) {
							lineStart = exceedingToken;
						}

						IndentedTokenRef indent = getIndentation();
						// Breaks only when the exceeding token ends past maxLineLength and the
						// break pulls text left by more than 3 columns.
						if (_context.getBoolean("wrapLines")
							&& exceedingToken.endColumn > _context.getNumber("maxLineLength")
							&& isIndentShifted(indent, endColumn)) {
							result = true;
							break checkwrap;
						}

						if (TokenUtils.findNextOfType(this, exceedingToken, -60) != null) {
							result = true;
							break checkwrap;
						}

						result = checkBracesBetween();
						break checkwrap;

					case 2: // exceeding line
						// Unlike mode 1, mode 2 recomputes the exceeding token on every call,
						// discarding any value set earlier.
						exceedingToken = findWrapPoint(_context);
						if (lineStart == null) {
							lineStart = exceedingToken;
						}

						indent = getIndentation();

						if (_context.getBoolean("wrapLines")
							&& exceedingToken.endColumn > _context.getNumber("maxLineLength")
							&& isIndentShifted(indent, endColumn)) {
							result = true;
							break checkwrap;
						}

						if (TokenUtils.findNextOfType(this, exceedingToken, -60) != null) {
							result = true;
							break checkwrap;
						}

						result = checkBracesBetween();
						break checkwrap;

					// ALWAYS lands here too; evaluateWrap handles it before calling this, but
					// AlignCollection.computeState calls checkWrapMode directly, so there an
					// ALWAYS token counts only through evaluateWrap.
					default:
						result = false;
						break checkwrap;
				}
			}
		}
		return result;
	}

	/**
	 * Example: a target of 8 with a column of 40 gives -32, below -3, so breaking gains room; a
	 * target of 38 with a column of 40 gives -2, which is not enough.
	 */
	private static boolean isIndentShifted(final IndentedTokenRef indent, final int column) {
		boolean result;
		result = indent.getTargetColumn() - column < -3;
		return result;
	}

	/**
	 * Walks forward to the last token before the stream end or a kind -25 or -60 token, then backs
	 * up over negative-kind tokens, so it returns the last non-negative-kind token on that
	 * stretch, or this wrap token if there is none.
	 */
	private Token findWrapPoint(final Context context) {
		Token exceeding = this;
		while (!(exceeding.next == null || exceeding.next.kind == -25
			|| exceeding.next.kind == -60 || (exceeding = exceeding.next) == null)) {
		}

		exceeding = skipCommentsForward(this, exceeding, context);
		return exceeding;
	}

	private static Token skipCommentsForward(final Token wrapToken, final Token exceeding,
			final Context context) {
		Token e = exceeding;
		if (context.getBoolean("wrapBecauseOfComments")) {
			// With wrapBecauseOfComments on, a kind -28 token also stops the backward walk and
			// becomes the result.
			while (e != wrapToken && e.kind < 0 && !(e.kind == -28)) {
				e = e.previous;
			}
		}
		else {
			while (e != wrapToken && e.kind < 0) {
				e = e.previous;
			}
		}
		return e;
	}

	private static Token findPrecedingComment(final Token start) {
		Token comment = null;
		Token t = start.next;
		while (t != null) {
			if (t.kind >= 0 || t.kind == -25) {
				break;
			}
			if (t.kind == -28) {
				comment = t;
			}
			t = t.next;
		}
		return comment;
	}

	/**
	 * Scans forward from the token after this one: a kind -60 token gives true, while a line feed
	 * first, or moving past the line start, gives false.
	 */
	public final boolean isInsideParens() {
		Token stop = getLineStart();
		Token t = this;
		while (true) {
			if (t.next.kind == -25) {
				break;
			}
			if (t.next.kind == -60) {
				return true;
			}
			if ((t = t.next) == stop) {
				break;
			}
		}
		return false;
	}

	/**
	 * Set the alignment collection that this alignment belongs to.
	 * 
	 * @param collection The alignment collection.
	 */
	public final void setAlignCollection(final AlignCollection collection) {
		this.collection = collection;
	}

	private AlignCollection getCollection() {
		return collection;
	}

	private boolean hasCollection() {
		if (collection != null)
			return true;
		return false;
	}

	private void setDebugLabel(final String label) {
		this.debugLabel = label;
	}

	private String getModeName() {
		String result;
		switch (mode) {
			case 0:
				result = "DEFAULT";
				break;
			case 1:
				result = "EXEEDING_TOKEN";
				break;
			case 2:
				result = "EXCEEDING_LINE";
				break;
			case 3:
				result = "ALWAYS";
				break;
			case 4:
				result = "NEVER";
				break;
			default:
				result = "UNKNOWN";
				break;
		}
		return result;
	}

	/**
	 * Set the value of avoidConfusion.
	 * 
	 * @param b The new value of avoidConfusion.
	 */
	public final void setAvoidConfusion(final boolean b) {
		avoidConfusion = b;
	}

	public final IndentedTokenRef getIndentation() {
		// Starts from the reference token plus referenceOffset. If the line walk did not stop on
		// kind -97, a column that is too deep switches to the anchor's column plus
		// alternativeIndent. For example, with index 0 and deepIndent 40, a reference column of
		// 50, offset 4 and anchor indent 8 give 54 - 8 = 46, which is over 40.
		TokenRef reference;

		if (useLineStart) {
			reference = buildLineReference();
		}
		else {
			if (referenceToken == null)
				throw new IllegalStateException("referenceToken is null!\n" + toString());
			reference = new TokenRef(this, referenceToken, referenceToken.kind);
		}

		int offset = getReferenceOffset();

		TokenRef lineReference = buildLineReference();

		int ind = reference.getToken().beginColumn + offset;
		boolean shouldIndent = false;

		if (!lineReference.isEnd()) {
			Token lineAnchor = lineReference.getToken();
			int diff = ind - lineAnchor.indent;
			switch (_context.getAbsoluteRelativeIndex("deepIndent")) {
				case 0:
					shouldIndent = diff > _context.getNumber("deepIndent") ? true
						: false;
					break;
				default:
					shouldIndent = ind > _context.getNumber("deepIndent") ? true
						: false;
					break;
			}
		}

		if (shouldIndent) {
			offset = _context.getNumber("alternativeIndent");
			reference = lineReference;
		}

		int referenceColumn = reference.getToken().beginColumn + offset;

		if (avoidConfusion && _context.getBoolean("avoidConfusingIndentations")) {
			Token lineAnchor = lineReference.getToken();
			if (isConfusingIndent(lineAnchor, referenceColumn)) {
				offset = _context.getNumber("alternativeIndent");
				reference = lineReference;
			}
		}

		return new IndentedTokenRef(this, reference, offset);
	}

	/**
	 * indentStep equals indentSize, so the test is 0 < diff < 2 * indentSize; with indentSize 4, a
	 * column 1 to 7 past the anchor's indent counts as confusing.
	 */
	private boolean isConfusingIndent(final Token lineAnchor, final int referenceColumn) {
		int diff = referenceColumn - lineAnchor.indent;
		int indentStep = _context.getNumber("indentSize");
		if (_context.getNumber("indentSize") - indentStep < diff
			&& diff < _context.getNumber("indentSize") + indentStep) {
			return true;
		}
		return false;
	}

	/**
	 * Scans after openToken up to closeToken and the matching '}'. It is true when a '{' appears,
	 * the braces return to depth 0, and a kind -10, -25 or -60 token follows the first '{'.
	 * Missing ends give false without caching, and identical ends cache false.
	 */
	private boolean checkBracesBetween() {
		if (openToken == null || closeToken == null)
			return false;
		if (braceCacheValid) {
			return braceCacheResult;
		}
		Token cur = openToken;
		Token end = closeToken;
		boolean result = false;
		if (cur != end) {
			boolean foundOpen = false;
			boolean foundClose = false;
			boolean foundLine = false;
			int braceDepth = 0;
			while ((cur = cur.next) != null) {
				if ("{".equals(cur.image)) {
					braceDepth++;
					foundOpen = true;
				}
				else if ("}".equals(cur.image)) {
					braceDepth--;
					foundClose = true;
					if (braceDepth == 0) {
						break;
					}
				}
				if (foundOpen
					&& (cur.kind == -10 || cur.kind == -25
						|| cur.kind == -60)) {
					foundLine = true;
				}
				if (cur == null || cur == end) {
					break;
				}
			}

			if (braceDepth == 0 && foundOpen && foundClose && foundLine) {
				result = true;
			}
		}

		braceCacheResult = result;
		braceCacheValid = true;
		return braceCacheResult;
	}

	public final void setOpenToken(final Token openToken) {
		this.openToken = openToken;
		braceCacheValid = false;
	}

	public final void setCloseToken(final Token closeToken) {
		this.closeToken = closeToken;
		braceCacheValid = false;
	}

	private static boolean hasBracesBetween(final Token begin, final Token end) {
		boolean result = false;
		if (begin == end) {
			return false;
		}
		boolean foundOpen = false;
		boolean foundClose = false;
		boolean foundLine = false;
		int braceDepth = 0;
		Token cur = begin;
		while ((cur = cur.next) != null) {
			if ("{".equals(cur.image)) {
				braceDepth++;
				foundOpen = true;
			}
			else if ("}".equals(cur.image)) {
				braceDepth--;
				foundClose = true;
				if (braceDepth == 0) {
					break;
				}
			}
			if (foundOpen
				&& (cur.kind == -10 || cur.kind == -25
					|| cur.kind == -60)) {
				foundLine = true;
			}
			if (cur == null || cur == end) {
				break;
			}
		}

		if (braceDepth == 0 && foundOpen && foundClose && foundLine) {
			result = true;
		}

		return result;
	}

	@Override
	public final String toString() {
		return describe("");
	}

	/**
	 * Calls getLineStart, so describing a token whose line start is unset fills exceedingToken and
	 * lineStart as a side effect.
	 */
	public final String describe(final String indent) {
		StringBuilder sb;
		sb = new StringBuilder();
		sb.append(indent);
		sb.append("DA: \"");
		sb.append(debugLabel);
		sb.append("\", mode: ");
		sb.append(getModeName());
		sb.append(", tokens: ");
		sb.append(TokenUtils.renderRange(this, getLineStart()));
		sb.append(", exceeding token: ");
		sb.append(exceedingToken != null ? exceedingToken.image : "null");
		sb.append("\n");
		return sb.toString();
	}

	private String debugLabel;
}
