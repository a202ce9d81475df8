package jindent.cpp.preprocessor.token;

import java.util.ArrayList;

/**
 * Argument list.
 */
public final class ArgumentList {
    /**
     * Arguments are kept in the order they were added. Only addArgument inserts, so every element
     * is an Argument and the cast in getArgument holds.
     */
    private ArrayList arguments;

    public ArgumentList() {
        arguments = new ArrayList();
    }

    /**
     * Adds the given argument to this list.
     * @param argument Argument to add.
     */
    public final void addArgument(Argument argument) {
        arguments.add(argument);
    }

    /**
     * Gets the count of arguments in this list.
     * @return Number of arguments in this list.
     */
    private int count() {
        return arguments.size();
    }

    /**
     * Gets an argument by its index.
     * @param index Index of the argument.
     * @return An argument.
     */
    private Argument getArgument(int index) {
        return (Argument)arguments.get(index);
    }


    /**
     * Returns the last argument. Can be null.
     * @return Last argument or null.
     */
    private Argument getLastArgument() {
        // Returns null for an empty list instead of throwing.
        if (arguments.size()>0) {
            return getArgument(arguments.size() - 1);
        }

        return null;
    }

    /**
     * @return A string representation of this argument instance.
     */
    @Override
    public final String toString() {
        StringBuffer strBuffer = new StringBuffer();

        // An empty list prints as "()". Entries are separated by ", ", with none after the last
        // one.
        strBuffer.append("(");

        // dump arguments
        int count = arguments.size();
        for (int i = 0; i < count; i++) {
            strBuffer.append(getArgument(i).toString());

            if (i < count - 1) {
                strBuffer.append(", ");
            }
        }

        strBuffer.append(")");

        return strBuffer.toString();
    }
}
