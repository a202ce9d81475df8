package jindent.customizer.preview;

import jindent.formatter.Context;

/**
 * Interface for a filter that changes Jindent text test (kind of pre-preprocessing stuff).
 */
public interface PreviewFilter {

    /**
     * Filters a context (working on the input context)
     *
     * @param context input context
     * @return the filtered context
     */
    public Context filter(Context context);

}
