/*
 * Swing panel that shows two message lines above a progress bar and implements PluginThreadOutput,
 * so a running job can report texts, a maximum and a current value to it. It also keeps a stop
 * flag: stopFormatting sets it and hides the panel, isFormattingStopped reports it, and init
 * clears it along with the texts. Label and progress texts are built from decode results.
 */
package jindent.plugin.a.d;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

import jindent.plugin.output.PluginThreadOutput;

public class CommanderThreadOutput
    extends JPanel
    implements PluginThreadOutput {
    private GridLayout layout;
    private JLabel firstLabel;
    private JLabel secondLabel;
    private JProgressBar progressBar;
    private boolean stopped;
    private Border border;
    private int current;
    private int maximum;

    public CommanderThreadOutput() {
        layout = new GridLayout();
        firstLabel = new JLabel();
        secondLabel = new JLabel();
        progressBar = new JProgressBar();
        stopped = false;
        current = 0;
        maximum = 100;

        // A failure while building the layout is only printed, so the panel is still constructed,
        // possibly only partly laid out.
        try {
            buildLayout();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        // One column of three rows stacks the two labels and the bar in the order they are added
        // below.
        layout.setColumns(1);
        layout.setRows(3);
        setLayout(layout);
        firstLabel.setText(decode(""));
        secondLabel.setText(decode(""));
        // A lowered bevel (type 1 in BevelBorder) wrapped around a 5-pixel empty inset on every
        // side.
        border = BorderFactory.createCompoundBorder(
            BorderFactory.createBevelBorder(
                1,
                Color.white,
                Color.white,
                new Color(115, 114, 105),
                new Color(165, 163, 151)),
            BorderFactory.createEmptyBorder(5, 5, 5, 5)
        );
        setBorder(border);
        // Without this the bar would draw no text, and the strings set in setCurrent would never
        // appear.
        progressBar.setStringPainted(true);
        add(firstLabel, null);
        add(secondLabel, null);
        add(progressBar, null);
    }

    public void setMaximum(int maximum) {
        progressBar.setMaximum(maximum);
        // Kept next to the bar's own maximum because setCurrent writes it into the progress text.
        this.maximum = maximum;
    }

    public void setCurrent(int current) {
        // A call with an unchanged value returns at once, so frequent identical updates do not
        // rebuild the string.
        if (this.current != current) {
            this.current = current;
            progressBar.setValue(current);
            // Zero gets a fixed text; any other value, for example 40 with maximum 100, gets a
            // text built from decoded pieces around 40 and 100.
            if (this.current == 0) {
                progressBar.setString(decode(""));
            }
            else {
                progressBar.setString(
                    (new StringBuffer())
                        .append(decode(""))
                        .append(current)
                        .append(decode(""))
                        .append(maximum)
                        .append(decode(""))
                        .toString());
            }
        }
    }

    /**
     * Only indices 0 and 1 are used; any other index is ignored without error.
     */
    public void setMessage(int index, String message) {
        if (index == 0) {
            firstLabel.setText(message);
        }
        if (index == 1) {
            secondLabel.setText(message);
        }
    }

    /**
     * current and maximum keep their values; only the flag and the three texts are reset here.
     */
    public void init() {
        stopped = false;
        firstLabel.setText("");
        secondLabel.setText("");
        progressBar.setString("");
    }

    public void setOutputVisible(boolean visible) {
        setVisible(visible);
    }

    public void stopFormatting() {
        // The flag stays set until init runs again, and the panel is hidden at the same moment.
        stopped = true;
        setVisible(false);
    }

    public boolean isFormattingStopped() {
        return stopped;
    }

    // XOR-decodes an obfuscated string literal with a five-step key
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < length);

        return new String(chars);
    }
}
