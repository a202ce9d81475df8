/*
 * Formats a source text with the settings being edited and shows it in a PreviewEditor, with the
 * file name or an error in a status line below. The source is either the bundled sample for the
 * current extension (preview mode 1) or a file the user picked (mode 2). The extension and the
 * preview filters come from the last selected page that has a preview. Data events with ID 0, 1 or
 * 2 call updatePreview, and an ID 1 event first selects the page whose key it carries; the
 * listener stays registered until dispose is called.
 */
package jindent.customizer.swing.preview;

import java.awt.BorderLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jindent.JindentSettings;
import jindent.SettingsUtils;
import jindent.customizer.CustomizerData;
import jindent.customizer.CustomizerTreeNode;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.event.CustomizerEventListener;
import jindent.customizer.filefilter.CFileFilter;
import jindent.customizer.filefilter.CcFileFilter;
import jindent.customizer.filefilter.CppFileFilter;
import jindent.customizer.filefilter.JavaFileFilter;
import jindent.customizer.gui.elements.PanelGUIObject;
import jindent.customizer.preview.PreviewFilterList;
import jindent.customizer.swing.preview.editor.PreviewEditor;
import jindent.customizer.swing.preview.file.PreviewFile;
import jindent.customizer.swing.preview.popupmenu.ExternalFilesPopupMenuMouseListener;
import jindent.formatter.InternalFormatter;
import jindent.util.swing.DialogUtils;

/**
 * Shows a source formatted with the settings being edited, through the preview filters of the
 * selected page. The source is the sample resource of the page's language (preview mode 1) or a file
 * the user added (mode 2, right mouse button). Each change of a setting formats it again.
 */
public class SourcePreviewPane extends JPanel {
  /**
   * The extension is appended to this path, e.g. "cpp" gives ".../Sample.cpp".
   */
  private static final String SAMPLES = "/jindent/customizer/swing/preview/Sample.";

  private CustomizerData data;
  /**
   * When false, the source is shown as read, without formatting.
   */
  private boolean isParsing;
  private PreviewEditor editor;
  private JLabel statusLabel;
  private CustomizerEventListener listener;
  /**
   * 1 shows the bundled sample; 2 shows the file named in currentExternalFilename.
   */
  private int previewMode;
  /**
   * Paths of the files the user added, each at most once, in the order they were added.
   */
  private Vector externalFiles;
  private String currentExternalFilename;
  private String extension;
  private PreviewFilterList filters;

  public SourcePreviewPane(CustomizerData data, boolean isParsing) {
    super(new BorderLayout());
    this.data = data;
    this.isParsing = isParsing;
    // Starts on the Java sample with an empty filter list until a page with a preview is selected.
    this.previewMode = 1;
    this.externalFiles = new Vector();
    this.extension = "java";
    this.filters = new PreviewFilterList();

    this.editor = new PreviewEditor();
    this.editor.getSourcePane().addMouseListener(new ExternalFilesPopupMenuMouseListener(this));
    add(new JScrollPane(this.editor.getSourcePane()), BorderLayout.CENTER);
    this.statusLabel = new JLabel(" ");
    add(this.statusLabel, BorderLayout.SOUTH);

    // Kept in a field so that dispose can remove this same instance.
    this.listener = new CustomizerEventListener() {
      public void eventOccurred(CustomizerEvent event) {
        if (event.getID() == 1)
          selectPage((String)event.getData());
        // The page is selected first, so the update below already uses its extension and filters.
        if (event.getID() == 0 || event.getID() == 1 || event.getID() == 2)
          updatePreview();
      }
    };
    data.getEventHandler().addEventListener(this.listener);
    // Shows the Java sample at once, before any event arrives.
    updatePreview();
  }

  public void dispose() {
    this.data.getEventHandler().removeEventListener(this.listener);
  }

  public PreviewEditor getEditor() {
    return this.editor;
  }

