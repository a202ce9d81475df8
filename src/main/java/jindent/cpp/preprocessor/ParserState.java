/*
 * Holds the per-token view of the scanner. advance pushes each token, keeping the current and
 * previous token, whether the line so far is only spaces and tabs, whether the token ends a line,
 * and the run of backslashes before it. The predicates read these fields so the scanner can detect
 * the start of a comment, string or directive. The scanner's mode is stored separately through
 * setState and getState.
 */
package jindent.cpp.preprocessor;

import jindent.cpp.preprocessor.token.Token;

public final class ParserState {
	private static int stateCode = 0;
	private static int stateLineComment = 1;
	private static int stateBlockComment = 2;
	private static int stateString = 3;
	private static int stateDirective = 4;

	private PreprocessorBase scanner;

	private int state = 0;
	
    private Token currentToken = null;
    private Token lastToken = null;
	
	private boolean isLeading = true;
    private boolean newLine = false;

    private int backslashCount = 0;
    private int previousBackslashCount = 0;
	
    private boolean wasLeading = true;

	ParserState(PreprocessorBase scanner) {
	}

	/**
	 * Returns "" before the first advance so the predicates can compare text without null checks.
	 */
	public final String getCurrentText() {
		if(currentToken == null) {
			return "";
		}
		return currentToken.getText();
	}

	public final String getPreviousText() {
		if(lastToken == null) {
			return "";
		}
		return lastToken.getText();
	}

	public final boolean isNewLine() {
		return newLine;
	}

	public final boolean isDefineDirective() {
		final String currentText = getCurrentText();
		return currentText.equals("#define");
	}

	/**
	 * wasLeading holds the flag from before this token, so "#define" after only spaces starts a
	 * directive but "x #" does not.
	 */
	public final boolean isDirectiveStart() {
		return wasLeading && getCurrentText().startsWith("#");
	}

	/**
	 * previousBackslashCount is the run of backslashes directly before the current token: 1 for \"
	 * (escaped), 2 for \\" (a real quote).
	 */
	public final boolean isStringStart() {
		return isEven(previousBackslashCount) && getCurrentText().equals("\"");
	}
	public final boolean isQuote() {
		return isStringStart();
	}

	public final boolean isBlockCommentStart() {
		return getPreviousText().equals("/") && getCurrentText().equals("*");
	}

	public final boolean isBlockCommentEnd() {
		return getPreviousText().equals("*") && getCurrentText().equals("/");
	}

	public final boolean isLineCommentStart() {
		return getPreviousText().equals("/") && getCurrentText().equals("/");
	}

	/**
	 * Unlike isNewLine, this ignores escaping: a line comment ends on any line break, while a
	 * directive ends only on isNewLine, so a backslash-continued line stays in the directive.
	 */
	public final boolean isCurrentNewline() {
		return isNewlineText(getCurrentText());
	}


	// HELPERS

	private static boolean isEven(int i) {
		return i % 2 == 0;
	}

	private static boolean isDefineText(String text) {
		return text.equals("#define");
	}
	private static boolean isWhitespaceText(String text) {
		return text.equals("\t") || text.equals(" ");
	}
	private static boolean isNewlineText(String text) {
		return text.equals("\n") || text.equals("\r") || text.equals("\r\n");
	}

	public final void advance(final Token token) {
		final String text = token.getText();
		
		// The leading flag is saved before it is updated, so isDirectiveStart sees the state
		// before this token. Once a non-blank token clears isLeading, it stays false until an
		// unescaped line break.
		wasLeading = isLeading;
		if(isLeading) {
	        isLeading = text.equals("\t") || text.equals(" ");
		}

        // backslashCount still counts the backslashes before this token, so a line break after an
        // odd run is a continuation and sets newLine false.
        if(isEven(backslashCount) && isNewlineText(text)) {
    		newLine = true;
    		isLeading = true;
        } else {
        	newLine = false;
        }
        
        // The count before this token is saved first; a backslash then extends the run and any
        // other token resets it to 0.
        previousBackslashCount = backslashCount;
        if(text.equals("\\")) {
			backslashCount++;
        } else {
        	backslashCount = 0;
        }
        
		this.lastToken = currentToken;
		this.currentToken = token;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getState() {
		return state;
	}

	public final Token getCurrentToken() {
		return currentToken;
	}

	private Token getLastToken() {
		return lastToken;
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ParserState [");
		builder.append("backSlashCounter=");
		builder.append(backslashCount);
		builder.append(", ");
		builder.append("currentState=");
		builder.append(state);
		builder.append(", ");
		builder.append("currentToken=");
		builder.append(currentToken);
		builder.append(", ");
		builder.append("isLeadingToken=");
		builder.append(isLeading);
		builder.append(", ");
		builder.append("isNewLine=");
		builder.append(newLine);
		builder.append(", ");
		builder.append("lastToken=");
		builder.append(lastToken);
		builder.append(", ");
		builder.append("wasLeadingToken=");
		builder.append(wasLeading);
		builder.append("]");
		return builder.toString();
	}

}
