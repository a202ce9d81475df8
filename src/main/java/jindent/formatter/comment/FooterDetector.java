package jindent.formatter.comment;

import jindent.formatter.Context;
import jindent.formatter.IndentUtils;
import jindent.formatter.Token;
import jindent.formatter.TokenUtils;
import jindent.util.LineTokenizer;

/**
 * Finds a trailing comment block by walking backwards from the given token, using the footer
 * settings in place of the header ones.
 */
public final class FooterDetector extends HeaderDetector {
	private Token scanEnd = null;
	private Token scanStart = null;

	public FooterDetector(Context context) {
		super(
			context.getNumber("footerDetectionSmartMode"),
			context.getString("footerDetectionIncludeKeys"),
			context.getString("footerDetectionExcludeKeys")
		);
		setContext(context);
	}

	@Override
	public final boolean detect(Token token) {
		if (token == null) {
			return false;
		}
		Token first = TokenUtils.lastInPreviousChain(token);
		// stop one token past the first non-blank token
		Token limit = TokenUtils.nextNonBlank(first, context);
		if (limit != null) {
			limit = limit.specialToken;
		}
		int nTokens = 0;
		// 0: nothing found, 1: enough comment text, 2: include key matched
		int state = 0;
		Token firstToken = null;
		Token lastToken = null;
		boolean followsBlankLine = false;
		// The walk goes backwards, so scanStart is the comment nearest the token (last in source) and
		// lastToken the earliest one reached.
		for (Token probe = token;
				probe != limit && !TokenUtils.isPreprocessorLine(probe);
				probe = probe.specialToken) {
			final boolean endsChain =
				context.tokenProducer.isSkippable(probe)
				|| context.tokenProducer.isIndentStart(probe)
				|| context.tokenProducer.isClosingMark(probe);
			if (endsChain) {
				if (scanStart == null) {
					scanStart = probe;
					firstToken = probe;
				} else if (followsBlankLine || probe.kind != scanStart.kind) {
					if (state != 0) {
						if (context.tokenProducer.isBlank(scanStart)) {
							scanEnd = lastToken;
							break;
						} else if (context.tokenProducer.isBlank(scanStart.next)) {
							scanStart = scanStart.next;
							scanEnd = lastToken;
							break;
						}
					} else {
						scanStart = probe;
					}
				}
				followsBlankLine = false;
				nTokens += new LineTokenizer(probe.image).countTokens();
				// State 1 once the summed word count reaches smartMode, e.g. 4 + 7 words against a
				// threshold of 10; a matching include key gives state 2 at any count.
				if (nTokens >= smartMode) {
					state = 1;
				}
				if (IndentUtils.containsAny(probe.image, includeKeys)
						&& IndentUtils.containsNone(probe.image, excludeKeys)) {
					state = 2;
				}
				lastToken = probe;
			} else if (context.tokenProducer.isBlank(probe.specialToken)
					&& context.tokenProducer.hasPendingBreak(probe)) {
				followsBlankLine = true;
			}
		}
		// Only the word-count case puts the end back on the first comment seen.
		if (state == 1) {
			scanStart = firstToken;
		}
		if (state != 0 && scanEnd == null) {
			scanEnd = lastToken;
		}
		if (state != 0) {
			return true;
		}
		return false;
	}

	/**
	 * The getters are swapped because the scan runs backwards: scanEnd lies earlier in the source
	 * than scanStart.
	 */
	@Override
	public final Token getStart() {
		return scanEnd;
	}

	@Override
	public final Token getEnd() {
		return scanStart;
	}
}
