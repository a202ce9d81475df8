/*
 * Builds a fixed-size About window whose content panel paints a splash image behind its children.
 * The constructor creates the message label and Ok button, then buildLayout stacks three
 * transparent rows over the image: the message, a blank spacer and the button row. main shows the
 * window on its own by packing it to the panel's preferred size.
 */
package jindent.commander;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jindent.util.swing.SwingUtils;

public class AboutDialog extends JFrame {
    private static final String splashImageName = "JindentSplash.png";
    /**
     * Loaded once when the class initialises and shared by every dialog; the panel draws it
     * unscaled at its top-left corner.
     */
    static final Image splashImage = SwingUtils.readImageIcon(splashImageName).getImage();
    private JPanel contentPanel;
    private JLabel messageLabel;
    private JButton okButton;

    private GridBagLayout gridLayout;
    private JLabel titleLabel;
    public AboutDialog() {
        this.messageLabel = new JLabel();
        this.okButton = new JButton();

        new GridBagLayout();
        new JLabel();
        // A failure while building the layout is printed and swallowed, so construction still
        // returns a frame, possibly only partly built.
        try {
            buildLayout();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void buildLayout() throws Exception {
        this.messageLabel.setOpaque(false);
        // 0 and 1 are SwingConstants CENTER and TOP, so the text is centred across the label and
        // pinned to its top.
        this.messageLabel.setHorizontalAlignment(0);
        this.messageLabel.setText("<html></html>");
        this.messageLabel.setVerticalAlignment(1);
        this.okButton.setText("Ok");
        this.okButton.addActionListener(new AboutDialogCloseListener(this));
        this.contentPanel = new JPanel() {
            public void paintComponent(Graphics g) {
                // The image goes down first; because the panel is not opaque, the super call
                // paints no background over it, and the children then draw on top.
                g.drawImage(splashImage, 0, 0, null);
                super.paintComponent(g);
            }
        };
        this.contentPanel.setOpaque(false);
        this.contentPanel.setPreferredSize(new Dimension(420, 224));
        this.contentPanel.setLayout(new BoxLayout(this.contentPanel, BoxLayout.Y_AXIS));
        this.contentPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));

        JPanel footerPane = new JPanel();
        footerPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        footerPane.setOpaque(false);
        // An empty, transparent spacer that takes most of the panel's height, pushing the button
        // row down below the image.
        footerPane.setPreferredSize(new Dimension(420, 210));

        JPanel panel1 = new JPanel();
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
        panel1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panel1.setOpaque(false);
        panel1.add(this.messageLabel);

        JPanel panel2 = new JPanel(new FlowLayout());
        panel2.setBorder(BorderFactory.createEmptyBorder(10, 0, 28, 0));
        panel2.setOpaque(false);
        panel2.add(this.okButton);

        this.contentPanel.add(panel1);
        this.contentPanel.add(footerPane);
        this.contentPanel.add(panel2);

        // Dialog properties
        setTitle("About");
        setIconImage(SwingUtils.readImageIcon("16x16/about.png").getImage());
        setResizable(false);

        // Set Content Pane
        getContentPane().setLayout(new BorderLayout());
        setDefaultLookAndFeelDecorated(false);
        getContentPane().add(this.contentPanel, BorderLayout.CENTER);
    }

    public static void main(String argv[]) {
        AboutDialog frame = new AboutDialog();
        // pack sizes the window from the content panel's 420 by 224 preferred size, which
        // setResizable(false) then keeps fixed.
        frame.pack();
        frame.setVisible(true);
    }

    final void closeDialog() {
        this.dispose();
    }

    public JButton getDisposeButton() {
        return this.okButton;
    }
}
