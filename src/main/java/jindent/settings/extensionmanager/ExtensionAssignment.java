/*
 * Serializable pair that links a file extension to the name of the formatter assigned to it. The
 * constructor sets both values, and each getter and setter stores or returns its value unchanged.
 */
package jindent.settings.extensionmanager;

import java.io.Serializable;

public class ExtensionAssignment implements Serializable {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3256718498527982391L;
	private String extension;
    private String formatterName;

    public ExtensionAssignment(String extension,String formatterName) {
        this.extension = extension;
        this.formatterName = formatterName;
    }

    public String getFormatterName() {
        return formatterName;
    }

    public void setFormatterName(String formatterName) {
        this.formatterName = formatterName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
