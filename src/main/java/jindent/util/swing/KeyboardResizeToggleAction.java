/*
 * Keyboard action that shifts focus between split panes. If the source pane's UI is not active, it
 * focuses that pane itself. Otherwise it hands focus to the nearest enclosing pane of the class
 * that FlippableSplitPaneUI loads once and then keeps in its ancestorClass field. The name of that
 * class comes from the decrypt helper below.
 */
package jindent.util.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class KeyboardResizeToggleAction extends AbstractAction {
  public void actionPerformed(ActionEvent evoked) {
    FlippableSplitPane splitPane = (FlippableSplitPane) evoked.getSource();
    FlippableSplitPaneUI ui = (FlippableSplitPaneUI) splitPane.getUI();

    if (!FlippableSplitPaneUI.isActive(ui)) {
      splitPane.requestFocus();
    } else {
      // Hand the focus to the enclosing split pane.
      FlippableSplitPane target = (FlippableSplitPane) SwingUtilities.getAncestorOfClass(FlippableSplitPaneUI.ancestorClass == null ? (FlippableSplitPaneUI.ancestorClass = FlippableSplitPaneUI.loadClass(decrypt(""))) : FlippableSplitPaneUI.ancestorClass, splitPane);

      // With no enclosing ancestor of that class the action does nothing.
      if (target != null) {
        target.requestFocus();
      }
    }
  }

  // Decodes an obfuscated string constant.
  private static String decrypt(String s) {
    // Each character is XORed in place with a key picked by its index modulo 5, so the sixth
    // character reuses the first key; the outer loop returns once index reaches the length.
    char[] chars = s.toCharArray();
    int length = chars.length;
    int index = 0;
    int check;

    if (length <= 1) {
      check = 0;
    } else {
      check = 1;
    }

    while (true) {
      if (check != 0) {
        if (index >= length) {
          return new String(chars);
        }
        check = 0;
        continue;
      }

      char[] target = chars;
      int pos = index;

      while (true) {
        char c = target[pos];
        int key;

        switch (index % 5) {
         case 0:
          key = 29;
          break;
         case 1:
          key = 28;
          break;
         case 2:
          key = 14;
          break;
         case 3:
          key = 91;
          break;
         default:
          key = 41;
          break;
        }

        target[pos] = (char) (c ^ key);
        index++;

        if (length != 0) {
          check = 1;
          break;
        }

        target = chars;
        pos = length;
      }
    }
  }
}
