package jindent.message;

import jindent.formatter.Token;

/**
 * A message about something the formatter could not do as the settings ask, or about a
 * fault in the source that it worked around.
 */
public class WarningMessage extends Message {

	public WarningMessage(String language, String message, int messageId) {
		super(language, message, messageId);
	}

	public WarningMessage(String language, String message, int messageId, Token token) {
		super(language, message, messageId, token);
	}
}
