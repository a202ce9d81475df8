package jindent.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.util.HashSet;

import javax.swing.AbstractAction;

// move the focus out of the split pane in the given direction.
class MoveFocusOutAction extends AbstractAction {
  private int direction;

  public MoveFocusOutAction(int direction) {
    this.direction = direction;
  }

  public void actionPerformed(ActionEvent e) {
    FlippableSplitPane splitPane = (FlippableSplitPane) e.getSource();
    Container rootCycle = splitPane.getFocusCycleRootAncestor();
    FocusTraversalPolicy policy = rootCycle.getFocusTraversalPolicy();
    Component component;

    if (direction > 0) {
      component = policy.getComponentAfter(rootCycle, splitPane);
    } else {
      component = policy.getComponentBefore(rootCycle, splitPane);
    }

    HashSet searched = new HashSet();

    if (splitPane.isAncestorOf(component)) {
      do {
        searched.add(component);

        // if focus is still descendant of splitpane, get another component
        rootCycle = component.getFocusCycleRootAncestor();
        policy = rootCycle.getFocusTraversalPolicy();

        if (direction > 0) {
          component = policy.getComponentAfter(rootCycle, component);
        } else {
          component = policy.getComponentBefore(rootCycle, component);
        }
      } while (splitPane.isAncestorOf(component) && !searched.contains(component));
    }

    // finally, if the component is not a child of splitpane, request the focus.
    if ((component != null) &&!splitPane.isAncestorOf(component)) {
      component.requestFocus();
    }
  }
}
