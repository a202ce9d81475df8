/*
 * Turns a check box's selected or deselected state into a flag on the setting bound to it, then
 * notifies customizer listeners and redraws the control. The setting's type decides which flag
 * changes: the value of a boolean setting, the infinite flag of a number setting, or the
 * use-default flag of an encoding setting. Each change fires a customizer event that carries the
 * component, so listeners know which control changed.
 */
package jindent.customizer.swing.listener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

import jindent.customizer.CustomizerData;
import jindent.customizer.event.CustomizerEvent;
import jindent.customizer.gui.settings.SettingGUIObject;
import jindent.customizer.swing.gui.renderer.GUIObjectSwingRenderer;
import jindent.settings.BooleanSetting;
import jindent.settings.EncodingSetting;
import jindent.settings.INumberSetting;
import jindent.settings.Setting;

public class JCheckBoxItemListener implements ItemListener {

	private GUIObjectSwingRenderer renderer;
	private SettingGUIObject settingObject;
	private CustomizerData customizerData;
	private JComponent component;

	public JCheckBoxItemListener( SettingGUIObject settingObject,
											GUIObjectSwingRenderer renderer,
											CustomizerData customizerData,
											JComponent component ) {
		this.settingObject = settingObject;
		this.renderer = renderer;
		this.customizerData = customizerData;
		this.component = component;
	}

	@Override
	public void itemStateChanged( ItemEvent evt ) {

		Setting setting;

		// The setting is fetched once and reused by the later checks. These are separate ifs, not
		// else-ifs, so a setting of more than one of these types gets each matching flag set.
		if( ( setting = settingObject.getSetting() ) instanceof BooleanSetting ) {
			// Only SELECTED and DESELECTED change anything. Each fires exactly one event with id
			// 0, naming this listener's component.
			if( evt.getStateChange() == ItemEvent.SELECTED ) {
				( (BooleanSetting) setting ).setValue( true );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}

			if( evt.getStateChange() == ItemEvent.DESELECTED ) {
				( (BooleanSetting) setting ).setValue( false );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}
		}

		if( setting instanceof INumberSetting ) {
			if( evt.getStateChange() == ItemEvent.SELECTED ) {
				( (INumberSetting) setting ).setInfinite( true );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}

			if( evt.getStateChange() == ItemEvent.DESELECTED ) {
				( (INumberSetting) setting ).setInfinite( false );
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}
		}

		if( setting instanceof EncodingSetting ) {
			if( evt.getStateChange() == ItemEvent.SELECTED ) {
				( (EncodingSetting) setting ).setUseDefaultEncoding(true);
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}

			if( evt.getStateChange() == ItemEvent.DESELECTED ) {
				( (EncodingSetting) setting ).setUseDefaultEncoding(false);
				customizerData.getEventHandler().fireEvent( new CustomizerEvent(evt.getSource(), 0, component) );
			}
		}
		
		// Runs on every item event, even when the setting matched no branch, so the view always
		// re-reads the setting.
		renderer.update( settingObject );
	}
}
