/*
 * Builds a modeless preview dialog around a SourcePreviewPane made from the customizer data and
 * parsing flag. Both constructors share initContent. Callers can check isDisposed before reusing
 * the dialog, since dispose also releases the pane.
 */
package jindent.customizer.swing.preview;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jindent.customizer.CustomizerData;

/**
 * Dialogbox que mostra el text previsualitzat.
 * 
 */
public class SourcePreviewDialog extends JDialog
{
  private SourcePreviewPane pane;

  private boolean disposed = false;

  private final static String title = "Preview";

  /**
   * Constructor.
   */
  public SourcePreviewDialog(Dialog father, CustomizerData customizerModel,
      boolean isParsing)
  {
    super(father, title, false);
    initContent(customizerModel, isParsing);
  }

  public SourcePreviewDialog(JFrame father, CustomizerData customizerModel,
      boolean isParsing)
  {
    super(father, title, false);
    initContent(customizerModel, isParsing);
  }

  private void initContent(CustomizerData customizerModel, boolean isParsing)
  {
    // The window button does nothing, so the dialog goes away only through dispose, which keeps
    // the disposed flag and the pane's release in step.
    this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    this.pane = new SourcePreviewPane(customizerModel, isParsing);
    this.getContentPane().add(pane, BorderLayout.CENTER);
    this.disposed = false;
  }

  /**
   * Return if this has been disposed of.
   */
  public boolean isDisposed()
  {
    return disposed;
  }

  /**
   * Marca el dialeg com a eliminat i allibera el panell de previsualitzacio.
   */
  @Override
  public void dispose()
  {
    // The pane is released only after the window itself has been disposed.
    disposed = true;
    super.dispose();
    this.pane.dispose();
  }
}
