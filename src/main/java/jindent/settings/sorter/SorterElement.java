package jindent.settings.sorter;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import jindent.formatter.StyleFlags;
import jindent.formatter.source.Commentable;
import jindent.formatter.source.ElementHolder;
import jindent.formatter.source.Labeled;
import jindent.formatter.source.Matchable;
import jindent.formatter.source.Registry;
import jindent.formatter.source.Sized;
import jindent.formatter.source.SourceElement;
import jindent.java.tree.ImportDeclaration;
import jindent.java.tree.MethodDeclaration;
import jindent.util.serialization.SerializationUtils;

/**
 * A node of a sorter tree. Its name is the node's user object, its id tells
 * what the node stands for (a kind of declaration, a sorting attribute, an
 * import group and so on).
 */
public class SorterElement extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 3256441404401497648L;

	private int id;

	public SorterElement(String name, int id) {
		super(name);
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return (String) getUserObject();
	}

	public void setName(String name) {
		setUserObject(name);
	}

	/**
	 * True unless the parent is an optional element whose sorting is switched off.
	 */
	public boolean isParentSortChecked() {
		if (getParent() instanceof OptionalSorterElement) {
			return ((OptionalSorterElement) getParent()).isSort();
		}
		return true;
	}

	/**
	 * Returns the index of the first child of that name, or -1.
	 */
	public int getFirstIndexOfName(String name) {
		for (int i = 0; i < getChildCount(); i++) {
			if (((SorterElement) getChildAt(i)).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the first child with that id, or null.
	 */
	public SorterElement getFirstChildById(int id) {
		for (Enumeration e = children(); e.hasMoreElements();) {
			SorterElement child = (SorterElement) e.nextElement();
			if (child.getId() == id) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Compares two declarations by a sorter tree. The children of the root are the kinds of
	 * declarations in their order; an element is of the kind whose id is its depth, and kinds not
	 * in the tree come after all listed ones. Two elements of one kind are compared by the options
	 * of the kind that are switched on: first the grouping options (24, 31, 69, 71), then the
	 * sorting options, each in the order of the tree.
	 *
	 * @return -1 if the first element goes before the second, 1 if it goes after it, 0 if the
	 *         tree gives them no order.
	 */
	public static int compareElements(SorterElement sorter, SourceElement first, SourceElement second, boolean caseSensitive) {
		int firstIndex = indexOfKind(sorter, first.getDepth());
		int secondIndex = indexOfKind(sorter, second.getDepth());
		if (firstIndex != secondIndex) {
			return firstIndex < secondIndex ? -1 : 1;
		}
		if (firstIndex == sorter.getChildCount()) {
			return 0;
		}
		SorterElement kind = (SorterElement) sorter.getChildAt(firstIndex);
		int result = compareByOptions(kind, first, second, caseSensitive, true);
		return result != 0 ? result : compareByOptions(kind, first, second, caseSensitive, false);
	}

	private static int indexOfKind(SorterElement sorter, int depth) {
		SorterElement kind = sorter.getFirstChildById(depth);
		return kind == null ? sorter.getChildCount() : sorter.getIndex(kind);
	}

	private static int compareByOptions(SorterElement kind, SourceElement first, SourceElement second,
			boolean caseSensitive, boolean grouping) {
		for (Enumeration e = kind.children(); e.hasMoreElements();) {
			SorterElement option = (SorterElement) e.nextElement();
			int id = option.getId();
			boolean groupingOption = id == 24 || id == 31 || id == 69 || id == 71;
			if (groupingOption != grouping
					|| (option instanceof OptionalSorterElement && !((OptionalSorterElement) option).isSort())) {
				continue;
			}
			int result;
			switch (id) {
				case 22 :
					result = first instanceof Labeled && second instanceof Labeled ? compareNames(
							((Labeled) first).getLabel(), ((Labeled) second).getLabel(), caseSensitive) : 0;
					break;
				case 23 :
					result = first instanceof Registry && second instanceof Registry ? compareRanks(
							((Registry) first).getCount(), ((Registry) second).getCount()) : 0;
					break;
				case 30 :
					result = first instanceof Commentable && second instanceof Commentable ? compareNames(
							((Commentable) first).getComment(), ((Commentable) second).getComment(), caseSensitive) : 0;
					break;
				case 71 :
					// methods of one property together; other methods after all accessors
					if (!(first instanceof MethodDeclaration && second instanceof MethodDeclaration)) {
						result = 0;
						break;
					}
					String firstProperty = ((MethodDeclaration) first).getText();
					String secondProperty = ((MethodDeclaration) second).getText();
					if (firstProperty == null || secondProperty == null) {
						result = compareRanks(firstProperty == null ? 1 : 0, secondProperty == null ? 1 : 0);
					} else {
						result = compareNames(firstProperty, secondProperty, caseSensitive);
					}
					break;
				default :
					int firstRank = rankOf(option, first);
					int secondRank = rankOf(option, second);
					result = firstRank == -1 || secondRank == -1 ? 0 : compareRanks(firstRank, secondRank);
			}
			if (result != 0) {
				return result;
			}
		}
		return 0;
	}

	/**
	 * Returns the index of the option's child the element falls under, the child count if it
	 * falls under none, or -1 if the option does not apply to the element.
	 */
	private static int rankOf(SorterElement option, SourceElement element) {
		if (option.getId() == 69) {
			// import groups are prefixes, "*" matches all; the most specific group wins
			if (!(element instanceof Matchable)) {
				return -1;
			}
			int rank = option.getChildCount();
			int length = -1;
			for (int i = 0; i < option.getChildCount(); i++) {
				String prefix = ((SorterElement) option.getChildAt(i)).getName();
				if (prefix.length() > length && ((Matchable) element).matches(prefix)) {
					rank = i;
					length = prefix.length();
				}
			}
			return rank;
		}
		int attribute = attributeOf(option.getId(), element);
		if (attribute == -1) {
			return -1;
		}
		SorterElement child = option.getFirstChildById(attribute);
		return child == null ? option.getChildCount() : option.getIndex(child);
	}

	/**
	 * Returns the id of the attribute the element has for the option, 0 for none, or -1 if the
	 * option does not apply to the element.
	 */
	private static int attributeOf(int option, SourceElement element) {
		if (option == 24) {
			return element instanceof Sized ? ((Sized) element).getLength() : -1;
		}
		if (option == 31) {
			return element instanceof ImportDeclaration ? (((ImportDeclaration) element).isEnabled() ? 32 : 33) : -1;
		}
		StyleFlags flags = element instanceof ElementHolder ? ((ElementHolder) element).getElement() : null;
		if (flags == null) {
			return -1;
		}
		switch (option) {
			case 34 :
				return flags.isPublic() ? 35 : flags.isProtected() ? 36 : flags.isPrivate() ? 38 : 37;
			case 39 :
				return flags.isStatic() ? 40 : 0;
			case 41 :
				return flags.isFinal() ? 42 : 0;
			case 43 :
				return flags.isAbstract() ? 44 : 0;
			case 45 :
				return flags.isNative() ? 46 : 0;
			case 47 :
				return flags.isStrictfp() ? 48 : 0;
			case 49 :
				return flags.isSynchronized() ? 50 : 0;
			case 51 :
				return flags.isAnnotated() ? 52 : 0;
			case 53 :
				return flags.isTransient() ? 54 : 0;
			case 55 :
				return flags.isVolatile() ? 56 : 0;
		}
		return -1;
	}

	private static int compareNames(String first, String second, boolean caseSensitive) {
		if (first == null || second == null) {
			return 0;
		}
		return compareRanks(caseSensitive ? first.compareTo(second) : first.compareToIgnoreCase(second), 0);
	}

	private static int compareRanks(int first, int second) {
		return first < second ? -1 : first > second ? 1 : 0;
	}

	/**
	 * The copy is built by SerializationUtils and holds copies of all children.
	 */
	@Override
	public Object clone() {
		return SerializationUtils.clone(this);
	}
}
