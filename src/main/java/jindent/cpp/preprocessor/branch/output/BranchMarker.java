package jindent.cpp.preprocessor.branch.output;

import java.util.StringTokenizer;

import jindent.formatter.IndentUtils;
import jindent.util.LineTokenizer;
import jindent.util.MyStringBuffer;

/**
 * Markers denoting whether a set of blocks with the same ids represent siblings or not.
 */
public final class BranchMarker {
	
	/**
	 * Every marker line starts with this prefix. The marker ends at the first '$' after it, and
	 * the original line follows.
	 */
	private static final String MARKER_PREFIX = "//$JINDENT//";
	private static final String MARKER_SEPARATOR = "$";
	
	private int id;
	private int index;
	private int type;
	
	/**
	 * Group-level types are 1-4, block-level types 10-13, and end is 14. format() and
	 * BranchProcessor compare the literal numbers, so keep them in step.
	 */
	private static int TYPE_NONE = 0;
	//group level
	private static int TYPE_FBB = 1;
	private static int TYPE_IBB = 2;
	private static int TYPE_LEB = 3;
	private static int TYPE_IEB = 4;

	// block level
	private static int TYPE_FBF = 10;
	private static int TYPE_IBF = 11;
	private static int TYPE_LEF = 12;
	private static int TYPE_IEF = 13;
	
	//extra type
	private static int TYPE_END = 14;

	/*
	 * fbb = first marked line of a group block, ibb = the following lines of it
	 * leb = last marked line of a group end, ieb = the lines before it
	 * fbf/ibf and lef/ief are the same for the block level
	 */

	/**
	 * Creates a new BranchMarker instance with the specified id, index, and type.
	 * @param id The group id
	 * @param index The branch index in the given group
	 * @param type The type of marker of interest (i.e., fbb, fbf, etc.)
	 */
	private BranchMarker(int id, int index, int type) {
		this.id = id;
		this.index = index;
		this.type = type;
	}
	
	public final int getId() {
		return id;
	}

	public final int getIndex() {
		return index;
	}

	public final int getType() {
		return type;
	}
	
	private boolean isSameLocation(BranchMarker marker) {
		return matchesLocation(marker.id, marker.index);
	}
	
	public final boolean matchesLocation(int id, int index) {
		return this.id == id && this.index == index;
	}
	
	public final boolean matchesId(BranchMarker marker) {
		return this.id == marker.id;
	}
	
	/**
	 * fbb pairs with the leb at its own id and index, or with the fbb of the next index in the
	 * same group; for example, fbb 5.0 pairs with leb 5.0 or fbb 5.1. fbf pairs with its own lef
	 * or that same next fbb. Other types never pair, and neither does null.
	 */
	public final boolean isPairedWith(BranchMarker marker) {
		if(marker == null) {
			return false;
		}
		if(type == TYPE_FBB) {
			return (marker.type == TYPE_LEB && isSameLocation(marker)) ||
				(marker.type == TYPE_FBB && matchesLocation(marker.id, marker.index - 1));
		} else if(type == TYPE_FBF) {
			return (marker.type == TYPE_LEF && isSameLocation(marker)) ||
				(marker.type == TYPE_FBB && matchesLocation(marker.id, marker.index - 1));
		}
		return false;
	}
	
	public static boolean isEndMarker(String markerString) {
		BranchMarker marker = parse(markerString);
		if(marker == null) {
			return false;
		} else {
			return marker.type == TYPE_END;
		}
	}
	
	public static BranchMarker parse(String line) {
		if(isMarkerLine(line)) {
			// Delimiters are returned as tokens, so //$JINDENT//2.0//fbf// splits into /, /,
			// $JINDENT, /, /, 2, ., 0, /, /, fbf. The calls below step over the delimiters.
			StringTokenizer st = new StringTokenizer(IndentUtils.stripLeadingWhitespace(line), "/.", true);
			st.nextToken();
			st.nextToken();
			st.nextToken();
			st.nextToken();
			st.nextToken();
			// A line with the prefix but no numeric id or index throws NumberFormatException or
			// NoSuchElementException.
			int id = Integer.parseInt(st.nextToken());
			st.nextToken();
			int index = Integer.parseInt(st.nextToken());
			st.nextToken();
			st.nextToken();
			int type = TYPE_NONE;
			String typeAsString = st.nextToken();
			// An empty type name leaves '/' in this position, so a plain marker written with
			// TYPE_NONE parses back as TYPE_END.
			if(typeAsString.equals("/")) {
				type = TYPE_END;
			} else {
				if(typeAsString.equals("fbb")) {
					type = TYPE_FBB;
				} else if(typeAsString.equals("ibb")) {
					type = TYPE_IBB;
				} else if(typeAsString.equals("ieb")) {
					type = TYPE_IEB;
				} else if(typeAsString.equals("leb")) {
					type = TYPE_LEB;
				} else if(typeAsString.equals("fbf")) {
					type = TYPE_FBF;
				} else if(typeAsString.equals("ibf")) {
					type = TYPE_IBF;
				} else if(typeAsString.equals("ief")) {
					type = TYPE_IEF;
				} else if(typeAsString.equals("lef")) {
					type = TYPE_LEF;
				}
			}
			// Unknown type names yield TYPE_NONE.
			return new BranchMarker(id, index, type);
		}
		else {
			return null;
		}
	}
	
