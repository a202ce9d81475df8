/*
 * Asks the user to confirm removing a named import group, using a modal option dialog that shows
 * the name in a disabled text field. showDialog returns the index of the pressed button from
 * JOptionPane: 0 for Remove, 1 for Cancel, or CLOSED_OPTION (-1) if the dialog is closed.
 */
package jindent.customizer.swing.gui.renderer.sorter;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.util.swing.SwingUtils;

public class RemoveImportGroupDialog
{
	private JTextField nameField;

	private String removeButtonText = "Remove";
	private String cancelButtonText = "Cancel";

	public RemoveImportGroupDialog(String name)
	{
		nameField = new JTextField(10);
		nameField.setText(name);
		nameField.setEnabled(false);
	}

	public int showDialog(Component parentComponent)
	{
		Object[] message =
		{ "Remove import group?", nameField };

		Object[] buttons =
		{ removeButtonText, cancelButtonText };

		// The dialog is owned by the window that contains the parent component, and Remove is the
		// default button.
		Window window = SwingUtils.findWindow(parentComponent);

		return JOptionPane.showOptionDialog(window, message, "Really remove group?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, SwingUtils.readImageIcon("32x32/unknown.png"), buttons, buttons[0]);
	}
}
