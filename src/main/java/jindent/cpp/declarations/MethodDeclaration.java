/*
 * Holds a method's name and parameters, taking its parameter storage from
 * ParameterizedDeclaration, and sorts the name by accessor prefix. getLength measures nothing; it
 * returns the code from accessorKindOf, so setLabel must run before getLength. toString prints the
 * name, each parameter as name then value, and a marker when isComplete() is false.
 */
package jindent.cpp.declarations;

import jindent.formatter.source.Labeled;
import jindent.formatter.source.Sized;

public
class MethodDeclaration extends ParameterizedDeclaration implements Sized, Labeled {

    private String name;
    private String returnType;

    public MethodDeclaration() {
        super(5);
    }

    public final String getLabel() {
        return name;
    }

    public final void setLabel(String name) {
        this.name = name;
    }

    public final int getLength() {
        return accessorKindOf(name);
    }

    private void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    private String getReturnType() {
        return returnType;
	}

    @Override
    public String toString() {
        StringBuffer parameters = new StringBuffer();
        int count = getCount();

        for (int index = 0; index < count; ++index) {
            parameters.append(getName(index));
            parameters.append(" ");
            parameters.append(getValue(index));

            if (index < count - 1) {
                parameters.append(", ");
            }

        }

        // Example: name "run" with the entry ("n","int") and isComplete() true prints "method
        // run(n int)".
        return "method " + name + "(" + parameters.toString() + ")" + (isComplete() ? "" : " (formattingMode = off)");
    }

    // Classifies a method name as getter, setter, has-, is- or other method.
    private static int accessorKindOf(String name) {

        // The checks run in order and the first match wins, so "getName" gives 25, "setX" 26,
        // "hasNext" 27 and "isOpen" 28. "getter" fails the uppercase test and falls through to 29,
        // and a null name throws from equals.
        if (isGetterName(name)) {
            return 25;
        }

        if (isSetterName(name)) {
            return 26;
        }

        if (isHasName(name)) {
            return 27;
        }

        if (isIsName(name)) {
            return 28;
        }

		return 29;
	}

    private static boolean isGetterName(String name) {
        // charAt(3) is reached only when the name starts with "get" but is not exactly "get", so
        // it has more than three characters and the index is in range.
        return (name.equals("get") || (name.startsWith("get") && isUpperCaseLetter(name.charAt(3))));
    }

    private static boolean isSetterName(String name) {
        return (name.equals("set") || (name.startsWith("set") && isUpperCaseLetter(name.charAt(3))));
    }

    private static boolean isHasName(String name) {
        return (name.equals("has") || (name.startsWith("has") && isUpperCaseLetter(name.charAt(3))));
    }

    private static boolean isIsName(String name) {
        return (name.equals("is") || (name.startsWith("is") && isUpperCaseLetter(name.charAt(2))));
    }

    private static boolean isUpperCaseLetter(char letter) {
        int letterType = Character.getType(letter);
        // The value 1 is Character.UPPERCASE_LETTER, so only letters of that category count;
        // digits, underscores and title-case letters do not.
        return (letterType == 1);
    }

    /**
     * Any call throws, so callers must not rely on a signature from this class.
     */
    public final String getSignature() {
        throw new UnsupportedOperationException();
    }

}
