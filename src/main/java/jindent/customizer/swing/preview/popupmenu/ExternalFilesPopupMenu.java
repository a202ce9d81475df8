/*
 * Builds a popup menu for choosing what the preview pane shows. It has an entry to add a new file
 * and one check item per known external file. When that list is not empty, it also has an item to
 * return to the bundled preview files. Each item only calls into the pane, which owns the file
 * list and the current preview mode.
 */
package jindent.customizer.swing.preview.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jindent.customizer.swing.preview.SourcePreviewPane;
import jindent.util.swing.SwingUtils;

public class ExternalFilesPopupMenu extends JPopupMenu {

  public ExternalFilesPopupMenu(final SourcePreviewPane pane) {
    super();

    JMenuItem addTo = new JMenuItem("Add New File To Preview List...");
    addTo.setIcon(SwingUtils.readImageIcon("16x16/document_add.png"));
    addTo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        pane.addExternPreviewFile();
      }
    });
    add(addTo);
    
    addSeparator();
    
    // Elements are cast to String, so the pane's list must hold only filenames.
    Iterator i = pane.getExternalPreviewFiles();
    // Becomes true once a file item is added. With an empty list, the menu ends at the separator
    // below the add entry.
    boolean first = false;
    while (i.hasNext()) {
      String filename = (String)i.next();
      JCheckBoxMenuItem filenameItem = new JCheckBoxMenuItem(filename);
      // preview mode 2: an external file is previewed
      if ( pane.getPreviewMode() == 2
            && filename.equals(pane.getCurrentExternalFilenamePreview())) {
        filenameItem.setSelected(true);
      }
      filenameItem.setIcon(SwingUtils.readImageIcon("16x16/document.png"));
      filenameItem.addActionListener(new ExternalFileActionListener(filename, pane));
      add(filenameItem);
      first = true;
    }

    if ( first ) {
      addSeparator();
  
      JCheckBoxMenuItem resorceButton = new JCheckBoxMenuItem("Use Jindent's Preview Files");
      resorceButton.setIcon(SwingUtils.readImageIcon("16x16/documents.png"));
      // preview mode 1: the bundled preview files are used
      if ( pane.getPreviewMode() == 1 ) {
        resorceButton.setSelected(true);
      }
      resorceButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          pane.updateResourcePreview();
        }
      });
      add(resorceButton);
    }
  }
}
