package jindent.util.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Implementation for moving the divider of the split pane to right/down.
class KeyboardDownRightAction extends AbstractAction {
  public void actionPerformed(ActionEvent e) {
    FlippableSplitPane splitPane = (FlippableSplitPane) e.getSource();
    FlippableSplitPaneUI ui = (FlippableSplitPaneUI) splitPane.getUI();

    if (FlippableSplitPaneUI.isActive(ui)) {
      splitPane.setDividerLocation(ui.getDividerLocation(splitPane) + ui.getKeyboardStep());
    }
  }
}
