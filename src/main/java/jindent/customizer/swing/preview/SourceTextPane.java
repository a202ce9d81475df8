/*
 * Shows source text read-only in a 12 point monospaced font. When a SourceTextPaneHighlighting is
 * set, it colours the text and supplies the tab size and the right margin. Tab stops are rebuilt
 * from the font's width of 'm' only by initFont and setText, so a highlighting set later takes
 * effect at the next of those calls. paintComponent draws over the painted text: a margin line,
 * then grey symbols for tabs, spaces and line breaks inside the clip area, as the four show flags
 * ask. Rather than wrapping long lines, the pane grows wider than its viewport.
 */
package jindent.customizer.swing.preview;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**
 * Read-only styled pane that shows source code in a monospaced font, coloured by a
 * SourceTextPaneHighlighting. On demand it marks tabulators, spaces and line breaks with
 * symbols and draws the right margin; lines are not wrapped.
 */
public class SourceTextPane extends JTextPane {

    /**
     * Grey used for the tab, space and line break symbols.
     */
    private static final Color SYMBOL_COLOR = new Color(160, 160, 160);
    /**
     * Light red of the right margin line.
     */
    private static final Color MARGIN_COLOR = new Color(255, 160, 160);

    private SourceTextPaneHighlighting highlighting;

    /**
     * Tab symbols are shown by default; spaces, line breaks and the margin are not.
     */
    private boolean showTabStops = true;
    private boolean showSpaces = false;
    private boolean showLineBreaks = false;
    private boolean showRightMargin = false;

    /**
     * Ctor.
     */
    public SourceTextPane() {
        super();
        setEditable(false);
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        // Also builds the tab stops for the new font, which setFont alone does not do.
        initFont(12f);
    }

    /**
     * Sets the size of the font.
     * @param size font size.
     */
    public void initFont(final float size) {
        // deriveFont keeps the family and style and changes only the size; tabs are rebuilt
        // because the character width changes with it.
        setFont(getFont().deriveFont(size));
        updateTabs();
        revalidate();
        repaint();
    }

    public void setHighlighting(final SourceTextPaneHighlighting aHighlighting) {
        this.highlighting = aHighlighting;
    }

    public SourceTextPaneHighlighting getHighlighting() {
        return highlighting;
    }

