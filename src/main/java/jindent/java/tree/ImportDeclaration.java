/*
 * Source element for an import declaration that stores the imported name and classifies it as a
 * system import or not at the moment the label is set. isEnabled reports that classification.
 * matches tests the name against a prefix pattern that may end in a wildcard.
 */
package jindent.java.tree;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.DefaultSourceElement;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.Matchable;

public final class ImportDeclaration
extends DefaultSourceElement
implements Matchable, ElementHolder, Labeled {

    public ImportDeclaration() {
        super(19);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
        final String str = name;
        // Imports from the JDK's own packages are marked as system imports
        final String systemPackages[] = {
            "com.sun.",
            "java.",
            "javax.",
            "sunw."
        };
        boolean flag = false;
        // The name counts as a system import if it starts with any listed prefix. For example,
        // javax.swing.JPanel matches javax. and sets the flag, while javafx.scene fails java.
        // because of the dot.
        for (int i = 0; i < systemPackages.length; i++) {
            if (!str.startsWith(systemPackages[i])) {
                continue;
            }
            flag = true;
            break;
        }

        // The flag is computed here rather than on demand, so isEnabled reflects only the most
        // recent setLabel and is false before any label is set.
        this.system = flag;
    }

    public final boolean isEnabled() {
        return system;
    }

    public final void setElement(StyleFlags node) {
        this.node = node;
    }

    public final StyleFlags getElement() {
        return node;
    }

    public final boolean matches(String criterium) {
        // One trailing star is dropped, so java.util.* becomes the prefix java.util. and matches
        // java.util.List. Without a star this is still a plain prefix test, so java.util also
        // matches java.utility.X.
        if (criterium.endsWith("*")) {
            criterium = criterium.substring(0, criterium.length() - 1);
        }
        return name.startsWith(criterium);
    }

    @Override
    public final String toString() {
        return new StringBuilder("import ")
            .append(name)
            .toString();
    }

    private boolean system;
    private StyleFlags node;
    private String name;

}
