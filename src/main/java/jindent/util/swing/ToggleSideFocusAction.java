/*
 * Keyboard action that moves focus across the divider of nested FlippableSplitPanes. It takes the
 * current focus owner, asks findFocusTarget for a component on the other side, and requests focus
 * only if the two lie on different sides of the pane that fired the event. findFocusTarget climbs
 * outward through enclosing panes of the class cached in FlippableSplitPaneUI.ancestorClass.
 * findFocusable descends into nested panes to their first leaf, left branch first.
 */
package jindent.util.swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ToggleSideFocusAction extends AbstractAction {
  public void actionPerformed(ActionEvent evoked) {
    FlippableSplitPane splitPane = (FlippableSplitPane) evoked.getSource();

    Component left = splitPane.getLeftComponent();
    Component right = splitPane.getRightComponent();

    Component currentFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    Component newFocus = findFocusTarget(splitPane, currentFocus);

    // Nothing happens when no component holds focus or no target was found.
    if ((newFocus == null) || (currentFocus == null)) {
      return;
    }

    // A target on the same side as the focus owner would not cross this pane's divider, so the
    // action stops.
    if ((SwingUtilities.isDescendingFrom(currentFocus, left) && SwingUtilities.isDescendingFrom(newFocus, left)) || (SwingUtilities.isDescendingFrom(currentFocus, right) && SwingUtilities.isDescendingFrom(newFocus, right))) {
      return; // both on the same side
    }

    newFocus.requestFocus();
  }

  // locate the component on the other side of the focus in the split pane tree.
  private Component findFocusTarget(FlippableSplitPane parent, Component focus) {
    Component left = parent.getLeftComponent();
    Component right = parent.getRightComponent();
    Component answer = null;

    // prefer the right side when the focus is on the left side.
    if ((focus != null) && SwingUtilities.isDescendingFrom(focus, left) && (right != null)) {
      answer = findFocusable(right);

      if (answer != null) {
        return answer;
      }
    }

    FlippableSplitPane ancestor = (FlippableSplitPane) SwingUtilities.getAncestorOfClass(FlippableSplitPaneUI.ancestorClass == null ? (FlippableSplitPaneUI.ancestorClass = FlippableSplitPaneUI.loadClass(decrypt(""))) : FlippableSplitPaneUI.ancestorClass, parent);

    // Recursion goes outward until no enclosing pane is left; there the focus wraps to the first
    // leaf of the outermost pane, so a focus at the far right returns to the leftmost leaf.
    if (ancestor != null) {
      answer = findFocusTarget(ancestor, focus);
    } else {
      answer = findFocusable(left);

      if (answer == null) {
        answer = findFocusable(right);
      }
    }

    return answer;
  }

  // lookup the first leaf component in a split pane tree (from left to right).
  private Component findFocusable(Component cmp) {
    // A component that is not a split pane is returned as is, focusable or not; a split pane
    // yields the first leaf of its left branch, else of its right, else null.
    if ((cmp != null) && (cmp instanceof FlippableSplitPane)) {
      FlippableSplitPane parent = (FlippableSplitPane) cmp;
      Component left = findFocusable(parent.getLeftComponent());
      Component right = null;

      if (left != null) {
        cmp = left;
      } else {
        right = findFocusable(parent.getRightComponent());

        if (right != null) {
          cmp = right;
        } else {
          cmp = null;
        }
      }
    }

    return cmp;
  }

  // Decodes an obfuscated string constant.
  private static String decrypt(String s) {
    // Same scheme as the resize toggle's helper with its own key set: each character is XORed in
    // place with a key chosen by its index modulo 5.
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
          key = 106;
          break;
         case 1:
          key = 63;
          break;
         case 2:
          key = 58;
          break;
         case 3:
          key = 32;
          break;
         default:
          key = 74;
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
