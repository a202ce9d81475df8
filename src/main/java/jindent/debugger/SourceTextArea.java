/*
 * Source text pane that reports caret moves to its Monitor through a SourceCaretListener
 * registered on construction.
 */
package jindent.debugger;

import javax.swing.JTextArea;

public class SourceTextArea extends JTextArea 
{
    
    JTextArea textArea = this;
    Monitor monitor;
    
    public SourceTextArea(Monitor m, String s)
    {
    super(s);
    monitor = m;
    addCaretListener(new SourceCaretListener(this));
    }

}
