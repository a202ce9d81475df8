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
import javax.swing.ScrollPaneConstants;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.ExtensionManagerGUIObject;
import jindent.customizer.swing.gui.renderer.extensionmanager.ExtensionManagerTableModel;
import jindent.customizer.swing.gui.renderer.extensionmanager.ExtensionManagerTableRenderer;
import jindent.customizer.swing.gui.renderer.extensionmanager.RemoveExtensionAssignment;
import jindent.customizer.swing.gui.renderer.extensionmanager.SetExtensionAssignment;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.ExtensionManagerSetting;
import jindent.settings.extensionmanager.ExtensionAssignment;
import jindent.util.swing.DialogUtils;
import jindent.util.swing.SwingUtils;
import jindent.util.swing.table.TableSelectionListener;
import jindent.util.swing.table.TableSorter;

/**
 * Renders the settings for the extension - manager. It allows you to create
 * assignments of extensions and formatters.
 * 
 */
public class ExtensionManagerRenderer extends GUIObjectSwingRenderer {
    /**
     * Created only in addToJPanel, so update and the button handlers must not run before
     * addToJPanel, or they meet null fields.
     */
    private ExtensionManagerTableModel tableModel;
    TableSorter sorter;
    private ExtensionManagerTableRenderer tableRenderer;
    JTable table;
    private final static int PREFERRED_WIDTH = 300;
    private final static int PREFERRED_HEIGHT = 200;
    private JButton addButton;
    private JButton editButton;
    private JButton removeButton;

