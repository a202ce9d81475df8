/*
 * Holds one constraint rule as plain data: how its actors combine, whether it enables or disables,
 * and the ordered names of its actor and destination settings. Callers read the names back by
 * index after counting them.
 */
package jindent.customizer.constraint;

import java.util.Vector;

/**
 * A rule between settings: its actors (combined by the concatenation, 1 = OR, 2 = AND) enable
 * (rule ENABLE) or disable (rule DISABLE) its destinations.
 */
public class ConstraintRule {
  /**
   * ConstraintObject.isEnabled compares against these kinds: under ENABLE the destination needs
   * its actor set active, and under DISABLE it needs it inactive. The constructor stores any int
   * unchecked, and any other value never blocks a destination.
   */
  public static final int ENABLE = 1;
  public static final int DISABLE = 2;

  private int concatenation;
  private int rule;
  private Vector actorNames;
  private Vector destNames;

  public ConstraintRule(int concatenation, int rule) {
    this.concatenation = concatenation;
    this.rule = rule;
    this.actorNames = new Vector();
    this.destNames = new Vector();
  }

  public int getConcatenation() {
    return this.concatenation;
  }

  public int getRule() {
    return this.rule;
  }

  public void addActorName(String name) {
    this.actorNames.addElement(name);
  }

  public int countActorNames() {
    return this.actorNames.size();
  }

  public String getActorName(int index) {
    return (String)this.actorNames.elementAt(index);
  }

  public void addDestName(String name) {
    this.destNames.addElement(name);
  }

  public int countDestNames() {
    return this.destNames.size();
  }

  public String getDestName(int index) {
    return (String)this.destNames.elementAt(index);
  }
}
