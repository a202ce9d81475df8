/*
 * Immutable holder for the texts of one info message: window title, image name, topic prefix and
 * topic, an HTML body for windows, and a plain console text. It also records whether the console
 * printout should pause.
 */
package jindent.util.info;

public class InfoObject {
	private String windowTitle;
	private String imageName;
	private String topicPrefix;
	private String topic;
	private String htmlText;
	private String consoleText;
	private boolean consoleWait;

	/**
	 * Values are stored exactly as given; nothing here checks for null.
	 */
	public InfoObject(String windowTitle, String imageName, String topicPrefix, String topic, String htmlText, String consoleText, boolean consoleWait) {
		this.windowTitle = windowTitle;
		this.imageName = imageName;
		this.topicPrefix = topicPrefix;
		this.topic = topic;
		this.htmlText = htmlText;
		this.consoleText = consoleText;
		this.consoleWait = consoleWait;
	}

	public String getHtmlText() {
		return htmlText;
	}

	public String getImageName() {
		return imageName;
	}

	public String getTopic() {
		return topic;
	}

	public String getTopicPrefix() {
		return topicPrefix;
	}

	public String getWindowTitle() {
		return windowTitle;
	}

	public String getConsoleText() {
		return consoleText;
	}

	public boolean isConsoleWait() {
		return consoleWait;
	}

}
