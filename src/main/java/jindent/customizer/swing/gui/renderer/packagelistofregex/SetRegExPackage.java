/*
 * Input dialog for adding or editing a package entry: an enabled check box, a package-name field
 * and a regular-expression field. Callers call showDialog and then read the trimmed values back
 * through the getters.
 */
package jindent.customizer.swing.gui.renderer.packagelistofregex;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SetRegExPackage
{
   private JCheckBox enabledCheckBox;
   private JTextField packageNameField;
   private JTextField regExField;
   private String applyLabel = "Apply";
   private String cancelLabel = "Cancel";

   /**
    * New entries start enabled, with both text fields empty.
    */
   public SetRegExPackage()
   {
      this(Boolean.TRUE, "", "");
   }

   public SetRegExPackage(Boolean enabled, String packageName, String regEx)
   {
      enabledCheckBox = new JCheckBox("Enabled", enabled.booleanValue());
      packageNameField = new JTextField(10);
      packageNameField.setText(packageName);
      regExField = new JTextField(10);
      regExField.setText(regEx);
   }

   /**
    * Maps the check box state onto the shared Boolean constants, which matches the Boolean column
    * type in the table model.
    */
   public Boolean isEnabled()
   {
      if (enabledCheckBox.isSelected()) return Boolean.TRUE;
      else return Boolean.FALSE;
   }

   /**
    * Only surrounding whitespace is removed; case is kept, unlike the extension text in the
    * extension-assignment dialog.
    */
   public String getPackageName()
   {
      return packageNameField.getText().trim();
   }

   public String getRegularExpression()
   {
      return regExField.getText().trim();
   }

   /**
    * Returns 0 for Apply, 1 for Cancel or -1 when closed; the dialog is placed over the given
    * component.
    */
   public int showDialog(Component parent)
   {
      Object[] message = {
         enabledCheckBox,
         "Package Name", packageNameField,
         "Regular Expression", regExField,
      };

      final Object[] options = {applyLabel, cancelLabel,};

      int n = JOptionPane.showOptionDialog(
         parent,
         message,
         "Assign package name with a regular expression",
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE,
         null,
         options,
         options[0]);
      return n;
   }

}
