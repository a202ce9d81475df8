/*
 * Holds an import's name and scope flags, and marks the import as a system one when its name
 * starts with one of four fixed package prefixes. setLabel recomputes that mark each time it runs,
 * and isEnabled reads it back. matches tests the stored name against a caller-given prefix.
 */
package jindent.cpp.declarations;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.Matchable;

public final
class ImportDeclaration extends DefaultSourceElement implements Matchable, ElementHolder, Labeled {

    private String name;
    private StyleFlags scope;
    private boolean systemImport = false;

    public ImportDeclaration() {
        super(19);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
        // The flag is recomputed here so that isEnabled follows the current name; a null name
        // fails inside startsWith.
        systemImport = isSystemPackage(name);
    }

    private static boolean isSystemPackage(String path) {
        // Every prefix ends in a dot, so "java.util.List" matches while "javafx.scene" does not.
        String[] stock = { "com.sun.", "java.", "javax.", "sunw." };

        for (int index = 0; index < stock.length; ++index) {

            if (path.startsWith(stock[index])) {
                return true;
            }

        }

		return false;
	}

    public final boolean isEnabled() {
        return systemImport;
    }

    public final void setElement(StyleFlags scope) {
        this.scope = scope;
    }

    public final StyleFlags getElement() {
        return scope;
    }

    @Override
    public final String toString() {
        return "import " + name;
    }

    /**
     * setLabel must run first, because name is used without a null check.
     */
    public final boolean matches(String prefix) {
        return name.startsWith(prefix);
    }

}
