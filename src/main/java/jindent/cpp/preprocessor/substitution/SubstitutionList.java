/*
 * Keeps Substitution records in insertion order, which is the order in which expandMacroCall
 * creates them during a scan. Callers walk them through iterator, and toString prints one record
 * per line.
 */
package jindent.cpp.preprocessor.substitution;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubstitutionList
{
    /** Each element is a Substitution */
    private ArrayList substitutions;

    public SubstitutionList()
    {
        this.substitutions = new ArrayList();
    }

    public final void add(final Substitution subs)
    {
        substitutions.add(subs);
    }

    private int size()
    {
        return substitutions.size();
    }

    private Substitution get(final int index)
    {
        return (Substitution)substitutions.get(index);
    }

    public final Iterator iterator()
    {
        // Returns the backing ArrayList's own iterator, so calling remove on it deletes from this
        // list.
        return substitutions.iterator();
    }

    @Override
    public final String toString()
    {
        final StringBuffer buf = new StringBuffer();
        for(Iterator iter = substitutions.iterator(); iter.hasNext();)
        {
            Substitution element = (Substitution)iter.next();
            buf.append(element);
            buf.append("\n");
        }
        return buf.toString();
    }
}