    /**
     * Sets the text and colours it.
     */
    @Override
    public void setText(final String text) {
        super.setText(text);
        // The new text gets fresh paragraph attributes, so the tab stops and the font apply to it.
        updateTabs();
        if (highlighting != null) {
            final StyledDocument document = getStyledDocument();
            try {
                // Colours the whole document text in one pass.
                highlighting.highlight(document, document.getText(0, document.getLength()));
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
        // Shows the start of the text.
        setCaretPosition(0);
    }

    private void updateTabs() {
        final int tabSize = (highlighting == null) ? 4 : highlighting.getTabulatorSize();
        // The width of 'm' is also used for the margin; in a monospaced font every character has
        // this width.
        final int charWidth = getFontMetrics(getFont()).charWidth('m');
        // 100 stops at multiples of the tab width: a tab size of 4 and an 'm' 7 pixels wide give
        // stops at 28, 56, and so on up to 2800 pixels.
        final TabStop[] stops = new TabStop[100];
        for (int i = 0; i < stops.length; i++) {
            stops[i] = new TabStop((i + 1) * tabSize * charWidth);
        }
        final SimpleAttributeSet attributes = new SimpleAttributeSet();
        StyleConstants.setTabSet(attributes, new TabSet(stops));
        StyleConstants.setFontFamily(attributes, getFont().getFamily());
        StyleConstants.setFontSize(attributes, getFont().getSize());
        final StyledDocument document = getStyledDocument();
        // Length + 1 reaches the last paragraph, even an empty one; false merges with the existing
        // attributes instead of replacing them.
        document.setParagraphAttributes(0, document.getLength() + 1, attributes, false);
    }

    /**
     * Moves the caret to the start of the line and scrolls it into view.
     * @param line line number, counted from 0.
     */
    public void setShowLine(final int line) {
        final Element root = getDocument().getDefaultRootElement();
        // Each child of the root element is one line; numbers outside them are ignored.
        if (line < 0 || line >= root.getElementCount()) {
            return;
        }
        final int offset = root.getElement(line).getStartOffset();
        setCaretPosition(offset);
        try {
            final Rectangle r = modelToView(offset);
            // modelToView can return null before the pane has been laid out; the caret then moves
            // without scrolling.
            if (r != null) {
                scrollRectToVisible(r);
            }
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the length of the longest line in columns, tabulators expanded.
     * @return the number of columns.
     */
    public int getMaxColumn() {
        final int tabSize = (highlighting == null) ? 4 : highlighting.getTabulatorSize();
        final String text;
        try {
            text = getDocument().getText(0, getDocument().getLength());
        } catch (BadLocationException e) {
            return 0;
        }
        int max = 0;
        int column = 0;
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\n') {
                column = 0;
            } else {
                // A tab moves to the next multiple of the tab size: with size 4, "ab\tc" gives
                // columns 1, 2, 4 and 5, so the result is 5.
                column = (c == '\t') ? (column / tabSize + 1) * tabSize : column + 1;
                // Line breaks count no column, so an empty line adds nothing.
                max = Math.max(max, column);
            }
        }
        return max;
    }

    public boolean getShowTabStops() {
        return showTabStops;
    }

    public void setShowTabStops(final boolean show) {
        this.showTabStops = show;
        repaint();
    }

    public boolean getShowSpaces() {
        return showSpaces;
    }

    public void setShowSpaces(final boolean show) {
        this.showSpaces = show;
        repaint();
    }

    public boolean getShowLineBreaks() {
        return showLineBreaks;
    }

    public void setShowLineBreaks(final boolean show) {
        this.showLineBreaks = show;
        repaint();
    }

    public boolean getShowRightMargin() {
        return showRightMargin;
    }

    public void setShowRightMargin(final boolean show) {
        this.showRightMargin = show;
        repaint();
    }

    /**
     * Lines are not wrapped: the pane is as wide as its longest line, at least as wide as the
     * viewport.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        // Follows the viewport width only while the preferred width fits in the parent; wider text
        // keeps its preferred width, which lets a scroll pane scroll sideways. Without a parent,
        // it tracks.
        return getParent() == null || getUI().getPreferredSize(this).width <= getParent().getSize().width;
    }

    /**
     * Paints the text, then the symbols and the right margin asked for.
     */
    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        final FontMetrics metrics = g.getFontMetrics(getFont());
        final Insets insets = getInsets();

        if (showRightMargin && highlighting != null) {
            // The margin sits at column maxLineLength times the width of 'm', e.g. 80 × 7 = 560
            // pixels right of the left inset.
            final int x = insets.left + metrics.charWidth('m') * highlighting.getMaxLineLength();
            g.setColor(MARGIN_COLOR);
            g.drawLine(x, 0, x, getHeight());
        }
        // The margin alone needs no scan of the text.
        if (!showTabStops && !showSpaces && !showLineBreaks) {
            return;
        }
        g.setColor(SYMBOL_COLOR);
        g.setFont(getFont());
        final Rectangle clip = g.getClipBounds();
        // Only the characters between the clip's top left and bottom right are scanned, so a
        // repaint of a small area checks little text.
        final int start = viewToModel(new Point(0, clip.y));
        final int end = viewToModel(new Point(getWidth(), clip.y + clip.height));
        try {
            final String text = getDocument().getText(start,
                    Math.max(0, Math.min(end + 1, getDocument().getLength()) - start));
            for (int i = 0; i < text.length(); i++) {
                final char c = text.charAt(i);
                String symbol = null;
                if (c == '\t' && showTabStops) {
                    symbol = "\u00bb";
                } else if (c == ' ' && showSpaces) {
                    symbol = "\u00b7";
                } else if (c == '\n' && showLineBreaks) {
                    symbol = "\u00b6";
                }
                if (symbol != null) {
                    final Rectangle r = modelToView(start + i);
                    // Each symbol is drawn at its character's own position and baseline, over the
                    // text already painted.
                    g.drawString(symbol, r.x, r.y + metrics.getAscent());
                }
            }
        } catch (BadLocationException e) {
            // nothing to mark
        }
    }
}
