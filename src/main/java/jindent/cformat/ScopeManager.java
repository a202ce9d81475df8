package jindent.cformat;

/**
 * Scope manager, which keeps track of the scopes in a file.
 *
 */
public final class ScopeManager {
    public ScopeManager() {
        super();
        ScopeManager.this.reset();
    }

    private void reset() {
        root = new Scope(null);
        current = null;
    }

    private boolean inited = false;

    public final Scope pushScope(String name, boolean named) {
        // The first push attaches to root, so every pushed scope has an enclosing scope.
        if (current == null) {
            current = root;
        }
        Scope newScope;
        // named true builds a ScopeGroup, a plain name a Scope with named false, no name an
        // anonymous Scope; each registers itself with current.
        if (name != null) {
            if (named) {
                newScope = new ScopeGroup(name, current);
            } else {
                newScope = new Scope(name, named, current);
            }
        } else {
            newScope = new Scope(current);
        }
        current = newScope;
        return newScope;
    }

    public final void setCurrent(Scope scope) {
        current = scope;
    }

    public final void declare(String name) {
        // Requires a current scope: before the first pushScope or setCurrent, current is null.
        current.addSymbol(name);
    }

    /**
     * Check if a symbol is visible in the current scope.
     *
     * @param name Symbol. in the form A::B would search Scope A :: symbol B.
     */
    private boolean isVisible(final String name) {
        if (name == null) {
            return false;
        }
        if (name.indexOf("::") == -1) {
            return containsName(name);
        }
        Scope scope = resolveQualified(name);
        if (scope != null) {
            int pos = name.lastIndexOf("::");
            return scope.containsName(name.substring(pos + 2, name.length()));
        }
        return false;
    }

    private boolean containsName(String name) {
        return current.containsName(name);
    }

    public final void popScope() {
        // At root the call does nothing, so extra pops stop there.
        if (current != null && current != root) {
            current = current.enclosing;
        }
    }

    /**
     * Is the name a constructor. It is a constructor, if the name of a
     * class and its last part of the function name matches.
     * The name argument may be a destructor name.
     * @param name function name in the format yyy::B::xxx(); class B function xxx.
     * @return true if it is a constructor
     */
    private boolean isConstructor(String name) {
        if (name == null) {
            return false;
        }
        // The first tilde is removed so a destructor name such as "A::~A" is checked like "A::A".
        int idx = name.indexOf('~');
        if (idx != -1) {
            name = name.substring(0, idx) + name.substring(idx + 1);
        }
        if (name.indexOf("::") == -1) {
            // Unqualified: any scope of that name visible from the current scope counts.
            if (findLocal(name) != null) {
                return true;
            }
            return false;
        }

        Scope scope = resolveQualified(name);
        // if we found a class/namespace
        if (scope != null && scope.enclosing != null) {
            // then search the last name part in its enclosing scope
            Scope found = (scope.enclosing.findScope(name.substring(name.lastIndexOf("::") + 2, name.length())));
            // True only when the last part names the very scope the prefix resolved to, e.g.
            // "A::A" where A's enclosing scope finds A again.
            if (found == scope) {
                return true;
            }
            return false;
        } else {
            // compare the last name part with its prefix
            int pos = name.lastIndexOf("::");
            String prefix = name.substring(0, pos);
            String suffix = name.substring(pos + 2);
            if (suffix.startsWith("~")) {
                suffix = suffix.substring(1);
            }
            // Unresolved prefix: a text comparison decides, so "X::X" is true even when X was
            // never pushed, and "X::Y" is false.
            return prefix.equals(suffix);
        }
    }

    public final Scope getCurrent() {
        return current;
    }

    /**
     * Looks up a scope by an unqualified name, starting at the
     * current scope.
     *
     * @param name the name to match, is not qualified (no double colon)
     *
     * @return the scope the symbol was found, null otherwise.
     */
    private Scope findLocal(String name) {
        return current.lookupScope(name, true);
    }

    /**
     * Find the scope named by the prefix of a qualified name,
     * ie. for A::B::C the scope B within A.
     */
    public final Scope resolveQualified(String name) {
        int pos = 0;
        int end = 0;

        if (name.indexOf("::") == -1) {
            // An unqualified name resolves to the scope of that name itself, not to a prefix
            // scope.
            return findLocal(name);
        }

        Scope currentScope;
        // A leading :: starts from root's first child, the first scope pushed, instead of current;
        // getFirst throws if nothing was pushed yet.
        if (name.indexOf("::") == 0) {
            // global :: case
            end = 2;
            currentScope = (Scope)root.getOrderedChildren().getFirst();
        } else {
            currentScope = current;
        }
        // For "::A" there is no further prefix, so the start scope itself is returned.
        if (name.lastIndexOf("::") < end) {
            return currentScope;
        }
            
        // split this name into its prefixes
        name = name.substring(end, name.lastIndexOf("::"));
        // Walks all but the last prefix part: "A::B::C" is cut to "A::B", A is looked up in this
        // loop and B below.
        while ((end = name.indexOf("::", pos)) != -1) {
            String prefixName = name.substring(pos, end);
            currentScope = currentScope.lookupScope(prefixName, true);
            pos = end + 2;
            if (currentScope == null) {
                return null;
            }
        }
        // If the walk never left current, the last part is searched via findLocal; otherwise from
        // the scope the walk reached.
        if (currentScope == current) {
            return findLocal(name.substring(pos, name.length()));
        } else {
            String innerName = name.substring(pos, name.length());
            return currentScope.lookupScope(innerName, true);
        }
    }

    private Scope findQualified(String name) {
        int pos = name.lastIndexOf("::");
        if (pos == -1) {
            return findLocal(name);
        }
        Scope currentScope = resolveQualified(name);
        if (currentScope != null) {
            // resolveQualified already yields the prefix scope; the part after the last :: is
            // looked up from there.
            String innerName = name.substring(pos + 2);
            return currentScope.lookupScope(innerName, true);
        }
        return null;
    }

    private Scope root = new Scope(null);
    private Scope current = null;
}
