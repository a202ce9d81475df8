package jindent;

import java.util.Vector;

import jindent.message.ErrorMessage;
import jindent.message.Message;
import jindent.message.WarningMessage;

/**
 * The messages collected while a file is formatted, in the order they were added.
 */
public class MessageList implements Cloneable {

	private Vector messages = new Vector();

	public MessageList() {
	}

	public void addMessage(Message message) {
		messages.addElement(message);
	}

	/**
	 * Appends all messages of the given list.
	 */
	public void addMessageList(MessageList messageList) {
		messages.addAll(messageList.messages);
	}

	public void clear() {
		messages.removeAllElements();
	}

	public int countMessages() {
		return messages.size();
	}

	public Message getMessageAt(int index) {
		return (Message) messages.elementAt(index);
	}

	/**
	 * Returns the messages that have a position on the given line, in list order. The messages
	 * are the same objects, not copies.
	 */
	public MessageList getMessagesByLineNumber(int line) {
		MessageList result = new MessageList();
		Message message;

		for (int i = 0; i < messages.size(); i++) {
			message = (Message) messages.elementAt(i);
			if (message.hasColumnAndLineNumber() && message.getLine() == line) {
				result.addMessage(message);
			}
		}
		return result;
	}

	public boolean containsErrorMessage() {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.elementAt(i) instanceof ErrorMessage) {
				return true;
			}
		}
		return false;
	}

	public boolean containsWarningMessage() {
		for (int i = 0; i < messages.size(); i++) {
			if (messages.elementAt(i) instanceof WarningMessage) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True if the list holds any message, of whatever kind.
	 */
	public boolean containsMessage() {
		return !messages.isEmpty();
	}

	/**
	 * Returns a list of its own holding the same messages, so that adding to or clearing one
	 * list leaves the other as it is.
	 */
	@Override
	public Object clone() {
		MessageList copy;

		try {
			copy = (MessageList) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
		copy.messages = (Vector) messages.clone();
		return copy;
	}
}
