/*
 * Shows a confirmation dialog with a variable's name and value in read-only fields and Remove and
 * Cancel buttons.
 */
package jindent.customizer.swing.gui.renderer.uservariables;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.util.swing.SwingUtils;

public class RemoveUserVariable {

  private JTextField nameField;

  private JTextField valueField;

  private JOptionPane optionPane;

  private String removeLabel = "Remove";

  private String cancelLabel = "Cancel";

  public RemoveUserVariable(String name, String value) {
    this.nameField = new JTextField(10);
    this.nameField.setText(name);
    // Disabled fields show the values but accept no edits.
    this.nameField.setEnabled(false);
    this.valueField = new JTextField(10);
    this.valueField.setText(value);
    this.valueField.setEnabled(false);
  }

  public int showDialog(Component parentComponent) {
    Object[] message = {
        "Name", nameField, "Value", valueField
    };
    final Object[] options = { removeLabel, cancelLabel };

    Window window = SwingUtils.findWindow(parentComponent);

    // Returns 0 for Remove, 1 for Cancel, or JOptionPane.CLOSED_OPTION (-1) when the dialog is
    // closed. Remove is the button that starts focused.
    return JOptionPane.showOptionDialog(
      window,
      message,
      "Really remove variable ?",
      JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.PLAIN_MESSAGE,
      SwingUtils.readImageIcon("32x32/unknown.png"),
      options,
      options[0]);
  }
}
