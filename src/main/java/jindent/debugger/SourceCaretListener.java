/*
 * Forwards caret and selection changes in the source text area to its Monitor, passing the lower
 * offset first, and prints the selection and its on-screen location to standard output.
 */
package jindent.debugger;

import java.awt.Rectangle;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

final class SourceCaretListener implements CaretListener
{
    private SourceTextArea textArea;

    SourceCaretListener(SourceTextArea sta)
    {
    textArea = sta;
    }

    public final void caretUpdate(CaretEvent caretEvent)
    {
    // position in text area
    int selectStart = caretEvent.getDot();
    int selectEnd = caretEvent.getMark();

    try
        {
        // An offset outside the document makes modelToView throw BadLocationException, handled
        // below by printing only the position.
        Rectangle view = textArea.textArea.modelToView(selectStart);

        if (null == view)
            {
            // no view for this position yet
            return;
            }

        System.out.print("caret: selection: " + selectStart + ", " + selectEnd +
                         ", view location = [" + view.x + ", " + view.y + "]\n");

        // Dot and mark arrive in either order depending on selection direction; with no selection
        // they are equal and the monitor receives a single offset twice.
        if (selectStart >= selectEnd)
            {
            textArea.monitor.selectToken(selectEnd, selectStart);
            }
        else
            {
            textArea.monitor.selectToken(selectStart, selectEnd);
            }
        }

    catch (BadLocationException be)
        {
        System.out.print("caret: text position: " + selectStart + "\n");
        }
    }
}
