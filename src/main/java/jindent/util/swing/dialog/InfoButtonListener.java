/*
 * Disposes the given info dialog when the action it is registered for fires, which closes that
 * window.
 */
package jindent.util.swing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the info dialog.
 */
class InfoButtonListener implements ActionListener {

  private final SwingInfoDialog dialog;

  InfoButtonListener(SwingInfoDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
