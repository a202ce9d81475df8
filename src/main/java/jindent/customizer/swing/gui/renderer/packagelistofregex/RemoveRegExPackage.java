/*
 * Asks the user to confirm removing one package entry. The constructor shows the enabled flag,
 * package name and regular expression in disabled controls, so they can be read but not changed.
 * showDialog shows them in a modal option dialog with Remove and Cancel buttons over the window
 * that contains the given component.
 */
package jindent.customizer.swing.gui.renderer.packagelistofregex;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.util.swing.SwingUtils;

public class RemoveRegExPackage
{
   private JCheckBox enabledCheckBox;
   private JTextField packageNameField;
   private JTextField regExField;
   private String removeLabel = "Remove";
   private String cancelLabel = "Cancel";

   /**
    * enabled must not be null, since it is unboxed here.
    */
   public RemoveRegExPackage(Boolean enabled, String packageName, String regEx)
   {
      enabledCheckBox = new JCheckBox("Enabled", enabled.booleanValue());
      enabledCheckBox.setEnabled(false);
      packageNameField = new JTextField(10);
      packageNameField.setText(packageName);
      packageNameField.setEnabled(false);
      regExField = new JTextField(10);
      regExField.setText(regEx);
      regExField.setEnabled(false);
   }

   /**
    * Returns 0 for Remove, 1 for Cancel or JOptionPane.CLOSED_OPTION (-1) if closed. Remove is the
    * default button.
    */
   public int showDialog(Component parent)
   {

      Object[] message = {
         enabledCheckBox,
         "Package Name", packageNameField,
         "Regular Expression", regExField,
      };

      final Object[] options = {removeLabel, cancelLabel,};

      Window dialog;
      dialog = SwingUtils.findWindow(parent);
      int n = JOptionPane.showOptionDialog(
         dialog,
         message,
         "Really remove package?",
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE,
         SwingUtils.readImageIcon("32x32/unknown.png"),
         options,
         options[0]);
      return n;
   }

}
