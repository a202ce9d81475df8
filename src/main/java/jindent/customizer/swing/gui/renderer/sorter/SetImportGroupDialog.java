/*
 * Prompts for an import group prefix in an editable text field prefilled with the given name;
 * showDialog returns the pressed button index (0 Apply, 1 Cancel, -1 closed). Read the entered
 * prefix with getName after showDialog returns. It is trimmed, so an all-blank entry gives an
 * empty string.
 */
package jindent.customizer.swing.gui.renderer.sorter;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SetImportGroupDialog
{
	private JTextField prefixField;

	private String applyButtonText = "Apply";
	private String cancelButtonText = "Cancel";

	public SetImportGroupDialog(String name)
	{
		prefixField = new JTextField(10);
		prefixField.setText(name);
	}

	public String getName()
	{
		return prefixField.getText().trim();
	}

	public int showDialog(Component parentComponent)
	{
		Object[] message =
		{ "Enter a prefix (e.g. 'org.eclipse') to match a specific group or '*' to match all imports.", prefixField };

		Object[] buttons =
		{ applyButtonText, cancelButtonText };

		return JOptionPane.showOptionDialog(parentComponent, message, "Add a new import group", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, buttons, buttons[0]);
	}
}
