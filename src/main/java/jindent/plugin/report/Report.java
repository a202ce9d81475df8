package jindent.plugin.report;

import jindent.MessageList;
import jindent.message.Message;
import jindent.plugin.file.PluginDestinationFile;
import jindent.plugin.file.PluginSourceFile;

/**
 * The report of one file: its source and destination, the messages of formatting or
 * copying it, and the history data of the formatter (null for a file that was only copied).
 */
public class Report {

	private PluginSourceFile sourceFile;
	private PluginDestinationFile destinationFile;
	private HistoryData historyData;

	/** Never null; the messages are copied in, since a formatter clears its own list for the next file.*/
	private MessageList messageList = new MessageList();

	public Report(PluginSourceFile sourceFile, PluginDestinationFile destinationFile, HistoryData historyData) {
		this.sourceFile = sourceFile;
		this.destinationFile = destinationFile;
		this.historyData = historyData;
	}

	public void addMessageList(MessageList messages) {
		messageList.addMessageList(messages);
	}

	public PluginSourceFile getSourceFile() {
		return sourceFile;
	}

	public PluginDestinationFile getDestinationFile() {
		return destinationFile;
	}

	public MessageList getMessageList() {
		return messageList;
	}

	public HistoryData getHistoryData() {
		return historyData;
	}

	/**
	 * Returns "source -> destination", or the source alone if the file is written in place.
	 * @return The title.
	 */
	public String getTitle() {
		String source = sourceFile.getFullFilename();
		String destination = destinationFile.getFullFilename();

		if (source.equals(destination)) {
			return source;
		}
		return source + " -> " + destination;
	}

	/**
	 * Returns the title and, on a line each, the messages in the form the report list shows them:
	 * language, kind, position and text.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getTitle());
		Message message;

		for (int i = 0; i < messageList.countMessages(); i++) {
			message = messageList.getMessageAt(i);
			result.append("\n  ").append(message.getLanguage()).append(" ")
				.append(Message.idToString(message.getMessageId())).append(": ");
			if (message.hasColumnAndLineNumber()) {
				result.append("line ").append(message.getLine());
				if (message.getColumn() != 0) {
					result.append(", column ").append(message.getColumn());
				}
				result.append(": ");
			}
			result.append(message.getMessage());
		}
		return result.toString();
	}
}
