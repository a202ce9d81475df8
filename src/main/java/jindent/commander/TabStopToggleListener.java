/*
 * Flips whether the preview text pane shows tab-stop symbols on each action. The new value comes
 * from the pane's current setting, not from the button's selected state.
 */
package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TabStopToggleListener implements ActionListener
{
    private InstrumentedSourceTextPane pane;


    TabStopToggleListener(InstrumentedSourceTextPane pane)
    {
        this.pane = pane;
    }

    public final void actionPerformed(ActionEvent e)
    {
        boolean showTabs = !pane.sourceTextPane.getShowTabStops();
        pane.sourceTextPane.setShowTabStops(showTabs);
    }
}
