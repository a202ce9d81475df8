/*
 * Shows a package list of regular-expression rules as a sortable, read-only three-column table
 * (enabled flag, package name, regular expression) with Add, Edit and Remove buttons beside it.
 * addToJPanel builds the table model, sorter, table and buttons, and it must run before update,
 * because update uses the model and table it creates. Every change goes through a modal dialog and
 * is applied to the PackageListOfRegExSetting held by the GUI object. After each change the table
 * is reloaded through update, and a CustomizerEvent is fired on the data's event handler.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.PackageListOfRegExGUIObject;
import jindent.customizer.swing.gui.renderer.packagelistofregex.PackageListOfRegExTableModel;
import jindent.customizer.swing.gui.renderer.packagelistofregex.PackageListOfRegExTableRenderer;
import jindent.customizer.swing.gui.renderer.packagelistofregex.RemoveRegExPackage;
import jindent.customizer.swing.gui.renderer.packagelistofregex.SetRegExPackage;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.PackageListOfRegExSetting;
import jindent.settings.RegExPackage;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.table.TableSelectionListener;
import jindent.util.swing.table.TableSorter;

public class PackageListOfRegExRenderer extends GUIObjectSwingRenderer
{
  /**
   * Holds the rows taken from the GUI object; it is wrapped by sorter, and the table is built on
   * the sorter rather than on this model directly.
   */
  private PackageListOfRegExTableModel tableModel;

  /**
   * Model the table actually shows, so row indexes from the table's selection must be resolved
   * through it and not through tableModel.
   */
  TableSorter sorter;

  private TableCellRenderer cellRenderer;

  JTable table;

  /**
   * Matches the sum of the three preferred column widths (50 + 100 + 150 = 300), so all columns
   * fit in the scroll pane at its preferred size.
   */
  private static final int preferredWidth = 300;

  private static final int preferredHeight = 200;

  private JButton addButton;

  private JButton editButton;

  private JButton removeButton;

  @SuppressWarnings("unused")
  private TableCellEditor cellEditor;

  /**
   * @see jindent.customizer.gui.GUIRenderer#update(jindent.customizer.gui.GUIObject)
   */
  @Override
  public void update(GUIObject o)
  {
    // Only PackageListOfRegExGUIObject is accepted, since the model needs its rows.
    if (!(o instanceof PackageListOfRegExGUIObject))
    {
      throw new IllegalStateException();
    }

    PackageListOfRegExGUIObject packagelist = (PackageListOfRegExGUIObject) o;
    // Reloads the rows from the GUI object's current setting, then notifies the sorter and table
    // so the sorted view is rebuilt and redrawn.
    tableModel.update(packagelist);
    tableModel.fireTableDataChanged();
    table.repaint();
  }

  /**
   * @see jindent.customizer.swing.gui.renderer.GUIObjectSwingRenderer#addToJPanel(jindent.customizer.gui.GUIObject,
   *      javax.swing.JPanel, jindent.customizer.CustomizerData, java.lang.String)
   */
  @Override
  public void addToJPanel(GUIObject o, JPanel panel, final CustomizerData data, final String aHelpKey)
  {
    if (!(o instanceof PackageListOfRegExGUIObject))
    {
      throw new IllegalStateException();
    }

    final PackageListOfRegExGUIObject packagelist = (PackageListOfRegExGUIObject) o;

    // Create Table and TableModell
    tableModel = new PackageListOfRegExTableModel(new String[]
    { "Enabled", "Package Name", "Regular Expression" }, packagelist);

    // Table Sorter
    sorter = new TableSorter(tableModel);

    // Table mit TableModell
    table = new JTable(sorter);

    // sets the cell renderers
    cellRenderer = new PackageListOfRegExTableRenderer(packagelist, data);
    // One renderer is used for both the Boolean column and the String columns, so all cells are
    // drawn the same way.
    table.setDefaultRenderer(Boolean.class, cellRenderer);
    table.setDefaultRenderer(String.class, cellRenderer);

    // sets the cell editors null -> no editor (sets the non-editable property in table)
    table.setDefaultEditor(Boolean.class, null);
    // With no default editors, no cell can be edited in place, so every change has to go through
    // the Add and Edit dialogs.
    table.setDefaultEditor(String.class, null);

    sorter.addMouseListenerToHeaderInTable(table);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Preselecting the first row when the list is not empty means Edit and Remove start out
    // enabled; with zero rows nothing is selected and both start disabled.
    if (tableModel.getRowCount() > 0)
    {
      table.setRowSelectionInterval(0, 0);
    }

    // With auto-resize off, columns keep their preferred widths, and the horizontal scroll bar
    // appears when they are wider than the view.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    TableColumn column;

    column = table.getColumnModel().getColumn(0);
    column.setPreferredWidth(50);

    column = table.getColumnModel().getColumn(1);
    column.setPreferredWidth(100);

    column = table.getColumnModel().getColumn(2);
    column.setPreferredWidth(150);

    final JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setPreferredSize(new Dimension(preferredWidth, preferredHeight));
    // Gives the empty viewport area below the last row the same colour as the table.
    scrollPane.getViewport().setBackground(table.getBackground());

    final JPanel panelWithButtons = new JPanel();
    panelWithButtons.setLayout(new PropertiesLayout(0, 0, 0, 5, 0));

    // When the user double clicks will open the "Edit" functionality
    table.addMouseListener(new MouseAdapter()
    {
      @Override
		public void mouseClicked(MouseEvent e)
      {
        // Only a double click opens the editor. It acts on whatever row is selected at that
        // moment, and does nothing if no row is selected.
        if (e.getClickCount() == 2)
        {
          editPackage(packagelist, data, e);
        }
      }
    });

    final JPanel sidePane = new JPanel();
    sidePane.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));
    addButton = new JButton("Add");
    addButton.setIcon(SwingUtils.readImageIcon("16x16/add2.png"));
    addButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        addPackage(packagelist, data, e);
      }
    });

    editButton = new JButton("Edit");
    editButton.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));
    editButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        editPackage(packagelist, data, e);
      }
    });
    // Initial enabled state follows the preselection made above; afterwards the selection listener
    // is given these two buttons to follow.
    editButton.setEnabled(table.getSelectedRow() != -1);

    // JButton to remove a package
    removeButton = new JButton("Remove");
    removeButton.setIcon(SwingUtils.readImageIcon("16x16/delete2.png"));
    removeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        removePackage(packagelist, data, e);
      }
    });

    removeButton.setEnabled(table.getSelectedRow() != -1);
    TableSelectionListener l = new TableSelectionListener(table, new Component[]
    { editButton, removeButton });
    table.getSelectionModel().addListSelectionListener(l);
    // The listener is added to both the row and the column selection models, so either kind of
    // selection change reaches it.
    table.getColumnModel().getSelectionModel().addListSelectionListener(l);
    sidePane.add(addButton, "COLUMN_ALIGNED_AND_NEW_ROW");
    sidePane.add(editButton, "COLUMN_ALIGNED_AND_NEW_ROW");
    sidePane.add(removeButton, "COLUMN_ALIGNED_AND_NEW_ROW");
    panelWithButtons.add(scrollPane, "FLOW");
    panelWithButtons.add(sidePane, "FLOW_AND_NEW_ROW");

    Component allComponents[] =
    { table, scrollPane, sidePane, addButton, removeButton, editButton };

    panel.add(panelWithButtons, "FLOW_AND_NEW_ROW");
    panel.add(new JavaHelpIcon(aHelpKey), "FLOW_AND_NEW_ROW");

    // Fills the table from the current setting now that the model and table exist.
    update(o);

    // Help IDs are set only when a key is given; otherwise a message goes to standard error and
    // the components get no help ID.
    if(aHelpKey != null)
    {
      HelpUtils.setHelpIDString(allComponents, aHelpKey);
      HelpUtils.setHelpIDString(panelWithButtons, aHelpKey);
    }
    else
    {
      System.err.println("Helpkey is null");
    }

    // add the gui elements to the constraint handler
    data.getConstraintsHandler().addUIObject(new ConstraintSwingObject(o.getName(), allComponents));
  }

  /**
   * This method called the dialog to add a package/name pair for the package rule table
   */
  private void addPackage(final PackageListOfRegExGUIObject gui, final CustomizerData data,
      final EventObject event)
  {
    // Without arguments, the dialog starts empty. Its result is compared with
    // JOptionPane.OK_OPTION, and any other answer, such as cancelling, changes nothing.
    final SetRegExPackage srr = new SetRegExPackage();
    final int rc = srr.showDialog(SwingUtils.findWindow(table));
    boolean doit = true;

    // user clicks on OK Button
    if (rc == JOptionPane.OK_OPTION)
    {
      if (!validatePackageName(srr.getPackageName()))
      {
        doit = false;
      }

      // A new entry is added only if the name passed validation and the GUI object actually holds
      // a setting. Otherwise the dialog result is discarded and no event is fired.
      if (doit && gui.containsSetting())
      {
        final PackageListOfRegExSetting packageRules = (PackageListOfRegExSetting) gui
            .getSetting();
        packageRules.addQualifiersPackage(srr.isEnabled(), srr.getPackageName(), srr
            .getRegularExpression());

        update(gui);
        // The event carries the source of the triggering action, such as the Add button, and this
        // renderer.
        data.getEventHandler().fireEvent(new CustomizerEvent(event.getSource(),
            0, PackageListOfRegExRenderer.this));
      }
    }
  }

  /**
   * This method called the dialog to edit a package/name pair of the package rule table
   * 
   */
  private void editPackage(final PackageListOfRegExGUIObject gui, final CustomizerData data,
      final EventObject event)
  {
    // Selected view row; -1 means nothing is selected, and then the method returns without showing
    // a dialog.
    final int row = table.getSelectedRow();
    if (row != -1)
    {
      // is the gui initialized with the setting?
      if (gui.containsSetting())
      {
        final PackageListOfRegExSetting packageRules = (PackageListOfRegExSetting) gui
            .getSetting();

        // Column 1 holds the package name, which is used as the key to look up the rule in the
        // setting.
        final String key = (String) sorter.getValueAt(row, 1);
        final RegExPackage packageRegEx = packageRules
            .getQualifiersPackageByName(key);
        // The dialog is pre-filled with the rule's current enabled flag, name and regular
        // expression.
        final SetRegExPackage srr = new SetRegExPackage(packageRegEx.getEnabled(), packageRegEx
            .getName(), packageRegEx.getRegularExpression());

        final int rc = srr.showDialog(SwingUtils.findWindow(table));

        // user clicks on the Button
        if (rc == JOptionPane.OK_OPTION)
        {
          // if its ok, the table model is updated
          if (validatePackageName(srr.getPackageName()))
          {
            // The old entry is removed by its old name before the edited one is added, so renaming
            // a package replaces its rule instead of leaving both. If validation fails, neither
            // step runs and the rule stays unchanged.
            packageRules.removeQualifiersPackage(key);
            packageRules.addQualifiersPackage(srr.isEnabled(), srr.getPackageName(), srr
                .getRegularExpression());

            update(gui);
            data.getEventHandler().fireEvent(new CustomizerEvent(event.getSource(),
                0, PackageListOfRegExRenderer.this));
          }
        }
      }
    }
  }

  /**
   * This method called the dialog to remove a package/name pair for the package rule table
   */
  private void removePackage(final PackageListOfRegExGUIObject gui, final CustomizerData data,
      final EventObject event)
  {
    final int row = table.getSelectedRow();
    if (row != -1)
    {
      // is the gui initialized with the setting?
      if (gui.containsSetting())
      {
        final PackageListOfRegExSetting packageRules = (PackageListOfRegExSetting) gui
            .getSetting();

        // The key is read through the sorter, so after a header-click sort it still names the row
        // the user sees selected.
        final String key = (String) sorter.getValueAt(row, 1);
        final RegExPackage packageRegEx = packageRules.getQualifiersPackageByName(key);

        // The confirmation dialog shows the rule's current values; only OK removes it.
        final RemoveRegExPackage srr = new RemoveRegExPackage(packageRegEx.getEnabled(),
            packageRegEx.getName(), packageRegEx.getRegularExpression());
        final int rc = srr.showDialog(SwingUtils.findWindow(table));

        // user clicks on the Button
        if (rc == JOptionPane.OK_OPTION)
        {
          packageRules.removeQualifiersPackage(key);
          update(gui);

          data.getEventHandler().fireEvent(new CustomizerEvent(event.getSource(),
              0, PackageListOfRegExRenderer.this));
        }
      }
    }
  }

  /**
   * Rejects only the exact empty string, shows an error dialog, and returns false. Whitespace-only
   * names pass.
   */
  final boolean validatePackageName(final String packageName)
  {
    // The error dialog's parent window is the one containing the Add button.
    final Window mainFrame = SwingUtils.findWindow(addButton);

    if (packageName.equals(""))
    {
      DialogUtils.showErrorDialog(mainFrame, "Package name may not be empty!");
      return false;
    }
    return true;
  }
}
