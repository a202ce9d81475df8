/*
 * Flips whether the preview text pane shows space symbols on each action. The new value comes from
 * the pane's current setting, not from the button's selected state.
 */
package jindent.commander;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpaceToggleListener implements ActionListener
{
    private InstrumentedSourceTextPane pane;


    SpaceToggleListener(InstrumentedSourceTextPane pane)
    {
        this.pane = pane;
    }

    public final void actionPerformed(ActionEvent e)
    {
        boolean showSpace = !pane.sourceTextPane.getShowSpaces();
        pane.sourceTextPane.setShowSpaces(showSpace);
    }
}
