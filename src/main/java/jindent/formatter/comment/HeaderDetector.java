/*
 * Finds a header by walking forward through the tokens, starting at the first non-blank token
 * after the previous chain and stopping at a preprocessor line or the end. Tokens that the
 * producer marks as skippable, indent starts or closing marks are grouped by kind and by blank
 * lines. A group qualifies once the running word count reaches smartMode, or once a token holds an
 * include key and no exclude key. After detect returns true, getStart and getEnd give the bounds.
 */
package jindent.formatter.comment;

import jindent.formatter.Context;
import jindent.formatter.IndentUtils;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;
import jindent.util.LineTokenizer;

public class HeaderDetector {
	private static int STATE_NONE = 0;
	private static int STATE_FOUND = 1;
	private static int STATE_ENDED = 2;
	protected Context context;
	private Token start = null;
	private Token end = null;
	protected int smartMode;
	protected String includeKeys;
	protected String excludeKeys;

	/**
	 * Leaves context unset, so setContext must be called before detect.
	 */
	protected HeaderDetector(int smartMode, String includeKeys, String excludeKeys) {
		this.smartMode = smartMode;
		this.includeKeys = includeKeys;
		this.excludeKeys = excludeKeys;
	}

	public HeaderDetector(Context context) {
		this(
			context.getNumber("headerDetectionSmartMode"),
			context.getString("headerDetectionIncludeKeys"),
			context.getString("headerDetectionExcludeKeys")
		);
		this.context = context;
	}

	public boolean detect(Token token) {
		Token first = TokenUtils.lastInPreviousChain(token);
		// This local start is only where the walk begins; this.start is the field holding the
		// detected first token.
		Token start = TokenUtils.nextNonBlank(first, context);
		Token probe = start;
		int nTokens = 0;
		int state = HeaderDetector.STATE_NONE;
		Token firstToken = null;
		Token lastToken = null;
		boolean followsBlankLine = false;
		while (probe != null && !TokenUtils.isPreprocessorLine(probe))
		{
			final boolean endsChain =
				context.tokenProducer.isSkippable(probe)
				|| context.tokenProducer.isIndentStart(probe)
				|| context.tokenProducer.isClosingMark(probe);
			if (endsChain) {
				if (this.start == null) {
					firstToken = probe;
					this.start = probe;
				} else if (followsBlankLine || probe.kind != this.start.kind) {
					// A new group after enough text ends the scan. end becomes lastToken if that
					// token is blank, or the token after it if that one is blank; otherwise the
					// walk goes on.
					if (state != HeaderDetector.STATE_NONE) {
						if (context.tokenProducer.isBlank(lastToken)) {
							end = lastToken;
							break;
						} else if (context.tokenProducer.isBlank(lastToken.next)) {
							end = lastToken.next;
							break;
						}
					} else {
						this.start = probe;
					}
				}
				followsBlankLine = false;
				// Words add up across every qualifying token seen. For example, with smartMode 20,
				// tokens of 12 and 9 words reach 21 and set STATE_FOUND.
				nTokens += new LineTokenizer(probe.image).countTokens();
				if (nTokens >= smartMode) {
					state = HeaderDetector.STATE_FOUND;
				}
				if (IndentUtils.containsAny(probe.image, includeKeys)
						&& IndentUtils.containsNone(probe.image, excludeKeys)) {
					state = HeaderDetector.STATE_ENDED;
				}
				lastToken = probe;
			} else if (context.tokenProducer.isBlank(probe.specialToken)
					&& context.tokenProducer.hasPendingBreak(probe)) {
				followsBlankLine = true;
			}
			probe = probe.next;
		}
		if (state == HeaderDetector.STATE_FOUND) {
			this.start = firstToken;
		}
		if (state != HeaderDetector.STATE_NONE && end == null) {
			end = lastToken;
		}

		if (state != HeaderDetector.STATE_NONE) {
			return true;
		}

		return false;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public Token getStart() {
		return start;
	}

	public Token getEnd() {
		return end;
	}
}
