/*
 * Renders a setting as a label next to a combo box that offers the GUI object's selection values.
 * The setting's current choice is stored as an index. update copies that index into the combo box,
 * and changes made in the combo box are handed to a JComboBoxActionListener together with the GUI
 * object, this renderer and the customizer data.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.SelectionGUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.listener.JComboBoxActionListener;
import jindent.settings.DefaultSelectionSetting;
import jindent.settings.Setting;

public class SelectionRenderer extends GUIObjectSwingRenderer
{
  private static int counter = 0;

  /**
   * Created in addToJPanel; update relies on it, so update must not run before addToJPanel.
   */
  protected JComboBox selectionBox;

  private JLabel label;

  /**
   * @see jindent.customizer.gui.GUIRenderer#update(jindent.customizer.gui.GUIObject)
   */
  @Override
  public void update(GUIObject o)
  {
    if(!(o instanceof SettingGUIObject))
    {
      throw new IllegalStateException();
    }
    
    SettingGUIObject intBox = (SettingGUIObject)o;
    if(intBox.containsSetting())
    {
      Setting setting = intBox.getSetting();
      // The stored index selects the combo box entry with the same position in the selection
      // values. If the GUI object holds no setting, the current selection is left unchanged.
      DefaultSelectionSetting defIntBox = (DefaultSelectionSetting)setting;
      selectionBox.setSelectedIndex(defIntBox.getIndex());
    }
  }
  
  /**
   * @see jindent.customizer.gui.GUIRenderer#addToJPanel(jindent.customizer.gui.GUIObject,
   *      javax.swing.JPanel, jindent.customizer.CustomizerData, java.lang.String)
   */
  @Override
  public void addToJPanel(GUIObject o, JPanel panel, CustomizerData data, String helpKey)
  {
    if(!(o instanceof SettingGUIObject))
    {
      throw new IllegalStateException();
    }
    
    SelectionGUIObject selectGUI = (SelectionGUIObject) o;
    String desc = o.getDesc();
    
    label = new JLabel(o.getDesc(), SwingConstants.LEFT);
    label.setToolTipText(desc);
    // The entries appear in the order of the selection values, so their positions match the
    // indexes used by update.
    selectionBox = new JComboBox(selectGUI.getSelectionValues().toArray());
    // The initial selection is set before the action listener is attached. Because JComboBox fires
    // an action event when its selection is set, setting it later would report this initial load
    // as a change.
    update(o);
    selectionBox.setToolTipText(desc);
    
    selectionBox.addActionListener(new JComboBoxActionListener(selectGUI, this, data, selectionBox));
    
    // The label goes in the aligned column, and the combo box and help icon follow on the same
    // row, which the icon ends.
    panel.add(label, "COLUMN_ALIGNED");
    panel.add(selectionBox, "FLOW");
    panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");
    
    if(helpKey != null)
    {
      HelpUtils.setHelpIDString(label, helpKey);
      HelpUtils.setHelpIDString(selectionBox, helpKey);
    }
    else
    {
      System.err.println("Helpkey is null");
    }
    
    // add the gui elements to the constraint handler
    data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(o.getName(), new Component[]{label, selectionBox}));
  }
}
