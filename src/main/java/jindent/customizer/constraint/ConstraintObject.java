/*
 * Pairs each actor set aimed at one named destination with its rule kind, and reports the
 * destination enabled only while every ENABLE set is active and every DISABLE set is inactive.
 */
package jindent.customizer.constraint;

import java.util.Vector;

/**
 * The destination of constraint rules: enabled only while every rule naming it allows it.
 */
public class ConstraintObject {
  private String name;
  private Vector actorSets;
  private Vector rules;

  public ConstraintObject(String name) {
    this.name = name;
    this.actorSets = new Vector();
    this.rules = new Vector();
  }

  public String getName() {
    return this.name;
  }

  /**
   * Both vectors grow together, so index i of actorSets always matches index i of rules, which
   * isEnabled relies on.
   */
  public void addActorSet(ActorSet actorSet, int rule) {
    this.actorSets.addElement(actorSet);
    this.rules.addElement(new Integer(rule));
  }

  public boolean isEnabled() {
    int count = this.actorSets.size();
    for (int i = 0; i < count; i++) {
      boolean active = ((ActorSet)this.actorSets.elementAt(i)).isActive();
      int rule = ((Integer)this.rules.elementAt(i)).intValue();
      if (rule == ConstraintRule.ENABLE && !active)
        return false;
      if (rule == ConstraintRule.DISABLE && active)
        return false;
    }
    // Also reached when no actor sets were added, so an object that no rule names is enabled.
    return true;
  }
}
