/*
 * Tracks the current position in a tree of Scope objects while declarations are read. pushScope
 * creates a child of the current scope, which the Scope constructor registers with its parent, and
 * makes it current. pop steps back to the parent but never above the global scope. Lookups split
 * names at '::' and walk the tree from the current scope. After construction and reset current is
 * null, so pushScope or setCurrent must come before declareName or any lookup.
 */
package jindent.cpp;

public final class ScopeStack {

    private boolean enabled;
    private Scope current;
    private Scope globalScope;

    public ScopeStack() {
        globalScope = new Scope(null);
        current = null;
        enabled = false;
    }

    public final void reset() {
        globalScope = new Scope(null);
        current = null;
    }

    public final Scope pushScope(String name, boolean namespace)   {
        Scope scope;
        // The first push hangs below the global scope.
        if (current == null)
            current = globalScope;

        if (name != null) {
            if (namespace)   {
                scope = new NamespaceScope(name, current);
            } else {
                scope = new Scope(name, namespace, current);
            }
        } else {
            // An anonymous scope is only added to the parent's child list, not to its symbols, so
            // it cannot be found by name.
            scope = new Scope( current );
        }

        current = scope;
        return scope;
    }


    public final void setCurrent(Scope scope)      {
        this.current = scope;
    }

    public final void declareName(String name) {
        current.declareName(name);
    }

    private boolean isCurrentVisible(String name)   {
        return current.isVisible(name);
    }

    private boolean isVisible(String name)  {

        if (name == null) {
            return false;
        }

        // For 'A::x' the qualifier A is resolved and x is then checked from inside A.
        if (name.indexOf("::") == -1) {
            return current.isVisible(name);
        }

        Scope s = resolveQualified(name);

        if (s == null) {
            return false;
        }
        return s.isVisible(name.substring(name.lastIndexOf("::") + "::".length(), name.length()));
    }

    public final void pop() {
        if (current != globalScope) {
            current = current.getParent();
        }

    }


    //  True when the name, ignoring a '~', names its own enclosing scope
    public final boolean isConstructor(String name) {
        if (name == null) {
            return false;
        }

        // Only the first '~' is removed, so '~A' is tested as 'A'.
        int index=name.indexOf('~') ;
        if (index !=-1){
            name=name.substring(0,index)+name.substring(index+1);
        }

        if (name.indexOf("::") == -1)
        {
            // Unqualified, the result is true whenever a scope of that name is reachable from
            // current through its symbols, using scopes or parents.
            if (findInCurrent(name) != null) {
                return true;
            }
            return false;
        }

        Scope s = resolveQualified(name);

        // When the qualifier is unresolved or global, the text is compared instead: the last part
        // of the qualifier with the name, so 'N::A::A' compares 'A' with 'A' and gives true.
        if ((s == null) || (s.parent == null)) {
            int i=name.lastIndexOf("::");
            String lpart=name.substring(0,i).replaceAll(".*::", "");
            String rpart=name.substring(i+"::".length());
            if (rpart.startsWith("~"))
                rpart=rpart.substring(1);
            return(lpart.equals(rpart));
        }
        // With a resolved, non-global qualifier the result is true when looking up the last part
        // from the qualifier's parent yields the qualifier itself.
        return(s.parent.findScope(name.substring(name.lastIndexOf("::")+"::".length(),name.length()))==s);
    }

    public final Scope getCurrent() {
        return (current);
    }


    public final Scope findInCurrent(String name) {
        return (current.resolveScope(name, true));
    }
    
    //  Resolves the scope that qualifies the given name
    public final Scope resolveQualified(String name) {
        int i=0;
        Scope s;
        int l;
        String cmp;

        if (name.indexOf("::")==-1) {
            return( findInCurrent(name));
        }

        if (name.indexOf("::")==0) {
            // A leading '::' starts from the first scope registered under the global scope, not
            // the global scope itself; getFirst throws NoSuchElementException when there is none.
            s = (Scope)globalScope.subScopes.getFirst();
            i+=2;
        } else {
            s = current;
        }

        int p=name.lastIndexOf("::");
        // For '::f' no qualifier lies between the prefix and the last '::', so the start scope is
        // returned.
        if (p<i) return s;

        name=name.substring(i,p);
        p=0;
        // For 'A::B::f' the qualifier text is 'A::B': this loop resolves A, and B is resolved
        // after it; a null step ends the lookup with null.
        while ((l=name.indexOf("::",p))!=-1) {
            cmp=name.substring(p,l);
            s = s.resolveScope(cmp,true);
            p=l+"::".length();
            if (s==null) return null;
        }

        // With a single part, as in 'A::f', s is still current and that part is looked up from
        // current.
        if (s==current) {
            return findInCurrent(name.substring(p,name.length()));
        } else {
            s = s.resolveScope(name.substring(p,name.length()),true);
        }
        return s;
    }

    //  Searches in the currently visible scope for a symbol
    //  also looks for qualified names
    public final Scope findQualified(String name)
    {
        int i;

        // Unqualified names are looked up directly; for 'A::B::C' the qualifier resolves to B, and
        // C is then resolved from B with parent search.
        if ((i =name.lastIndexOf("::")) == -1)
        {
            return findInCurrent(name);
        }

        Scope scope = resolveQualified(name);

        if (scope == null)
        {
            return null;
        }

        name = name.substring(i + "::".length());
        return (scope.resolveScope(name, true));
    }

}
