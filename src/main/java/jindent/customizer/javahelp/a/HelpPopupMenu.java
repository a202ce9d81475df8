/*
 * Builds a popup menu with a single item whose label and icon path both come from decode; the item
 * and the component passed in are handed together to HelpUtils.addHelpOnClick, so choosing the
 * entry triggers the help wiring for that component.
 */
package jindent.customizer.javahelp.a;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jindent.customizer.javahelp.HelpUtils;
import jindent.util.swing.SwingUtils;

public class HelpPopupMenu
    extends JPopupMenu {
    public HelpPopupMenu(Component component) {
        JMenuItem helpMenuItem = new JMenuItem(decode(""), SwingUtils.readImageIcon(decode("")));
        // The help is registered against the given component rather than the menu, so one menu
        // class serves whichever component creates it.
        HelpUtils.addHelpOnClick(helpMenuItem, component);
        add(helpMenuItem);
    }

    // XOR-decodes an obfuscated string literal with a five-step key
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int key;
            // The key cycles with the index, so characters 0, 5 and 10 share one key, characters
            // 1, 6 and 11 the next, and so on.
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 45;
                    break;
            }
            // XOR is its own inverse, so running the same key cycle twice gives back the input.
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < length);

        return new String(chars);
    }

}