	private String format() {
		String typeName = "";
		switch(type) {
			case 1: typeName = "fbb"; break;
			case 2: typeName = "ibb"; break;
			case 3: typeName = "leb"; break;
			case 4: typeName = "ieb"; break;
			case 10: typeName = "fbf"; break;
			case 11: typeName = "ibf"; break;
			case 12: typeName = "lef"; break;
			case 13: typeName = "ief"; break;
		}
		// For example, id 2, index 0 and fbf give //$JINDENT//2.0//fbf//, while TYPE_NONE gives
		// //$JINDENT//2.0//// with an empty name.
		return MARKER_PREFIX + id + "." + index + "//" + typeName + "//";
	}
	
	private static int typeFromName(String typeName) {
		int type = TYPE_NONE;
		if(typeName.equals("fbb")) {
			type = TYPE_FBB;
		} else if(typeName.equals("ibb")) {
			type = TYPE_IBB;
		} else if(typeName.equals("ieb")) {
			type = TYPE_IEB;
		} else if(typeName.equals("leb")) {
			type = TYPE_LEB;
		} else if(typeName.equals("fbf")) {
			type = TYPE_FBF;
		} else if(typeName.equals("ibf")) {
			type = TYPE_IBF;
		} else if(typeName.equals("ief")) {
			type = TYPE_IEF;
		} else if(typeName.equals("lef")) {
			type = TYPE_LEF;
		}
		return type;
	}
	
	private static String nameFromType(int type) {
		String typeName = "";
		switch(type) {
			case 1: typeName = "fbb"; break;
			case 2: typeName = "ibb"; break;
			case 3: typeName = "leb"; break;
			case 4: typeName = "ieb"; break;
			case 10: typeName = "fbf"; break;
			case 11: typeName = "ibf"; break;
			case 12: typeName = "lef"; break;
			case 13: typeName = "ief"; break;
		}		
		return typeName;
	}
	
	/**
	 * Blank tokens are dropped. Every other line becomes the marker, '$', the line text and its
	 * ending.
	 */
	private static String markLines(String marker, String lines) {
		MyStringBuffer buffer = new MyStringBuffer();
		LineTokenizer.LineToken lineToken;
		LineTokenizer tokenizer = new LineTokenizer(lines);
		while(tokenizer.hasMoreTokens()) {
			lineToken = tokenizer.nextLineToken();
			if (!isBlankToken(lineToken)) {
				buffer.append(marker);
				buffer.append("$");
				buffer.append(lineToken.getToken());
				buffer.append(lineToken.getEndLine());
			}
		}
		return buffer.toString();
	}
	
	private static String markLinesFirstAndRest(String firstMarker, String lastMarker, String lines) {
		MyStringBuffer buffer = new MyStringBuffer();
		LineTokenizer.LineToken lineToken;
		LineTokenizer tokenizer = new LineTokenizer(lines);
		boolean found = false;
		while(tokenizer.hasMoreTokens()) {
			lineToken = tokenizer.nextLineToken();
			if (!isBlankToken(lineToken)) {
				// The first non-blank line gets firstMarker, and every later non-blank line gets
				// the second marker.
				if(!found) {
					found = true;
					buffer.append(firstMarker);
				} else {
					buffer.append(lastMarker);
				}
			}
			// Blank tokens still get the '$' but no marker prefix.
			buffer.append("$");
			buffer.append(lineToken.getToken());
			buffer.append(lineToken.getEndLine());
		}
		return buffer.toString();
	}
	
	private static String markLinesLastAndRest(String firstMarker, String lastMarker, String lines) {
		MyStringBuffer buffer = new MyStringBuffer();
		LineTokenizer.LineToken lineToken;
		LineTokenizer tokenizer = new LineTokenizer(lines);
		while(tokenizer.hasMoreTokens()) {
			lineToken = tokenizer.nextLineToken();
			if (!isBlankToken(lineToken)) {
				// lastMarker goes only on the final token; if that token is blank, no line gets
				// it.
				if(!tokenizer.hasMoreTokens()) {
					buffer.append(lastMarker);
				} else {
					buffer.append(firstMarker);
				}
			}
			buffer.append("$");
			buffer.append(lineToken.getToken());
			buffer.append(lineToken.getEndLine());
		}
		return buffer.toString();
	}
	
