/*
 * Keyboard action that, only when the pane's UI reports itself active, moves the divider of the
 * FlippableSplitPane that fired the event to its bottom edge (vertical split) or right edge
 * (otherwise), just inside the insets.
 */
package jindent.util.swing;

import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Moves the divider of the split pane to the far end.
class KeyboardEndAction extends AbstractAction {
  public void actionPerformed(ActionEvent e) {
    FlippableSplitPane splitPane = (FlippableSplitPane) e.getSource();
    FlippableSplitPaneUI ui = (FlippableSplitPaneUI) splitPane.getUI();

    if (FlippableSplitPaneUI.isActive(ui)) {
      Insets insets = splitPane.getInsets();
      // Missing insets count as zero; for a vertical split 200 high with a bottom inset of 4 the
      // divider is set to 196.
      int bottom = (insets != null) ? insets.bottom : 0;
      int right = (insets != null) ? insets.right : 0;

      if (FlippableSplitPaneUI.getOrientation(ui) == FlippableSplitPane.VERTICAL_SPLIT) {
        splitPane.setDividerLocation(splitPane.getHeight() - bottom);
      } else {
        splitPane.setDividerLocation(splitPane.getWidth() - right);
      }
    }
  }
}
