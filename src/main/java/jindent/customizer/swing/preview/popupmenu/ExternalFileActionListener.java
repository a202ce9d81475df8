/*
 * Menu action that switches the preview pane to one external file, whose name is fixed when the
 * listener is created.
 */
package jindent.customizer.swing.preview.popupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jindent.customizer.swing.preview.SourcePreviewPane;

class ExternalFileActionListener implements ActionListener {
  private String filename;
  private SourcePreviewPane pane;
  public ExternalFileActionListener(String filename, SourcePreviewPane pane) {
    this.filename = filename;
    this.pane = pane;
  }

  public void actionPerformed(ActionEvent e) {
    this.pane.updateExternalPreview(this.filename);
  }
}
