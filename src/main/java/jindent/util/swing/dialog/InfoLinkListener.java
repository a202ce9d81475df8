/*
 * Opens an activated hyperlink from the info dialog's text in the desktop's default browser, and
 * reports any failure in an error dialog owned by that info dialog.
 */
package jindent.util.swing.dialog;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jindent.util.swing.DialogUtils;

/**
 * Opens a link of the info dialog's text in the system browser.
 */
class InfoLinkListener implements HyperlinkListener {

  private final SwingInfoDialog dialog;

  InfoLinkListener(SwingInfoDialog dialog) {
    this.dialog = dialog;
  }

  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Hover events such as ENTERED and EXITED are ignored, and so are links that carry no URL.
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
      return;
    }
    try {
      Desktop.getDesktop().browse(e.getURL().toURI());
    } catch (Exception ex) {
      // Catches every exception, including URISyntaxException from toURI and any failure of
      // browse, and shows the message instead of letting it escape the listener.
      DialogUtils.showErrorDialog(dialog, "Cannot open " + e.getURL() + ": " + ex.getMessage());
    }
  }
}