    public void addToJPanel( final GUIObject gui, JPanel panel, // container
            // for this
            // gui-object
            final CustomizerData data, String helpKey) {
        // Only ExtensionManagerGUIObject is accepted; any other type, including null, throws
        // IllegalStateException.
        if (!(gui instanceof ExtensionManagerGUIObject)) {
            throw new IllegalStateException();
        }
        final ExtensionManagerGUIObject extensionGUI = ((ExtensionManagerGUIObject) gui);

        // Create the table Model
        tableModel = new ExtensionManagerTableModel(new String[] { "Extension",
                "Formatter" }, extensionGUI);
        // Create the sorter.
        sorter = new TableSorter(tableModel);
        // Create the table.
        table = new JTable(sorter);
        // Create an ExtensionManagerTableRenderer
        tableRenderer = new ExtensionManagerTableRenderer();
        // Set the renderer as default renderer for the class
        // ExtensionAssignment.
        table.setDefaultRenderer(ExtensionAssignment.class, tableRenderer);
        // Add a MouseListener to the table header.
        sorter.addMouseListenerToHeaderInTable(table);
        // Set selection modus.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first row is preselected so that Edit and Remove start enabled whenever there are
        // rows. Their enabled state below is read from this selection, so this step must come
        // first.
        if (tableModel.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
        // Create the scrollpane for the table; the scrollbars are shown only
        // when needed.
        JScrollPane scrollPane = new JScrollPane(table,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Define the dimension of the scrollpane.
        scrollPane.setPreferredSize(new Dimension(PREFERRED_WIDTH,
                PREFERRED_HEIGHT));
        // Viewport should have the color of the table. This is usually white in
        // many look & feels.
        scrollPane.getViewport().setBackground(table.getBackground());

        // Panel holding the table and the buttons.
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 0));

        // Add a mouselistener which edits the extension-assignment if a mouse
        // double-click occurs on a row.
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Only a double click edits. A single click just selects the row, and a third
                // click within the same burst reports a count of 3, so it is ignored.
                if (evt.getClickCount() == 2) {
                    editAssignment(extensionGUI, data, evt);
                }
            }
        });
        // Panel holding the buttons.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new PropertiesLayout(0, 0, 0, 5, 5));

        // Button for adding a new extension - assignment.
        addButton = new JButton("Add");
        addButton.setIcon(SwingUtils.readImageIcon("16x16/add2.png"));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addAssignment(extensionGUI, data, evt);
            }
        });

        // Button for editing an extension - assignment.
        editButton = new JButton("Edit");
        editButton.setIcon(SwingUtils.readImageIcon("16x16/document_edit.png"));
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editAssignment(extensionGUI, data, evt);
            }
        });
        // This sets the initial state only. Later changes come from the TableSelectionListener
        // added below.
        editButton.setEnabled(table.getSelectedRow() != -1);

        // Button for removing an extension - assignment.
        removeButton = new JButton("Remove");
        removeButton.setIcon(SwingUtils.readImageIcon("16x16/delete2.png"));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeAssignment(extensionGUI, data, evt);
            }
        });
        removeButton.setEnabled(table.getSelectedRow() != -1);

        // A TableSelectionListener ensures that the buttons editButton and
        // removeButton are only enabled if a row is selected. Otherwise they
        // are disabled.
        TableSelectionListener tableListener = new TableSelectionListener(
                table, new Component[] { editButton, removeButton });
        // The listener is registered on both the row and the column selection model, so the button
        // states follow either kind of selection change.
        table.getSelectionModel().addListSelectionListener(tableListener);
        table.getColumnModel().getSelectionModel().addListSelectionListener(
                tableListener);

        // Each button ends its own row, so the three stack vertically in one aligned column.
        buttonPanel.add(addButton, "COLUMN_ALIGNED_AND_NEW_ROW");
        buttonPanel.add(editButton, "COLUMN_ALIGNED_AND_NEW_ROW");
        buttonPanel.add(removeButton, "COLUMN_ALIGNED_AND_NEW_ROW");

        // Add the scrollPane.
        tablePanel.add(scrollPane, "FLOW");
        // Add the buttonPanel.
        tablePanel.add(buttonPanel, "FLOW_AND_NEW_ROW");
        /** All components of this gui object. */
        Component[] comps = { table, scrollPane, buttonPanel, addButton,
                removeButton, editButton };

        // Both the table panel and the help icon finish a row, so the next gui object starts on a
        // fresh row, as the base class expects.
        panel.add(tablePanel, "FLOW_AND_NEW_ROW");
        panel.add(new JavaHelpIcon(helpKey), "FLOW_AND_NEW_ROW");

        // If the gui object contains a setting add its assignments to the
        // table.
        update(gui);

        // Add the helpkey to all components of this gui object and to the
        // table panel.
        if (helpKey != null) {
            // The same help ID goes on every listed component and on the panel around them. If the
            // key is null, nothing gets a help ID and only a message is printed.
            HelpUtils.setHelpIDString(comps, helpKey);
            HelpUtils.setHelpIDString(tablePanel, helpKey);
        } else {
            System.err.println("Helpkey is null");
        }
        // Add this swing-component to the constraints handler.
        data.getConstraintsHandler().addUIObject(
                new ConstraintSwingObject(gui.getName(), comps));
    }

    /*
     * A new extension assignment is added by pressing a button.
     */
    private void addAssignment(ExtensionManagerGUIObject gui,
            CustomizerData data, EventObject evt) {
        // The no-argument dialog is used for adding, unlike the edit and remove dialogs, which are
        // given the current extension and formatter name.
        SetExtensionAssignment setAssignDialog = new SetExtensionAssignment();
        int status = setAssignDialog.showDialog(SwingUtils
                .findWindow(table));

        // Any other result, such as cancel or closing the dialog, leaves the settings unchanged.
        if (status == JOptionPane.YES_OPTION) {
            // Only proceed if an extension has been given.
            if (isValidExtension(setAssignDialog.getExtensionText())) {
                // If no setting is attached, an accepted dialog stores nothing and fires no event.
                if (gui.containsSetting()) {
                    ExtensionManagerSetting setting = (ExtensionManagerSetting) gui
                            .getSetting();
                    setting.setAssignment(setAssignDialog
                            .getExtensionText(), setAssignDialog
                            .getFormatterName());
                    // Update the gui information.
                    update(gui);
                    // The event is fired after the table has been refreshed, so listeners see the
                    // new state.
                    data.getEventHandler().fireEvent(
                            new CustomizerEvent(evt.getSource(),
                                    0, this));
                }
            }
        }
    }

    /*
     * An extension assignment is changed by pressing a button.
     */
    private void editAssignment(ExtensionManagerGUIObject gui,
            CustomizerData data, EventObject evt) {
        // This is a view row of the sorted table. The key is therefore read through the sorter
        // rather than the model, so that sorting by either column still finds the right
        // assignment.
        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            // Only proceed if this has settings to offer.
            if (gui.containsSetting()) {
                ExtensionManagerSetting settings = (ExtensionManagerSetting) gui
                        .getSetting();
                // get the current assignment of the concerning row.
                ExtensionAssignment currentAssignment = settings
                        .getAssignment((String) sorter.getValueAt(selectedRow,
                                0));
                // The old extension is kept before the dialog opens. If the user renames it, for
                // example "java" to "jav", the old entry is removed instead of remaining next to
                // the new one.
                String assignmentText = currentAssignment.getExtension();
                SetExtensionAssignment setAssignDialog = new SetExtensionAssignment(
                        currentAssignment.getExtension(), currentAssignment
                                .getFormatterName());
                int status = setAssignDialog.showDialog(SwingUtils
                        .findWindow(table));

                if (status == JOptionPane.YES_OPTION) {
                    // Only proceed if an extension has been given.
                    if (isValidExtension(setAssignDialog.getExtensionText())) {
                        // Remove must come before set. If the extension is unchanged, setting
                        // first and then removing would delete the entry just written.
                        settings.removeAssignment(assignmentText);
                        settings.setAssignment(setAssignDialog
                                .getExtensionText(), setAssignDialog
                                .getFormatterName());
                        // Update the gui information.
                        update(gui);
                        data.getEventHandler().fireEvent(
                                new CustomizerEvent(evt.getSource(),
                                        0, this));
                    }
                }
            }
        }
    }

    /*
     * An extension assignment is removed by pressing a button.
     */
    private void removeAssignment(ExtensionManagerGUIObject gui,
            CustomizerData data, EventObject evt) {
        // The same view-row lookup through the sorter is used as in editAssignment.
        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            // Only proceed if this has settings to offer.
            if (gui.containsSetting()) {
                ExtensionManagerSetting settings = (ExtensionManagerSetting) gui
                        .getSetting();
                // get the current assignment of the concerning row.
                ExtensionAssignment currentAssignment = settings
                        .getAssignment((String) sorter.getValueAt(selectedRow,
                                0));
                RemoveExtensionAssignment removeAssignDialog = new RemoveExtensionAssignment(
                        currentAssignment.getExtension(), currentAssignment
                                .getFormatterName());
                int status = removeAssignDialog.showDialog(SwingUtils
                        .findWindow(table));

                if (status == JOptionPane.YES_OPTION) {
                    // The assignment is removed by its extension, which serves as the key for
                    // getAssignment as well.
                    settings.removeAssignment(currentAssignment.getExtension());
                    // Update the gui information.
                    update(gui);
                    data.getEventHandler().fireEvent(
                            new CustomizerEvent(evt.getSource(),
                                    0, this));
                }
            }
        }
    }

    /**
     * This refreshes the table from the gui object's current settings. It throws
     * IllegalStateException for any other gui type and needs tableModel and table from
     * addToJPanel.
     */
    public void update(final GUIObject gui) {
        if (!(gui instanceof ExtensionManagerGUIObject)) {
            throw new IllegalStateException();
        }
        ExtensionManagerGUIObject numberGUI = (ExtensionManagerGUIObject) gui;
        // Update the tableModel with the current settings of the gui object.
        tableModel.update(numberGUI);
        tableModel.fireTableDataChanged();
        // The full data-changed event clears the selection, so the first row
        // is selected again and the TableSelectionListener enables the buttons.
        if (tableModel.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
        table.repaint();
    }

    /*
     * Returns if the extension is valid and displays messages if it is not.
     */
    final boolean isValidExtension(String ext) {
        // Error dialogs are parented to the window that holds this renderer's components, taken
        // from the Add button.
        Window window = SwingUtils.findWindow(addButton);
        boolean valid = true;
        // At most one message is shown, because a string containing a dot is never empty. For
        // example, "java" passes, while ".java" and "" are rejected. A null ext throws
        // NullPointerException.
        if (ext.indexOf(".") != -1) {
            DialogUtils
                    .showErrorDialog(window,
                            "Please type extensions without dots! For instance: java");
            valid = false;
        }
        if (ext.equals("")) {
            DialogUtils.showErrorDialog(window,
                    "Extension may not be empty!");
            valid = false;
        }
        return valid;
    }
}
