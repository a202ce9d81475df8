package jindent.util.swing;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;

/**
 * A check box with a third state, DONT_CARE, shown as a pressed and checked box.
 */
public class TristateCheckBox extends JCheckBox {

    public static final int NOT_SELECTED = 0;

    public static final int SELECTED = 1;

    public static final int DONT_CARE = 2;

    public TristateCheckBox() {
        super();
    }

    /**
     * @param state NOT_SELECTED, SELECTED or DONT_CARE
     */
    public void setState(final int state) {
        ButtonModel model = getModel();
        model.setArmed(state == DONT_CARE);
        model.setPressed(state == DONT_CARE);
        model.setSelected(state != NOT_SELECTED);
    }

    /**
     * @return NOT_SELECTED, SELECTED or DONT_CARE
     */
    public int getState() {
        ButtonModel model = getModel();
        if (model.isArmed() && model.isPressed()) {
            return DONT_CARE;
        }
        return model.isSelected() ? SELECTED : NOT_SELECTED;
    }
}
