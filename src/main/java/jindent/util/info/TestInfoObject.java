/*
 * Sample InfoObject whose main method shows it with no owner, so InfoFactory tries the Swing
 * dialog and uses the console only when Swing classes are missing.
 */
package jindent.util.info;

import jindent.util.swing.SwingUtils;

/**
 * Sample info object for trying out the info window.
 */
public class TestInfoObject extends InfoObject {
	public TestInfoObject() {
		// The HTML body is a single image tag whose source is the SwingUtils icon path with a
		// leading slash.
		super(
			"Assistent",
			"32x32/lightbulb_on.png",
			"Did you know?",
			"",
			"<html><body><img src=\"/"
				+ SwingUtils.getImageIconPath("16x16/about.png")
				+ "\"></img></body></html>",
			"--------------------\n"
				+ " Trial Restrictions:\n"
				+ "--------------------\n\n"
				+ "Your evaluation period has expired!\n\n"
				+ "To continue using this program you are required to purchase a license.\n\n"
				+ "For details on how to purchase a Jindent license please visit our website at:\n\n"
				+ "    http://www.codeformatter.example\n\n\n"
				+ "Thank you for evaluating Jindent!\n\n", false);
	}

	public static void main(String args[]) {
		InfoFactory.showWindow(null, new TestInfoObject());
	}
}
