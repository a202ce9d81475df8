package jindent.customizer.swing.preview.popupmenu;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

import jindent.customizer.swing.preview.SourcePreviewPane;

/**
 * Mouse listener that opens the external files popup menu.
 *
 */
public class ExternalFilesPopupMenuMouseListener extends MouseInputAdapter {

// +--------+
// | Fields |
// +--------+

  private SourcePreviewPane pane;

// +--------------+
// | Constructors |
// +--------------+

  /**
   * Create a new ExternalFilesPopupMenuMouseListener instance.
   */
  public ExternalFilesPopupMenuMouseListener(SourcePreviewPane aPane) {
    super();
    this.pane = aPane;
  }

// +==========================+
// | MouseInputAdapter implementation |
// +==========================+

  public void mouseReleased(MouseEvent e) {
    // only a release of the right mouse button alone opens the menu
    if ( e.getModifiers() == InputEvent.BUTTON3_MASK
         && this.pane.isEnabled() ) {
      // A new menu each time, so the file list and check marks are current.
      JPopupMenu menu = new ExternalFilesPopupMenu(this.pane);
      // Shown at the release point, in the coordinates of the component clicked.
      menu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

}
