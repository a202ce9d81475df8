package jindent.cpp;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * A node in the C++ symbol tree. Each scope registers with its parent on construction, so it is
 * reachable through subScopes and, when named, through symbols.
 */
public class Scope {


    //  the parent of this scope
    //  or null when it's global
    Scope parent;


    //  If this is not null then this is an alias (type alias) that points to another scope
    private Scope aliasOf = null;


    //  The child scopes of this scope
    LinkedList subScopes;

    //  The symbols of this scope, mapping a name either to its scope
    //  or to the name itself
    Hashtable symbols;


    //  The name of this scope
    //  may be null when it's anonymous
    String name;


    //  True when this scope is a namespace
    private boolean namespace;


    //  Names imported by using declarations, as strings or scopes
    private Vector usingNames;


    //  Scopes whose symbols are also searched from within this scope
    private Vector usingScopes;


    public Scope(Scope parent) {
        subScopes = new LinkedList();
        symbols = new Hashtable();
        namespace = false;
        usingScopes=null;
        usingNames=null;
        aliasOf=null;

        this.parent = parent;
        if (this.parent != null)
            this.parent.registerChild(this);
    }


    public Scope(String name, boolean namespace, Scope parent) {
        subScopes = new LinkedList();
        symbols = new Hashtable();
        // The name is set before registration because registerChild keys the parent's symbols by
        // it.
        this.name=name;
        this.namespace=namespace;
        usingScopes=null;
        usingNames=null;
        aliasOf=null;

        this.parent = parent;
        if (this.parent != null)
            this.parent.registerChild(this);
    }

    /**
     * Once this is set, visibility and scope lookups on this scope use the target's symbols
     * instead of its own.
     */
    public final void setAliasOf(Scope s) {
        aliasOf = s;
    }


    // Adds a scope to the using names
    private void addUsingName(Scope s) {
        if (s == null)
            return;

        if (usingNames == null)   usingNames = new Vector();

        usingNames.addElement(s);
    }

    public final void addUsingName(String s)    {

        if (s == null)
            return;

        if (usingNames == null)   usingNames = new Vector();

        usingNames.addElement(s);
    }

    public final void addUsingScope(Scope s)    {

        if (s == null)
            return;

        if (usingScopes == null)  usingScopes = new Vector();

        usingScopes.addElement(s);
    }


    //  Returns the name of the scope return null when it's anonymous
    public final String getName() {
        return name;
    }

    private boolean isNamespace() {
        return namespace;
    }


    //  Adds a scope as child scope and registers it by name when it has one
    private void registerChild(Scope child)
    {
        if (child == null) return;

        // Anonymous children go into subScopes only. A later child with the same name replaces the
        // earlier symbol entry.
        subScopes.add(child);

        if (child.name == null) return;
        String tmp = child.name;
        symbols.put(tmp, child);
    }


    //  Returns a list of subscopes
    final LinkedList getSubScopes()
    {
        return subScopes;
    }


    //  Declares a name in this scope
    public final void declareName(String name) {
        // This overwrites any scope registered under the same name, so that name stops resolving
        // as a scope.
        symbols.put(name, name);
    }


    private void putSymbol(String name, Object o) {
        symbols.put(name, o);
    }


    // True, when this is a known typename. This will not(!) perform
    // symbol lookups in the parent tree
    public final boolean isTypeName() {
        // Only named, non-namespace scopes count as type names. Anonymous scopes never do.
        return (this instanceof Scope) && (name != null) && !namespace;
    }

    //  True when this scope is an alias to another scope
    public final boolean isAlias()
    {
        // An alias only counts when it is itself a named, non-namespace scope.
        return (aliasOf != null && isTypeName());
    }


    private boolean isNamespaceName() {
        return ( (this instanceof Scope) ||
                (this instanceof NamespaceScope) ) && (name != null) && namespace;
    }


    //  Checks if a symbol with the given name exist in this scope
    public final boolean hasLocalSymbol(String name)
    {
        Object sym;
        // A name mapped to a type scope returns false. Plain declared names and namespace scopes
        // return true.
        if ((sym = symbols.get(name)) != null)
        {
            if (sym instanceof Scope)
                return !((Scope) sym).isTypeName();

            return true;
        }
        return false;
    }


    //  Checks if a symbol is visible from within this scope
    public boolean isVisible(String name)
    {
        return lookupVisible(name, true);
    }

    /**
     * The search order is local symbols, then using names, then using directives, then the parent
     * chain when searchParent is true.
     */
    private boolean lookupVisible(String name, boolean searchParent)
    {
        Scope temp = this;
//  Follows the alias chain
        while (temp.aliasOf != null)
            temp = temp.aliasOf;


        if (temp.hasLocalSymbol(name))
        {
            return true;
        }

        if (temp.usingNames != null)
        {
            String usingStr;
            for (int i = 0; i < temp.usingNames.size(); ++i)
            {
                Object o = temp.usingNames.elementAt(i);

                if ((o instanceof Scope) || (o instanceof NamespaceScope))
                {
                    Scope s = (Scope) o;
                    usingStr = s.name;
                }
                else
                {
                    usingStr = (String) o;
                }

                // Using names match by exact string. A scope entry matches by its own name.
                if (usingStr.equals(name))
                {
                    return true;
                }
            }
        }

        //  Looking up in using directives
        if (temp.usingScopes != null)
        {
            for (int i = 0; i < temp.usingScopes.size(); ++i)
            {
                Scope s = (Scope) temp.usingScopes.elementAt(i);
                // A directive scope is searched without its parents, so only that scope and its
                // own directives are consulted.
                if (s.lookupVisible(name, false))
                {
                    return true;
                }
            }
        }

        if ((temp.parent != null) && (searchParent))
        {
            // This goes through isVisible so that overrides such as NamespaceScope's also apply to
            // the parent.
            return temp.parent.isVisible(name);
        }

        return false;
    }

    //  Returns the parent scope of this scope
    //  or null when it's global
    public final Scope getParent()
    {
        return parent;
    }


    //  Searches this scope, its using directives and its parents
    //  for a scope with the given name
    public final Scope findScope(String name)
    {
        return resolveScope(name, true);
    }

    /**
     * Only scope-valued symbols count, so names added by declareName are skipped. With
     * searchParent false, only this scope (after following the alias) and its using directives are
     * searched.
     */
    final Scope resolveScope(String name, boolean searchParent)
    {
        Scope temp = this;

        while (true)
        {
            if (temp.aliasOf != null)
            {
                temp = temp.aliasOf;
                continue;
            }

            Object sym;

            if ((sym = temp.symbols.get(name)) != null)
            {
                if ((sym instanceof Scope) ||
                        (sym instanceof NamespaceScope))
                    return ((Scope) sym);
            }

            if (temp.usingScopes != null)
            {
                for (int i = 0; i < temp.usingScopes.size(); ++i)
                {
                    Scope scope = (Scope) temp.usingScopes.elementAt(i);
                    scope = scope.resolveScope(name, false);

                    if (scope != null)
                    {
                        return scope;
                    }
                }
            }

            if (temp.parent == null)
            {
                // Reaching the global scope without a match ends the search with null.
                return null;
            }

            if (!searchParent)
                return null;

            temp = temp.parent;
        }
    }

}
