/*
 * Parses and validates the text of a single-line field and stores it in the bound setting, both
 * when Enter is pressed and when the field loses focus, since both run the same commit. The
 * setting's type picks the rules: positive integers for NZNumberSetting, non-negative ones for the
 * other number kinds, a checked date format or encoding, or free text for log file and string
 * settings. Accepted input fires a customizer event naming the field. Rejected input puts the
 * stored value back in the field, except for encodings, where field and setting both reset to the
 * system default. The renderer then redraws.
 */
package jindent.customizer.swing.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.JTextField;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.gui.renderer.GUIObjectSwingRenderer;
import jindent.settings.DateFormatSetting;
import jindent.settings.EncodingSetting;
import jindent.settings.INumberSetting;
import jindent.settings.LogFileSetting;
import jindent.settings.NZNumberSetting;
import jindent.settings.NumberSetting;
import jindent.settings.Setting;
import jindent.settings.StringSetting;
import jindent.util.swing.DialogUtils;

public class JTextFieldListener implements ActionListener, FocusListener {

	private SettingGUIObject settingObject;
	private GUIObjectSwingRenderer renderer;
	private CustomizerData customizerData;
	private JTextField textField;

	public JTextFieldListener( SettingGUIObject settingObject,
										GUIObjectSwingRenderer renderer,
										CustomizerData customizerData,
										JTextField textField ) {
		this.settingObject = settingObject;
		this.renderer = renderer;
		this.customizerData = customizerData;
		this.textField = textField;
	}

	@Override
	public void focusGained( FocusEvent evt ) {
		// Does nothing
	}

	@Override
	public void focusLost( FocusEvent evt ) {
		// Focus loss commits again even if Enter already did, so the same unchanged text can fire
		// a second event.
		commitInput( evt );
	}

	@Override
	public void actionPerformed( ActionEvent evt ) {
		commitInput( evt );
	}

	private void commitInput( EventObject orig ) {
		// Without a setting, nothing is parsed and the renderer is not refreshed either.
		if( !settingObject.containsSetting() ) return;

		Setting setting;
		if( textField == null ) return;

		// The first matching type wins. When a setting is of several of these types, the
		// NZNumberSetting rules apply before the INumberSetting ones, and those before the
		// NumberSetting ones.
		if( ( setting = settingObject.getSetting() ) instanceof NZNumberSetting ) {
			NZNumberSetting numSetting = (NZNumberSetting) setting;

			try {
				int value;
				// Example: "0", "-3" and "abc" all end in NumberFormatException and restore the
				// stored value, while "12" stores 12.
				if( ( value = Integer.parseInt(textField.getText()) ) > 0 ) {
					numSetting.setValue( value );
				}
				else throw new NumberFormatException();
				// Reached only after setValue, because the else path throws straight to the catch.
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
			} catch( NumberFormatException nfe ) {
				textField.setText( "" + numSetting.getValue() );
			}
		}

		else if( setting instanceof INumberSetting ) {
			INumberSetting numSetting = (INumberSetting) setting;

			try {
				int value;
				if( ( value = Integer.parseInt(textField.getText()) ) >= 0 ) {
					numSetting.setValue( value );
					// Any accepted number also clears the infinite flag, so typing "0" stores 0
					// and makes the setting finite.
					numSetting.setInfinite( false );
				}
				else throw new NumberFormatException();
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
			} catch( NumberFormatException nfe ) {
				textField.setText( "" + numSetting.getValue() );
			}
		}

		else if( setting instanceof NumberSetting ) {
			NumberSetting numSetting = (NumberSetting) setting;

			try {
				int value;
				if( ( value = Integer.parseInt(textField.getText()) ) >= 0 ) {
					numSetting.setValue( value );
				}
				else throw new NumberFormatException();
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
			} catch( NumberFormatException nfe ) {
				textField.setText( "" + numSetting.getValue() );
			}
		}

		else if( setting instanceof DateFormatSetting ) {
			DateFormatSetting dateSetting = (DateFormatSetting) setting;

			if( DateFormatSetting.validateDateString(textField.getText()) ){
				dateSetting.setValue( textField.getText() );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
			}
			else {
				// An invalid date leaves the setting unchanged, restores its value in the field
				// and shows a dialog, without firing an event.
				textField.setText( dateSetting.getValue() );
				DialogUtils.showErrorDialog( textField, "Please enter a valid date format!" );
			}
		}

		else if( setting instanceof LogFileSetting ) {
			LogFileSetting logFileSetting;

			logFileSetting = (LogFileSetting) setting;
			// The filename is stored exactly as typed, including empty text, with no check.
			logFileSetting.setFilename( textField.getText() );
			customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
		}

		else if( setting instanceof EncodingSetting ) {
			EncodingSetting encSetting = (EncodingSetting) setting;

			if( EncodingSetting.validateEncoding(textField.getText()) ){
				encSetting.setValue( textField.getText() );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
			}
			else {
				// The setting itself is reset to the default here, yet no customizer event reports
				// that change.
				encSetting.setValue( EncodingSetting.DEFAULT_SYSTEM_ENCODING );
				textField.setText( EncodingSetting.DEFAULT_SYSTEM_ENCODING );
				DialogUtils.showErrorDialog( textField, "This encoding is not supported!" );
			}
		}

		else if( setting instanceof StringSetting ) {
			StringSetting stringSetting;

			stringSetting = (StringSetting) setting;
			stringSetting.setValue( textField.getText() );
			customizerData.getEventHandler().fireEvent( new CustomizerEvent(orig.getSource(), 0, textField) );
		}

		// Reached for every setting that exists, including types that no branch matched and input
		// that was rejected.
		renderer.update( settingObject );
	}
}
