package jindent.commander;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener relay to the commander frame.
 */
final class ToggleSubsidiaryFormsListener implements ItemListener {
    
    /**
     * frame.
     */
    private CommanderFrame frame;
    
    /**
     * Ctor.
     * @param aFrame commander frame
     */
    ToggleSubsidiaryFormsListener(final CommanderFrame aFrame) {
        this.frame = aFrame;
    }
    
    /**
     * {@inheritDoc}
     */
    public final void itemStateChanged(final ItemEvent event) {
        // Called on both selection and deselection; the frame receives the ItemEvent to tell which
        // state applies.
        frame.doToggleSubsidiaryForms(event);
    }
}
