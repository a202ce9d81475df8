/*
 * Fixed info telling the user that the evaluation period is over. It gives the same message as
 * HTML for a window and as plain text for the console and the SWT shell.
 */
package jindent.util.info;

/**
 * Info shown when the evaluation period has expired.
 */
public class TrialEndInfoObject extends InfoObject {
	public TrialEndInfoObject() {
		// The final false lets the console printout return at once instead of pausing about three
		// seconds; the HTML links the same address that the plain text prints.
		super(
			"Evaluation Period Expired",
			"32x32/window_time.png",
			"Trial Info",
			"Restrictions",
			"<html><body>"
				+ "<b>Your evaluation period has expired!<br><br></b>\n"
				+ "To continue using this program you are required to purchase a license.<br><br>\n"
				+ "For details on how to purchase a Jindent license please visit our website at:<br><br>\n"
				+ "<b><center><a href=\"http://www.codeformatter.example\">http://www.codeformatter.example</b></a></center><br><br>\n"				
				+ "Thank you for evaluating Jindent!<br>"
				+ "</body></html>\n",
			"--------------------\n"
			+ " Trial Restrictions:\n"
			+ "--------------------\n\n"
			+ "Your evaluation period has expired!\n\n"
			+ "To continue using this program you are required to purchase a license.\n\n"
			+ "For details on how to purchase a Jindent license please visit our website at:\n\n"
			+ "    http://www.codeformatter.example\n\n\n"
			+ "Thank you for evaluating Jindent!\n\n",
			false
		);
	}
}
