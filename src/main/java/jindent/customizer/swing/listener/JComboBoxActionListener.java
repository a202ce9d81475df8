/*
 * Applies a combo box choice to the bound setting. Date format, encoding, doc type and number
 * settings have the chosen text validated first; any other setting is treated as an index-based
 * selection. An accepted change stores the value, fires a customizer event naming the combo box,
 * and asks the renderer to redraw. A rejected date or encoding shows an error dialog and rewrites
 * the editor text. The editor field is taken once at construction and used only on those error
 * paths.
 */
package jindent.customizer.swing.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.gui.renderer.GUIObjectSwingRenderer;
import jindent.settings.DateFormatSetting;
import jindent.settings.DefaultSelectionSetting;
import jindent.settings.DocTypeSetting;
import jindent.settings.EncodingSetting;
import jindent.settings.NumberSetting;
import jindent.settings.Setting;
import jindent.util.swing.DialogUtils;

public class JComboBoxActionListener implements ActionListener {

	private SettingGUIObject settingObject;
	private GUIObjectSwingRenderer renderer;
	private CustomizerData customizerData;
	private JComboBox comboBox;
	private JTextField editorField;

	public JComboBoxActionListener( SettingGUIObject settingObject,
												GUIObjectSwingRenderer renderer,
												CustomizerData customizerData,
												JComboBox comboBox ) {
		this.settingObject = settingObject;
		this.renderer = renderer;
		this.customizerData = customizerData;
		this.comboBox = comboBox;
		// The cast requires the combo box editor's component to be a JTextField. Any other editor
		// makes construction throw ClassCastException.
		editorField = (JTextField)comboBox.getEditor().getEditorComponent();
	}

	@Override
	public void actionPerformed( ActionEvent evt ) {

		String item = null;
		int selectedIndex;
		Setting setting;

		if( comboBox == null ) return;

		setting = settingObject.getSetting();
		// With no selection the index is -1. getItemAt then returns null, so the validated
		// branches below do nothing.
		selectedIndex = comboBox.getSelectedIndex();

		if( setting instanceof DateFormatSetting ) {
			DateFormatSetting dateSetting = (DateFormatSetting) setting;

			item = (String) comboBox.getItemAt( selectedIndex );

			if( item != null ) {
				if( DateFormatSetting.validateDateString(item) ) {
					dateSetting.setValue( item );
					customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, comboBox) );
					renderer.update( settingObject );
				}
				else {
					// A rejected date string leaves the setting as it was and puts its current
					// value back in the editor. No event fires and no redraw happens.
					editorField.setText( dateSetting.getValue() );
					DialogUtils.showErrorDialog( editorField, "Please enter a valid date format!" );
				}
			}
		}

		else if( setting instanceof EncodingSetting ) {
			EncodingSetting encSetting = (EncodingSetting) setting;

			item = (String) comboBox.getItemAt( selectedIndex );

			if( item != null ) {
				if( EncodingSetting.validateEncoding(item) ) {
					encSetting.setValue( item );
					customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, comboBox) );
					renderer.update( settingObject );
				}
				else {
					// An unsupported encoding is not just rejected: both the editor and the
					// setting fall back to DEFAULT_SYSTEM_ENCODING. The setting changes here, but
					// no customizer event is fired for it.
					editorField.setText( EncodingSetting.DEFAULT_SYSTEM_ENCODING );
					encSetting.setValue( EncodingSetting.DEFAULT_SYSTEM_ENCODING );
					DialogUtils.showErrorDialog( editorField, "This encoding is not supported!" );
					renderer.update( settingObject );
				}
			}
		}

		else if( setting instanceof DocTypeSetting ) {
			DocTypeSetting dtSetting = (DocTypeSetting) setting;

			item = (String) comboBox.getItemAt(selectedIndex);

			if( item != null ) {
				// An invalid doc type is dropped silently, with no dialog, no event and no redraw.
				if( DocTypeSetting.validateDocType(item) ) {
					dtSetting.setValue( item );
					customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, comboBox) );
					renderer.update( settingObject );
				}
			}
		}

		else if( setting instanceof NumberSetting ) {
			NumberSetting numberSetting = (NumberSetting) setting;

			item = (String) comboBox.getItemAt(selectedIndex);

			if( item != null ) {
				// parseInt runs only after validateNumber has accepted the text. The number is
				// then stored as an int.
				if( NumberSetting.validateNumber(item) ) {
					numberSetting.setValue( Integer.parseInt(item) );
					customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, comboBox) );
					renderer.update( settingObject );
				}
			}
		}

		else {
			// Any setting not matched above is cast to DefaultSelectionSetting, and the selected
			// index is stored as is, with no null or range check. The event and redraw always
			// follow.
			DefaultSelectionSetting setSetting = (DefaultSelectionSetting) setting;
			setSetting.setIndex( selectedIndex );
			customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, comboBox) );
			renderer.update( settingObject );
		}
	}
}
