/*
 * Shows an editable Name/Value dialog with Apply and Cancel buttons. After showDialog returns, the
 * caller reads the trimmed texts through the getters.
 */
package jindent.customizer.swing.gui.renderer.uservariables;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.util.swing.SwingUtils;

public class SetUserVariable {

  private JTextField nameField;

  private JTextField valueField;

  private JOptionPane optionPane;

  private String applyLabel = "Apply";

  private String cancelLabel = "Cancel";

  public SetUserVariable() {
    // Starts both fields empty, for entering a new variable.
    this("","");
  }

  public SetUserVariable(String name, String value) {
    this.nameField = new JTextField(10);
    this.nameField.setText(name);
    this.valueField = new JTextField(10);
    this.valueField.setText(value);
  }

  public String getNameText() {
    // Trims the text, so " path " becomes "path" and a blank field gives "".
    return this.nameField.getText().trim();
  }

  public String getValueText() {
    return this.valueField.getText().trim();
  }

  public int showDialog(Component parentComponent) {
    Object[] message = {
        "Name", nameField, "Value", valueField
    };
    final Object[] options = { applyLabel, cancelLabel };

    Window window = SwingUtils.findWindow(parentComponent);

    // Returns 0 for Apply, 1 for Cancel, or -1 when the dialog is closed.
    return JOptionPane.showOptionDialog(
      window,
      message,
      "Set variable",
      JOptionPane.OK_CANCEL_OPTION,
      JOptionPane.PLAIN_MESSAGE,
      null,
      options,
      options[0]);
  }
}
