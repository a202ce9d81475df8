/*
 * Fixed info listing the limits of evaluation mode when no license key is installed: the
 * occasional popup, the maximum line counts for Java and C/C++ files that can be formatted, and a
 * note that cannot be turned off. The same message is given as HTML with a bullet list and as
 * plain text with asterisk bullets.
 */
package jindent.util.info;

/**
 * Info describing the restrictions of the unlicensed evaluation mode.
 */
public class TrialRestrictionInfoObject extends InfoObject {
	public TrialRestrictionInfoObject() {
		// Unlike the trial-end info, the final true makes InfoFactory's console printout pause
		// about three seconds, one dot each second, before returning. The line limits here are
		// message text only, and nothing in this class enforces them.
		super(
			"Trial Restrictions",
			"32x32/window_lock.png",
			"Trial Info",
			"Restrictions",
			"<html><body>"
				+ "Jindent does not have a valid license key installed.<br>\n"
				+ "If you have licensed this product, please ensure the license key is properly installed.<br><br>\n"
				+ "Since no license key is installed, Jindent will now be enabled for evaluation purpose and has the following restrictions:<br>\n"
				+ "<ul>\n"
				+ "<li>Once in a while this splash screen pops up.</li>\n"
				+ "<li><b>Java</b> files containing more than <b>500 lines</b> and <b>C/C++</b> files containing more than <b>700 lines</b> of code cannot be formatted.</li>\n"
				+ "<li>Jindent's commercial note cannot be turned off.</li>\n"
				+ "</ul>\n"
				+ "<br>\n"
				+ "For details on how to purchase a Jindent license please visit our website at:<br><br>\n"
				+ "<center><b><a href=\"http://www.codeformatter.example\">http://www.codeformatter.example</a></b></center><br>"				
				+ "</body></html>\n",
			"-------------------\n"
				+ "Trial Restrictions:\n"
				+ "-------------------\n\n"
				+ "Jindent does not have a valid license key installed.\n"
				+ "If you have licensed this product, please ensure the license key is properly installed.\n"
				+ "Since no license key is installed, Jindent will now be enabled for evaluation purpose and has the following restrictions:\n\n"
				+ "  * Once in a while this splash screen pops up.\n"
				+ "  * Java files containing more than 500 lines and C/C++ files containing more than 700 lines of code\n"
				+ "    cannot be formatted.\n"
				+ "  * Jindent's commercial note cannot be turned off.\n\n"
				+ "For details on how to purchase a Jindent license please visit our website at:\n\n"
				+ "    http://www.codeformatter.example\n\n",
			true);
	}
}
