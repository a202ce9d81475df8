/*
 * Scope for explicitly named groups whose containsName also succeeds when any scope in its
 * children list contains the name.
 */
package jindent.cformat;

import java.util.Vector;

public final class ScopeGroup extends Scope {
    private void setParent(Scope scope) {
        if (scope == null) {
            return;
        }
        if (children == null) {
            children = new Vector();
        }
        children.addElement(scope);
    }

  @Override
  public final boolean containsName(final String token) {
      if (super.containsName(token)) {
          return true;
      } else {
          if (children == null) {
              return false;
          }
          for (int i = 0; i < children.size(); i++) {
              Scope scope = (Scope) children.elementAt(i);
              if (scope.containsName(token)) {
                  return true;
              }
          }
          return false;
      }
  }

  private Vector children = null;

  /**
   * Passing named as true keeps this group from counting as a plain named scope, so symbol lookups
   * that find it return true.
   */
  public ScopeGroup(final String name, final Scope parent) {
    super(name, true, parent);
  }
}
