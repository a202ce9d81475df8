package jindent.customizer.swing.preview.listener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.event.CustomizerEventListener;
import jindent.customizer.swing.preview.SourcePreviewDialog;
import jindent.util.swing.SwingUtils;

/**
 * This class manages displaying the source preview dialog in response to
 * customizer events, and disposes it again after a pause.
 */
public class SourcePreviewDialogListener implements CustomizerEventListener {

// +-----------+
// | Constants |
// +-----------+
  
  private static final int   DIALOG_DELAY_MS  = 900;
  
// +--------+
// | Fields |
// +--------+
  
  private CustomizerData      data    = null;
  /**
   * Set by a close event and cleared by a later event with ID 0 or 2; the timer only disposes the
   * dialog if it is still set when it fires.
   */
  private boolean             closeRequested; 
  /**
   * Guards against re-entry: the event refired after showing the dialog comes back into
   * eventOccurred while this is true.
   */
  private boolean             dispatching;
  private boolean             dialogShown;
  private Timer               timer   = null;
  SourcePreviewDialog         dialog  = null;
  
// +--------------+
// | Constructors |
// +--------------+
  
  public SourcePreviewDialogListener(CustomizerData aData) {
    this.data = aData;
    this.closeRequested = false;
    this.dispatching = false;
    
    // create a timer which will dispose the dialog if a close is still
    // requested when it fires.
    // see #eventOccurred(CustomizerEvent) for how this event is used
    this.timer = new Timer(DIALOG_DELAY_MS, new ActionListener() {
        // Runs DIALOG_DELAY_MS (900 ms) after the close event that started the timer.
        public void actionPerformed(ActionEvent e) {
          if (dialog != null) {
            if (isCloseRequested()) {
              disposeDialog();
            }
          }
          // Swing timers repeat by default; stopping here makes each start a single check.
          timer.stop();
        }});
  }
  
// +========================+
// | Private methods |
// +========================+

  private void setCloseRequested(boolean isCloseRequested) {
    this.closeRequested = isCloseRequested;
  }
  
  /**
   * Return true if close was requested.
   */
  private boolean isCloseRequested() {
    return this.closeRequested;
  }

// +========================+
// | Overridden methods |
// +========================+

  public void eventOccurred(CustomizerEvent aEvent) {
    
    // prevent feedback from events fired while dispatching
    if ( this.dispatching ) {
      // The re-entrant event is dropped and the flag cleared; the outer call clears it again when
      // it finishes.
      this.dispatching = false;
      return;
    }
    this.dispatching = true;
    
    // get the window that initiated this event
    Object source = aEvent.getSource();
    Window wnd = null;
    Container parent = null;
    if (source instanceof Component) {
      parent = ((Component)source).getParent();
    }
    // Container is a Component, so a Container source replaces its parent; only a plain Component
    // source falls back to its parent.
    if (source instanceof Container) {
      parent = (Container)source;
    }
    
    if ( parent != null ){
      wnd = SwingUtils.findWindow(parent);
    }
    // check if this window exists and is visible
    // if not, what are we doing here?
    if ( parent != null && ( wnd == null || !wnd.isVisible() ) ) {
      this.dispatching = false;
      return;
    }

    // ID 4 only schedules a close; while the timer already runs it is not restarted, so the 900 ms
    // count from the first such event.
    if ( aEvent.getID() == 4 ) {
      if ( !this.timer.isRunning() ) {
        timer.start();
      }
      this.closeRequested = true;
      this.dispatching = false;
      return;
    }

    CustomizerEvent event = aEvent;
    Container source2 = parent;
    
    // some sort of highlight or selectionchanged event
    if ( (this.dialog == null
          || this.dialog.isDisposed() )
         && source2 != null ) {
      
      // Find a proper window to which the dialog should be attached
      Window window = SwingUtils.findWindow(source2);

      // check if the window has a valid position
      if ( SwingUtils.hasValidPosition(window) ) {
      
        // now see whether we have a dialog or a frame
        if ( window instanceof JDialog ) {
          // A dialog is only created for a JDialog or JFrame owner with a valid position;
          // otherwise the previous value of dialog stays.
          this.dialog = new SourcePreviewDialog((JDialog)window, this.data, true);
        } else if ( window instanceof JFrame ) {
          this.dialog = new SourcePreviewDialog((JFrame)window, this.data, true);
        }
      }

      // Read before setVisible(true), so the dialog is aligned to its owner only on the show that
      // makes it visible.
      boolean wasVisible = (this.dialog == null) ? false : this.dialog.isVisible();
      if ( this.dialog != null ) {
        this.dialog.setSize(400, 600);
        this.dialog.setVisible(true);
        // The event is fired again once the dialog is visible; the dispatching flag makes this
        // listener drop it when it arrives back.
        this.data.getEventHandler().fireEvent(event);
        
        // if the dialog was not visible before set its position
        // to the parent window's one
        if ( !wasVisible ) {
          SwingUtils.alignWindows(this.dialog, window);
        }
      }
    }
    if ( this.dialog != null ) {
      if ( aEvent.getID() == 0
         || aEvent.getID() == 2 ) {
        // An event with ID 0 or 2 within the close delay cancels the close; the timer still fires
        // but finds nothing requested.
        if ( this.timer.isRunning() ) {
          this.closeRequested = false;
        }
      }
    }
    this.dispatching = false;
  }

  /**
   * Ensure that the dialog is created.
   *
   * @param  parent  The parent from which the preview dialog will find its window.
   * @param  aEvent  The event which will be fired, after the dialog is created.
   */
  private SourcePreviewDialog ensureDialog(Container parent, CustomizerEvent aEvent) {
    // Returns null when there was no dialog and no suitable owner window was found.
    if ( (this.dialog == null
          || this.dialog.isDisposed() )
         && parent != null ) {
      
      // Find a proper window to which the dialog should be attached
      Window window = SwingUtils.findWindow(parent);

      // check if the window has a valid position
      if ( SwingUtils.hasValidPosition(window) ) {
      
        // now see whether we have a dialog or a frame
        if ( window instanceof JDialog ) {
          this.dialog = new SourcePreviewDialog((JDialog)window, this.data, true);
        } else if ( window instanceof JFrame ) {
          this.dialog = new SourcePreviewDialog((JFrame)window, this.data, true);
        }
      }

      boolean wasVisible = (this.dialog == null) ? false : this.dialog.isVisible();
      if ( this.dialog != null ) {
        this.dialog.setSize(400, 600);
        this.dialog.setVisible(true);
        this.data.getEventHandler().fireEvent(aEvent);
        
        // if the dialog was not visible before set its position
        // to the parent window's one
        if ( !wasVisible ) {
          SwingUtils.alignWindows(this.dialog, window);
        }
      }
    }
    return this.dialog;
  }
  
  public void disposeDialog() {
    System.out.println("disposeDialog");
    // The disposed dialog is kept; isDisposed lets the next event create a fresh one.
    if ( this.dialog != null ) {
      this.dialog.setVisible(false);
      this.dialog.dispose();
    }
  }
}
