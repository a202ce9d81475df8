package jindent.util.swing.dialog;

import javax.swing.JScrollPane;

/**
 * Scrolls the info dialog's text back to its top.
 */
class ScrollResetTask implements Runnable {

  private final SwingInfoDialog dialog;

  private final JScrollPane scroll;

  ScrollResetTask(SwingInfoDialog dialog, JScrollPane scroll) {
    this.dialog = dialog;
    this.scroll = scroll;
  }

  public void run() {
    scroll.getVerticalScrollBar().setValue(0);
    scroll.getHorizontalScrollBar().setValue(0);
  }
}
