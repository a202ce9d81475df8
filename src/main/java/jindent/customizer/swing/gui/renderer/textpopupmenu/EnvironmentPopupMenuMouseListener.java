package jindent.customizer.swing.gui.renderer.textpopupmenu;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.text.JTextComponent;

import jindent.customizer.CustomizerData;
import jindent.customizer.swing.gui.renderer.SwingTextComponentRenderer;

/**
 * Implementation of a MouseListener which is used in the
 * SwingTextComponentRenderer to show the EnvironmentPopupMenu.
 * @see jindent.customizer.swing.gui.renderer.textpopupmenu.EnvironmentPopupMenu
 */
public class EnvironmentPopupMenuMouseListener extends MouseInputAdapter {

  private CustomizerData customizerData;

  private SwingTextComponentRenderer renderer;

  /**
   * Constructs a EnvironmentPopupMenuMouseListener.
   * @param customizerData used to access the connection to the user variables
   * stored in the customizer data object.
   * @param renderer component rendering the text field/box
   */
  public EnvironmentPopupMenuMouseListener(CustomizerData customizerData,
  SwingTextComponentRenderer renderer) {
    this.customizerData = customizerData;
    this.renderer = renderer;
  }

  /**
   * Method which is called by the java swing system when the mouse is released.
   * @param event information about the mouse event (button, coordinate)
   */
  @Override
  public void mouseReleased(MouseEvent event) {
    JTextComponent jTextComponent = renderer.getJTextComponent();
    // Equality means button 3 with no modifier key held, so shift or ctrl plus right click shows
    // no menu. A disabled text component never gets the menu.
    if (event.getModifiers() == MouseEvent.BUTTON3_MASK &&
        jTextComponent.isEnabled()) {
      // These are read before the popup takes focus; the menu items restore them when inserting.
      int selectionStart = jTextComponent.getSelectionStart();
      int selectionEnd = jTextComponent.getSelectionEnd();
      int caretPosition = jTextComponent.getCaretPosition();
      // A new menu is built per click so that it lists the current user and system variables.
      EnvironmentPopupMenu popupMenu =
          new EnvironmentPopupMenu(customizerData,renderer,
                                   caretPosition,
                                   selectionStart,
                                   selectionEnd);
      popupMenu.show(event.getComponent(), event.getX(), event.getY());
    }
  }
}
