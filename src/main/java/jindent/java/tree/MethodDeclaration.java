/*
 * Parameterized declaration for a method that, besides its parameter entries, keeps a name and a
 * return type. From the name it derives an accessor kind, returned by getLength, and a property
 * name, returned by getText. Both use the same four prefix checks in the same order: get, set,
 * has, then is.
 */
package jindent.java.tree;

import jindent.formatter.source.Labeled;
import jindent.formatter.source.Sized;

public final class MethodDeclaration
extends ParameterizedDeclaration
implements Sized, Labeled {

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
        // Returns the accessor kind code from classifyKind rather than a measure of the name.
        return classifyKind(name);
    }

    public final void setReturnType(String type) {
        returnType = type;
    }

    private String getReturnType() {
        return returnType;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, count = getCount(); i < count; i++) {
            buffer.append(getName(i));
            buffer.append(" ");
            buffer.append(getValue(i));
            if (i < count - 1) {
                buffer.append(", ");
            }
        }
        return new StringBuilder("method ")
            .append(name)
            .append("(")
            .append(buffer.toString())
            .append(")")
            .append(isComplete() ? "" : " (formattingMode = off)")
            .toString();
    }

    // Kind of accessor the method name denotes: get, set, has, is or a plain method
    private static int classifyKind(String name) {
        // The first match wins: getName gives 25, setName 26, hasName 27 and isName 28. Anything
        // else, such as getter or process, gives 29.
        if (isGetter(name)) {
            return 25;
        } if (isSetter(name)) {
            return 26;
        } if (isHasAccessor(name)) {
            return 27;
        } if (isBooleanAccessor(name)) {
            return 28;
        }
        return 29;
    }

    private static boolean isGetter(String name) {
        // Matches the bare prefix, or the prefix followed by an uppercase letter. Since && binds
        // tighter than ||, charAt(3) is read only when the name starts with get and is not exactly
        // get, so the index is always in range.
        return name.equals("get") || name.startsWith("get")
            && isUpperCase(name.charAt(3));
    }

    private static boolean isSetter(String name) {
        return name.equals("set") || name.startsWith("set")
            && isUpperCase(name.charAt(3));
    }

    private static boolean isHasAccessor(String name) {
        return name.equals("has") || name.startsWith("has")
            && isUpperCase(name.charAt(3));
    }

    private static boolean isBooleanAccessor(String name) {
        return name.equals("is") || name.startsWith("is")
            && isUpperCase(name.charAt(2));
    }

    private static boolean isUpperCase(char ch) {
        // Only characters of type UPPERCASE_LETTER count. Title-case letters and digits do not, so
        // get1 is treated as a plain method.
        return Character.getType(ch) == Character.UPPERCASE_LETTER;
    }

    private static String lowerCaseFrom(int index, String str) {
        // Lowercases the character at index, drops everything before it and keeps the rest. When
        // the index is past the end, as for the bare name get, the string comes back unchanged.
        return index >= str.length() ? str :
            (new StringBuilder())
            .append(Character.toLowerCase(str.charAt(index)))
            .append(str.substring(index + 1))
            .toString();
    }

    public final String getText() {
        // Strips the accessor prefix and lowercases the next letter: getFooBar gives fooBar,
        // isValid gives valid, and a plain method gives null. The checks run in the same order as
        // classifyKind, so the two always agree on the kind.
        return
            isGetter(name) ? lowerCaseFrom(3, name) :
            isSetter(name) ? lowerCaseFrom(3, name) :
            isHasAccessor(name) ? lowerCaseFrom(3, name) :
            isBooleanAccessor(name) ? lowerCaseFrom(2, name) :
            null;
    }


    // Private

    private String name;
    private String returnType;

}
