/*
 * Commits edits in a multi-line text area to its text setting when focus leaves, but only if the
 * text differs from a snapshot taken when focus arrived. focusGained must therefore run before
 * focusLost for a commit to happen. While the renderer reports its text as locked, neither method
 * does anything. A committed change also invalidates the properties layout for the area and fires
 * a customizer event.
 */
package jindent.customizer.swing.listener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.gui.renderer.SwingTextComponentRenderer;
import jindent.customizer.swing.layout.PropertiesLayout;
import jindent.settings.TextSetting;

public class JTextAreaFocusListener implements FocusListener {

	private SwingTextComponentRenderer renderer;
	private SettingGUIObject settingObject;
	private CustomizerData customizerData;
	private JTextArea textArea;

	/**
	 * Snapshot from the last focus gain. It stays null until the first unlocked gain, and a null
	 * snapshot blocks any commit.
	 */
	private String lastText;
	private PropertiesLayout layout;

	public JTextAreaFocusListener( SettingGUIObject settingObject,
											SwingTextComponentRenderer renderer,
											CustomizerData customizerData,
											JTextArea textArea,
											PropertiesLayout layout ) {
		this.settingObject = settingObject;
		this.renderer = renderer;
		this.customizerData = customizerData;
		this.textArea = textArea;
		this.layout = layout;
		lastText = null;
	}

	@Override
	public void focusGained( FocusEvent evt ) {
		if( textArea == null ) return;

		if( !renderer.isTextLocked() ) {
			lastText = textArea.getText();
		}
	}

	@Override
	public void focusLost( FocusEvent evt ) {
		if( textArea == null ) return;
		String text;

		if( !renderer.isTextLocked() ) {
			text = textArea.getText();

			if( settingObject.containsSetting() ) {
				// The cast assumes a setting held by this object is always a TextSetting.
				TextSetting setting = (TextSetting) settingObject.getSetting();

				// Example: a snapshot of "a" and current text "ab" commits "ab". Text equal to the
				// snapshot changes nothing and fires nothing.
				if( ( lastText != null ) && !lastText.equals(text) ) {
					setting.setValue( text );
					layout.invalidateLayout( textArea );
					customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, textArea) );
				}
			}
			// Redraws on every unlocked focus loss, even when nothing was committed.
			renderer.update( settingObject );
		}
	}
}
