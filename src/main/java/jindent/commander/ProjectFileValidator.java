package jindent.commander;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import jindent.JindentSettings;

/**
 * Checks a project file (xjp) before XMLDecoder reads it. XMLDecoder creates any object and
 * calls any method that the file names, so a project file may only hold what writeProject
 * writes: the project and its file entries with their properties, and the settings made by
 * JindentSettings.createFromXmlAndCheckVersion.
 */
public class ProjectFileValidator extends DefaultHandler {

    private static final Set ELEMENTS = new HashSet(Arrays.asList(new String[] {
        "java", "object", "void", "array", "string", "boolean", "int", "null"}));

    private static final Set CLASSES = new HashSet(Arrays.asList(new String[] {
        "java.beans.XMLDecoder", JindentProject.class.getName(), FileEntry.class.getName(),
        JindentSettings.class.getName()}));

    private static final Set PROPERTIES = new HashSet(Arrays.asList(new String[] {
        "fileEntries", "jindentSettings", "targetDirEnabled", "targetDirPath", "copyResources",
        "filename", "recursive"}));

    private static final Set PLAIN_ATTRIBUTES = new HashSet(Arrays.asList(new String[] {
        "version", "index", "length", "id", "idref"}));

    /**
     * Throws if the project file holds anything else than a project.
     * @param path path of the xjp file.
     * @throws Exception if the file can't be read, or names a class, method or property that
     * a project does not have.
     */
    public static void validate(final String path) throws Exception {
        final SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.newSAXParser().parse(new File(path), new ProjectFileValidator());
    }

    public void startElement(final String uri, final String localName, final String qName,
            final Attributes attributes) throws SAXException {
        if (!ELEMENTS.contains(qName)) {
            throw new SAXException("Element <" + qName + "> is not part of a project.");
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            final String name = attributes.getQName(i);
            final String value = attributes.getValue(i);
            final boolean allowed;
            if (name.equals("class")) {
                allowed = CLASSES.contains(value);
            } else if (name.equals("method")) {
                allowed = value.equals("createFromXmlAndCheckVersion");
            } else if (name.equals("property")) {
                allowed = PROPERTIES.contains(value);
            } else {
                allowed = PLAIN_ATTRIBUTES.contains(name);
            }
            if (!allowed) {
                throw new SAXException(name + "=\"" + value + "\" is not part of a project.");
            }
        }
    }
}
