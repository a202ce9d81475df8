/*
 * Builds a help label that starts with the disabled image and, only while HelpUtils reports click
 * help is on, shows the hover, pressed and hover images in turn and opens the help entry for its
 * key on click. Each handler checks that flag on every event, so changing it takes effect without
 * rebuilding the label.
 */
package jindent.customizer.swing.javahelp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import jindent.util.swing.SwingUtils;

public class JavaHelpIcon extends JLabel {

	private static final long serialVersionUID = 234306206360718810L;

	/**
	 * Loaded once per class and shared by every instance.
	 */
	static final ImageIcon helpIcon = SwingUtils
			.readImageIcon("16x16/help.png");

	static final ImageIcon helpClickedIcon = SwingUtils
			.readImageIcon("16x16/help_clicked.png");

	static final ImageIcon helpDisabledIcon = SwingUtils
			.readImageIcon("16x16/help_disabled.png");

	public JavaHelpIcon(final String helpKey) {
		// A null key is only reported on standard error; construction goes on, and that null is
		// later passed to showHelpID.
		if (helpKey == null)
			System.err.println("HelpKey is null!");

		setIcon(helpDisabledIcon);

		addMouseListener(new MouseListener() {

			private String key;

			private JavaHelpIcon icon;

			{
				icon = JavaHelpIcon.this;
				key = helpKey;
			}

			public void mouseClicked(MouseEvent e) {
				if (!HelpUtils.isUseJavaHelpOnClick())
					return;

				HelpUtils.showHelpID(icon.getParent(), key);
			}

			public void mouseEntered(MouseEvent e) {
				if (!HelpUtils.isUseJavaHelpOnClick())
					return;

				icon.setIcon(helpIcon);
			}

			public void mouseExited(MouseEvent e) {
				if (!HelpUtils.isUseJavaHelpOnClick())
					return;

				icon.setIcon(helpDisabledIcon);
			}

			public void mousePressed(MouseEvent e) {
				if (!HelpUtils.isUseJavaHelpOnClick())
					return;

				icon.setIcon(helpClickedIcon);
			}

			// Release returns to the hover image, not the disabled one; only mouseExited restores
			// the disabled image.
			public void mouseReleased(MouseEvent e) {
				if (!HelpUtils.isUseJavaHelpOnClick())
					return;

				icon.setIcon(helpIcon);
			}
		});
	}
}
