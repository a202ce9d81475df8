/*
 * Prints a constructor declaration from the parameter entries stored in ParameterizedDeclaration.
 */
package jindent.cpp.declarations;

public final
class ConstructorDeclaration extends ParameterizedDeclaration {

    public ConstructorDeclaration() {
        super(6);
    }

    @Override
    public final String toString() {
        StringBuffer parameters = new StringBuffer();
        int count = getCount();

        // Each entry prints as name, space, value, with ", " only between entries, so ("a","int")
        // and ("b","char") give "constructor (a int, b char)" and no entries give "constructor
        // ()".
        for (int index = 0; index < count; ++index) {
            parameters.append(getName(index));
            parameters.append(" ");
            parameters.append(getValue(index));

            if (index < count - 1) {
                parameters.append(", ");
            }

        }

        return "constructor (" + parameters.toString() + ")";
	}

}