  /**
   * Takes the language and the filters of the page with the key, if it has a preview of its own.
   */
  private void selectPage(String key) {
    Enumeration nodes = this.data.getRoot().depthFirstEnumeration();
    while (nodes.hasMoreElements()) {
      // Every node of the tree is cast to CustomizerTreeNode.
      CustomizerTreeNode node = (CustomizerTreeNode)nodes.nextElement();
      if (key != null && key.equals(node.getKey()) && node.hasPanelGUIObject()) {
        PanelGUIObject panel = node.getPanelGUIObject();
        // A page without a preview extension changes nothing, so the previous language and filters
        // stay.
        if (panel.getPreviewExtension() != null) {
          this.extension = panel.getPreviewExtension();
          this.filters = panel.getPreviewFilterList();
        }
      }
    }
  }

  public int getPreviewMode() {
    return this.previewMode;
  }

  public String getCurrentExternalFilenamePreview() {
    return this.currentExternalFilename;
  }

  public Iterator getExternalPreviewFiles() {
    return this.externalFiles.iterator();
  }

  public void addExternPreviewFile() {
    JFileChooser chooser = new JFileChooser();
    chooser.addChoosableFileFilter(new JavaFileFilter());
    chooser.addChoosableFileFilter(new CFileFilter());
    chooser.addChoosableFileFilter(new CcFileFilter());
    chooser.addChoosableFileFilter(new CppFileFilter());
    chooser.setFileFilter(chooser.getAcceptAllFileFilter());
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      String filename = chooser.getSelectedFile().getPath();
      // Choosing a listed file again does not add it twice but still shows it.
      if (!this.externalFiles.contains(filename))
        this.externalFiles.addElement(filename);
      updateExternalPreview(filename);
    }
  }

  public void updateExternalPreview(String filename) {
    this.previewMode = 2;
    this.currentExternalFilename = filename;
    updatePreview();
  }

  public void updateResourcePreview() {
    this.previewMode = 1;
    updatePreview();
  }

  /**
   * Formats the source with a copy of the connected settings, changed by the page's filters.
   */
  public void updatePreview() {
    String filename;
    String source;
    try {
      if (this.previewMode == 2) {
        filename = this.currentExternalFilename;
        // The file is read anew on every update, so changes on disk show at the next setting
        // change.
        source = read(new FileInputStream(filename));
      }
      else {
        filename = "Sample." + this.extension;
        InputStream stream = SourcePreviewPane.class.getResourceAsStream(SAMPLES + this.extension);
        // An unknown extension puts the message in the status line and keeps the editor's content.
        if (stream == null)
          throw new IOException("No sample source for ." + this.extension);
        source = read(stream);
      }
    }
    catch (IOException e) {
      this.statusLabel.setText(e.getMessage());
      return;
    }

    String text = source;
    String status = SettingsUtils.extractFilename(filename);
    if (this.isParsing) {
      try {
        // The formatter works on a clone, not on the connected settings object.
        JindentSettings settings = (JindentSettings)this.data.getConnectedJindentSettings().clone();
        String fileExtension = SettingsUtils.extractExtensionFromFilename(filename);
        // The formatter is picked by the extension of the file name, e.g. "Sample.java" gives
        // "java".
        InternalFormatter formatter = (InternalFormatter)settings.getExtensionManager(SettingsUtils.createExtensionManagerKey())
                                                                 .getFormatterByExtension(fileExtension);
        if (formatter == null)
          throw new Exception("No formatter for ." + fileExtension);
        formatter.setSettings(settings);
        for (int i = 0; i < this.filters.countFilters(); i++) {
          // a filter changes the context of its own language only
          if (this.filters.getFilterAt(i).getClass().getName().startsWith(fileExtension.equals("java") ? "jindent.java." : "jindent.cpp."))
            this.filters.getFilterAt(i).filter(formatter.getContext());
        }
        text = formatter.format(source);
      }
      catch (Throwable e) {
        status += ": cannot format (" + e.getMessage() + ")";
      }
    }
    try {
      new PreviewFile(this.editor, filename).setContent(text);
    }
    catch (Exception e) {
      DialogUtils.showErrorDialog(this, e.getMessage());
    }
    this.editor.setCaret(0);
    this.statusLabel.setText(status);
  }

  private static String read(InputStream stream) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int count;
    // Reads until read returns -1 and then decodes all bytes at once as UTF-8, so a character
    // split across two buffers is still decoded whole.
    while ((count = stream.read(buffer)) > 0)
      bytes.write(buffer, 0, count);
    stream.close();
    return new String(bytes.toByteArray(), "UTF-8");
  }
}
