/*
 * Holds the tags of one Javadoc comment together with lists of template lines. parseComment fills
 * in parameter and type-parameter tags, exception names and a return marker from comment text.
 * differences and isSameAs compare two instances by those entries, and classifyLine sorts single
 * lines by the tag they contain. Each template list is replaced whole by its setter and read by
 * index.
 */
package jindent.formatter.lexer;

import java.util.ArrayList;
import java.util.List;

public final class JavadocComment {

	/**
	 * The kinds are the distinct bit values 1, 2, 4, 8 and 16, with 0 for plain text; classifyLine
	 * returns one of them.
	 */
	private static int KIND_NONE = 0;
	private static int KIND_RETURN = 1;
	private static int KIND_PARAM = 2;
	private static int KIND_THROWS = 4;
	private static int KIND_BLANK = 8;
	private static int KIND_OTHER = 16;
	private static int STATE_NONE = 0;
	private static int STATE_ACTIVE = 1;
	private static int STATE_DONE = 2;
	// Template lines of the comment a token producer creates for a declaration, one list per part.
	private List topLines = new ArrayList();
	private List paramLines = new ArrayList();
	private List paramSeparatorLines = new ArrayList();
	private List returnLines = new ArrayList();
	private List exceptionLines = new ArrayList();
	private List exceptionSeparatorLines = new ArrayList();
	private List bottomLines = new ArrayList();
	private List tags = new ArrayList();
	private List exceptions = new ArrayList();
	private String name = "";
	private String kind = "";
	private String returnType = "void";

	/**
	 * Copies the array element by element; a null array throws NullPointerException.
	 */
	private static List toList(String[] arr) {
		List result = new ArrayList();
		for (int i = 0; i < arr.length; i++) {
			result.add(arr[i]);
		}
		return result;
	}

	public final void setKind(String kind) {
		this.kind = kind;
	}

