/*
 * Modal dialog for inspecting a token list: the top pane shows the source text and the bottom pane
 * lists the fields of the tokens under the current text selection. The SourceTextArea's caret
 * listener calls selectToken with selection offsets; findToken maps each offset onto a token by
 * walking the list from the first token and accumulating column steps, and showInfo then dumps
 * every token from the first match through the second.
 */
package jindent.debugger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import jindent.formatter.Aligner;
import jindent.formatter.Token;

/**
 * Show a form with extra debugging information.
 */
public class Monitor extends JDialog implements Aligner
{

    // Data members declaration

    private JScrollPane _source_scroll;
    private JScrollPane _info_scroll;
    private JSplitPane _split;
    private SourceTextArea _source_area;
    private JTextArea _info_area;
    private Container _content;

    /**
     * Head of the token list that findToken walks from the start on every lookup.
     */
    private Token firstToken;

    public Monitor(String inputSource, Token firstToken)
    {
        this(null, "Token Monitor", true, inputSource, firstToken); //title and modal
    }

    public Monitor(Frame f, String s, boolean b, String inputSource, Token firstToken)
    {
    // Frame instantiation

    super(f, s, b);
    this.firstToken = firstToken;

    //  Look & Feel

    try
    {
    // Sets the look and feel for the whole application, not only this dialog; a failure is printed
    // and the current look and feel stays.
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
     } catch (Exception e)
     {
     System.out.println("Error setting native LAF: "+e);
     }

    // Frame-content pane

    setSize(800, 600);

    // Center dialog
    Dimension screenSize  = Toolkit.getDefaultToolkit().getScreenSize();
    // getSize returns a copy, so clamping it only affects the centering math and the dialog stays
    // 800x600; on a 1024x768 screen the dialog lands at (112, 84).
    Dimension dialogSize  = this.getSize();
    if ( dialogSize.height > screenSize.height )
        dialogSize.height = screenSize.height;
    if ( dialogSize.width > screenSize.width )
        dialogSize.width = screenSize.width;
    setLocation( (screenSize.width - dialogSize.width)/2, (screenSize.height - dialogSize.height)/2 );

    _content = getContentPane();

    // JTextArea instantiation

    _source_area = new SourceTextArea(this, inputSource);

    // Placeholder text until the first selection replaces it.
    _info_area = new JTextArea("info");
    _info_area.setFont(new Font("Monospaced", Font.PLAIN, 10));

    // JScrollPanes instantiations

    _source_scroll = new JScrollPane(_source_area);
    _info_scroll = new JScrollPane(_info_area);

    // JSplitPane instantiation

    _split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

    // Initialize content-pane and all JComponents

    _split.setTopComponent(_source_scroll);
    _split.setBottomComponent(_info_scroll);
    _content.add(_split, BorderLayout.CENTER);

    // For a modal dialog this call returns only after the dialog is closed, so the constructor
    // does not finish until then.
    setVisible(true);

    }

    public void showInfo(Token from, Token to)
    {
        StringBuffer info = new StringBuffer();

        // Covers from through to inclusive; to must be reachable from from by following next,
        // otherwise t becomes null and t.image throws NullPointerException. When both are the same
        // token, exactly one entry is shown.
        for (Token t = from; t != to.next; t = t.next)
            {
            StringBuffer buffer = new StringBuffer();

            buffer.append("image            = \"" + t.image + "\"\n");
            buffer.append("kind             = " + Token.kindToString(t.kind) + "\n");
            buffer.append("beginColumn      = " + t.beginColumn + "\n");
            buffer.append("beginLine        = " + t.beginLine + "\n");
            buffer.append("endColumn        = " + t.endColumn + "\n");
            buffer.append("endLine          = " + t.endLine + "\n");
            buffer.append("intData          = " + t.intData + "\n");
            buffer.append("objectData       = " + t.objectData + "\n");
            buffer.append("recursiveLevel   = " + t.recursiveLevel + "\n");
            buffer.append("grammarType      = " + t.grammarType + "\n");
            buffer.append("indentationWidth = " + t.indentationWidth + "\n");
            buffer.append("formattingMode   = " + t.formattingMode + "\n");

            info.append(buffer.toString());
            info.append("\n");
            }
        _info_area.setText(info.toString());
    }

    /**
     * An offset outside every token's range, where findToken returns null, empties the info pane.
     */
    public void selectToken(int start, int end)
    {
        // The caret listener passes the smaller offset as start, so from is looked up first.
        Token from = findToken(start);
        Token to = findToken(end);
        if (from == null || to == null)
            _info_area.setText("");
        else
            showInfo(from, to);
    }

    public Token findToken(int pos)
    {
        // map a text offset onto the token list by summing up column steps
        int startPos = 0;
        int endPos = 0;
        int lastBeginColumn = 0;
        int lastEndColumn = 0;

        for (Token token = firstToken; token != null; token = token.next) {
            if (token.kind != -25)
            {
                // Adding the column difference from the previous token on the same line turns
                // columns into a running position; the first token after a reset adds its full
                // column.
                startPos += token.beginColumn - lastBeginColumn;
                endPos += token.endColumn - lastEndColumn;
                lastBeginColumn = token.beginColumn;
                lastEndColumn = token.endColumn;
            }
            else
            {
                // line break: columns start over, position moves on by one character
                lastBeginColumn = 0;
                lastEndColumn = 0;
                startPos++;
                endPos++;
            }

            // Both range ends are inclusive: tokens on one line spanning columns 1 to 3 and 5 to 7
            // give ranges 1..3 and 5..7, so pos 2 returns the first token while pos 4 matches
            // neither.
            if ((startPos <= pos) && (pos <= endPos))
            {
                return token;
            }
        }
        // Reached when no token's accumulated range contains pos, including positions past the
        // last token.
        return null;
    }
}
