/*
 * Reloads the preview panel's current file on each action; the panel attaches it to the encoding
 * combo, so the file is reread with the new encoding.
 */
package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviewRefreshListener implements ActionListener
{
    private InstrumentedSourceTextPane pane;

    PreviewRefreshListener(InstrumentedSourceTextPane pane)
    {
        this.pane = pane;
    }

    public final void actionPerformed(ActionEvent e)
    {
        pane.reloadFile();
    }
}
