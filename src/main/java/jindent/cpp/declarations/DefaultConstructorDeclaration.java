/*
 * Prints a default constructor declaration from the parameter entries stored in
 * ParameterizedDeclaration.
 */
package jindent.cpp.declarations;

public final
class DefaultConstructorDeclaration extends ParameterizedDeclaration {

    public DefaultConstructorDeclaration() {
        super(59);
    }

    @Override
    public final String toString() {
        // The text built here matches ConstructorDeclaration's exactly, so toString cannot tell
        // the two apart; only the code 59 passed to the superclass differs.
        StringBuffer parameters = new StringBuffer();
        int count = getCount();

        for (int index = 0; index < count; ++index) {
            parameters.append(getName(index));
            parameters.append(" ");
            parameters.append(getValue(index));

            // The separator is added only before another entry, so the single entry ("x","int")
            // gives "constructor (x int)".
            if (index < count - 1) {
                parameters.append(", ");
            }

        }

        return "constructor (" + parameters.toString() + ")";
	}

}
