package jindent.customizer.swing.gui.renderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.UserVariablesGUIObject;
import jindent.customizer.swing.gui.renderer.uservariables.RemoveUserVariable;
import jindent.customizer.swing.gui.renderer.uservariables.SetUserVariable;
import jindent.customizer.swing.gui.renderer.uservariables.UserVariablesTableModel;
import jindent.customizer.swing.gui.renderer.uservariables.UserVariablesTableRenderer;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.UserVariablesSetting;
import jindent.settings.uservariables.UserVariable;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.table.TableSelectionListener;
import jindent.util.swing.table.TableSorter;

/**
 * User variables renderer.
 * 
 * <p>
 * This renderer provides a gui to edit the set of available user variables.
 * </p>
 */
public class UserVariablesRenderer extends GUIObjectSwingRenderer {
    // Use table sorter to get sorted view
    /** User variables table model */
    private UserVariablesTableModel tableModel;
    
    /** Table sorter */
    TableSorter sorter;
    
    /** UserVariablesTableRenderer */
    private UserVariablesTableRenderer tableRenderer;
    
    /** User variables table */
    JTable table;
    
    /** Preferred scroll pane width */
    private static final int PREFERRED_WIDTH = 300;
    
    /** Preferred scroll pane height */
    private static final int PREFERRED_HEIGHT = 200;
    
    /** Flag whether table is editable or not */
    private boolean editable;
    
    /** Add button */
    private JButton addButton;

    /** Edit button */
    private JButton editButton;

    /** Remove button */
    private JButton removeButton;

    /**
     * Constructor.
     */
    public UserVariablesRenderer() {
        // New renderers start editable.
        setEditable(true);
    }
    
    /**
     * Set editable flag.
     * 
     * @param editable
     *            The editable to set.
     */
    public void setEditable(boolean editable) {
        // The flag is only read in addToJPanel, so it must be set before that call to change which
        // controls are built.
        this.editable = editable;
    }

