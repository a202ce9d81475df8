/*
 * Builds and shows a modal information dialog with a header (icon, title made from the method
 * text, version label), the clipboard text rendered in a read-only editor pane inside a scroll
 * pane, and a close button. Both constructors pass the parent with modal set to true and then
 * share buildDialog, which stacks these panels vertically, packs, centres and shows the window.
 * Link clicks and the close button go to separate listener classes that receive this dialog. A
 * scroll-reset task is queued on the event thread last. Each literal string passes through decrypt
 * before use.
 */
package jindent.util.swing.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jindent.util.swing.SwingUtils;

public class SwingInfoDialog extends JDialog {

  public SwingInfoDialog(JFrame parent, String title, String icon, String method, String version, String clipboard) {
    super(parent, true);
    buildDialog(title, icon, method, version, clipboard);
  }

  public SwingInfoDialog(JDialog parent, String title, String icon, String method, String version, String clipboard) {
    super(parent, true);
    buildDialog(title, icon, method, version, clipboard);
  }

  private void buildDialog(String title, String icon, String method, String version, String clipboard) {
    setTitle(title);
    setResizable(false);

    Container rootPanel = getContentPane();

    JPanel dialogPanel = new JPanel();
    dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
    dialogPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // Style 1 is Font.BOLD, so the title and version labels share one bold 14-point font.
    Font sans = new Font(decrypt(""), 1, 14);

    JPanel infoPanel = new JPanel();
    infoPanel.setLayout(new BorderLayout());
    infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    ImageIcon icons = SwingUtils.readImageIcon(icon);
    JLabel lblt = new JLabel(new StringBuffer().append(method).append(decrypt("")).toString(), icons, JLabel.LEFT);
    lblt.setFont(sans);
    JLabel lbls = new JLabel(version);
    lbls.setFont(sans);

    JLabel tfd = new JLabel(decrypt(""));
    Color bgColor = tfd.getForeground();

    Color inverse = new Color(255 - bgColor.getRed(), 255 - bgColor.getGreen(), 255 - bgColor.getBlue());
    lbls.setFont(sans);
    infoPanel.add(lblt, decrypt(""));
    infoPanel.add(lbls, decrypt(""));
    infoPanel.add(tfd, decrypt(""));
    dialogPanel.add(infoPanel);

    // The editor kit is registered for the content type before setContentType runs, so the pane
    // can pick it up.
    JEditorPane.registerEditorKitForContentType(decrypt(""), decrypt(""));
    JEditorPane htmlPane = new JEditorPane();
    htmlPane.setEditable(false);
    htmlPane.setContentType(decrypt(""));
    htmlPane.setText(clipboard);
    htmlPane.addHyperlinkListener(new InfoLinkListener(this));

    JScrollPane scroll = new JScrollPane(htmlPane);
    // The dialog is not resizable and pack() sizes it from preferred sizes, so this fixed size
    // sets the visible text area.
    scroll.setPreferredSize(new Dimension(500, 310));
    dialogPanel.add(scroll, decrypt(""));

    JPanel buttons = new JPanel(new FlowLayout());
    buttons.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    JButton close = new JButton(decrypt(""));
    buttons.add(close);
    close.addActionListener(new InfoButtonListener(this));
    dialogPanel.add(buttons);

    rootPanel.add(dialogPanel);
    // pack must come before centerWindow so the final window size is known when centring.
    pack();
    SwingUtils.centerWindow(this);
    setVisible(true);

    ScrollResetTask reset = new ScrollResetTask(this, scroll);
    SwingUtilities.invokeLater(reset);
  }

  // Decodes an obfuscated string constant.
  private static String decrypt(String s) {
    // Each char at index i is XORed with a key chosen by i % 5; for example index 7 gives 7 % 5 =
    // 2, so key 38. The array is changed in place and then wrapped in a new String.
    char[] chars = s.toCharArray();
    int length = chars.length;
    int index = 0;
    int check;

    // A one-char input skips the first bounds test and goes straight to the XOR step; longer input
    // starts with check set, so index is tested against length before each char.
    if (length <= 1) {
      check = 0;
    } else {
      check = 1;
    }

    while (true) {
      if (check != 0) {
        if (index >= length) {
          return new String(chars);
        }
        check = 0;
        continue;
      }

      char[] target = chars;
      int pos = index;

      while (true) {
        char c = target[pos];
        int key;

        switch (index % 5) {
         case 0:
          key = 17;
          break;
         case 1:
          key = 56;
          break;
         case 2:
          key = 38;
          break;
         case 3:
          key = 83;
          break;
         default:
          key = 58;
          break;
        }

        target[pos] = (char) (c ^ key);
        index++;

        // Any nonzero length breaks out after one char, so the outer loop tests bounds again
        // before the next char.
        if (length != 0) {
          check = 1;
          break;
        }

        target = chars;
        pos = length;
      }
    }
  }
}
