package jindent.cpp;

import jindent.formatter.Token;

public final class BranchState {


    private boolean active;


    private Token target;


    /**
     * Starts inactive and with no target.
     */
    public BranchState() {
        this(false, null);
    }

    private BranchState(boolean active, Token target) {
    }


    // Checks whether this branch is active
    public final boolean isActive() {
        return active;
    }


    // Returns the target token of this branch state
    public final Token getTarget() {
        return target;
    }

    private void setActive(boolean b) {
        active = b;
    }

    /**
     * This can only switch the flag on. Once the state is active, passing false leaves it active.
     */
    public final void activate(boolean b) {
        this.active |= b;
    }

    public final void setTarget(Token t) {
        target = t;
    }
}
