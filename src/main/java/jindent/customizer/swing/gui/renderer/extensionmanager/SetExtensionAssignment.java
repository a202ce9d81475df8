/*
 * Input dialog for creating or editing an extension assignment: a free-text extension field and a
 * combo box of the names from ExtensionManagerSetting.getFormatterNames(). The no-argument
 * constructor starts both blank. Callers read getExtensionText and getFormatterName after
 * showDialog returns.
 */
package jindent.customizer.swing.gui.renderer.extensionmanager;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.settings.ExtensionManagerSetting;
import jindent.util.swing.SwingUtils;

public class SetExtensionAssignment
{
   private JTextField extensionField;
   private JComboBox formatterCombo;
   private JOptionPane optionPane;
   private String applyLabel = "Apply";
   private String cancelLabel = "Cancel";

   public SetExtensionAssignment()
   {
      this("", "");
   }

   public SetExtensionAssignment(String extension, String formatterName)
   {
      extensionField = new JTextField(10);
      extensionField.setText(extension);

      // Select the given formatter name
      formatterCombo = new JComboBox(ExtensionManagerSetting.getFormatterNames());
      // Linear search for an exact match. When none matches, for example the empty name from the
      // no-argument constructor, the combo keeps its default selection, which is the first item.
      int size = formatterCombo.getItemCount();
      for (int i = 0; i < size; i++)
      {
         String item = (String)formatterCombo.getItemAt(i);
         // formatterName must not be null, or this call throws.
         if (formatterName.equals(item))
         {
            formatterCombo.setSelectedIndex(i);
            break;
         }
      }
   }

   /**
    * Lower-cases and then trims, so an entry of " .JAVA " comes back as ".java".
    */
   public String getExtensionText()
   {
      return extensionField.getText().toLowerCase().trim();
   }

   public String getFormatterName()
   {
      return (String)formatterCombo.getSelectedItem();
   }

   /**
    * Returns 0 for Apply, 1 for Cancel or -1 when closed. The component itself is passed as
    * parent, and JOptionPane finds the owning frame.
    */
   public int showDialog(Component parent)
   {

      Object[] message = {
         "Extension", extensionField,
         "Formatter", formatterCombo,
      };

      final Object[] options = {applyLabel, cancelLabel,};

      Window dialog;
      dialog = SwingUtils.findWindow(parent);
      int n = JOptionPane.showOptionDialog(
         parent,
         message,
         "Assign an extension to a Jindent formatter",
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE,
         null,
         options,
         options[0]);
      return n;
   }

}
