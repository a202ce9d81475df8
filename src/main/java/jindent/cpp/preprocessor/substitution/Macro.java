/*
 * Holds one macro definition as a name and its replacement text, plus a flag that makes the caller
 * wrap the expansion in double quotes.
 */
package jindent.cpp.preprocessor.substitution;

public final class Macro
{
    private String name;
    private String value;
    private boolean stringify;

    public Macro(String name, String value)
    {
        this(name, value, false);
    }

    /**
     * The chaining constructor funnels both public and internal creation through one place.
     */
    private Macro(final String name, final String value,
        final boolean stringify)
    {
        this.name = name;
        this.value = value;
        this.stringify = false;
    }

    public final String getValue()
    {
        return value;
    }

    private void setValue(String value)
    {
        this.value = value;
    }

    public final String getName()
    {
        return name;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    @Override
    public final String toString()
    {
        return name + ", " + value;
    }

    public final boolean isStringify()
    {
        return stringify;
    }

    private void setStringify(boolean stringify)
    {
        this.stringify = stringify;
    }

    /**
     * A null value or one made only of whitespace counts as empty (trim strips every character up
     * to U+0020), so "  " returns true and callers then treat the macro as having no expansion.
     */
    public final boolean isEmpty()
    {
        if(value == null)
            return true;

        if("".equals(value.trim()))
            return true;

        return false;
    }
}
