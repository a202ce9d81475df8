/*
 * Parameterized declaration node for a constructor, passing 6 to its parent, whose toString lists
 * the recorded parameter entries.
 */
package jindent.java.tree;

public final class ConstructorDeclaration
extends ParameterizedDeclaration {

    public ConstructorDeclaration() {
        super(6);
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // Each entry prints as type then name, joined by commas. Entries (int, x) and (String, s)
        // give constructor (int x, String s), and no entries give constructor ().
        for (int i = 0, count = getCount(); i < count; i++) {
            buffer.append(getName(i));
            buffer.append(" ");
            buffer.append(getValue(i));
            if (i < count - 1) {
                buffer.append(", ");
            }
        }
        return new StringBuilder("constructor (")
            .append(buffer.toString())
            .append(")")
            .toString();
    }

}
