/*
 * Draws a dark gray bar where the divider would go while a drag runs without continuous layout;
 * the UI places and repaints it.
 */
package jindent.util.swing;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSplitPane;

// Helper class to draw the drag line div.
class FlippableSplitPaneDragLine extends Canvas {
  private final FlippableSplitPaneUI ui;

  FlippableSplitPaneDragLine(FlippableSplitPaneUI ui) {
    this.ui = ui;
  }

  public void paint(Graphics graphics) {
    // Paints only when the pane does not move the divider itself and a drag location is set.
    if (!ui.isDragging() && ui.getDragLocation() != -1) {
      Dimension bounds = ui.splitPane.getSize();

      graphics.setColor(Color.darkGray);

      if (FlippableSplitPaneUI.getOrientation(ui) == JSplitPane.HORIZONTAL_SPLIT) {
        graphics.fillRect(0, 0, ui.dividerSize - 1, bounds.height - 1);
      } else {
        graphics.fillRect(0, 0, bounds.width - 1, ui.dividerSize - 1);
      }
    }
  }
}
