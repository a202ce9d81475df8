/*
 * Builds a popup menu for a SourcePreviewPane with an add entry at the top, then one check-box
 * entry per external preview file the pane reports, then, only if there was at least one file, a
 * separator and a mode check box. Each entry gets its own listener object that carries the pane,
 * plus either the file name or this menu, so the menu keeps no state of its own after
 * construction. Check marks are set from the pane's preview mode and current external file name at
 * build time only.
 */
package jindent.customizer.preview.c;

import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jindent.customizer.preview.SourcePreviewPane;
import jindent.util.swing.SwingUtils;

public class ExternalFilesPopupMenu
    extends JPopupMenu {
    public ExternalFilesPopupMenu(SourcePreviewPane sourcePreviewPane) {
        JMenuItem externalFilesAddMenuItem = new JMenuItem(decode(""));
        externalFilesAddMenuItem.setIcon(SwingUtils.readImageIcon(decode("")));
        externalFilesAddMenuItem.addActionListener(new ExternalFilesAddListener(this, sourcePreviewPane));
        add(externalFilesAddMenuItem);
        addSeparator();
        Iterator iterator = sourcePreviewPane.getExternalPreviewFiles();
        boolean flag = false;
        // flag is set in the for-update after each pass, so it ends true exactly when the iterator
        // gave at least one name and stays false for an empty list.
        for (; iterator.hasNext(); flag = true) {
            String fileName = (String)iterator.next();
            JCheckBoxMenuItem filenameMenuItem = new JCheckBoxMenuItem(fileName);
            // A file entry is ticked only when the preview mode is 2 and its name equals the
            // pane's current external file name; with any other mode no file entry is ticked.
            if (sourcePreviewPane.getPreviewMode() == 2 && fileName.equals(sourcePreviewPane.getCurrentExternalFilenamePreview())) {
                filenameMenuItem.setSelected(true);
            }
            filenameMenuItem.setIcon(
                SwingUtils.readImageIcon(decode("")));
            filenameMenuItem.addActionListener(new ExternalFileSelectListener(fileName, sourcePreviewPane));
            add(filenameMenuItem);
        }

        // With no files the menu ends with the separator after the add entry, and no mode item is
        // shown.
        if (flag) {
            addSeparator();
            JCheckBoxMenuItem alwaysShowCurrentMenuItem = new JCheckBoxMenuItem(decode(""));
            alwaysShowCurrentMenuItem.setIcon(
                SwingUtils.readImageIcon(decode("")));
            // Ticked only when the mode is 1, while file entries need mode 2, so the mode item and
            // a file entry are never ticked together.
            if (sourcePreviewPane.getPreviewMode() == 1) {
                alwaysShowCurrentMenuItem.setSelected(true);
            }
            alwaysShowCurrentMenuItem.addActionListener(
                new ExternalFilesModeListener(this, sourcePreviewPane));
            add(alwaysShowCurrentMenuItem);
        }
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
                    key = 87;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        } while (i < length);

        return new String(chars);
    }

}
