/*
 * Swing tree node holding a label, a key and an optional panel, which stays null until
 * setPanelGUIObject is called.
 */
package jindent.customizer;

import javax.swing.tree.DefaultMutableTreeNode;

import jindent.customizer.gui.elements.PanelGUIObject;

public class CustomizerTreeNode extends DefaultMutableTreeNode {

  private String label;
  private String key;
  private PanelGUIObject panel;

  public CustomizerTreeNode(String label, String key) {
    this.label = label;
    this.key = key;

    this.panel = null;
  }

  public void setPanelGUIObject(PanelGUIObject panel) {
    this.panel = panel;
  }

  public PanelGUIObject getPanelGUIObject() {
    return this.panel;
  }

  public boolean hasPanelGUIObject() {
    return this.panel != null;
  }

  /**
   * Returns the label, not the key. The label is never passed to the superclass, so the node's
   * user object stays unset.
   */
  public String getName() {
    return this.label;
  }

  public String getKey() {
    return this.key;
  }

}
