package jindent.customizer.swing.javahelp;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

import jindent.util.swing.DialogUtils;

/**
 * Context help of the customizer's controls: each control carries the help ID of its setting (the
 * client property "HelpID"), and a click on a help icon shows the help ID with the description of the
 * control that carries it.
 */
public class HelpUtils {
  public static final String HELP_ID_PROPERTY = "HelpID";

  private static final boolean useJavaHelpOnClick = true;

  private HelpUtils() {
  }

  public static void setHelpIDString(Component component, String helpID) {
    if (component instanceof JComponent)
      ((JComponent)component).putClientProperty(HELP_ID_PROPERTY, helpID);
  }

  public static void setHelpIDString(Component[] components, String helpID) {
    for (int i = 0; i < components.length; i++)
      setHelpIDString(components[i], helpID);
  }

  public static String getHelpIDString(Component component) {
    if (component instanceof JComponent)
      return (String)((JComponent)component).getClientProperty(HELP_ID_PROPERTY);
    return null;
  }

  public static boolean isUseJavaHelpOnClick() {
    return useJavaHelpOnClick;
  }

  /**
   * Shows the help ID and the description (tool tip) of the first control in the container that
   * carries this help ID.
   */
  public static void showHelpID(Container parent, String helpID) {
    String desc = findDescription(parent, helpID);
    DialogUtils.showInfoDialog(parent, helpID + (desc != null ? "\n\n" + desc : ""));
  }

  public static String findDescription(Container container, String helpID) {
    if (container == null || helpID == null)
      return null;
    Component[] components = container.getComponents();
    for (int i = 0; i < components.length; i++) {
      if (helpID.equals(getHelpIDString(components[i])) && components[i] instanceof JComponent) {
        String text = ((JComponent)components[i]).getToolTipText();
        if (text != null)
          return text;
      }
      if (components[i] instanceof Container) {
        String text = findDescription((Container)components[i], helpID);
        if (text != null)
          return text;
      }
    }
    return null;
  }
}
