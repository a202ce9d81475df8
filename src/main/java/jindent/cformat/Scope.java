package jindent.cformat;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Encapsulates a C/C++ scope (eg. function, block, etc)
 *
 */
public class Scope {

    /**
     * Empty scope is not named.
     * @param enclosing
     */
    public Scope(Scope enclosing) {
        named = false;
        this.enclosing = enclosing;

        // Registering records this scope in the enclosing scope's creation order list and, when it
        // has a name, in its symbol table.
        if (this.enclosing != null) {
            this.enclosing.registerChild(this);
        }
    }

    /**
     * Creates a scope with a name.
     * @param name may be null
     * @param enclosing
     * @param named flag distinguishing explicitly named scopes
     *  from plain named ones.
     */
    public Scope(String name, boolean named, Scope enclosing) {
        this.name = name;
        this.named = named;
        this.enclosing = enclosing;
        // A later scope with the same name replaces the earlier entry in the enclosing symbol
        // table.
        if (this.enclosing != null) {
            this.enclosing.registerChild(this);
        }
    }

    private void setParent(Scope scope) {
        parent = scope;
    }

    private void addChildScope(Scope scope) {
        if (scope == null) {
            return;
        }
        if (childScopes == null) {
            childScopes = new Vector();
        }
        childScopes.addElement(scope);
    }

    private void addName(String str) {
        if (str == null) {
            return;
        }
        if (entries == null) {
            entries = new Vector();
        }
        entries.addElement(str);
    }

    private void addEntry(Scope scope) {
        if (scope == null) {
            return;
        }
        if (entries == null) {
            entries = new Vector();
        }
        entries.addElement(scope);
    }

    public final String getName() {
        return name;
    }

    private boolean isNamed() {
        return named;
    }

    private void registerChild(Scope scope) {
        if (scope == null) {
            return;
        }
        orderedChildren.add(scope);
        if (scope.name != null) {
            // Hashtable rejects null keys, so unnamed scopes are kept only in the ordered list.
            symbols.put(scope.name, scope);
        }
    }

    final LinkedList getOrderedChildren() {
        return orderedChildren;
    }

    public final void addSymbol(String name) {
        // The symbol maps to itself as a String; lookups tell declarations from child scopes by
        // whether the value is a Scope. A null name throws NullPointerException from Hashtable.
        symbols.put(name, name);
    }

    private void putSymbol(String name, Scope scope) {
        symbols.put(name, scope); 
    }

    private boolean isPlainNamed() {
        // Plain named means a name but named false, e.g. new Scope("f", false, p).
        return (this instanceof Scope) && name != null && !named;
    }

    /**
     * Examines whether a symbol is declared at this particular scope.
     *
     * @param name Symbol to look for
     *
     * @return true if symbol is declared at this scope and is not
     *         a plain named scope.
     */
    private boolean isDeclaredHere(final String name) {
        // A plain named child scope does not count as a declaration; a String symbol or an
        // explicitly named scope does.
        Object entry = symbols.get(name);
        if (entry != null) {
            if (entry instanceof Scope) {
                if (!((Scope)entry).isPlainNamed()) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if this scope has a parent and is plain named.
     */
    private boolean isNestedNamed() {
        if (parent != null && isPlainNamed()) {
            return true;
        }
        return false;
    }

    /**
     * @return true if explicitly named namespace or class scope
     */
    private boolean isExplicitlyNamed() {
        return (this instanceof Scope || this instanceof ScopeGroup) 
          && name != null && named;
    }

    /**
     * Checks if a symbol is declared in this scope, its child scopes
     * or its enclosing scopes.
     *
     * @param name Symbol to match.
     *
     * @return True if symbol is visible.
     */
    public boolean containsName (final String name) {
        return resolve(name, true);
    }

    /**
   *
   *  Resolves name in scope tree
   *
   */
  private boolean resolve(String name, boolean allow) {
    // The search starts at the scope reached through parent; when parent is null that is this
    // scope itself.
    Scope scope = this;

      // jump to root scope
      while (scope.parent != null) scope = scope.parent;

    // first check root scope for symbols
    Object entry = scope.symbols.get(name);
    if (entry != null) {
        // Same rule as isDeclaredHere: a plain named scope entry does not count as a match.
        if (!(entry instanceof Scope) || !((Scope)entry).isPlainNamed()) {
            return true;
        }
    }

    // check the entries by name
    if (scope.entries != null) {
        for (int i = 0; i < scope.entries.size(); i++) {
            entry = scope.entries.elementAt(i);
            String entryName;
            if (entry instanceof Scope || entry instanceof ScopeGroup) {
                entryName = (((Scope) entry).name);
            } else {
                entryName = (String)entry;
            }
            if (entryName.equals(name)) {
                return true;
            }
        }
    }

    // check sub-scopes of root scope
    if (scope.childScopes != null) {
      for (int i = 0; i < scope.childScopes.size(); i++) {
        Scope child = (Scope)scope.childScopes.elementAt(i);
        // Children are searched with allow false so they do not climb to their enclosing scope,
        // which would recurse back into this scope.
        if (child.resolve(name, false)) {
          return true;
        }
      }
    }

      // not found here, continue in the enclosing scope if allowed
    if (scope.enclosing != null && allow) {
      // Goes through containsName, so each enclosing scope also searches its children, up to the
      // scope with no enclosing scope.
      return scope.enclosing.containsName(name);
    }
    return false;
  }

    public final Scope getEnclosing() {
        return enclosing;
    }

  /**
   *
   *  Looks for a scope with a certain name. If it cannot be
   *  found we return null.
   *
   */
  public final Scope findScope(String name) {
    return lookupScope(name, true);
  }

  final Scope lookupScope (String name, boolean allow) {
    Scope scope = this;

      // jump to root scope
    while (scope.parent != null) scope = scope.parent;

    // first check root scope for symbols
    Object entry = scope.symbols.get(name);
    // Only Scope values are returned; a name added by addSymbol maps to a String and is not a
    // scope.
    if (entry != null && (entry instanceof Scope || entry instanceof ScopeGroup)) {
        return (Scope)entry;
    }

    // check sub-scopes of root scope
    if (scope.childScopes != null) {
      for (int i = 0; i < scope.childScopes.size(); i++) {
        Scope child = (Scope)scope.childScopes.elementAt(i);
        // allow false keeps the search inside the child subtree, as in resolve.
        Scope result = child.lookupScope(name, false);
        if (result != null) {
          return result;
        }
      }
    }

    // continue in the enclosing scope
    if (scope.enclosing != null && allow) {
        // Recurses outward; null when no scope on the way holds the name.
        return scope.enclosing.lookupScope(name, allow);
    }
    return null;
  }

  LinkedList orderedChildren = new LinkedList();
  /**
   * Values are either a String (declared symbol) or a Scope (named child).
   */
  Hashtable symbols = new Hashtable(); // use name as key
  Scope     enclosing; // the enclosing scope.
  String    name; // name of the scope, possibly null.

  private Vector childScopes = null; // subsequent scopes
  private Vector entries = null;
  private Scope parent = null; // scope that lookups are redirected to
    private boolean named = false;


}
