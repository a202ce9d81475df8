/*
 * Builds a read-only about view: a three-column table filled from JindentSystem.getAboutInfoList()
 * through AboutTableModel, drawn by AboutTableRenderer and wrapped in a scroll pane sized by the
 * pane constants. addToJPanel creates and adds everything in one pass. update does nothing, so the
 * table keeps whatever the list held when addToJPanel ran.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import jindent.JindentSystem;
import jindent.customizer.CustomizerData;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.swing.gui.renderer.about.AboutTableModel;
import jindent.customizer.swing.gui.renderer.about.AboutTableRenderer;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.javahelp.JavaHelpIcon;

/**
 * Renders the about panel.
 */
public class AboutSwingRenderer extends GUIObjectSwingRenderer {

    /**
     * Preferred scroll pane size in pixels. The three column widths below add up to 450 (225 + 90
     * + 135), the same as PANE_WIDTH, so the columns fill the pane.
     */
    private static final int PANE_WIDTH = 450;
    private static final int PANE_HEIGHT = 200;

    private static final int MODULE_COLUMN_WIDTH = 225;
    private static final int VERSION_COLUMN_WIDTH = 90;
    private static final int DATE_COLUMN_WIDTH = 135;

    private AboutTableModel tableModel;
    private JTable table;

    /**
     * Setup the about panels table and scrollpane
     *
     * @param object input object
     * @param panel panel to add stuff to
     * @param customizerData customizer data (filewide)
     * @param key the help key of the object
     */
    public void addToJPanel(GUIObject object, JPanel panel, CustomizerData customizerData, String key) {
        // getColumn below looks columns up by these titles, so they have to match the column names
        // the model reports.
        String[] columnNames = new String[]{
                "Module",
                "Version",
                "Release date"
        };

        tableModel = new AboutTableModel(columnNames, JindentSystem.getAboutInfoList());
        table = new JTable(tableModel);
        AboutTableRenderer aboutTableRenderer = new AboutTableRenderer();

        // The custom renderer applies to columns the model reports as String. Disabling the table
        // stops user interaction, which keeps the view read-only.
        table.setDefaultRenderer(String.class, aboutTableRenderer);
        table.setShowGrid(false);
        table.setEnabled(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.getColumn(columnNames[0]).setPreferredWidth(MODULE_COLUMN_WIDTH);
        table.getColumn(columnNames[1]).setPreferredWidth(VERSION_COLUMN_WIDTH);
        table.getColumn(columnNames[2]).setPreferredWidth(DATE_COLUMN_WIDTH);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scrollPane.setPreferredSize(new Dimension(PANE_WIDTH, PANE_HEIGHT));
        // Paints the viewport in the table's background colour so the empty area below the last
        // row matches the rows.
        Color tableBack = table.getBackground();
        scrollPane.getViewport().setBackground(tableBack);

        // Both the table and its scroll pane receive the help ID, so context help works on either
        // of them.
        Component[] components = new Component[2];

        components[0] = table;
        components[1] = scrollPane;

        panel.add(scrollPane, "FLOW_AND_NEW_ROW");
        panel.add(new JavaHelpIcon(key), "FLOW_AND_NEW_ROW");

        update(object);

        // With a null key the help icon has already been added; only the help ID binding is
        // skipped, and a message naming the object goes to stderr.
        if (key != null) {
            HelpUtils.setHelpIDString(components, key);
        } else {
            System.err.println("Helpkey " + object.getName() + " is null");
        }
    }

    /**
     * Nothing to update.
     * @param object input object
     */
    public void update(GUIObject object) {        
    }
}