	/**
	 * Adds markers to lines representing the beginning of a group:
	 * fbb on the first non-blank line, ibb on the following ones.
	 * @param id The preprocessor group id
	 * @param index The branch index in the group
	 * @param fbbLines The text to mark
	 * @return The given text with markers
	 */
	public static String addFbbMarkers(int id, int index, String fbbLines) {
		String fbb = new BranchMarker(id, index, TYPE_FBB).format();
		String ibb = new BranchMarker(id, index, TYPE_IBB).format();
		return markLinesFirstAndRest(fbb, ibb, fbbLines);
	}

	/**
	 * Adds untyped markers to each non-blank line; blank lines are dropped.
	 * @param id The preprocessor group id
	 * @param index The branch index in the group
	 * @param lines The text to mark
	 * @return The given text with markers
	 */
	public static String addPlainMarkers(int id, int index, String lines) {
		String plainMarker = new BranchMarker(id, index, TYPE_NONE).format();
		return markLines(plainMarker, lines);
	}
	
	/**
	 * Adds markers to lines representing the end of a group:
	 * leb on the last line, ieb on the other non-blank lines.
	 * @param id The preprocessor group id
	 * @param index The branch index in the group
	 * @param iebLines The text to mark
	 * @return The given text with markers
	 */
	public static String addIebMarkers(int id, int index, String iebLines) {
		String ieb = new BranchMarker(id, index, TYPE_IEB).format();
		String leb = new BranchMarker(id, index, TYPE_LEB).format();
		return markLinesLastAndRest(ieb, leb, iebLines);
	}
	
	/**
	 * Adds block level begin markers:
	 * fbf on the first non-blank line, ibf on the following ones.
	 * @param id The preprocessor group id
	 * @param index The branch index in the group
	 * @param fbfLines The text to mark
	 * @return The given text with markers
	 */
	public static String addFbfMarkers(int id, int index, String fbfLines) {
		String fbf = new BranchMarker(id, index, TYPE_FBF).format();
		String ibf = new BranchMarker(id, index, TYPE_IBF).format();
		return markLinesFirstAndRest(fbf, ibf, fbfLines); 
	}
	
	/**
	 * Adds block level end markers:
	 * lef on the last line, ief on the other non-blank lines.
	 * @param id The preprocessor group id
	 * @param index The branch index in the group
	 * @param iefLines The text to mark
	 * @return The given text with markers
	 */
	public static String addIefMarkers(int id, int index, String iefLines) {
		String ief = new BranchMarker(id, index, TYPE_IEF).format();
		String lef = new BranchMarker(id, index, TYPE_LEF).format();
		return markLinesLastAndRest(ief, lef, iefLines);
	}
	
	/**
	 * Indicates whether or not the given line is a marker line.
	 * A marker line is a line that contains a JINDENT tag that was added by the program.
	 * @param line The line to check for a marker
	 * @return True if the line is a marker line, false otherwise.
	 */
	public static boolean isMarkerLine(String line) {
		// Leading whitespace is ignored, so indented marker lines still match.
		line = IndentUtils.stripLeadingWhitespace(line);
		return line.startsWith(MARKER_PREFIX);
	}
	
	/**
	 * Strip off any markers if present and return the remaining text
	 * @param text The text to remove markers from
	 * @return All markers removed
	 */
	public static String stripMarker(String text) {
		int start = text.indexOf(MARKER_PREFIX);
		// The search starts after the prefix because the prefix itself contains '$'. For example,
		// '   //$JINDENT//2.0//fbf//$#if' becomes '   #if', and text before the prefix is kept.
		// Callers check isMarkerLine first.
		int end = text.indexOf("$", start + MARKER_PREFIX.length());
		if (end != -1) {
			text = text.substring(0, start) + text.substring(end+1);
		}
		return text;
	}
	
	private static boolean isBlankToken(LineTokenizer.LineToken token) {
        // Only spaces and tabs count as blank, so a token whose ending holds a newline is never
        // blank.
        return isBlank(token.getToken()) && isBlank(token.getEndLine());
    }

	private static boolean isBlank(String str) {
		if (str == null) {
			return true;
		} else {
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c != ' ' && c != '\t') {
					return false;
				}
			}
			return true;
		}
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("BranchMarker [id=");
		builder.append(id);
		builder.append(", index=");
		builder.append(index);
		builder.append(", type=");
		builder.append(type);
		builder.append("]");
		return builder.toString();
	}

	private static void demo() {
		System.out.println(stripMarker("   //$JINDENT//2.0//fbf//$#if"));
	}
}