    /**
     * Return editable flag.
     * 
     * @return Returns the editable.
     */
    public boolean isEditable() {
        return editable;
    }

    
    /** 
     * Adds the user variables table, and the buttons if editable, to the given panel.
     */
    @Override
    public void addToJPanel(GUIObject object, JPanel panel,
            final CustomizerData data, String helpkey) {        
        // Only UserVariablesGUIObject is accepted. Any other object type throws before anything is
        // built.
        if (!(object instanceof UserVariablesGUIObject)) {
            throw new IllegalStateException();
        }
        
        final UserVariablesGUIObject variablesObject = (UserVariablesGUIObject)object;
        
        // The sorter wraps this model and the table views the sorter. Any row index taken from the
        // table therefore has to be mapped through the sorter.
        tableModel = new UserVariablesTableModel(new String[] { "Name", "Value" }, variablesObject);
        
        sorter = new TableSorter(tableModel);
        table = new JTable(sorter);
        
        // A non-editable table is disabled and gets no buttons or double-click editing.
        table.setEnabled(editable);
                
        tableRenderer = new UserVariablesTableRenderer();
        table.setDefaultRenderer(UserVariable.class, tableRenderer);
        // Clicking a column header re-sorts the view. Row indices then change, but the underlying
        // model does not.
        sorter.addMouseListenerToHeaderInTable(table);
        // Single selection lets getSelectedRow identify the one variable that edit and remove act
        // on.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Create a scroll pane and add the table to it
        JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
        
        // Set same background color as table
        scrollPane.getViewport().setBackground(table.getBackground());

        // Create panel
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 0));
        Component[] objects;
        
        if (editable) {
            // Add mouse listener
            table.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // A double click edits the selected row, the same as the Edit button.
                    if (e.getClickCount() == 2) {
                        editVariable(variablesObject, data, e);
                    }
                }
            });
            
            // Create buttons panel
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));
            
            addButton = new JButton("Add");
            addButton.setIcon(SwingUtils.readImageIcon("16x16/add2.png"));
            addButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addVariable(variablesObject, data, e);
                }
            });
            
            editButton = new JButton("Edit");
            editButton.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));
            editButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    editVariable(variablesObject, data, e);
                }
            });
            // Nothing is normally selected yet, so edit and remove usually start disabled. The add
            // button is always enabled.
            editButton.setEnabled(table.getSelectedRow() != -1);

            removeButton = new JButton("Remove");
            removeButton.setIcon(SwingUtils.readImageIcon("16x16/delete2.png"));
            removeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    removeVariable(variablesObject, data, e);
                }
            });
            removeButton.setEnabled(table.getSelectedRow() != -1);
            
            // Use own selection listener (only check for edit and remove button)
            TableSelectionListener listener = new TableSelectionListener(table,
                    new Component[] { editButton, removeButton });
            // The listener is attached to both the row and column selection models. Either change
            // re-evaluates the edit and remove buttons.
            table.getSelectionModel().addListSelectionListener(listener);
            table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
            
            buttonPanel.add(addButton, "COLUMN_ALIGNED_AND_NEW_ROW");
            buttonPanel.add(editButton, "COLUMN_ALIGNED_AND_NEW_ROW");
            buttonPanel.add(removeButton, "COLUMN_ALIGNED_AND_NEW_ROW");
            
            // Add panel to make table not to expand
            tablePanel.add(scrollPane, "FLOW");
            tablePanel.add(buttonPanel, "FLOW_AND_NEW_ROW");

            // This list receives the help ID and is registered with the constraints handler. Only
            // editable tables include the buttons.
            objects = new Component[] { table, scrollPane, buttonPanel, addButton ,removeButton ,editButton };
        } else {
            tablePanel.add(scrollPane, "FLOW_AND_NEW_ROW");
            objects = new Component[] { table, scrollPane };
        }
        
        // Add table to panel
        panel.add(tablePanel, "FLOW_AND_NEW_ROW");
                
        // Add help icon
        panel.add(new JavaHelpIcon(helpkey), "FLOW_AND_NEW_ROW");

        // The table is filled only after the model, table and panels exist, since update
        // dereferences them.
        update(object);

        // Add help Id string property to the table and the buttons so they
        // will recieve correct help.
        if (helpkey != null) {            
            // Help IDs are set only for a non-null key. Otherwise the key is just logged and the
            // components get no help ID.
            HelpUtils.setHelpIDString(objects, helpkey);
            HelpUtils.setHelpIDString(tablePanel, helpkey);
        } else {
            System.err.println("Helpkey is null");
        }
        
        // Register UI object
        data.getConstraintsHandler().addUIObject(
                new ConstraintSwingObject(object.getName(), objects));
    }
    
    /**
     * Add user variable.
     * 
     * @param variablesObject
     *            UserVariablesGUIObject
     * @param data
     *            CustomizerData
     * @param event
     *            EventObject so sender can be set
     */
    private void addVariable(UserVariablesGUIObject variablesObject, CustomizerData data,
            EventObject event) {
        // Prompt for name/value
        SetUserVariable userVariable = new SetUserVariable();
        int returnValue = userVariable.showDialog(table);
        // The && means name validation, and its error dialog, only happens when the dialog returns
        // 0. Any other return leaves the setting untouched.
        if (returnValue == 0 && isValidVariableName(userVariable.getNameText())) {
            // Without a setting, the dialog still shows but nothing is stored and no event fires.
            if (variablesObject.containsSetting()) {
                UserVariablesSetting setting = (UserVariablesSetting) variablesObject.getSetting();

                setting.setVariable(userVariable.getNameText(), userVariable.getValueText());

                // The table is refreshed before the event fires, so listeners see the new rows.
                update(variablesObject);

                // Fire change event
                data.getEventHandler().fireEvent(
                        new CustomizerEvent(event.getSource(), 0, this));
            }
        }
    }

    /**
     * Edit user variable.
     * 
     * @param variablesObject
     *            UserVariablesGUIObject
     * @param data
     *            CustomizerData
     * @param event
     *            EventObject so sender can be set
     */
    private void editVariable(UserVariablesGUIObject variablesObject, CustomizerData data,
            EventObject event) {
        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            if (variablesObject.containsSetting()) {
                UserVariablesSetting setting = (UserVariablesSetting) variablesObject.getSetting();

                // The selected row is a view index in sorted order, so the name is read through
                // the sorter rather than the table model. Column 0 holds the variable name.
                String name = (String) sorter.getValueAt(selectedRow, 0);
                UserVariable variable = setting.getVariable(name);
                String originalVariableName = variable.getName();

                // Show set user variable dialog
                SetUserVariable userVariable = new SetUserVariable(variable.getName(),
                        variable.getValue());
                int returnValue = userVariable.showDialog(table);
                if (returnValue == 0 &&
                    isValidVariableName(userVariable.getNameText())) 
                {
                    // Remove item with old name    
                    setting.removeVariable(originalVariableName);
                    
                    // And create with new name and value
                    setting.setVariable(userVariable.getNameText(), userVariable.getValueText());
                    
                    update(variablesObject);

                    // Fire change event
                    data.getEventHandler().fireEvent(
                            new CustomizerEvent(event.getSource(), 0,
                                    this));
                }
            }
        }
    }

    /**
     * Remove user variable.
     * 
     * @param variablesObject
     *            UserVariablesGUIObject
     * @param data
     *            CustomizerData
     * @param event
     *            EventObject so sender can be set
     */
    private void removeVariable(UserVariablesGUIObject variablesObject, CustomizerData data,
            EventObject event) {
        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            if (variablesObject.containsSetting()) {
                UserVariablesSetting setting = (UserVariablesSetting) variablesObject.getSetting();

                String userVariableName = (String) sorter.getValueAt(selectedRow, 0);

                UserVariable userVariable = setting.getVariable(userVariableName);

                RemoveUserVariable removeDialog = new RemoveUserVariable(userVariable.getName(),
                        userVariable.getValue());
                // Removal only happens when the confirmation dialog returns 0.
                int returnValue = removeDialog.showDialog(table);
                if (returnValue == 0) {

                    setting.removeVariable(userVariable.getName());
                    update(variablesObject);

                    // Fire change event
                    data.getEventHandler().fireEvent(
                            new CustomizerEvent(event.getSource(), 0,
                                    this));
                }
            }
        }
    }
    
    /**
     * Check for valid variable name
     * 
     * @param variableName
     *            Variable name
     * @return true If valid
     */
    final boolean isValidVariableName(String variableName) {
        // Error dialogs are parented to the add button, which exists only when the table is
        // editable. Within this class only the editable handlers reach this method.
        JButton component = addButton;
        
        if (variableName.equals("")) {
            DialogUtils.showErrorDialog(component, 
                    "Variable name may not be empty!");
            return false;
        }
        
        // A "$" or "%" anywhere in the name rejects it. For example, "a$b" and "x%" both fail.
        if (variableName.indexOf("$") != -1) {
            DialogUtils.showErrorDialog(component, 
                    "Variable may not contain pattern $ in its name!");
            return false;
        }
        if (variableName.indexOf("%") != -1) {
            DialogUtils.showErrorDialog(component, 
                    "Variable may not contain pattern % in its name!");
            return false;
        }
        
        return true;
    }

    /** 
     * Refreshes the table from the given user variables object.
     */
    @Override
    public void update(GUIObject object) {
        if (!(object instanceof UserVariablesGUIObject)) {
            throw new IllegalStateException();
        }
        
        UserVariablesGUIObject variablesObject = (UserVariablesGUIObject)object;

        // This relies on addToJPanel having created tableModel and table first.
        tableModel.update(variablesObject);
        // The model is notified after it is updated, so the sorter and table rebuild their rows
        // from the new contents.
        tableModel.fireTableDataChanged();
        table.repaint();
    }
}