	public final String getKind() {
		return kind;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setReturnType(String t) {
		returnType = t;
	}

	public final String getReturnType() {
		return returnType;
	}

	public final boolean hasReturnType() {
		return !returnType.equals("void");
	}

	/**
	 * A plain tag goes before the first TypeParamTag and a type parameter goes after the last one.
	 * So [p1, <T>] plus p2 gives [p1, p2, <T>], and plus <U> gives [p1, <T>, <U>]. With no type
	 * parameter present, a plain tag is appended and a type parameter goes to the front.
	 */
	public final void addTag(Tag t) {
		int nTags = tags.size();
		if (t instanceof TypeParamTag) {
			int tIndex;
			// Add after the last type parameter
			for (tIndex = nTags - 1;
					tIndex >= 0
						&& !(getTag(tIndex) instanceof TypeParamTag);
					tIndex--) {
				;
			}
			tags.add(tIndex + 1, t);
		} else {
			int tIndex;
			// Add before the first type parameter
			for (tIndex = 0;
					tIndex < nTags
						&& !(getTag(tIndex) instanceof TypeParamTag);
					tIndex++) {
				;
			}
			tags.add(tIndex, t);
		}
	}

	public final int getTagCount() {
		return tags.size();
	}

	public final Tag getTag(int i) {
		return (Tag)tags.get(i);
	}

	public final int indexOfTag(String name) {
		int result = -1;
		for (int tIndex = 0, nTags = getTagCount(); tIndex < nTags; tIndex++) {
			Tag t;
			t = getTag(tIndex);
			if (t.getName().equals(name)) {
				result = tIndex;
				break;
			}
		}
		return result;
	}

	public final void addException(String exc) {
		exceptions.add(exc);
	}

	private void setExceptions(String[] exc) {
		exceptions = toList(exc);
	}

	public final int getExceptionCount() {
		return exceptions.size();
	}

	public final String getException(int i) {
		return (String)exceptions.get(i);
	}

	/**
	 * Selection sort by String.compareTo. Each pass finds the smallest name still unsorted,
	 * appends it to the new list and removes it, so [b, a, c] yields a, then b, then c. The inner
	 * bound nUnsorted - uIndex tracks the shrinking list size.
	 */
	public final void sortExceptions() {
		List unsorted = exceptions;
		List sorted = new ArrayList();
		int nUnsorted = unsorted.size();
		for (int uIndex = 0; uIndex < nUnsorted; uIndex++) {
			int min = 0;
			for (int uIndex2 = 0; uIndex2 < nUnsorted - uIndex; uIndex2++) {
				if (((String)unsorted.get(min)).compareTo((String)unsorted.get(uIndex2)) > 0) {
					min = uIndex2;
				}
			}
			sorted.add(unsorted.get(min));
			unsorted.remove(min);
		}
		exceptions = sorted;
	}

	private List getExceptionList() { return exceptions; }

	public final int indexOfException(String exc) {
		return exceptions.indexOf(exc);
	}

	public final void setTopLines(String[] arr) {
		topLines = toList(arr);
	}

	public final int getTopLineCount() {
		return topLines.size();
	}

	public final String getTopLine(int i) {
		return (String)topLines.get(i);
	}

	public final void setExceptionLines(String[] arr) {
		exceptionLines = toList(arr);
	}

	public final int getExceptionLineCount() {
		return exceptionLines.size();
	}

	public final String getExceptionLine(int i) {
		return (String)exceptionLines.get(i);
	}

	public final void setExceptionSeparatorLines(String[] arr) {
		exceptionSeparatorLines = toList(arr);
	}

	public final int getExceptionSeparatorLineCount() {
		return exceptionSeparatorLines.size();
	}

	public final String getExceptionSeparatorLine(int i) {
		return (String)exceptionSeparatorLines.get(i);
	}

	public final void setReturnLines(String[] arr) {
		returnLines = toList(arr);
	}

	public final int getReturnLineCount() {
		return returnLines.size();
	}

	public final String getReturnLine(int i) {
		return (String)returnLines.get(i);
	}

	public final void setParamLines(String[] arr) {
		paramLines = toList(arr);
	}

	public final int getParamLineCount() {
		return paramLines.size();
	}

	public final String getParamLine(int i) {
		return (String)paramLines.get(i);
	}

	public final void setParamSeparatorLines(String[] arr) {
		paramSeparatorLines = toList(arr);
	}

	public final int getParamSeparatorLineCount() {
		return paramSeparatorLines.size();
	}

	public final String getParamSeparatorLine(int i) {
		return (String)paramSeparatorLines.get(i);
	}

	/**
	 * Fills the bottom lines that getBottomLineCount and getBottomLine read.
	 */
	public final void setOtherTags(String[] arr) {
		bottomLines = toList(arr);
	}

	public final int getBottomLineCount() {
		return bottomLines.size();
	}

	public final String getBottomLine(int i) {
		return (String)bottomLines.get(i);
	}

	public final void parseComment(String s) {
		JavadocTokenizer st;
		st = new JavadocTokenizer(s);
		if (st.hasMore()) {
			String tok;
			tok = st.nextWord();
			while (st.hasMore()) {
				if (st.hasMore()) {
					String name;
					name = st.nextWord();
					if (tok.equals("@param")) {
						if (name.startsWith("<")) {
							addTag(new TypeParamTag(name));
						} else {
							addTag(new ParamTag(name, ""));
						}
					}
					if (tok.equals("@exception")
							|| tok.equals("@throws")) {
						addException(name);
					}
					if (tok.equals("@return")) {
						returnType = "anything";
					}
					tok = name;
				}
			}
		}
	}

	/**
	 * Class, interface and field comments always match. Others match only when they hold equal
	 * counts of the same tag names and exception names and, unless the kind is a constructor,
	 * agree on having a return type. Membership is by name, so order does not matter.
	 */
	private boolean isSameAs(JavadocComment rhs) {
		if (kind.equals("class")
				|| kind.equals("interface")
				|| kind.equals("field")) {
			return true;
		} else {
			int nTags = getTagCount();
			if (nTags != rhs.getTagCount()) {
				return false;
			} else {
				for (int tIndex = 0; tIndex < nTags; tIndex++) {
					Tag tag = getTag(tIndex);
					if (rhs.indexOfTag(tag.getName()) == -1) {
						return false;
					}
				}
				int nExceptions = getExceptionCount();
				if (nExceptions != rhs.getExceptionCount()) {
					return false;
				}
				for (int cIndex = 0;
						cIndex < nExceptions;
						cIndex++) {
					if (rhs.indexOfException(getException(cIndex)) == -1) {
						return false;
					}
				}
				if (kind.equals("constructor"))
					return true;
				if (hasReturnType() == rhs.hasReturnType()) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	// Flag 1: this comment has entries that rhs lacks; flag 2: rhs has entries that this comment lacks
	public final int differences(JavadocComment rhs) {
		// Example: this comment has @param a and @throws E, while rhs has @param a and b. Here b
		// sets 2 and E sets 1, giving 3. Class, interface and field comments always give 0.
		int result = 0;
		if (kind.equals("class")
				|| kind.equals("interface")
				|| kind.equals("field")) {
		} else {
			int nTags = getTagCount();
			for (int tIndex = 0; tIndex < nTags; tIndex++) {
				Tag tag = getTag(tIndex);
				if (rhs.indexOfTag(tag.getName()) == -1) {
					result |= 1;
				}
			}
			int nTags2 = rhs.getTagCount();
			for (int tIndex2 = 0; tIndex2 < nTags2; tIndex2++) {
				Tag tag = rhs.getTag(tIndex2);
				if (indexOfTag(tag.getName()) == -1) {
					result |= 2;
				}
			}
			int nExceptions = getExceptionCount();
			for (int excKind = 0; excKind < nExceptions; excKind++) {
				if (rhs.indexOfException(getException(excKind)) == -1) {
					result |= 1;
				}
			}
			int nExceptions2 = rhs.getExceptionCount();
			for (int cIndex2 = 0; cIndex2 < nExceptions2; cIndex2++) {
				if (indexOfException(rhs.getException(cIndex2)) == -1) {
					result |= 2;
				}
			}
			if (kind.equals("constructor"))
				return result;
			// The return type counts only as present or absent, so "int" and "String" compare
			// equal.
			if (hasReturnType()
					&& !rhs.hasReturnType()) {
				result |= 1;
			} else if (
					!hasReturnType()
							&& rhs.hasReturnType()) {
				result |= 2;
			}
			return result;
		}
		return result;
	}

	/**
	 * Blank means only '*', space, CR and LF; a tab or any other character makes the line
	 * non-blank, and an empty string is blank.
	 */
	public static boolean isBlankLine(String s) {
		boolean result = true;
		for (int index = 0; result && index < s.length(); index++) {
			result =
				(s.charAt(index) == '*')
					|| (s.charAt(index) == ' ')
					|| (s.charAt(index) == '\r')
					|| (s.charAt(index) == '\n');
		}
		return result;
	}

	public static int classifyLine(String s) {
		if (s.indexOf("@param") >= 0) {
			return KIND_PARAM;
		}

		if (s.indexOf("@return") >= 0) {
			return KIND_RETURN;
		}

		if (s.indexOf("@exception") >= 0) {
			return KIND_THROWS;
		}

		if (s.indexOf("@throws") >= 0) {
			return KIND_THROWS;
		}

		if (isBlankLine(s)) {
			return KIND_BLANK;
		}

		if (s.indexOf("@") >= 0) {
			return KIND_OTHER;
		}
		return KIND_NONE;
	}
}
