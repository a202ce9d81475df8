/*
 * Builds customizer data with CustomizerDataFactory and checks it without a window. It checks that
 * every default setting of a type that has a renderer sits on some page with a working renderer.
 * It also checks that edits in a built page reach the connected settings and re-enable dependent
 * controls, and that newly connected settings are shown without counting as a change. The
 * buildPage and find helpers, which other tests can call, build a page into a panel and find a
 * control by type and help ID.
 */
package jindent.customizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import jindent.JindentSettings;
import jindent.JindentSystem;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.elements.PanelGUIObject;
import jindent.customizer.swing.SwingCustomizerData;
import jindent.customizer.swing.gui.renderer.ErrorSwingRenderer;
import jindent.customizer.swing.gui.renderer.SwingGUIRendererSession;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.customizer.xml.CustomizerDataFactory;

/**
 * The customizer's data as CustomizerDataFactory builds it from the page tree resource; pages are
 * built into panels the way the frame builds them (no window, so this runs headless).
 */
public class CustomizerDataTest {

    /**
     * Setting types with no renderer are left out of the page coverage check.
     */
    private static final Set NO_RENDERER = new HashSet(java.util.Arrays.asList(new String[] {
        "StringSetting", "StringArraySetting", "SystemVariablesSetting", "FloatSetting" }));

    /**
     * Walks the page tree depth-first and returns the first node whose key matches, or null.
     */
    static CustomizerTreeNode findNode(CustomizerData data, String key) {
        Enumeration nodes = data.getRoot().depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            CustomizerTreeNode node = (CustomizerTreeNode) nodes.nextElement();
            if (key.equals(node.getKey()))
                return node;
        }
        return null;
    }

    public static JPanel buildPage(CustomizerData data, String key) {
        PanelGUIObject page = findNode(data, key).getPanelGUIObject();
        JPanel panel = new JPanel(new PropertiesLayout(10, 10, 10, 5, 4));
        SwingGUIRendererSession session = new SwingGUIRendererSession();
        for (int i = 0; i < page.countGUIObjects(); i++)
            session.addGUIObjectToPanel(page.getGUIObject(i), panel, data, page.getGUIObject(i).getName());
        ((SwingCustomizerData) data).addSession(session);
        data.getConstraintsHandler().update();
        return panel;
    }

    /**
     * Searches depth-first for a component that matches both the type and the help ID; these tests
     * use the setting key as the help ID.
     */
    public static JComponent find(Container container, Class type, String helpID) {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (type.isInstance(components[i]) && helpID.equals(HelpUtils.getHelpIDString(components[i])))
                return (JComponent) components[i];
            if (components[i] instanceof Container) {
                JComponent found = find((Container) components[i], type, helpID);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void everyDefaultSettingWithARendererIsOnAPageWithItsRenderer() {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        Set onPages = new HashSet();
        Enumeration nodes = data.getRoot().depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            CustomizerTreeNode node = (CustomizerTreeNode) nodes.nextElement();
            // The condition also skips nodes that have no panel.
            for (int i = 0; node.hasPanelGUIObject() && i < node.getPanelGUIObject().countGUIObjects(); i++) {
                GUIObject guiObject = node.getPanelGUIObject().getGUIObject(i);
                // An ErrorSwingRenderer marks a GUI object with no real renderer; the object's
                // name is the failure message.
                assertFalse(guiObject.getName(),
                        SwingGUIRendererSession.createRenderer(guiObject) instanceof ErrorSwingRenderer);
                onPages.add(guiObject.getName());
            }
        }
        Map settings = JindentSystem.getDefaultJindentSettings().getSettingsMap();
        int count = 0;
        for (Iterator keys = settings.keySet().iterator(); keys.hasNext();) {
            String key = (String) keys.next();
            // The setting object's simple class name is checked against the types with no
            // renderer.
            String type = settings.get(key).getClass().getSimpleName();
            if (NO_RENDERER.contains(type))
                continue;
            assertTrue(key + " (" + type + ") is on no page", onPages.contains(key));
            count++;
        }
        // More than 650 checked keys keeps a near-empty settings map from passing.
        assertTrue(count > 650);
    }

    @Test
    public void editsGoIntoTheSettingsAndRulesEnableTheirDependents() {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        JPanel page = buildPage(data, "java.alignment");
        JCheckBox actor = (JCheckBox) find(page, JCheckBox.class, "java.alignAssignments");
        JCheckBox dependent = (JCheckBox) find(page, JCheckBox.class, "java.alignExceedingAssignments");
        // A newly built page counts as unchanged.
        assertFalse(data.isChanged());
        assertEquals(data.getConnectedSettings().getBoolean("java.alignAssignments"), actor.isSelected());
        // The dependent is enabled exactly when the actor is selected.
        assertEquals(actor.isSelected(), dependent.isEnabled());

        // Flipping the box writes to the settings, updates the dependent and marks the data
        // changed.
        actor.setSelected(!actor.isSelected());
        assertEquals(actor.isSelected(), data.getConnectedSettings().getBoolean("java.alignAssignments"));
        assertEquals(actor.isSelected(), dependent.isEnabled());
        assertTrue(data.isChanged());

        JPanel numbers = buildPage(data, "java.blankLines");
        JComboBox combo = (JComboBox) find(numbers, JComboBox.class, "java.blankLinesAfterClasses");
        // The editable combo's text field; postActionEvent commits the text the way Enter would.
        JTextField field = (JTextField) combo.getEditor().getEditorComponent();
        field.setText("7");
        field.postActionEvent();
        assertEquals(7, data.getConnectedSettings().getNumber("java.blankLinesAfterClasses"));
        // -1 is refused: the setting stays 7 and the field goes back to "7".
        field.setText("-1");
        field.postActionEvent();
        assertEquals(7, data.getConnectedSettings().getNumber("java.blankLinesAfterClasses"));
        assertEquals("7", field.getText());
    }

    @Test
    public void connectedSettingsAreShownWithoutCountingAsAChange() {
        CustomizerData data = CustomizerDataFactory.newSwingCustomizerDataInstance();
        JPanel page = buildPage(data, "java.braces");
        JindentSettings settings = JindentSystem.getDefaultJindentSettings();
        settings.getBracesSetting("java.blockBraceStyle").setBoolean("leftBraceNewLine", true);
        settings.getBracesSetting("java.blockBraceStyle").setBoolean("cuddleEmptyBraces", false);

        // Connecting replaces the settings behind the GUI, and updateGUI then shows them.
        data.connectSettings(settings);
        data.updateGUI();

        // A checkbox tied to the brace style reads as selected after the update, yet the data
        // stays unchanged.
        assertTrue(((JCheckBox) find(page, JCheckBox.class, "java.blockBraceStyle")).isSelected());
        assertFalse(data.isChanged());
        // A dotted key below the brace setting resolves to its own GUI object.
        assertNotNull(data.getGUIObject("java.blockBraceStyle.indentCuddledBraces"));
    }
}
