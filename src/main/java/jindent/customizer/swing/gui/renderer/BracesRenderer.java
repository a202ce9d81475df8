/*
 * Shows a brace-style setting as a preset combo box above an inner panel that holds the rendering
 * of each sub-setting, built through a private renderer session. Picking a preset copies its
 * values into the braces setting and refreshes the sub-panel; picking any other entry only resyncs
 * the view. After every customizer event the preset choice is matched again against the current
 * setting, so edits made in the sub-settings show in the combo. addToJPanel has to run before
 * update or selectCurrentPreset, because it creates the session and the combo those methods use.
 */
package jindent.customizer.swing.gui.renderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.event.CustomizerEventListener;
import jindent.customizer.gui.GUIObject;
import jindent.customizer.gui.settings.BracesGUIObject;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.gui.settings.braces.BracesSettingPreset;
import jindent.customizer.swing.javahelp.HelpUtils;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.BracesSetting;

public class BracesRenderer extends GUIObjectSwingRenderer {

    /**
     * Index of the entry that is selected when no preset matches the setting; getDisabledIndex
     * reports it as disabled.
     */
    private static final int defaultIndex=0;
    private SwingGUIRendererSession session;
    JComboBox presetCombo;
    private JLabel presetLabel;


    public void update(GUIObject guiObject) {
        if(!(guiObject instanceof BracesGUIObject))
            throw new IllegalStateException();
        BracesGUIObject bracesGUIObject=(BracesGUIObject)guiObject;
        selectCurrentPreset(bracesGUIObject);
        if(bracesGUIObject.containsSetting())
            session.updateGUI();
    }

    /**
     * Selects index 0 first, then moves to the first preset whose isSet accepts the current
     * setting and skips entries that are not presets; e.g. for items [x, A, B] where only B
     * matches, the result is index 2, and with no match it stays at 0. Does nothing when the
     * object holds no setting.
     */
    final void selectCurrentPreset(BracesGUIObject bracesGUIObject) {
        if(bracesGUIObject.containsSetting()) {
            int count = presetCombo.getItemCount();
            presetCombo.setSelectedIndex(defaultIndex);
            for (int i = 0; i < count; i++) {
                Object obj = presetCombo.getItemAt(i);
                if (obj instanceof BracesSettingPreset) {
                    BracesSettingPreset preset = (BracesSettingPreset) obj;
                    BracesSettingPreset bracesSettingPreset = preset;
                    if (bracesSettingPreset.isSet((BracesSetting) bracesGUIObject.getSetting())) {
                        presetCombo.setSelectedIndex(i);
                        return;
                    }
                }
            }
        }
    }

    public void addToJPanel(final GUIObject guiObject, final JPanel containerPanel, final CustomizerData data, String helpkey) {
        if(!(guiObject instanceof BracesGUIObject))
            throw new IllegalStateException();
        // Each call starts a new session, which holds the renderers of the sub-settings that
        // update later refreshes through updateGUI.
        session=new SwingGUIRendererSession();
        final BracesGUIObject object = (BracesGUIObject) guiObject;
        object.getDesc();
        final PropertiesLayout panelLayout = new PropertiesLayout(0, 0, 0, 5, 5);
        final JPanel panel = new JPanel(panelLayout);
        presetLabel = new JLabel("Brace style preset", JLabel.LEFT);
        presetCombo = new JComboBox(BracesGUIObject.getPresets());
        presetCombo.addActionListener(new ActionListener() {

            // setSelectedIndex in selectCurrentPreset also reaches this listener, so a
            // programmatic reselection runs the same branch as a user choice.
            public void actionPerformed(ActionEvent e) {
                int id = presetCombo.getSelectedIndex();
                Object obj = presetCombo.getItemAt(id);
                if (obj instanceof BracesSettingPreset) {
                    BracesSettingPreset preset = (BracesSettingPreset) presetCombo.getItemAt(id);
                    initFromPreset(object, preset);
                } else
                    update(object);
                // Fired in both branches, so every listener, including the one this method
                // registers, sees the change.
                data.getEventHandler().fireEvent(new CustomizerEvent(e.getSource(), 0, object));
            }

        });
        if (helpkey != null) {
            HelpUtils.setHelpIDString(presetCombo, helpkey);
            HelpUtils.setHelpIDString(panel, helpkey);
        } else
            System.err.println("Helpkey is null");
        containerPanel.add(presetLabel, "FLOW");
        containerPanel.add(presetCombo, "FLOW_AND_NEW_ROW");
        containerPanel.add(new JLabel(" "), "FLOW_AND_NEW_ROW");
        object.getSubSettingGUIObjects();
        SettingGUIObject[] subObjects = object.getSubSettingGUIObjects();
        int count = subObjects.length;
        // Sub-settings go into the inner panel through the session rather than straight into the
        // container, so session.updateGUI can refresh them all later.
        for (int i = 0; i < count; i++) {
            SettingGUIObject settingObject = subObjects[i];
            session.addGUIObjectToPanel(settingObject, panel, data, helpkey);
        }

        // Added after the preset row, so the label and combo sit above this subtitle and the
        // sub-settings panel.
        containerPanel.add(LabelRenderer.createSubtitleLabel(object.getDesc()), "TITLE");
        containerPanel.add(panel, "FLOW_AND_NEW_ROW");
        data.getEventHandler().addEventListener(new CustomizerEventListener() {

            public void eventOccurred(CustomizerEvent event) {
                // The reselection runs with the handler's block flag set, because setSelectedIndex
                // notifies the combo's action listener, which fires a customizer event itself.
                data.getEventHandler().setBlockEvents(true);
                selectCurrentPreset(object);
                data.getEventHandler().setBlockEvents(false);
            }

        });
    }

    /**
     * Writes the preset's values into the braces setting, then refreshes the combo and
     * sub-settings through update; it does nothing when the object holds no setting.
     */
    public void initFromPreset(SettingGUIObject obj, BracesSettingPreset preset) {
        if (obj.containsSetting()) {
            preset.initBracesSettingFromPreset((BracesSetting) obj.getSetting());
            update(obj);
        }
    }

    public int[] getDisabledIndex() {
        return new int[]{
            defaultIndex
        };
    }

}
