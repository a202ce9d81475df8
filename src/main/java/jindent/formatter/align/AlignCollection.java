package jindent.formatter.align;

import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.formatter.Aligner;
import jindent.util.MyVector;

/**
 * Group of wrap tokens and nested groups that are wrapped together.
 */
public final class AlignCollection implements Aligner {


	/**
	 * The states are ordered so that Math.max keeps the strongest request among the children.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_WRAP = 1;
	private static final int STATE_FORCE_BREAK = 2;
	
	private MyVector children;

	private String label;

	private AlignCollection parent;

	private int state;

	public AlignCollection() {
		children = new MyVector();
		label = null;
		state = STATE_NONE;
		parent = null;
	}

	/**
	 * Add a token to this collection. The alignment collection will apply
	 * modifications to it.
	 * 
	 * @param token The token to add.
	 */
	public final void addToken(final WrapToken token) {
		children.addElement(token);
	}

	/**
	 * Adds a child collection to this collection.
	 * 
	 * @param collection The child.
	 */
	public final void addCollection(final AlignCollection collection) {
		children.addElement(collection);
	}

	/**
	 * Only the root collection applies changes. A call on a nested collection is passed up to the
	 * root, which runs the whole tree.
	 */
	public final void align(final Context context) {
		if (hasParent()) {
			parent.align(context);
		}
		else {
			applyChildren(context);
		}
	}

	private void applyChildren(final Context context) {
		// Nested collections recompute their state after this level's breaks are inserted, so they
		// see the shifted columns.
		int state = computeState(context);
		// FORCE_BREAK breaks every wrap token at this level, subject only to insertBreak's own
		// mode checks. WRAP breaks only tokens whose shouldWrap holds. STATE_NONE changes nothing
		// at this level or below.
		if (state == STATE_FORCE_BREAK) {
			for (int i = 0, j = children.size(); i < j; i++) {
				if (children.elementAt(i) instanceof WrapToken) {
					WrapToken token = (WrapToken) children.elementAt(i);
					token.insertBreak();
				}
			}

			for (int i = 0, j = children.size(); i < j; i++) {
				if (children.elementAt(i) instanceof AlignCollection) {
					AlignCollection collection = (AlignCollection) children.elementAt(i);
					collection.applyChildren(context);
				}
			}
		}
		if (state == STATE_WRAP) {
			for (int i = 0, j = children.size(); i < j; i++) {
				if (children.elementAt(i) instanceof WrapToken) {
					WrapToken token = (WrapToken) children.elementAt(i);
					if (token.shouldWrap()) {
						token.insertBreak();
					}
				}
			}

			for (int i = 0, j = children.size(); i < j; i++) {
				if (children.elementAt(i) instanceof AlignCollection) {
					AlignCollection collection = (AlignCollection) children.elementAt(i);
					collection.applyChildren(context);
				}
			}
		}
	}

	/**
	 * Set the parent of this align collection. If a parent exists,
	 * align(Context) is never applied directly, but requests the parent
	 * instead.
	 * 
	 * @param parent The new parent.
	 */
	public final void setParent(final AlignCollection parent) {
		this.parent = parent;
	}

	private AlignCollection getParent() {
		return parent;
	}

	private boolean hasParent() {
		if (parent != null)
			return true;
		return false;
	}


	/**
	 * Also stores the result in the state field. checkWrapMode may update a token's exceeding
	 * token and line start as a side effect.
	 */
	private int computeState(final Context context) {
		state = STATE_NONE;
		for (int i = 0, n = children.size(); i < n; ++i) {
			Object obj = children.elementAt(i);
			if (obj instanceof WrapToken) {
				WrapToken token = (WrapToken) obj;
				// For an unconverted token, evaluateWrap differs from checkWrapMode only in mode
				// ALWAYS, so STATE_WRAP arises only from ALWAYS tokens.
				if (token.isInsideParens() || token.checkWrapMode()) {
					state = Math.max(state, STATE_FORCE_BREAK);
				}
				else if (token.evaluateWrap()) {
					state = Math.max(state, STATE_WRAP);
				}
			}
			else if (obj instanceof AlignCollection) {
				AlignCollection collection = (AlignCollection) obj;
				int childState = collection.computeState(context);
				state = Math.max(state, childState);
			}
		}
		return state;
	}

	/**
	 * For WrapToken being in exceeding token mode and not having the exceeding
	 * token set.
	 * 
	 * @param exceeding The exceeding token.
	 */
	public final void assignExceedingToken(final Token exceeding) {
		for (int i = 0, n = children.size(); i < n; ++i) {
			Object obj = children.elementAt(i);
			if (obj instanceof WrapToken) {
				WrapToken token = (WrapToken) obj;
				// mode 1: exceeding token
				if (token.mode == 1 && token.getExceedingToken() == null) {
					token.setExceedingToken(exceeding);
				}
			}
		}
	}

	/**
	 * Sets the label shown in the debug output.
	 * 
	 * @param label The label.
	 */
	public final void setLabel(final String label) {
		this.label = label;
	}

	@Override
	public final String toString() {
		return describe("");
	}

	private String describe(final String prefix) {
		StringBuilder sb;
		(sb = new StringBuilder()).append(prefix);
		sb.append("DACollection: \"");
		sb.append(label);
		sb.append("\":\n");
		for (int i = 0, n = children.size(); i < n; ++i) {
			Object obj = children.elementAt(i);
			if (obj instanceof WrapToken) {
				WrapToken token = (WrapToken) obj;
				sb.append(token.describe(prefix + "   "));
			}
			else if (obj instanceof AlignCollection) {
				AlignCollection collection = (AlignCollection) obj;
				sb.append(collection.describe(prefix + "   "));
			}
		}
		sb.append("\n");
		return sb.toString();
	}
}
