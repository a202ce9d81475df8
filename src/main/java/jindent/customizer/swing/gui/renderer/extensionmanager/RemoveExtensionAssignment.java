/*
 * Asks the user to confirm removing one extension assignment. The constructor puts the extension
 * and formatter name into disabled text fields, so they are shown but cannot be edited. showDialog
 * shows them in a modal option dialog with Remove and Cancel buttons, placed over the window that
 * contains the given component.
 */
package jindent.customizer.swing.gui.renderer.extensionmanager;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jindent.util.swing.SwingUtils;

public class RemoveExtensionAssignment
{
   private JTextField extensionField;
   private JTextField formatterField;
   private JOptionPane optionPane;
   private String removeLabel = "Remove";
   private String cancelLabel = "Cancel";

   public RemoveExtensionAssignment(String extension, String formatterName)
   {
      extensionField = new JTextField(10);
      extensionField.setText(extension);
      extensionField.setEnabled(false);
      formatterField = new JTextField(10);
      formatterField.setText(formatterName);
      formatterField.setEnabled(false);
   }

   /**
    * Returns the index of the chosen option: 0 for Remove, 1 for Cancel, or
    * JOptionPane.CLOSED_OPTION (-1) if the dialog is closed. The custom options array replaces the
    * buttons of the OK_CANCEL type, and Remove is the default button.
    */
   public int showDialog(Component parent)
   {

      Object[] message = {
         "Extension", extensionField,
         "Formatter", formatterField,
      };

      final Object[] options = {removeLabel, cancelLabel,};

      Window dialog;
      dialog = SwingUtils.findWindow(parent);
      int n = JOptionPane.showOptionDialog(
         dialog,
         message,
         "Really remove extension assignment?",
         JOptionPane.OK_CANCEL_OPTION,
         JOptionPane.PLAIN_MESSAGE,
         SwingUtils.readImageIcon("32x32/unknown.png"),
         options,
         options[0]);
      return n;
   }

}
