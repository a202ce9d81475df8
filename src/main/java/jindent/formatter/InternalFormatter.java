package jindent.formatter;

import jindent.JindentException;
import jindent.JindentSettings;
import jindent.MessageList;

/**
 * A formatter of one language, as the plugins use it: each format call runs a new parser of the
 * context with the settings given before.
 */
public class InternalFormatter {

    private Context context;

    private Object activationWindow = null;

    public InternalFormatter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Sets the settings the next format calls use.
     */
    public void setSettings(JindentSettings settings) {
        context.settings = settings;
    }

    /**
     * Sets the window info windows are shown over.
     */
    public void setActivationWindow(Object activationWindow) {
        this.activationWindow = activationWindow;
    }

    /**
     * Formats program code given in the input encoding and returns it in the output encoding.
     */
    public byte[] format(byte[] input) throws JindentException {
        return newParser().beautify(input);
    }

    /**
     * Formats program code.
     */
    public String format(String input) throws JindentException {
        return newParser().beautify(input);
    }

    /**
     * Returns the messages of the last format call.
     */
    public MessageList getMessageList() {
        return context.getMessageList();
    }

    private Beautifier newParser() {
        Beautifier parser = context.newParser();
        parser.setActivationWindow(activationWindow);
        return parser;
    }

}
