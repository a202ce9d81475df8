/*
 * Lightweight label that splits its text into lines once, in the constructor, and then sizes and
 * paints from that list. The preferred and minimum width is the widest line plus insets, and the
 * height is line count times line height plus insets. Painting draws each line one line height
 * below the last, aligned left, centered or right within the inset area.
 */
package jindent.util.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A label that shows a text of several lines, split at line breaks.
 */
public class MultiLineLabel extends JComponent {

    /**
     * One entry per line, without newline characters; blank lines are kept as empty strings.
     */
    private Vector lines;

    private int alignment;

    /**
     * A left aligned label.
     */
    public MultiLineLabel(final String text) {
        this(text, SwingConstants.LEFT);
    }

    /**
     * @param alignment SwingConstants.LEFT, CENTER or RIGHT
     */
    public MultiLineLabel(final String text, final int alignment) {
        this.alignment = alignment;
        this.lines = new Vector();
        // Returning delimiters lets the loop see consecutive newlines, and last starts as a
        // newline so a leading newline gives an empty first line: "a\n\nb" gives lines a, "", b,
        // while a trailing newline adds no line.
        StringTokenizer tokenizer = new StringTokenizer(text == null ? "" : text, "\n", true);
        String last = "\n";
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (!token.equals("\n")) {
                lines.addElement(token);
            } else if (last.equals("\n")) {
                lines.addElement("");
            }
            last = token;
        }
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) {
            return super.getPreferredSize();
        }
        FontMetrics metrics = getFontMetrics(getFont());
        Insets insets = getInsets();
        int width = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, metrics.stringWidth((String) lines.elementAt(i)));
        }
        // Empty text still reserves one line of height.
        return new Dimension(width + insets.left + insets.right,
                Math.max(1, lines.size()) * metrics.getHeight() + insets.top + insets.bottom);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    protected void paintComponent(final Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        FontMetrics metrics = g.getFontMetrics(getFont());
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        // The first baseline sits one font ascent below the top inset.
        int y = insets.top + metrics.getAscent();
        g.setFont(getFont());
        Color disabled = UIManager.getColor("Label.disabledForeground");
        g.setColor(isEnabled() || disabled == null ? getForeground() : disabled);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int x = insets.left;
            // Any other alignment value draws as left; with an inner width of 100 a 60 pixel line
            // starts 20 pixels in when centered and 40 when right aligned.
            if (alignment == SwingConstants.CENTER) {
                x += (width - metrics.stringWidth(line)) / 2;
            } else if (alignment == SwingConstants.RIGHT) {
                x += width - metrics.stringWidth(line);
            }
            g.drawString(line, x, y);
            y += metrics.getHeight();
        }
    }
}
