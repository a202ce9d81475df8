/*
 * Builds the right-click menu that inserts variable references into a renderer's text component.
 * The constructor fills three groups in turn: Jindent, user and system variables. Each group gets
 * a `$`-wrapped and a `%`-wrapped submenu, and the groups are split by separators. Choosing an
 * entry replaces the caret and selection range captured at construction with the wrapped name. The
 * component's whole text is then written into the renderer's TextSetting and a CustomizerEvent is
 * fired, with the renderer's text lock held throughout.
 */
package jindent.customizer.swing.gui.renderer.textpopupmenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import jindent.Settings;
import jindent.SettingsUtils;
import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.gui.renderer.SwingTextComponentRenderer;
import jindent.formatter.EnvironmentVariables;
import jindent.settings.TextSetting;
import jindent.settings.UserVariablesSetting;
import jindent.util.ObjectArrayIterator;
import jindent.util.swing.SwingUtils;

/**
 * Implementation of a PopupMenu used in the SwingTextComponentRenderer.
 */
public class EnvironmentPopupMenu extends JPopupMenu {

  /**
   * Gives each item action the text component to edit and the setting GUI object that receives the
   * new text.
   */
  SwingTextComponentRenderer renderer;

  CustomizerData customizerData;

  /**
   * Caret and selection values are captured once, when the menu is built, and every item action
   * reuses them.
   */
  int caretPosition;

  int selectionStart;

  int selectionEnd;

  /**
   * The EnvironmentVariables.LIST_OF_ENVIRONMENT_VARIABLES list of String are
   * collected into this ObjectArrayIterator.
   * @see jindent.formatter.EnvironmentVariables
   */
  private ObjectArrayIterator environmentVariablesIterator =
      new ObjectArrayIterator(EnvironmentVariables.LIST_OF_ENVIRONMENT_VARIABLES);

  /*
   * Please note: the UserVariables are not part of the set up popup menu. Each
   * time the user presses the right mouse button, the menu looks, if there are
   * any user variables. If there are some, then they will be added to the menu
   * for choosing one of them.
   */
  public EnvironmentPopupMenu(CustomizerData customizerData,
  SwingTextComponentRenderer renderer,
  int caretPosition,
  int selectionStart,
  int selectionEnd) {
    super();
    this.customizerData = customizerData;
    this.renderer = renderer;
    this.caretPosition = caretPosition;
    this.selectionStart = selectionStart;
    this.selectionEnd = selectionEnd;

    Settings settings = customizerData.getConnectedSettings();
    // Setting where the user variables are stored ...
    UserVariablesSetting userVariablesSetting =
        settings.getUserVariablesSetting(SettingsUtils.createEnvironmentKey("userVariables"));
    // Setting where the system variables are stored ...
    UserVariablesSetting systemVariablesSetting =
        settings.getUserVariablesSetting(SettingsUtils.createEnvironmentKey("systemVariables"));

    // Now add jindent-, user and system variables ...
    addVariableMenus(environmentVariablesIterator,"Jindent Variable");
    addSeparator();
    // The keys come from the settings fetched during this construction, so a menu built later sees
    // keys added since.
    addVariableMenus(userVariablesSetting.keyIterator(),"User Variable");
    addSeparator();
    addVariableMenus(systemVariablesSetting.keyIterator(),"System Variable");
  }

  /**
   * Builds both submenus for one group: for type "User Variable" the labels are "insert $User
   * Variable$ ..." and "insert %User Variable% ...".
   */
  private void addVariableMenus(Iterator variables, String type) {
    JMenu dollarSubMenu =
        new JMenu("insert $" + type + "$ ...");

    dollarSubMenu.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));

    JMenu percentSubMenu =
        new JMenu("insert %" + type + "% ...");

    percentSubMenu.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));
    
    // The iterator can be walked only once, so both submenus are filled in a single pass before
    // they are added.
    fillVariableMenus(dollarSubMenu,percentSubMenu,variables);

    add(dollarSubMenu);
    add(percentSubMenu);
  }
  
  private void fillVariableMenus(
      JMenu dollarMenu,
      JMenu percentMenu,
      Iterator variables) {
    // An empty iterator leaves no loop to run, so each submenu instead gets one placeholder entry.
    if (variables.hasNext()) {
      while (variables.hasNext()) {
        // Elements must be Strings, or the cast throws ClassCastException.
        String variable = (String) variables.next();
        // A variable "foo" yields the entries "$foo$" and "%foo%".
        addVariableItem(dollarMenu,"$" + variable + "$");
        addVariableItem(percentMenu,"%" + variable + "%");
      }
    } else {
      addNoVariablesItem(dollarMenu);
      addNoVariablesItem(percentMenu);
    }
  }
  
  /**
   * Adds an entry that shows there is nothing to insert; selecting it changes nothing.
   */
  private void addNoVariablesItem(JMenu dollarSubMenu) {
    JMenuItem item;
    item = new JMenuItem("*no variables available*");
    item.addActionListener(new ActionListener() {

      private EnvironmentPopupMenu menu;
      {
        menu = EnvironmentPopupMenu.this;
      }

      public void actionPerformed(ActionEvent event) {
      }
    });
    dollarSubMenu.add(item);
  }

  private void addVariableItem(JMenu subMenu, String variableText) {
    JMenuItem item;
    item = new JMenuItem(variableText);
    item.addActionListener(new ActionListener() {

      private String text;

      private EnvironmentPopupMenu menu;
      {
        menu = EnvironmentPopupMenu.this;
        text = variableText;
      }

      public void actionPerformed(ActionEvent event) {
        // The lock is set before any text changes and cleared only as the last step of this
        // action.
        menu.renderer.setTextLocked(true);
        JTextComponent jTextComponent = menu.renderer.getJTextComponent();

        jTextComponent.requestFocus();
        // Setting the caret first collapses any selection; the start and end calls then rebuild
        // the captured range, and replaceSelection inserts at the caret when start equals end.
        jTextComponent.setCaretPosition(caretPosition);
        jTextComponent.setSelectionStart(selectionStart);
        jTextComponent.setSelectionEnd(selectionEnd);
        jTextComponent.replaceSelection(this.text);

        // store text in setting and fire event ...
        SettingGUIObject settingGUIObject =
            menu.renderer.getSettingGUIObject();
        // Without a connected setting, the text changes only in the component and no event is
        // fired.
        if (settingGUIObject.containsSetting()) {
          TextSetting textSetting =
              (TextSetting) settingGUIObject.getSetting();

          // The whole component text is stored, not just the inserted variable reference.
          textSetting.setValue(jTextComponent.getText());

          // The event carries id 0 and names the renderer as the affected component.
          menu.customizerData.getEventHandler().fireEvent(new CustomizerEvent(
              event.getSource(),
              0,
              menu.renderer));
          // Moves the caret back to the captured position instead of leaving it after the inserted
          // text.
          jTextComponent.setCaretPosition(caretPosition);
        }
        menu.renderer.setTextLocked(false);
      }
    });
    subMenu.add(item);
  }
}
