package jindent.formatter;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;

import jindent.JindentException;
import jindent.SettingsUtils;
import jindent.debugger.DebugUtils;
import jindent.debugger.JindentLogging;
import jindent.formatter.align.ColumnAligner;
import jindent.formatter.align.TokenGroup;
import jindent.formatter.align.WrapToken;
import jindent.formatter.align.block.CloseBlock;
import jindent.formatter.align.block.OpenBlock;
import jindent.formatter.align.block.Segment;
import jindent.formatter.align.block.Statement;
import jindent.formatter.align.block.SegmentList;
import jindent.formatter.comment.LineBuffer;
import jindent.formatter.comment.LineComment;
import jindent.formatter.comment.TextBlock;
import jindent.formatter.comment.TrimmedLine;
import jindent.formatter.lexer.JavadocComment;
import jindent.formatter.lexer.JavadocTokenizer;
import jindent.formatter.lexer.ParamTag;
import jindent.formatter.lexer.Tag;
import jindent.formatter.filter.FilterRegion;
import jindent.formatter.filter.StringFilter;
import jindent.formatter.filter.StringUnfilter;
import jindent.formatter.filter.TokenFilter;
import jindent.formatter.inputstream.EncodingInputStream;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.inputstream.MarkerTable;
import jindent.message.Message;
import jindent.message.WarningMessage;
import jindent.settings.EndOfLineFormatSetting;
import jindent.util.IndexProperties;
import jindent.util.LineTokenizer;
import jindent.util.MyStack;
import jindent.util.MyStringBuffer;
import jindent.util.MyVector;
import jindent.util.Utils;
import jindent.util.base64.Base64;
import jindent.util.info.InfoFactory;
import jindent.util.info.TrialEndInfoObject;
import jindent.util.info.TrialRestrictionInfoObject;

/**
 * Base of the language formatters. Output tokens are collected into a doubly linked list that runs
 * from firstToken to lastToken. The list is aligned and wrapped, then written line by line.
 * Subclasses supply the grammar-specific steps through the abstract methods.
 */
public abstract class AbstractParser implements Beautifier, RsaConstants {

	private static int instanceCounter = 0;

	/** The token that marks the start of a "set indentation width" command within comments */
	public static final String SET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH = "[siw:";

	/** The token that marks the end of a "set indentation width" command within comments */
	public static final String SET_CONTROL_COMMENT_POSTFIX_INDENTATION_WIDTH = "]";

	/** The token that marks the start of a "get indentation width" command within comments */
	public static final String GET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH = "[giw:";

	/** The token that marks the end of a "get indentation width" command within comments */
	public static final String GET_CONTROL_COMMENT_POSTFIX_INDENTATION_WIDTH = "]";

	/** Counts the formatting runs of the evaluation version. */
	public static int splashScreenCounter = 0;

	/** The context used with the current parser */
	protected Context context = null;

	/** The buffer size used to read and write source files */
	private int bufferSize = 100 * 1024;

	/** Column of the output line currently being built. */
	protected int column = 0;

	/** Counter for output lines. */
	private int lineCount = 0;

	/** Saved token pairs used to restore tokens after a failed line wrap attempt */
	private TokenPair[] wrapRanges;

	/** The line separator string used to form the output file */
	private String lineSeparator;

	private int tokenIndex;

	private boolean keepTrailingBlanks;

	private boolean preserveIndent;

	private boolean headerWritten = false;

	/** The current filter. */
	private FilterRegion filter = null;

	/** The declaration a JavaDoc comment belongs to. */
	protected JavadocComment javaDocTarget;

	protected JavadocComment pendingJavaDocTarget;

	/** Stack that stores all indentation contexts. */
	protected MyStack indentStack;

	/** Alignment groups, keyed by element and group index. */
	private Hashtable indentGroupMap;

	/** List of all alignment groups. */
	private MyVector indentGroupList;

	/** Segments used for aligning preprocessor sections. */
	private SegmentList preProcessorAlignment;

	/** Depth of nested preprocessor if sections. */
	private int preProcessorDepth;

	/** The window object used as parent for info windows */
	private Object activationWindow = null;

	/** If set to <code>true</code>, the caret position mappings between input and output are tracked. */
	private boolean createCaretHistory = false;

	/** Is set to <code>true</code> if messages may be generated. */
	protected boolean showMessages = true;

	private int savedColumn;

	private int savedLine;

	/** First token of the output token list. */
	protected Token firstToken;

	/** The last token appended to the output token list. */
	protected Token lastToken;

	/** true if a JavaDoc comment has to be created for the pending declaration. */
	protected boolean inJavaDoc = false;

	protected boolean pendingFlag;

	protected boolean inFilterRegion = false;

	protected int depthCounter = 0;

	/** Index of the current group. */
	protected int groupIndex = 0;

	/** Current indentation context. */
	protected IndentMarker nestingContext;

	protected IndentMarker secondaryContext;

	/** Nesting level of the current indent context. */
	protected int nestingLevel = 0;

	protected int indentIndex = 0;

	protected int alignmentCounter = 0;

	protected int sectionCount = 0;

	/** Alternative indentation width. */
	protected int alternativeIndent = 0;

	/**
	 * Raised together with the block, wrap and separator counters in createNewAlignmentGroups, so
	 * all of them move to new groups at the same point.
	 */
	protected int chunkCounter = 0;

	protected int blockGroupCounter = 0;

	protected int wrapGroupCounter = 0;

	protected int separatorCounter = 0;

	/** Index of the current alignment group. */
	protected int alignmentGroupIndex = 0;

	/** Is set to <code>true</code> if the current position is at the start of a line. */
	protected boolean atLineStart = true;

	/** Is set to <code>true</code> if the indentation of the current line was already applied. */
	protected boolean indentApplied = false;

	/** Counts the number of consecutive blank lines. */
	protected int blankLineCount = 1;

	/** Spaces appended since the last token. */
	private int pendingSpaces = 0;

	/** Current indentation width. */
	protected int currentIndent = 0;

	/** Indentation of preprocessor directives. */
	private int preProcessorIndent = 0;

	/** true as long as nothing was written to the first line. */
	private boolean firstLineFlag;

	/**
	 * Constructs a parser that connects to the passed context.
	 *
	 * @param	context	Context that includes a snapshot
	 *			of available settings.
	 */
	public AbstractParser(Context context) {
		init(context);
	}

	/**
	 * Initializes the parser.
	 *
	 * @param	context	Context that includes a snapshot of available settings.
	 */
	public void init(Context context) {
		this.context = context;
		// The filter is set only here. beautify calls initParser again but keeps the filter, so a
		// filter passed to setFilter stays in effect for every later run.
		setFilter(this.context.defaultFilter);
		initParser();
	}

	/**
	 * Sets the current filter.
	 *
	 * @param filter The filter to use.
	 */
	public void setFilter(FilterRegion filter) {
		this.filter = filter;
	}

	/**
	 * Returns the current filter.
	 *
	 * @return The filter in use.
	 */
	public FilterRegion getFilter() {
		return filter;
	}

	/**
	 * Formats a String value and returns formatted code.
	 *
	 * @param	input	Input as a <code>String</code> value.
	 * @return	formatted code
	 * @throws JindentException if an error occurred during beautification.
	 */
	public String beautify(String input) throws JindentException {
		// The String form goes straight to the Reader/Writer path, so the inputEncoding and
		// outputEncoding settings play no part here.
		StringReader ir = new StringReader(input);
		StringWriter or = new StringWriter();
		beautify(ir, or);
		return or.getBuffer().toString();
	}

	/**
	 * Formats input bytes and returns formatted bytes.
	 *
	 * @param	input	Input bytes.
	 * @return	formatted code
	 * @throws JindentException if an error occured during beautification.
	 */
	public byte[] beautify(byte[] input) throws JindentException {
		// The stream overload closes its writer before it returns, so all encoded bytes are
		// already in os when toByteArray reads them.
		ByteArrayInputStream is = new ByteArrayInputStream(input);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		beautify(is, os);
		return os.toByteArray();
	}

	/** Determines the line separator depending on the EOL format choice; 0 means automatic. */
	private void resolveEndOfLine(int format) {
		// Automatic mode relies on the line end statistics of the char stream, so this must run
		// after tokenizing; beautify calls it only after produceTokens.
		if (format == EndOfLineFormatSetting.AUTO) {
			format = EndOfLineFormatSetting.statsToEndOfLineFormat(
				context.tokenProducer.getInputBuffer().getEndOfLineStatistics());
		}
		lineSeparator = EndOfLineFormatSetting.formatToEndOfLine(format);
	}

	/** Initialize all values and collections that are used during parsing. */
	protected void initParser() {

		// Runs from the constructor and again at the start of every beautify run. Any field that
		// carries state from one token to the next must be reset here, or it leaks into the next
		// file.
		context.init();

		nestingContext = null;
		secondaryContext = null;
		nestingLevel = 0;
		indentIndex = 0;
		alternativeIndent = context.getNumber("alternativeIndent");
		alignmentCounter = 0;
		sectionCount = 0;
		chunkCounter = 0;
		blockGroupCounter = 0;
		wrapGroupCounter = 0;
		alignmentGroupIndex = 0;

		// reset helper fields

		groupIndex = 0;
		inFilterRegion = false;
		depthCounter = 0;
		atLineStart = true;
		firstLineFlag = true;
		indentApplied = false;
		// Reset to 0 although the field starts at 1. This way appendBlankLines(n) at the very
		// start of the output adds all n blank lines.
		blankLineCount = 0;
		pendingSpaces = 0;
		currentIndent = context.getNumber("firstLevelIndent");
		// The append methods dereference lastToken, so the list must have a tail before the first
		// append of a run.
		firstToken = null;
		lastToken = null;
		column = 0;
		lineCount = 0;

		javaDocTarget = null;
		inJavaDoc = false;

		// Alignment groups live for one run only. The keys built in addIndentGroupObject are
		// unique only within that run.
		indentStack = new MyStack();
		indentGroupMap = new Hashtable();
		indentGroupList = new MyVector();

		preProcessorAlignment = new SegmentList();
		preProcessorDepth = 0;
	}

	/**
	 * Marks whitespace tokens around a code token as trailing blanks.
	 *
	 * @param	start	starting token.
	 * @param	forward	<code>true</code>, if processing forward,
	 *			<code>false</code>, if processing backward.
	 */
	private void markLeadingBlanks(Token start, boolean forward) {
		// Walks from start in one direction and sets type -11. Tokens before the first skippable
		// one are passed over, but pending breaks among them are still marked. Once a skippable
		// token has been seen, the next break or code token ends the walk unmarked.
		boolean	found = false;
		Token	token = start;

		while (token != null) {
			if (context.tokenProducer.hasPendingBreak(token)) {
				if (found) {
					return;
				}
				token.kind = -11;

			} else if (context.tokenProducer.isSkippable(token)) {
				token.kind = -11;
				found = true;
			} else {
				if (found) {
					return;
				}
			}

			if (forward) {
				token = token.next;
			} else {
				token = token.previous;
			}
		}
	}

	/**
	 * Sets the window object used as parent for info windows.
	 */
	public void setActivationWindow(Object window) {
		this.activationWindow = window;
	}

	/**
	 * Returns the window object used as parent for info windows.
	 */
	public Object getActivationWindow() {
		return activationWindow;
	}

	/**
	 * Marks whitespace tokens as trailing blanks up to and including
	 * the next indent start token.
	 *
	 * @param	start	starting token.
	 * @param	forward	<code>true</code>, if processing forward,
	 *			<code>false</code>, if processing backward.
	 */
	private void markBlanksUntilBlock(Token start, boolean forward) {
		// Marks every pending break and the first indent start token; all other tokens are passed
		// over unchanged. Without an indent start the walk runs to the end of the list.
		Token token = start;
		while (token != null) {
			if (context.tokenProducer.hasPendingBreak(token)) {
				token.kind = -11;
			} else if (context.tokenProducer.isIndentStart(token)) {
				token.kind = -11;
				return;
			}
			if (forward) {
				token = token.next;
			} else {
				token = token.previous;
			}
		}
	}

	/**
	 * Marks whitespace tokens as trailing blanks up to and including
	 * the next closing mark.
	 *
	 * @param start starting token.
	 * @param forward <code>true</code>, if processing forward,
	 * <code>false</code>, if processing backward.
	 */
	private void markBlanksUntilEnd(Token start, boolean forward) {
		// Same walk as markBlanksUntilBlock, but it stops at the first closing mark instead of an
		// indent start.
		Token token = start;
		while (token != null) {
			if (context.tokenProducer.hasPendingBreak(token)) {
				token.kind = -11;
			} else if (context.tokenProducer.isClosingMark(token)) {
				token.kind = -11;
				return;
			}
			if (forward) {
				token = token.next;
			} else {
				token = token.previous;
			}
		}
	}

	/**
	 * Replaces one enclosed variable at the given position by its content.
	 */
	private static String replaceVariable(String line, int start, String name,
			String content, boolean optimizeSpaces) {

		// nameLength counts the name plus both delimiters. In space-optimizing mode the
		// replacement keeps later text in its column. Example: '%ab%   x' with content 'hello'
		// gives 'hello  x', and with content 'x' gives 'x      x'; both are 8 characters, like the
		// input.
		int		i;
		int		last = line.length();
		int		nameLength = name.length() + 2;
		int		contentLength = content.length();
		StringBuffer inputLine = new StringBuffer(line);

		if (content != null) {

			// Empty content returns the line unchanged, so the delimited name stays in the text.
			if (contentLength == 0) {
				return line;
			}
			StringBuffer result = new StringBuffer(line.substring(0, start));
			result.append(content);

			// fill in spaces if the content is shorter than the variable

			if (optimizeSpaces) {
				for (i = 1; i <= nameLength - contentLength; i++) {
					result.append(' ');
				}
			}

			// skip spaces that are covered by a longer content

			i = start + nameLength;
			if (optimizeSpaces) {
				// Only spaces that follow the variable can be absorbed. If a non-space comes
				// first, one separating space is added and the rest of the line keeps its extra
				// length.
				while (i < start + contentLength && last > i) {
					if (inputLine.charAt(i) == ' ') {
						i++;
					} else {
						if (optimizeSpaces) {
							result.append(' ');
						}
						break;
					}
				}
			}

			// append rest of line

			if (i <= last) {
				result.append(line.substring(i, last));
			}

			return result.toString();
		}
		return line;
	}

	/**
	 * Replaces all occurrences of "&lt;DELIMITER&gt;variablename&lt;DELIMITER&gt;"
	 *
	 * @param	input	line to be processed
	 * @param	delimiter  variable marker
	 * @param	reduceSpaces  <code>true</code>, if making up for changes in input length
	 * by adding or deleting whitespaces.
	 */
	private String replaceEnclosedVariables(String input, char delimiter, boolean reduceSpaces) {

		// Scans left to right for pairs of delimiters and looks up the text between them as a
		// variable name. An opening delimiter without a closing one, or one at the very end, stops
		// the scan and leaves the rest as it is.
		int start = 0;
		int controlStart = 0;
		int controlEnd = 0;
		int last = start + 1;
		String name = null;
		String value = null;

		while (start < input.length()) {

			controlStart = input.indexOf(delimiter, start);
			last = controlStart + 1;

			if (controlStart >= 0) {
				if (last < input.length()) {
					controlEnd = input.indexOf(delimiter, last);
					if (controlEnd < 0) {
						break;
					}
				} else {
					break;
				}
			} else {
				break;
			}

			name = input.substring(controlStart + 1, controlEnd);
			value = context.runtimeEnvironment.getVariable(name);

			if (value == null) {
				value = AbstractTokenProducer.EMPTY;
				if (showMessages) {
					context.addMessage(
						new WarningMessage(
							context.getLanguage(),
							"Cannot resolve environment variable '" + name + "'",
							3));
				}
			}

			// replace variable and adjust positions according to resolved length
			input = replaceVariable(input, controlStart, name, value, reduceSpaces);

			// In space-reducing mode the replaced text keeps the old columns as far as padding
			// allows, so scanning resumes after the old closing delimiter. Otherwise the resume
			// position is derived from the length of the inserted value.
			if (reduceSpaces) {
				start = controlEnd + 1;
			} else {
				start = controlStart + value.length() + 1;
			}

		}
		return input;
	}

	/**
	 * Replaces all $-variables and %-variables of the passed line.
	 *
	 * @param input Input line to be processed
	 */
	private String resolveVariables(String input) {

		// first resolve $-variables, then %-variables

		String result = replaceEnclosedVariables(input, '$', false);
		// Order matters. $-variables are replaced without layout adjustment, while %-variables pad
		// or absorb spaces. A $-value that contains a %name% pair is resolved again in this second
		// pass.
		result = replaceEnclosedVariables(result, '%', true);

		return result;
	}

	/**
	 * Replaces all $-variables and %-variables of a template line.
	 *
	 * @param	input	Input line to be processed.
	 */
	private String resolveTemplateVariables(String input) {

		// Same two passes and the same order as resolveVariables, so a template line and a normal
		// line resolve alike.
		String result = replaceEnclosedVariables(input, '$', false);
		result = replaceEnclosedVariables(result, '%', true);
		result = result;

		return result;
	}

	/**
	 * Outputs a comment line without its trailing line break.
	 *
	 * @param input Comment line to be processed, including leading/trailing whitespace.
	 */
	public void dumpCommentString(String input) {
		// Strips exactly one trailing CRLF, CR or LF. Line breaks come only from line break tokens
		// and the separator chosen for the output, never from the comment text.
		if (input.endsWith("\r\n")) {
			input = input.substring(0, input.length() - 2);
		} else if (input.endsWith("\r") || (input.endsWith("\n"))) {
			input = input.substring(0, input.length() - 1);
		}
		append(input, -28);
	}

	/**
	 * Outputs a comment line and appends a new line.
	 * An empty line results in a blank line.
	 *
	 * @param	line
	 *			Comment line to be processed, including leading/trailing
	 *			whitespace.
	 */
	public void dumpCommentStringNewLine(String line) {
		// Only an empty line or a lone LF counts as blank. A line of spaces or a lone CR is
		// written as text, and dumpCommentString then strips the CR.
		if (!line.equals("") && !line.equals("\n")) {
			dumpCommentString(line);
			appendNewLine();
		} else {
			appendBlankLine();
		}
	}

	/**
	 * Dumps a block comment keeping the relative indentation of its lines.
	 */
	protected void dumpUnformatted_BLOCK_COMMENT(Token token, boolean trailing) {

		// Writes the comment line by line without touching its decoration. Lines after the first
		// keep their offset to the column where the comment started in the input.
		TokenGroup group =
			new TokenGroup(context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments"));
		Token firstComment = null;

		LineTokenizer lines = new LineTokenizer(token.image);
		String line;

		int current = currentIndent;
		int originalColumn = column;
		int tokens = lines.countTokens();
		int baseColumn = token.beginColumn;

		// dump lines to output stream and add line breaks

		for (int i = 1; i <= tokens; i++) {
			line = lines.nextToken();
			int distance;

			if (i > 1) {
				// Example: the comment starts at column 5 (1-based, so after four spaces) and a
				// later line has 6 leading spaces. The offset is 6 - 5 + 1 = 2, so that line
				// starts 2 columns right of the base column.
				distance = getColumnDistance(line) - baseColumn + 1;
			} else {
				distance = 0;
			}

			int lineStart = trailing ? originalColumn + distance : current + distance;
			// A line indented further left than the opening line can give a negative start, which
			// is clamped to column 0.
			if (lineStart < 0) {
				lineStart = 0;
			}
			column = lineStart;

			// Marking the indentation as applied keeps append from adding currentIndent on top of
			// the column computed here.
			indentApplied = true;
			line = line.trim();

			// For a trailing comment the first line joins a new alignment group anchored at the
			// token before it. Every later line is passed to addAlignmentEntry with the first
			// line's token (firstComment.next) as reference. firstComment is set on the first
			// pass, before any later line reads it.
			if (trailing) {
				if (i != 1) {
					group.addToken(lastToken);
					Token t1 = lastToken;
					dumpCommentStringNewLine(line);
					Token t2 = lastToken;
					context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, distance, 2);
					continue;
				} else {
					group.addToken(lastToken);
					addIndentGroupObject(lastToken, 0, alignmentGroupIndex, group);
					firstComment = lastToken;
				}
			}
			dumpCommentStringNewLine(line);
		}
		currentIndent = current;
	}

	/**
	 * Outputs a comment token unchanged.
	 *
	 * @param token Comment token to be processed.
	 */
	protected void dumpCommentLine(Token token) {
		dumpCommentString(token.image);
	}

	/**
	 * Removes trailing spaces and asterisks and leading asterisks from a comment line.
	 *
	 * @param text Comment line to be processed.
	 * @return Comment line without starting/trailing decoration characters
	 */
	protected String convertInputCommentLine(String text) {

		// skip trailing decoration

		String resultString = AbstractTokenProducer.EMPTY;
		StringBuffer result = new StringBuffer(resultString);
		boolean skipSpaces = true;
		boolean skipAsterisks = true;

		for (int i = text.length() - 1; i >= 0; i--) {
			if (text.charAt(i) != ' ') {
				skipSpaces = false;
			}
			if (text.charAt(i) != '*') {
				if (!skipSpaces) {
					skipAsterisks = false;
				}
			}

			if ((text.charAt(i) != ' ') || (!skipSpaces)) {
				if ((text.charAt(i) != '*') || (!skipAsterisks)) {
					result.insert(0, text.charAt(i));
				}
			}
		}

		// now skip any leading "*"
		text = result.toString();
		result = new StringBuffer(resultString);

		skipSpaces = true;
		skipAsterisks = true;

		// In this pass spaces are always kept; only the asterisks before the first other character
		// are dropped.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != ' ') {
				skipSpaces = false;
			}
			if (text.charAt(i) != '*') {
				if (!skipSpaces) {
					skipAsterisks = false;
				}
			}

			if (text.charAt(i) != '*' || (!skipAsterisks)) {
				result.append(text.charAt(i));
			}

		}

		return result.toString();
	}

	/**
	 * Retrieves the comment prefix from the prefixes supported by this parser
	 * depending on the token's start text.
	 *
	 * @param token the token to check
	 * @return the found prefix
	 */
	private String getCommentPrefix(Token token) {
		// The first prefix that matches wins. A prefix that begins with another supported prefix
		// must come before it in the list, or it is never returned. A token with no matching
		// prefix throws IllegalStateException.
		String[] supportedCommentPrefixes = getSupportedCommentPrefixes();
		String text = token.image;
		for (int i = 0; i < supportedCommentPrefixes.length; i++) {
			String prefix = supportedCommentPrefixes[i];
			if (text.startsWith(prefix)) {
				return prefix;
			}
		}
		throw new IllegalStateException("No comment prefix found for: " + text);
	}

	/**
	 * Outputs a block comment with each line decorated by " *".
	 *
	 * @param token Comment token to be processed.
	 * @param trailing <code>true</code> if the comment is a trailing comment.
	 */
	protected void dumpFormatted_BLOCK_COMMENT(Token token, boolean trailing) {

		String commentPrefix = getCommentPrefix(token);

		TokenGroup group =
			new TokenGroup(context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments"));
		Token firstComment = null;

		StringBuffer modifiedTokenImage = new StringBuffer();
		LineTokenizer lines = new LineTokenizer(token.image);
		int baseColumn = token.beginColumn;
		String line;
		int distance;
		int current = currentIndent;
		// While a trailing comment is written, currentIndent is the column where the comment
		// starts. The append methods apply it after each line break, so later lines start in that
		// column; the old value is restored at the end.
		currentIndent = (trailing ? column : currentIndent);

		int tokens = lines.countTokens();

		if (tokens == 1) {
			DebugUtils.println("SINGLE_MULTI_LINE_COMMENT recognized as MULTI_LINE_COMMENT !");
			DebugUtils.println("\"" + token.image + "\"");
			return;
		}

		// dump lines to output stream and add line breaks

		for (int i = 1; i <= tokens; i++) {

			line = lines.nextToken();

			distance = getColumnDistance(line);
			line = convertInputCommentLine(line);

			// The cut is the smaller of the leading spaces and the start column. Example: start
			// column 5 and the line '     * foo'. distance is 5, the converted line is '
			// foo', cutting 5 leaves ' foo', and the output is ' * foo'.
			int currentDistance = (i == 1 ? 0 : baseColumn);

			currentDistance = (distance < currentDistance ? distance : currentDistance);

			// The comment prefix on a line is replaced by a space so the text keeps its column; a
			// lone '/' at the start is dropped.
			if (line.startsWith(commentPrefix)) {
				line = " " + line.substring(commentPrefix.length());

			} else if (line.startsWith("/")) {
				line = line.substring(1);
			}

			if (line.endsWith("*/")) {
				line = line.substring(0, line.length() - 2);
			} else if (line.endsWith("/")) {
				line = line.substring(0, line.length() - 1);
			}

			// correct the relative indentation inside the comment lines
			if (currentDistance <= line.length()) {
				line = line.substring(currentDistance, line.length());
			} else {
				line = AbstractTokenProducer.EMPTY;
			}

			modifiedTokenImage.setLength(0);

			modifiedTokenImage.append(" *");

			// don't add a blank where one already is
			if ((line.length() > 0) && (line.charAt(0) != ' ')) {
				modifiedTokenImage.append(" ");
			}
			line = trimTrailingSpaces(line);
			modifiedTokenImage.append(line);

			line = line.trim();

			// first line
			if (i == 1) {

				if (trailing) {
					group.addToken(lastToken);
					addIndentGroupObject(lastToken, 0, alignmentGroupIndex, group);
					firstComment = lastToken;
				}

				// The opening prefix always sits alone on its line; text from the first input line
				// follows as a ' *' line.
				dumpCommentStringNewLine(commentPrefix);
				if (line.length() > 0) {
					if (trailing) {
						group.addToken(lastToken);
						Token t1 = lastToken;
						dumpCommentStringNewLine(modifiedTokenImage.toString());
						Token t2 = lastToken;
						context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, 0, 2);

					} else {
						dumpCommentStringNewLine(modifiedTokenImage.toString());
					}
					line = AbstractTokenProducer.EMPTY;
				}
			}

			// middle lines
			if ((i > 1) && (i < tokens)) {
				if (trailing) {
					group.addToken(lastToken);
					Token t1 = lastToken;
					dumpCommentStringNewLine(modifiedTokenImage.toString());
					Token t2 = lastToken;
					context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, 0, 2);

				} else {
					dumpCommentStringNewLine(modifiedTokenImage.toString());
				}
				line = AbstractTokenProducer.EMPTY;
			}

			// last line and suffix

			if (i == tokens) {
				if (line.length() == 0) {
					if (trailing) {
						group.addToken(lastToken);
						Token t1 = lastToken;
						dumpCommentStringNewLine(" */");
						Token t2 = lastToken;
						context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, 0, 2);

					} else {
						dumpCommentStringNewLine(" */");
					}
				} else {
					if (trailing) {
						group.addToken(lastToken);
						Token t1 = lastToken;
						dumpCommentStringNewLine(modifiedTokenImage.toString());
						Token t2 = lastToken;
						context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, 0, 2);

					} else {
						dumpCommentStringNewLine(modifiedTokenImage.toString());
					}
					if (trailing) {
						group.addToken(lastToken);
						Token t1 = lastToken;
						dumpCommentStringNewLine(" */");
						Token t2 = lastToken;
						context.tokenProducer.addAlignmentEntry(2, t1.next, t2, firstComment.next, 0, 2);

					} else {
						dumpCommentStringNewLine(" */");
					}
				}
			}
		}
		currentIndent = current;
	}

	/** Removes trailing spaces from a line. */
	private static String trimTrailingSpaces(String token) {
		// Only ' ' is removed; tabs and other whitespace stay, unlike String.trim.
		int last = token.length();
		char[] image = token.toCharArray();
		while (last > 0) {
			if (image[last - 1] == ' ')
				last--;
			else
				break;
		}
		if (last > 0)
			return token.substring(0, last);
		else
			return "";
	}

	/**
	 * Dumps all lines of a line buffer, starting at a new line.
	 *
	 * @param	lineBuffer	line buffer to be written to the output stream
	 */
	protected void dumpComment(LineBuffer lineBuffer) {
		// appendNewLine does nothing at the start of a line, so the block adds no blank line
		// before itself; only the calls themselves start and end a line.
		appendNewLine();
		int lineCount = lineBuffer.lineCount();
		for (int i = 0; i < lineCount; i++) {
			dumpCommentStringNewLine(lineBuffer.getLine(i));
		}
		appendNewLine();
	}

	/**
	 * Dumps a single comment line, starting at a new line.
	 *
	 * @param	trimmedLine	line to be written to the output stream
	 */
	protected void dumpComment(TrimmedLine trimmedLine) {
		appendNewLine();
		dumpCommentStringNewLine(trimmedLine.getText());
	}

	/**
	 * Output comment as block comment.
	 *
	 * @param	token	Token to be processed.
	 * @param	formatted	<code>true</code>, if token must be formatted before written
	 * to the output stream, <code>false</code> otherwise.
	 */
	protected void dump_BLOCK_COMMENT(Token token, boolean formatted) {
		// The comment always starts and ends on a line of its own. Neither call adds a blank line
		// when the output is already at the start of a line.
		appendNewLine();
		if (formatted) {
			dumpFormatted_BLOCK_COMMENT(token, false);
		} else {
			dumpUnformatted_BLOCK_COMMENT(token, false);
		}
		appendNewLine();
	}

	/**
	 * Output comment as block of trailing comments.
	 *
	 * @param	token  token to be processed.
	 * @param	formatted  <code>true</code>, if token must be formatted before written
	 * to the output stream, <code>false</code> otherwise.
	 */
	protected void dump_BLOCK_OF_TRAILING_COMMENTS(Token token, boolean formatted) {
		// No line break before the comment, so it starts on the current code line; only the end of
		// the comment closes the line.
		if (formatted) {
			dumpFormatted_BLOCK_COMMENT(token, true);
		} else {
			dumpUnformatted_BLOCK_COMMENT(token, true);
		}
		appendNewLine();
	}

	/**
	 * Outputs a single line block comment in formatted form.
	 *
	 * @param	token	 to be processed.
	 */
	protected void dumpFormattedInner_SINGLE_LINE_COMMENT(Token token) {

		String commentPrefix = getCommentPrefix(token);

		LineTokenizer lines = new LineTokenizer(token.image);
		String deletedPrefix = token.image;
		int tokens = lines.countTokens();

		if (tokens > 1) {
			DebugUtils.println("MULTI_LINE_COMMENT recognized as SINGLE_MULTI_LINE_COMMENT !");
			DebugUtils.println("\"" + token.image + "\"");
			return;
		}

		// remove comment prefix and suffix

		if (deletedPrefix.startsWith(commentPrefix)) {
			deletedPrefix = deletedPrefix.substring(commentPrefix.length());
		}
		if (deletedPrefix.endsWith("*/")) {
			deletedPrefix = deletedPrefix.substring(0, deletedPrefix.length() - 2);
		}
		String trimmedText = deletedPrefix.trim();

		dumpCommentString(commentPrefix + " " + trimmedText + " */");
	}

	/** Appends a stand-alone single line comment. */
	protected void dump_SINGLE_LINE_COMMENT(Token token, boolean formatted) {
		if (formatted) {
			appendNewLine();
			dumpFormattedInner_SINGLE_LINE_COMMENT(token);
			appendNewLine();
		} else {
			appendNewLine();
			dumpCommentLine(token);
			appendNewLine();
		}
	}

	/**
	 * Outputs a single line comment that is located between code.
	 *
	 * @param token Token whose contents are to be processed..
	 * @param formatted <code>true</code>, if token must be formatted before it is
	 * written to output, <code>false</code> otherwise.
	 */
	protected void dump_SINGLE_LINE_COMMENT_BETWEEN_CODE(Token token, boolean formatted) {

		if (formatted) {
			dumpFormattedInner_SINGLE_LINE_COMMENT(token);
		} else {
			dumpCommentLine(token);
		}

	}

	/**
	 * Output comment as single line comment right to
	 * code that is written to a line.
	 *
	 * @param	 token  token to be processed.
	 * @param	formatted <code>true</code>, if token must be formatted before written
	 * to the output stream, <code>false</code> otherwise.
	 *
	 */
	protected void dump_SINGLE_LINE_COMMENT_AS_TRAILING_COMMENT(Token token, boolean formatted) {

		if (formatted) {
			dumpFormattedInner_SINGLE_LINE_COMMENT(token);
			appendCommentNewLine();
		} else {
			dumpCommentLine(token);
			appendCommentNewLine();
		}
	}

	/**
	 * Outputs an end of line comment with a single space between prefix and text.
	 *
	 * @param	token	Token to be processed.
	 */
	protected void dumpFormattedInner_END_OF_LINE_COMMENT(Token token) {

		String commentPrefix = getCommentPrefix(token);

		String line = token.image;
		if (line.startsWith(commentPrefix)) {
			line = line.substring(commentPrefix.length());
		}
		String comment = line.trim();

		MyStringBuffer modifiedTokenImage = new MyStringBuffer(commentPrefix);
		// '//foo' becomes '// foo'. Text that itself starts with '//', as in '////', gets no
		// space, so such lines stay unchanged. An empty comment is written as the bare prefix.
		if (!comment.equals("")) {
			if (!comment.startsWith("//"))
				modifiedTokenImage.append(" ");
			modifiedTokenImage.append(comment);
		}

		dumpCommentString(modifiedTokenImage.toString());
	}

	/**
	 * Output comment as end of line comment right to
	 * code that is written to a line.
	 *
	 * @param	token  token to be processed.
	 * @param	formatted  <code>true</code>, if token must be formatted before written
	 * to the output stream, <code>false</code> otherwise.
	 *
	 */
	protected void dump_END_OF_LINE_COMMENT_AS_TRAILING_COMMENT(Token token, boolean formatted) {
		if (formatted) {
			dumpFormattedInner_END_OF_LINE_COMMENT(token);
			appendCommentNewLine();
		} else {
			dumpCommentLine(token);
			appendCommentNewLine();
		}
	}

	/**
	 * Output a stand-alone end of line comment.
	 *
	 * @param	token  token to be processed.
	 * @param	formatted  <code>true</code>, if token must be formatted before written
	 * to the output stream, <code>false</code> otherwise.
	 */
	protected void dump_SINGLE_END_OF_LINE_COMMENT(Token token, boolean formatted) {
		if (formatted) {
			appendNewLine();
			dumpFormattedInner_END_OF_LINE_COMMENT(token);
			appendNewLine();
		} else {
			appendNewLine();
			dumpCommentLine(token);
			appendNewLine();
		}
	}

	/**
	 * Inserts the commercial note.
	 *
	 * @param token Token the message refers to.
	 */
	protected void dumpJindentNote(Token token) {

		String commercialNote =
			TokenUtils.withNoFormatMarker(" Formatted by Jindent --- http://www.formatter.example");

		// Position 1 puts the separating blank lines before the note, position 0 after it; any
		// other position adds none.
		if (context.getPositionIndex("jindentNotePosition") == 1) {
			appendBlankLines(context.getNumber("blankLinesToSeparateJindentNote"));
		}
		dumpCommentStringNewLine(commercialNote);
		if (showMessages) {
			context.addMessage(
				new Message(context.getLanguage(), "Created Jindent commercial note", 3, token));
		}
		if (context.getPositionIndex("jindentNotePosition") == 0) {
			appendBlankLines(context.getNumber("blankLinesToSeparateJindentNote"));
		}
	}

	/**
	 * Formats the current date with the given pattern.
	 *
	 * @param pattern Date pattern.
	 */
	private static String formatDate(String pattern) {
		// An invalid pattern from the settings makes SimpleDateFormat throw; a placeholder text is
		// returned instead and the run goes on.
		try {
			return new SimpleDateFormat(pattern).format(new Date());
		} catch (Exception e) {
			return "*wrong date format*";
		}
	}

	/** Creates and appends a convention note for the current file. */
	protected void dumpConventionNote(Token token) {

		String conventionNote =
			TokenUtils.withNoFormatMarker(resolveTemplateVariables(context.getString("conventionNote")));

		if (context.getPositionIndex("conventionNotePosition") == 1) {
			appendBlankLines(context.getNumber("blankLinesToSeparateConventionNote"));
		}
		if (showMessages) {
			context.addMessage(
				new Message(context.getLanguage(), "Created convention note", 3, token));
		}
		dumpCommentStringNewLine(conventionNote);
		if (context.getPositionIndex("conventionNotePosition") == 0) {
			appendBlankLines(context.getNumber("blankLinesToSeparateConventionNote"));
		}
	}

	/** Appends the file header as specified in the settings. */
	protected void dumpHeaderTemplate() {
		// Every template line goes through variable resolution. An empty template writes nothing
		// and adds no message.
		String[] lines = context.getStringArray("headerTemplate");

		int count = lines.length;

		if (count == 0) {
			return;
		}

		for (int i = 0; i < count; i++) {
			dumpCommentStringNewLine(resolveTemplateVariables(lines[i]));
		}
		if (showMessages) {
			context.addMessage(new Message(context.getLanguage(), "Created header", 3));
		}
	}

	/** Appends the file footer as specified in the settings. */
	protected void dumpFooterTemplate() {
		String[] lines = context.getStringArray("footerTemplate");

		int count = lines.length;

		if (count == 0) {
			return;
		}

		for (int i = 0; i < count; i++) {
			dumpCommentStringNewLine(resolveTemplateVariables(lines[i]));
		}
		if (showMessages) {
			context.addMessage(new Message(context.getLanguage(), "Created footer", 3));
		}
	}

	/**
	 * Outputs the comments attached to a token that appear within a line of code.
	 * Output stops at the first blank token.
	 *
	 * @param special Token to be processed.
	 */
	protected void dumpSingleSpecialTokens(Token special) {

		// Goes back through the specialTokens chain to the first attached token, then forward
		// through next. The first blank token is still handled, then the loop stops.
		Token token = special;
		if (special == null) {
			return;
		}

		// go back to the first attached comment
		while (token.specialToken != null) {
			token = token.specialToken;
		}

		for (; token != null; token = token.next) {
			boolean isDeletable = true;

			// do not format comments that contain one of the configured keys
			boolean formatToken =
				IndentUtils.containsNone(token.image, context.getString("doNotFormatCommentsContainingKeys"));

			int tokenType = context.tokenProducer.getTokenType(token);

			// suppress all formatting if a formatter off marker is found within the comment

			if (TokenUtils.isJIndentOffToken(token)) {
				appendSpace();
				appendAndIndent("", -96, MarkerTable.parseLine(token.image));
				showMessages = false;
			}

			if (TokenUtils.isJavadocSkip(token)) {
				// disable JavaDoc processing
				inJavaDoc = false;
				formatToken = false;
				javaDocTarget = null;
			}

			// Filter comments may have their text rewritten by the control commands, before any
			// dump below writes that text.
			boolean isFilterRegion = TokenUtils.isFilterCommentStart(token);

			if (isFilterRegion) {

				// never delete filter comments, never reformat them
				formatToken = false;
				isDeletable = false;

				checkCommentForControlTokens(token);
			}

			// These comment types belong only between lines. Here they are reported through debug
			// output and dropped.
			if (tokenType == -1) {
				DebugUtils.println("_BLOCK_COMMENT appeared in wrong area.");
			} else if (tokenType == -12) {
				DebugUtils.println("_DOXYGEN_BLOCK_COMMENT appeared in wrong area.");
			} else if (tokenType == -5) {
				if (context.getBoolean("deleteTrailingComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted block of trailing comments",
								3,
								lastToken));
					}
				} else {
					dump_BLOCK_OF_TRAILING_COMMENTS(token, formatToken && context.getBoolean("formatTrailingComments"));
				}
			} else if (tokenType == -16) {
				if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted Doxygen comments",
								4,
								lastToken));
					}
				} else {
					dump_BLOCK_OF_TRAILING_COMMENTS(token, formatToken && context.getBoolean("formatDoxygenComments"));
				}
			} else if (tokenType == -2 && (!context.getBoolean("deleteSingleLineComments"))) {
				DebugUtils.println("_SINGLE_LINE_COMMENT appeared in wrong area.");
			} else if (tokenType == -13 && (!context.getBoolean("deleteSingleLineComments"))) {
				DebugUtils.println("_DOXYGEN_SINGLE_LINE_COMMENT appeared in wrong area.");
			} else if (tokenType == -3) {
				if (context.getBoolean("deleteSingleLineComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted single line comment",
								3,
								lastToken));
					}
				} else {
					appendSpace();
					dump_SINGLE_LINE_COMMENT_BETWEEN_CODE(
						token,
						formatToken && context.getBoolean("formatSingleLineComments"));
				}
			} else if (tokenType == -14) {
				if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
					}
				} else {
					appendSpace();
					dump_SINGLE_LINE_COMMENT_BETWEEN_CODE(
						token,
						formatToken && context.getBoolean("formatDoxygenComments"));
				}
			} else if (tokenType == -4) {
				if (context.getBoolean("deleteTrailingComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted trailing comment",
								3,
								lastToken));
					}
				} else {
					// Filter comments stay out of comment alignment; all other trailing comments
					// start a new alignment group anchored at the token before them.
					if (!isFilterRegion) {
						addIndentGroupObject(
							lastToken,
							0,
							alignmentGroupIndex,
							new TokenGroup(
								lastToken,
								context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments")));
					}
					dump_SINGLE_LINE_COMMENT_AS_TRAILING_COMMENT(
						token,
						formatToken && context.getBoolean("formatTrailingComments"));
				}
			} else if (tokenType == -15) {
				if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
					}
				} else {
					if (!isFilterRegion) {
						addIndentGroupObject(
							lastToken,
							0,
							alignmentGroupIndex,
							new TokenGroup(
								lastToken,
								context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments")));
					}
					dump_SINGLE_LINE_COMMENT_AS_TRAILING_COMMENT(
						token,
						formatToken && context.getBoolean("formatDoxygenComments"));
				}
			} else if (tokenType == -7) {
				if (context.getBoolean("deleteTrailingComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted end of line comment",
								3,
								lastToken));
					}
				} else {
					addIndentGroupObject(
						lastToken,
						0,
						alignmentGroupIndex,
						new TokenGroup(
							lastToken,
							context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments")));
					dump_END_OF_LINE_COMMENT_AS_TRAILING_COMMENT(
						token,
						formatToken && context.getBoolean("formatTrailingComments"));
				}
			} else if (tokenType == -18) {
				if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
					}
				} else {
					addIndentGroupObject(
						lastToken,
						0,
						alignmentGroupIndex,
						new TokenGroup(
							lastToken,
							context.getBoolean("alignComments") && context.getBoolean("alignExceedingComments")));
					dump_END_OF_LINE_COMMENT_AS_TRAILING_COMMENT(
						token,
						formatToken && context.getBoolean("formatDoxygenComments"));
				}
			} else if (tokenType == -6 && (!context.getBoolean("deleteEndOfLineComments"))) {
				DebugUtils.println("_SINGLE_END_OF_LINE_COMMENT appeared in wrong area.");
			} else if (tokenType == -17 && (!context.getBoolean("deleteDoxygenComments"))) {
				DebugUtils.println("_SINGLE_END_OF_LINE_COMMENT appeared in wrong area.");
			} else if (tokenType == -8) {
				if (context.getBoolean("deleteJavaDocComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(
								context.getLanguage(),
								"Deleted JavaDoc comment",
								4,
								lastToken));
					}
				} else {
					appendBlankLines(context.getNumber("blankLinesBeforeJavaDocComments"));
					dump_JAVADOC_COMMENT(token, formatToken && context.getBoolean("formatJavaDocComments"));
					appendBlankLines(context.getNumber("blankLinesAfterJavaDocComments"));
				}
			} else if (tokenType == -19) {
				if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
					if (showMessages) {
						context.addMessage(
							new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
					}
				} else {
					appendBlankLines(context.getNumber("blankLinesBeforeDoxygenComments"));
					dump_JAVADOC_COMMENT(token, formatToken && context.getBoolean("formatDoxygenComments"));
					appendBlankLines(context.getNumber("blankLinesAfterDoxygenComments"));
				}
			}

			// formatting is turned on again by a formatter on marker

			if (TokenUtils.isJIndentOnToken(token)) {
				// Placed after the dumps, so the on-marker comment itself is still written while
				// messages are off.
				append("", -95);
				showMessages = true;
			}

			// A blank token ends the comments that belong within the line; the rest of the chain
			// is not handled here.
			if (context.tokenProducer.isBlank(token)) {
				break;
			}
		}
	}

	/**
	 * Outputs the comments attached to a token and creates a pending
	 * JavaDoc comment if required.
	 *
	 * @param token Token to be processed.
	 * @param addIndentGroups passed on to {@link #dumpNextSpecialTokens(Token, boolean)}.
	 */
	protected void dumpSpecialTokens(Token token, boolean addIndentGroups) {

		Token specials = token.specialToken;
		// If an existing JavaDoc comment is written here, dump_JAVADOC_COMMENT clears inJavaDoc,
		// so no second comment is generated below.
		dumpNextSpecialTokens(token, addIndentGroups);

		// create a JavaDoc comment for the pending declaration

		if (inJavaDoc && (!context.tokenProducer.isCodeToken(specials) || context.getBoolean("deleteJavaDocComments"))) {

			// Reached only while a declaration is pending: either the attached special token is
			// not a code token, or existing JavaDoc comments are being deleted. t1 marks the
			// position so the message points at the first generated token.
			appendBlankLines(context.getNumber("blankLinesBeforeJavaDocComments"));

			Token t1 = lastToken;
			createNewJavaDocComment(javaDocTarget);
			appendBlankLines(context.getNumber("blankLinesAfterJavaDocComments"));

			String declarationType = javaDocTarget.getKind();
			if (showMessages) {
				context.addMessage(
					new Message(
						context.getLanguage(),
						"Created JavaDoc comment for " + declarationType,
						4,
						t1.next));
			}

			if (context.getBoolean("separateChunksByComments")) {
				createNewAlignmentGroups();
			}
		}

		// The pending declaration is dropped even when nothing was generated, so it never carries
		// over to the next token.
		javaDocTarget = null;
		inJavaDoc = false;
	}

	/**
	 * Outputs the comments and preprocessor directives attached to a token,
	 * inserting the configured blank lines before and after them.
	 *
	 * @param token Token to be processed.
	 * @param addIndentGroups limits the blank lines kept before the first comment.
	 */
	protected void dumpNextSpecialTokens(Token token, boolean addIndentGroups) {

		// Writes the comments and directives attached to token in input order. blanks holds the
		// blank lines still owed after the previous item. appendBlankLines only tops up to a
		// count, so the pending after count followed by a before count gives the larger of the
		// two, not their sum.
		Token specials = token.specialToken;
		boolean afterCode = !atLineStart;
		int savedIndent = 0;
		int blanks = 0;
		int contentColumn = -1;
		Token next = specials;
		// isHeader and isFooter come from the token the chain is attached to, so they apply to
		// every item of the chain. Such comments are neither deleted nor given inserted blank
		// lines.
		boolean isHeader = token.kind == 4001;
		boolean isFooter = context.tokenProducer.isHeaderToken(token);

		if (next == null) {
			return;
		}

		Token last = TokenUtils.lastInPreviousChain(next);
		Token current = TokenUtils.nextNonBlank(last, context);
		boolean afterFilterBlock = false;
		boolean commentWritten = false;
		int previousType = 0;

		while (current != null) {
			Token following = TokenUtils.nextSkippingSpaces(current);
			int tokenType = context.tokenProducer.getTokenType(current);
			boolean insertBlanksBefore = true;
			boolean insertBlanksAfter = true;
			boolean isFilterRegion = TokenUtils.isFilterCommentStart(current);

			// Continuation tokens of type -23 are written as part of the directive. following is
			// recomputed after them so the loop goes on behind the whole directive.
			if (tokenType == -20) {

				// #if directive with its continuation lines

				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeIfDirectives");
				int after = context.getNumber("blankLinesAfterIfDirectives");
				appendBlankLines(blanks);
				appendBlankLines(before);
				previousType = tokenType;
				Token directive = current;
				Token lastDirective;
				do {
					lastDirective = directive;
					dumpPreProcessorDirective(lastDirective, afterCode, false);
					directive = TokenUtils.nextSkippingSpaces(lastDirective);
				} while (context.tokenProducer.getTokenType(directive) == -23);
				following = TokenUtils.nextSkippingSpaces(lastDirective);
				appendBlankLines(after);
				blanks = 0;
				Token end = lastToken;
				// Depth is raised before the segment is added and lowered after the matching endif
				// is added, so an if and its endif carry the same depth.
				preProcessorDepth++;
				preProcessorAlignment.addSegment(new Statement(preProcessorDepth, start, end));

			} else if (tokenType == -21) {

				// #else directive

				Token start = lastToken;
				// With indented directives the else line is written one indentSize further left
				// and the indent is restored afterwards, so the change applies only to the
				// directive's own lines.
				if (context.getPreProcessorIndentationIndex("indentPreprocessorDirectives") == 1) {
					preProcessorIndent -= context.getNumber("indentSize");
				}
				int before = context.getNumber("blankLinesBeforeElseDirectives");
				int after = context.getNumber("blankLinesAfterElseDirectives");
				appendBlankLines(blanks);
				appendBlankLines(before);
				previousType = tokenType;
				Token directive = current;
				do {
					Token lastDirective = directive;
					dumpPreProcessorDirective(lastDirective, afterCode, false);
					directive = TokenUtils.nextSkippingSpaces(lastDirective);
				} while (context.tokenProducer.getTokenType(directive) == -24);
				appendBlankLines(after);
				blanks = 0;
				if (context.getPreProcessorIndentationIndex("indentPreprocessorDirectives") == 1) {
					preProcessorIndent += context.getNumber("indentSize");
				}
				Token end = lastToken;
				preProcessorAlignment.addSegment(new OpenBlock(preProcessorDepth, start, end));

			} else if (tokenType == -22) {

				// #endif directive

				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeEndifDirectives");
				int after = context.getNumber("blankLinesAfterEndifDirectives");
				appendBlankLines(blanks);
				appendBlankLines(before);
				previousType = tokenType;
				Token directive = current;
				do {
					Token lastDirective = directive;
					dumpPreProcessorDirective(lastDirective, afterCode, false);
					directive = TokenUtils.nextSkippingSpaces(lastDirective);
				} while (context.tokenProducer.getTokenType(directive) == -25);
				// Blank lines after an endif are not written yet. They stay in blanks so the next
				// item can merge them with its own before count.
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new CloseBlock(preProcessorDepth, start, end));
				preProcessorDepth--;

			} else if (tokenType == -26) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeIncludeDirectives");
				int after = context.getNumber("blankLinesAfterIncludeDirectives");
				// Blank lines before a directive are added only when the type changes. A run of
				// directives of one type stays together, and the after count of the last one
				// remains pending.
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -27) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforePragmaDirectives");
				int after = context.getNumber("blankLinesAfterPragmaDirectives");
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -28) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeWarningErrorDirectives");
				int after = context.getNumber("blankLinesAfterWarningErrorDirectives");
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -29) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeDefineDirectives");
				int after = context.getNumber("blankLinesAfterDefineDirectives");
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -30) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeLineDirectives");
				int after = context.getNumber("blankLinesAfterLineDirectives");
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -31) {
				Token start = lastToken;
				int before = context.getNumber("blankLinesBeforeOtherDirectives");
				int after = context.getNumber("blankLinesAfterOtherDirectives");
				if (isCommentTypeChange(tokenType, previousType)) {
					appendBlankLines(blanks);
					appendBlankLines(before);
					previousType = tokenType;
				}
				dumpPreProcessorDirective(current, afterCode, false);
				blanks = after;
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else if (tokenType == -32) {
				Token start = lastToken;
				// This type inserts no blank lines of its own, so pending blanks carry over to the
				// next item.
				dumpPreProcessorDirective(current, afterCode, false);
				Token end = lastToken;
				preProcessorAlignment.addSegment(new Segment(preProcessorDepth, start, end));

			} else {

				// do not format comments that contain one of the configured keys
				boolean formatToken =
					IndentUtils.containsNone(current.image, context.getString("doNotFormatCommentsContainingKeys"));
				boolean isDeletable = true;
				boolean keepBlankLinesUnchanged = false;
				boolean forceFormat = false;

				// suppress all formatting if a formatter off marker is found within the comment

				if (TokenUtils.isJIndentOffToken(current)) {
					appendNewLine();
					appendAndIndent("", -96, MarkerTable.parseLine(current.image));
					showMessages = false;
				}

				// startColumn 1 is the first input column. Header and footer chains and the types
				// -10 and -8 never get first column treatment.
				boolean firstColumnComment =
					current.beginColumn == 1
						&& tokenType != -10
						&& tokenType != -8
						&& context.getBoolean("neverIndentAndFormatFirstColumnComments")
						&& !isHeader
						&& !isFooter;

				// Because of the else-if chain, a JavaDoc skip comment gets none of the filter,
				// header, footer or first column handling.
				if (TokenUtils.isJavadocSkip(current)) {
					// disable JavaDoc processing
					inJavaDoc = false;
					formatToken = false;
					javaDocTarget = null;
				} else if (isFilterRegion) {

					// never delete filter comments, never reformat them

					formatToken = false;
					insertBlanksBefore = false;
					insertBlanksAfter = false;
					isDeletable = false;
					keepBlankLinesUnchanged = true;
					forceFormat = false;
					// afterFilterBlock tells whether the item before was a filter comment.
					// Consecutive filter comments therefore get the before-filter blank lines only
					// once.
					if (!afterFilterBlock) {
						appendBlankLines(blanks);
						appendBlankLines(context.settings.getNumber(SettingsUtils.createSettingKey(context.filterSettingPrefix,
							"blankLinesBeforeFilteredCode")));
					}
					firstColumnComment = false;
					isHeader = false;
					checkCommentForControlTokens(current);
				} else if (isHeader) {
					formatToken = context.getBoolean("formatHeader");
					insertBlanksBefore = false;
					insertBlanksAfter = false;
					isDeletable = false;
					// After a first header comment has been written and the header is not
					// formatted, the blank lines between header comments are not capped by
					// keepBlankLines.
					keepBlankLinesUnchanged = commentWritten && !context.getBoolean("formatHeader");
					forceFormat = context.getBoolean("formatHeader");
				} else if (isFooter) {
					formatToken = context.getBoolean("formatFooter");
					insertBlanksBefore = false;
					insertBlanksAfter = false;
					isDeletable = false;
					keepBlankLinesUnchanged = commentWritten && !context.getBoolean("formatFooter");
					forceFormat = context.getBoolean("formatFooter");
				} else if (firstColumnComment) {

					// shift first column comments to column 0

					savedIndent = currentIndent;
					currentIndent = 0;
					column = 0;
					indentApplied = true;
					formatToken = false;
					isDeletable = !context.getBoolean("neverDeleteFirstColumnComments");
					forceFormat = false;
				}

				if (tokenType == -1 || tokenType == -5) {
					// During the first line, the before blank lines are left out only if
					// doNotInsertBlankLinesBeforeFirstLineComments is set.
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteBlockComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted block comment", 3, lastToken));
						}
					} else {
						commentWritten = true;
						if (tokenType != previousType) {
							previousType = tokenType;
						}
						// insertBlanksAfter also gates the pending blanks. Header, footer and
						// filter comments therefore drop the blank lines owed by the item before
						// them.
						appendBlankLines(insertBlanksAfter ? blanks : 0);
						appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeBlockComments") : 0);
						if (firstColumnComment && context.getBoolean("indentContentOfFirstColumnComments")) {
							dumpComment(new TextBlock(current.image).realign(savedIndent));
						} else {
							dump_BLOCK_COMMENT(current, formatToken && context.getBoolean("formatBlockComments") || forceFormat);
						}
						appendBlankLines(insertBlanksAfter ? context.getNumber("blankLinesAfterBlockComments") : 0);
						blanks = 0;
					}
				} else if (tokenType == -12 || tokenType == -16) {
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
						}
					} else {
						commentWritten = true;
						if (tokenType != previousType) {
							previousType = tokenType;
						}
						appendBlankLines(insertBlanksAfter ? blanks : 0);
						appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeDoxygenComments") : 0);
						dump_BLOCK_COMMENT(current, formatToken && context.getBoolean("formatDoxygenComments") || forceFormat);
						appendBlankLines(insertBlanksAfter ? context.getNumber("blankLinesAfterDoxygenComments") : 0);
						blanks = 0;
					}
				} else if (tokenType == -4 || tokenType == -2) {
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteSingleLineComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted single line comment", 3, lastToken));
						}
					} else {
						commentWritten = true;
						// Types -4 and -2 are grouped as -2, so a run of such comments gets its
						// before count once.
						if (isCommentTypeChange(-2, previousType)) {
							appendBlankLines(insertBlanksAfter ? blanks : 0);
							appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeSingleLineComments") : 0);
							previousType = -2;
						}
						dump_SINGLE_LINE_COMMENT(current, formatToken && context.getBoolean("formatSingleLineComments") || forceFormat);
						// blanks is replaced, not added to, so only the after count of the last
						// comment in a run is pending.
						blanks = insertBlanksAfter ? context.getNumber("blankLinesAfterSingleLineComments") : 0;
					}
				} else if (tokenType == -15 || tokenType == -13) {
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
						}
					} else {
						commentWritten = true;
						if (isCommentTypeChange(-13, previousType)) {
							appendBlankLines(insertBlanksAfter ? blanks : 0);
							appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeDoxygenComments") : 0);
							previousType = -13;
						}
						dump_SINGLE_LINE_COMMENT(current, formatToken && context.getBoolean("formatDoxygenComments") || forceFormat);
						blanks = insertBlanksAfter ? context.getNumber("blankLinesAfterDoxygenComments") : 0;
					}
				} else if (tokenType == -7 || tokenType == -6) {
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteEndOfLineComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(
									context.getLanguage(),
									"Deleted single end of line comment",
									3,
									lastToken));
						}
					} else {
						commentWritten = true;
						boolean typeChanged = isCommentTypeChange(tokenType, previousType);
						if (typeChanged) {
							appendBlankLines(insertBlanksAfter ? blanks : 0);
							appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeEndOfLineComments") : 0);
							previousType = tokenType;
						}

						// keep the relative indentation of subsequent comment lines

						if (firstColumnComment && context.getBoolean("indentContentOfFirstColumnComments")) {
							// The content column is taken from the first comment of a run and
							// reused for the following ones, so their text stays in one column. A
							// change of type starts a new run.
							if (typeChanged || contentColumn == -1) {
								contentColumn = LineComment.findContentStart(current.image);
							}
							if (contentColumn != -1) {
								dumpComment(LineComment.alignCommentAt(current.image, savedIndent, contentColumn));
							} else {
								dumpComment(new LineComment(current.image));
							}
						} else {
							dump_SINGLE_END_OF_LINE_COMMENT(
								current,
								formatToken && context.getBoolean("formatEndOfLineComments") || forceFormat);
						}
						blanks = insertBlanksAfter ? context.getNumber("blankLinesAfterEndOfLineComments") : 0;
					}
				} else if (tokenType == -18 || tokenType == -17) {
					boolean insertBlanks = insertBlanksBefore
						&& (!firstLineFlag || firstLineFlag && !context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments"));
					if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
						}
					} else {
						commentWritten = true;
						boolean typeChanged = isCommentTypeChange(tokenType, previousType);
						if (typeChanged) {
							appendBlankLines(insertBlanksAfter ? blanks : 0);
							appendBlankLines(insertBlanks ? context.getNumber("blankLinesBeforeDoxygenComments") : 0);
							previousType = tokenType;
						}
						dump_SINGLE_END_OF_LINE_COMMENT(
							current,
							formatToken && context.getBoolean("formatDoxygenComments") || forceFormat);
						blanks = insertBlanksAfter ? context.getNumber("blankLinesAfterDoxygenComments") : 0;
					}
				} else if (tokenType == -3) {
					if (insertBlanksBefore && firstLineFlag) {
						context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments");
					}
					if (context.getBoolean("deleteSingleLineComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted single line comment", 3, lastToken));
						}
					} else {
						appendSpace();
						dump_SINGLE_LINE_COMMENT_BETWEEN_CODE(
							current,
							formatToken && context.getBoolean("formatSingleLineComments"));
					}
				} else if (tokenType == -14) {
					if (insertBlanksBefore && firstLineFlag) {
						context.getBoolean("doNotInsertBlankLinesBeforeFirstLineComments");
					}
					if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
						}
					} else {
						appendSpace();
						dump_SINGLE_LINE_COMMENT_BETWEEN_CODE(
							current,
							formatToken && context.getBoolean("formatDoxygenComments"));
					}
				} else if (tokenType == -8) {
					if (context.getBoolean("deleteJavaDocComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted JavaDoc comment", 4, lastToken));
						}
					} else {
						commentWritten = true;
						appendBlankLines(insertBlanksAfter ? blanks : 0);
						appendBlankLines(insertBlanksBefore ? context.getNumber("blankLinesBeforeJavaDocComments") : 0);
						dump_JAVADOC_COMMENT(
							current,
							formatToken && context.getBoolean("formatJavaDocComments") || forceFormat);
						appendBlankLines(insertBlanksAfter ? context.getNumber("blankLinesAfterJavaDocComments") : 0);
						blanks = 0;
					}
				} else if (tokenType == -19) {
					if (context.getBoolean("deleteDoxygenComments") && isDeletable) {
						if (showMessages) {
							context.addMessage(
								new Message(context.getLanguage(), "Deleted Doxygen comment", 4, lastToken));
						}
					} else {
						commentWritten = true;
						appendBlankLines(insertBlanksAfter ? blanks : 0);
						appendBlankLines(insertBlanksBefore ? context.getNumber("blankLinesBeforeDoxygenComments") : 0);
						dump_JAVADOC_COMMENT(
							current,
							formatToken && context.getBoolean("formatDoxygenComments") || forceFormat);
						appendBlankLines(insertBlanksAfter ? context.getNumber("blankLinesAfterDoxygenComments") : 0);
						blanks = 0;
					}
				} else if (tokenType == -10) {

					// count the blank lines of the input

					int blankLines = 0;
					// The count includes one for a blank special token directly before this one,
					// plus one for each following token with a pending break. current moves over
					// that run, so the outer loop resumes after it.
					Token previous = TokenUtils.previousSkippingSpaces(current);
					if (current.specialToken != null && context.tokenProducer.isBlank(previous)) {
						blankLines++;
					}
					for (; (following = TokenUtils.nextSkippingSpaces(current)) != null
							&& context.tokenProducer.hasPendingBreak(following); current = following) {
						blankLines++;
					}
					// Blank lines in the middle of a code line are dropped; they are written only
					// at the start of a line.
					if (atLineStart) {
						if (blankLines > context.getNumber("keepBlankLines") && !keepBlankLinesUnchanged) {
							blankLines = context.getNumber("keepBlankLines");
						}
						// Before any comment in the chain has been written and with
						// addIndentGroups, at most one blank line is kept. None is kept when
						// nothing follows or a -8 or -19 comment follows, so that comment's own
						// before count decides.
						if (!commentWritten && !keepBlankLinesUnchanged && addIndentGroups) {
							if (blankLines > 1) {
								blankLines = 1;
							}
							if (following == null || context.tokenProducer.getTokenType(following) == -8
									|| context.tokenProducer.getTokenType(following) == -19) {
								blankLines = 0;
							}
						}
						appendBlankLines(blankLines);
					}
				}

				// restore indentation after first column comments

				if (!isFilterRegion && firstColumnComment && !TokenUtils.isJavadocSkip(current)) {
					currentIndent = savedIndent;
					column = 0;
					indentApplied = false;
				}

				// formatting is turned on again by a formatter on marker

				if (TokenUtils.isJIndentOnToken(current)) {
					appendNewLine();
					append("", -95);
					showMessages = true;
				}
				// After a filter comment the pending blank lines come from the filter settings
				// rather than from any comment type.
				if (isFilterRegion) {
					blanks = context.settings.getNumber(SettingsUtils.createSettingKey(context.filterSettingPrefix,
						"blankLinesAfterFilteredCode"));
				}
			}
			current = following;
			// afterFilterBlock always describes the item just handled, including directives and
			// blank runs.
			afterFilterBlock = isFilterRegion;
		}

		// output collected blanks

		appendBlankLines(blanks);
	}

	/** Returns true if the comment type changes, changes between Doxygen comment types do not count. */
	private boolean isCommentTypeChange(int newType, int previousType) {
		// Any two Doxygen types count as the same type, so a mixed run of Doxygen comments is one
		// group. With previousType at its start value 0, every type except 0 counts as a change.
		if (isDoxygenCommentType(newType) && isDoxygenCommentType(previousType)) {
			return false;
		} else if (newType != previousType) {
			return true;
		} else {
			return false;
		}
	}

	/** Returns true if the token type is any of the Doxygen comment types. */
	private static boolean isDoxygenCommentType(int tokenType) {
		if (tokenType != -12 && tokenType != -16 && tokenType != -18 && tokenType != -19
				&& tokenType != -17 && tokenType != -13 && tokenType != -15 && tokenType != -14) {
			return false;
		}
		return true;
	}

	/**
	 * Writes a preprocessor directive to the output.
	 *
	 * @param token token to be written to the output stream.
	 * @param addAlternativeIndentation if set to <code>true</code>, the alternative indentation
	 *		  is added to the column after the directive.
	 * @param isCompileDirective unused.
	 */
	protected void dumpPreProcessorDirective(Token token, boolean addAlternativeIndentation, boolean isCompileDirective) {
		// Every line of the directive starts at column 0 or, when directives are indented, at
		// preProcessorIndent. Only the first line is trimmed; continuation lines keep their own
		// leading spaces after that column.
		appendNewLine();

		int commentColumn = token.beginColumn;

		boolean ignoreAlternativeIndent =
			context.getPreProcessorIndentationIndex("indentPreprocessorDirectives") == 0
				? true
				: false;

		LineTokenizer lines = new LineTokenizer(token.image);

		String line;

		int current = currentIndent;
		int tokens = lines.countTokens();

		// dump lines to output stream and add line breaks

		for (int i = 1; i <= tokens; i++) {
			line = lines.nextToken();

			if (ignoreAlternativeIndent) {
				currentIndent = 0;
				column = currentIndent;
				indentApplied = true;
			} else {
				currentIndent = preProcessorIndent;
				column = currentIndent;
				indentApplied = true;
			}
			if (i == 1) {
				line = line.trim();
			}
			dumpPreprocessorStringNewLine(line);
		}

		currentIndent = current;
		// When the directive interrupted a code line (afterCode in the caller), the next token is
		// shifted right by alternativeIndent on top of the normal indentation.
		if (addAlternativeIndentation) {
			column += alternativeIndent;
		}
	}

	/**
	 * Outputs a preprocessor line and appends a new line.
	 *
	 * @param line Line to be processed, including leading/trailing whitespace.
	 */
	public void dumpPreprocessorStringNewLine(String line) {
		if (!line.equals("") && !line.equals("\n")) {
			dumpCommentString(line);

			appendNewLine();
		} else {
			appendBlankLine();
		}
	}

	/**
	 * Handles the indentation width control commands within a comment:
	 * "[siw:n]" sets the current indentation, "[giw:...]" receives the current indentation.
	 */
	protected void checkCommentForControlTokens(Token token) {

		// The set command must hold a decimal integer closed by ']'; anything else throws a
		// runtime exception. It runs before the get command, so a comment that holds both reports
		// the new value. Example: '[siw:8]' sets the indentation to 8, and then '[giw:0]' becomes
		// '[giw:8]'.
		String commentImage = token.image;
		int markerIndex = commentImage.indexOf(SET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH);

		if (markerIndex != -1) {

			int numberIndex = markerIndex + SET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH.length();
			int nameEnd = commentImage.indexOf(SET_CONTROL_COMMENT_POSTFIX_INDENTATION_WIDTH, markerIndex);
			String indentString = commentImage.substring(numberIndex, nameEnd);

			currentIndent = Integer.parseInt(indentString);
		}

		// Only the first get command in the comment is rewritten. The token text is replaced, so
		// the rewritten marker is what gets written.
		markerIndex = commentImage.indexOf(GET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH);
		if (markerIndex != -1) {
			int nameEnd = commentImage.indexOf(GET_CONTROL_COMMENT_POSTFIX_INDENTATION_WIDTH, markerIndex);

			// insert the current indentation level

			String first = commentImage.substring(0, markerIndex + GET_CONTROL_COMMENT_PREFIX_INDENTATION_WIDTH.length());
			String last = commentImage.substring(nameEnd, commentImage.length());

			token.image = first + currentIndent + last;
		}
	}

	/**
	 * Add an object that belongs to an alignment group.
	 *
	 * @param token The current token.
	 * @param elementIndex the element index within the current group.
	 * @param groupIndex The current group index
	 * @param object The object to be stored.
	 */
	protected void addIndentGroupObject(Token token, int elementIndex, int groupIndex, TokenGroup object) {

		// use elementIndex and groupIndex as keys
		String groupKey = Long.toHexString(((long) elementIndex) << 32 | groupIndex);

		// Example: elementIndex 1 and groupIndex 3 give the key '100000003'. groupIndex must not
		// be negative, because sign extension to long would overwrite the element bits of the key.
		ColumnAligner group = (ColumnAligner) indentGroupMap.get(groupKey);
		if (group == null) {
			group = new ColumnAligner(elementIndex, groupIndex);
			indentGroupMap.put(groupKey, group);
			// A group is created on first use and also recorded in the list, so
			// calculateIndentGroupMaximum visits groups in the order they were created.
			indentGroupList.addElement(group);
		}
		group.addEntry(token, object);
	}

	/**
	 * Aligns all groups with the given element index.
	 *
	 * @param indentType element index of the groups to be aligned
	 * @param doNotChangePreviousDeclarations passed on to the alignment
	 * @param indentAsMaximum passed on to the alignment
	 */
	protected void calculateIndentGroupMaximum(
		int indentType,
		boolean doNotChangePreviousDeclarations,
		boolean indentAsMaximum) {

		// Only groups whose getLevel() equals indentType are aligned; the others stay as they are.
		int groupCount = indentGroupList.size();

		for (int i = 0; i < groupCount; i++) {

			ColumnAligner group = (ColumnAligner) indentGroupList.elementAt(i);

			if (group.getLevel() == indentType) {
				group.alignAll(context, doNotChangePreviousDeclarations, indentAsMaximum);
			}
		}
	}

	/**
	 * Looks for the next token of type -10 after the given token whose grammar kind (held by its
	 * IndentMarker) is not 26 and returns that kind.
	 *
	 * @param first Start token to look from.
	 * @return grammar kind of the found token, or 0.
	 */
	protected int findNextGrammar(Token first) {
		if (first == null) {
			return 0;
		}
		Token next = first.next;
		while (next != null) {
			if (next.kind == -10 && ((IndentMarker) next.payload).getValue() != 26) {
				return ((IndentMarker) next.payload).getValue();
			}
			next = next.next;
		}
		return 0;
	}

	//-----------------------------------------------------------------------------
	// abstract methods
	//-----------------------------------------------------------------------------

	/**
	 * Handle alignment groups before line wrapping.
	 */
	protected abstract void alignAndRefreshGroupsBeforeLineWrapping();

	/**
	 * Handle alignment groups after line wrapping.
	 */
	protected abstract void alignAndRefreshGroupsAfterLineWrapping();

	/**
	 * Checks if the indentation up to the given token must be written with tabs.
	 *
	 * @param  indentWidth  Current column
	 * @param  startToken  Target token
	 */
	protected abstract boolean indentByTabs(int indentWidth, Token startToken);

	/**
	 * Converts the tokens of the token producer into the output token list.
	 *
	 * @param	tp	the token producer
	 */
	public abstract void convertTokensFromTokenProducer(AbstractTokenProducer tp);

	/**
	 * Returns all comment prefixes that are supported by the individual parser.
	 *
	 * @return The supported prefixes.
	 */
	protected abstract String[] getSupportedCommentPrefixes();

	/**
	 * Modifies the token list prior to line wrapping: applies wrap tokens and
	 * shifts the continuation lines of line wrap groups.
	 */
	protected void preModifyTokens() {

		// Resolves the markers before wrapping. Wrap tokens (-94) are applied, and each comment
		// line break marker (-60) becomes either inert, a mode on a following wrap token, or a
		// real line break. start always points at the first token of the current output line.
		Token start = firstToken;
		Token token = firstToken;

		showMessages = true;
		for (; token != null; token = token.next) {
			switch (token.kind) {
				case -94 : {
					WrapToken wrapToken = (WrapToken) token;
					wrapToken.applyWrap();
					break;
				}
				case -60 : {

					Token nextToken = TokenUtils.nextSignificant(token);

					// If a line break already lies before the next significant token, the marker
					// becomes inert (-100) and nothing is moved.
					if (nextToken != null && TokenUtils.containsLineBreak(token, nextToken, -25)) {
						token.kind = -100;
						break;
					}

					// An explicit wrap token in that range takes over. It gets mode 3 before the
					// forward walk reaches it and applies it, and the marker itself keeps type
					// -60.
					Token firstWrapToken = TokenUtils.findNextOfType(token, nextToken, -94);
					if (firstWrapToken != null) {
						((WrapToken) firstWrapToken).mode = 3;
						break;
					}

					Token wt = null;
					// Ties are resolved with <=, so among wrap points with the same lowest group
					// the last one wins.
					int linePosition = Integer.MAX_VALUE;
					int wrapAlignOffset = getStartColumn(start);

					if (nextToken != null) {

						// take the wrap point with the lowest group

						for (Token tk = token.next; tk != nextToken; tk = tk.next) {
							if ((tk.kind == -18 || tk.kind == -19) && tk.group <= linePosition) {
								wt = tk;
								linePosition = tk.group;
							}
						}

						int referencePosition;
						// Without a wrap point the line is measured from its indent plus
						// alternativeIndent, and the token right after the marker is the one
						// moved.
						if (wt == null) {
							referencePosition = start.indent + context.getNumber("alternativeIndent");
							wt = token.next;
						} else {
							referencePosition = findReferenceColumn(start, null, wt);
						}

						int indent;
						if (referencePosition >= 0) {
							indent = calculateFinalColumn(start, start, null, wt, referencePosition, true,
								context.getAbsoluteRelativeIndex("deepIndent"), context.getNumber("deepIndent"));

							// do not change indentation of braces
							if (nextToken.image.equals("{") || nextToken.image.equals("}")) {
								indent = wrapAlignOffset;
							}
						} else {
							indent = wrapAlignOffset;
						}

						// Example: an indent of 12 with wt starting at column 30 gives -18, so
						// everything after the marker moves 18 columns left.
						int shiftDistance = indent - wt.beginColumn;

						TokenUtils.shiftColumns(token.next, shiftDistance);
						context.tokenProducer.applySettings(context);
					}

					// The marker becomes a real line break, and start moves to the first token of
					// the new line.
					token.kind = -25;
					start = token.next;
					break;
				}
				case -25 :
					start = token.next;
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Modifies the token list after line wrapping.
	 */
	protected abstract void postModifyTokens();

	/**
	 * Computes by how much a column exceeds the maximum line length.
	 *
	 * @param length Line length.
	 * @return -1, if length <= maxLineLength, otherwise the exceeding amount.
	 */
	protected int getDistanceValue(int length) {
		int distance;

		// Example with maxLineLength 80: length 85 gives 5, length 80 gives -1. Every fitting
		// length scores -1, so callers treat all fitting columns alike.
		distance = context.getNumber("maxLineLength") - length;
		return distance >= 0 ? -1 : -distance;
	}

	/**
	 * Returns the start column of the first code token at or after the given token,
	 * or of the token referenced by a group token.
	 *
	 * @param startToken	first token
	 * @return			computed column
	 */
	protected int getStartColumn(Token startToken) {
		// Control tokens (negative types) are skipped. A -102 token redirects to the token held in
		// its value. If only control tokens follow, the start token's own column is used.
		Token token = startToken;
		while (token != null && token.kind < 0) {
			if (token.kind == -102) {
				Token groupToken = (Token) token.payload;
				return groupToken.beginColumn;
			}
			token = token.next;
		}
		if (token == null) {
			token = startToken;
		}
		return token.beginColumn;
	}

	/**
	 * Returns the end column of the last code token between the given tokens.
	 */
	protected int getEndColumn(Token startToken, Token endToken) {
		Token token = endToken;
		// With wrapBecauseOfComments, comment text written by dumpCommentString (type -28) counts
		// as content, so a long comment can make a line wrap. The walk never goes back past
		// startToken.
		if (context.getBoolean("wrapBecauseOfComments")) {
			while ((token != startToken) && (token.kind < 0) && (token.kind != -28)) {
				token = token.previous;
			}
		} else {
			while ((token != startToken) && (token.kind < 0)) {
				token = token.previous;
			}
		}
		return token.endColumn;
	}

	/**
	 * Determines the column a wrapped line should be aligned to,
	 * or -1 if no reference can be found.
	 */
	protected int findReferenceColumn(Token rootToken, Token indentToken, Token token) {

		// For a -19 wrap point the column is relative: the Integer offset in token.payload is added
		// to the start of indentToken, of the root, or of the first attached special token.
		// token.payload must hold an Integer. A root that is itself the same -19 point (same
		// wrapFlags and group) returns its own start.
		if (token.kind == -19) {
			Token tk = rootToken;
			if (rootToken.kind == -19 && tk.value == token.value && tk.group == token.group) {
				if (indentToken == null) {
					return getStartColumn(rootToken);
				}
				return getStartColumn(indentToken);
			}
			if (indentToken == null) {
				if (token.specialToken == null) {
					return getStartColumn(rootToken) + ((Integer) token.payload).intValue();
				}
				return token.specialToken.beginColumn + ((Integer) token.payload).intValue();
			}
			return getStartColumn(indentToken) + ((Integer) token.payload).intValue();
		}

		Token tk = rootToken;

		// Otherwise the first earlier token with the same wrapFlags and group supplies the column.
		// -17 tokens are searched first over the whole range, then -18 and -19. token must be
		// reachable from rootToken through next.
		while (tk != token) {
			if (tk.kind == -17 && tk.value == token.value && tk.group == token.group) {
				return getStartColumn(tk);
			}
			tk = tk.next;
		}
		tk = rootToken;
		while (tk != token) {
			if ((tk.kind == -18 || tk.kind == -19) && tk.value == token.value && tk.group == token.group) {
				return getStartColumn(tk);
			}
			tk = tk.next;
		}

		return -1;
	}

	/**
	 * Computes the final start column of a wrapped line.
	 *
	 * @return the column to begin with
	 */
	protected int calculateFinalColumn(
		Token outerIndentToken,
		Token rootToken,
		Token indentToken,
		Token token,
		int columnCandidate,
		boolean under,
		int withDeepIndent,
		int indentSize) {

		// Computes the column where a wrapped line starts: the candidate, limited by the allowed
		// indentation, and never left of the root's start column.
		int startColumn = getStartColumn(rootToken);
		int baseColumn = rootToken.indent;

		int finalColumn = columnCandidate;

		// When TokenUtils.isWithinIndent accepts the candidate's offset from the base indent, the
		// outer line's continuation uses base plus alternativeIndent.
		if (under && rootToken == outerIndentToken && TokenUtils.isWithinIndent(context, columnCandidate - baseColumn, token.indentType)) {
			finalColumn = baseColumn + context.getNumber("alternativeIndent");
		}

		boolean isWithinLimit;

		// Mode 0 limits the offset from the base indent, other modes limit the absolute column.
		// Example: base 4, alternativeIndent 8, candidate 60 and a relative limit of 40. The
		// offset 56 exceeds 40, so an outer root of an indent type other than 13 or 36 falls back
		// to 4 + 8 = 12.
		if (withDeepIndent == 0) {
			isWithinLimit = finalColumn - baseColumn <= indentSize;
		} else {
			isWithinLimit = finalColumn <= indentSize;
		}

		if (!isWithinLimit) {

			// For these indent types the fallback is the start of indentToken (or of the root)
			// plus indentSize, used only if it lies left of the candidate.
			if (token.indentType == 13 || token.indentType == 36) {

				int secondColumn;
				if (indentToken != null) {
					secondColumn = getStartColumn(indentToken) + context.getNumber("indentSize");
				} else {
					secondColumn = getStartColumn(rootToken) + context.getNumber("indentSize");
				}

				if (secondColumn < columnCandidate) {
					finalColumn = secondColumn;
				}
			} else if (rootToken == outerIndentToken) {
				finalColumn = baseColumn + context.getNumber("alternativeIndent");
			} else {
				finalColumn = startColumn + context.getNumber("indentSize");
			}
		}

		// When the token before the wrap point already ends at or before the chosen column and the
		// root starts right of its indent, the root's start column is used instead.
		if (token.previous != null && token.previous.endColumn <= finalColumn && baseColumn < startColumn) {
			finalColumn = startColumn;
		}

		// Only -19 points anchored at a special token may stay left of the root's start; every
		// other result is clamped to it.
		if (token.kind != -19 || token.specialToken == null) {
			if (finalColumn < startColumn) {
				finalColumn = startColumn;
			}
		}
		return finalColumn;
	}

	/**
	 * Determines whether wrapping at the given token gains more than three columns.
	 */
	protected boolean worthyWrapping(
		Token outerIndentToken,
		Token rootToken,
		Token indentToken,
		Token token,
		int indentSize,
		int wrapIndentMode) {

		int referenceColumn = findReferenceColumn(rootToken, indentToken, token);
		// Callers pass the deep indent mode in this method's indentSize parameter and the width in
		// wrapIndentMode. Passed on like this, the two reach calculateFinalColumn in its order
		// (mode, then width), so keep their positions when changing either signature.
		int finalColumn =
			calculateFinalColumn(
				outerIndentToken,
				rootToken,
				indentToken,
				token,
				referenceColumn,
				true,
				indentSize,
				wrapIndentMode);

		// Example: a token at column 40 and a final column of 36 give 4, so wrapping is worth it;
		// a final column of 37 gives 3, so it is not.
		int distance = token.beginColumn - finalColumn;
		return distance > 3;
	}

	/**
	 * Splits a line at the wrap points of the highest priority.
	 *
	 * @param maxLineLength maximum of characters allowed per line
	 * @param outerIndentToken Root starting token
	 * @param firstToken Current starting token
	 * @param lastToken ending token
	 * @param mask Wrap mask of the wrap points to use
	 * @param indentType deep indent mode
	 * @param indentSize deep indent width
	 * @return new line end column
	 */
	protected int wrapLineScopeRelated(
		int maxLineLength,
		Token outerIndentToken,
		Token firstToken,
		Token lastToken,
		int mask,
		int indentType,
		int indentSize) {

		// Two passes pick the wrap point. The first finds the preferred point within reach, and
		// its reference column then restricts the second, which picks the best fitting point with
		// that same column. The rest of the line is moved and wrapped again recursively. The
		// result is the widest end column of all pieces.
		int rootColumn = getEndColumn(firstToken, lastToken);
		if (rootColumn > maxLineLength && TokenUtils.countUntil(firstToken, lastToken) > 1) {

			Token firstWrapTokenBefore = null;
			Token bestBefore = null;
			Token wrapToken = null;
			Token firstWrapToken = null;

			Token token = firstToken.next;

			// Wrap points up to 128 columns past the limit are still considered, so a line can be
			// wrapped even if no point lies within the limit.
			final int increment = 128;

			while (token != lastToken && token.beginColumn <= maxLineLength + increment) {
				if ((token.kind == -18 || token.kind == -19) && (token.value & mask) > 0
						&& (firstWrapToken == null || token.group < firstWrapToken.group
							|| token.group == firstWrapToken.group && token.value >= firstWrapToken.value)
						&& worthyWrapping(outerIndentToken, firstToken, bestBefore, token, indentType, indentSize)) {
					if (token.value == 0 && firstWrapToken != null) {
						break;
					}
					if (findReferenceColumn(firstToken, bestBefore, token) != -1) {
						firstWrapToken = token;
						firstWrapTokenBefore = bestBefore;
					}
				}

				// The first -97 token seen becomes the indent token for all later wrap points.
				if (bestBefore == null && token.kind == -97) {
					bestBefore = token;
				}

				// token advances here. The scan stops as soon as the next token starts beyond the
				// limit and a wrap point has been found.
				if ((token = token.next).beginColumn > maxLineLength && firstWrapToken != null) {
					break;
				}
			}

			// Without a usable wrap point the end token stands in, so the reference column is
			// taken from lastToken.
			if (firstWrapToken == null) {
				firstWrapToken = lastToken;
			}

			int referenceColumn = findReferenceColumn(outerIndentToken, firstWrapTokenBefore, firstWrapToken);

			// find the best fitting wrap point with the same reference column

			Token wrapTokenBefore = null;
			Token beginToken = null;
			int bestScore = Integer.MAX_VALUE;
			int bestGroup = Integer.MAX_VALUE;

			for (token = firstToken.next; token != lastToken; token = token.next) {
				// On the first match bestGroup is still MAX_VALUE, so the group test succeeds
				// before wrapToken, still null, would be read.
				if ((token.kind == -18 || token.kind == -19) && (token.value & mask) > 0
						&& (token.group < bestGroup || token.group == bestGroup && token.value >= wrapToken.value)
						&& getDistanceValue(token.beginColumn) <= bestScore
						&& findReferenceColumn(outerIndentToken, beginToken, token) == referenceColumn
						&& worthyWrapping(outerIndentToken, firstToken, beginToken, token, indentType, indentSize)) {
					wrapToken = token;
					bestScore = getDistanceValue(wrapToken.beginColumn);
					bestGroup = wrapToken.group;
					wrapTokenBefore = beginToken;
					// Every fitting point scores -1, so later fitting points replace earlier ones
					// and the last one that fits wins. A point past the limit is taken only as the
					// first candidate, and the search then stops.
					if (bestScore >= 0) {
						break;
					}
				}

				if (beginToken == null && token.kind == -97) {
					beginToken = token;
				}
			}

			if (wrapToken == null) {
				wrapToken = lastToken;
			}

			int finalReferenceColumn = findReferenceColumn(firstToken, wrapTokenBefore, wrapToken);
			// Without a reference column the line is left unwrapped.
			if (finalReferenceColumn < 0) {
				return rootColumn;
			}

			int column = calculateFinalColumn(outerIndentToken, firstToken, wrapTokenBefore, wrapToken, finalReferenceColumn, true, indentType, indentSize);

			if (!TokenUtils.containsLineBreak(wrapToken, TokenUtils.nextSignificant(wrapToken), -25)) {
				TokenUtils.copyAfter(wrapToken);
			}

			// Read before the shift: this is the end of the part that stays on the current line.
			int endColumn = wrapToken.previous.endColumn;
			// Example: a target column of 12 and a wrap point at 50 move every token up to
			// lastToken 38 columns left.
			TokenUtils.shiftRange(wrapToken, lastToken, column - wrapToken.beginColumn);
			context.tokenProducer.applySettings(context);

			// wrap the rest of the line

			Token target = wrapToken;
			int columnEnd;
			// The recursion works on the moved rest from the wrap point and ends once the wrap
			// point is lastToken itself.
			if (wrapToken != null && target != lastToken
					&& (columnEnd = wrapLineScopeRelated(maxLineLength, outerIndentToken, target, lastToken, mask, indentType, indentSize)) > endColumn) {
				endColumn = columnEnd;
			}

			return endColumn;
		}
		return rootColumn;
	}

	/**
	 * Splits a line at the last wrap point that still fits, using up space before wrapping.
	 *
	 * @param maxLineLength maximum of characters allowed per line
	 * @param outerIndentToken Root starting token
	 * @param firstToken  Current starting token
	 * @param lastToken  ending token
	 * @param mask  Wrap mask of the wrap points to use
	 * @param indentType deep indent mode
	 * @param indentSize deep indent width
	 * @return new line end column
	 */
	protected int wrapLineSpaceSaving(
		int maxLineLength,
		Token outerIndentToken,
		Token firstToken,
		Token lastToken,
		int mask,
		int indentType,
		int indentSize) {

		// Wraps at the last point that still fits. Every continuation line starts in one column,
		// so as much text as possible stays on each line.
		int rootColumn = getEndColumn(firstToken, lastToken);
		if (rootColumn > maxLineLength && TokenUtils.countUntil(firstToken, lastToken) > 1) {

			// compute indenting column

			int finalColumn;
			// On the outer line, continuations start alternativeIndent right of its start. In the
			// recursion, firstToken has already been moved to that column.
			if (outerIndentToken == firstToken) {
				finalColumn = getStartColumn(outerIndentToken) + context.getNumber("alternativeIndent");
			} else {
				finalColumn = getStartColumn(firstToken);
			}

			Token target = null;
			Token wrapToken = null;

			Token token = firstToken.next;
			final int increment = 128;

			while (token != lastToken && token.beginColumn <= maxLineLength + increment) {
				if ((token.kind == -18 || token.kind == -19) && (token.value & mask) > 0) {
					if (token.value == 0 && wrapToken != null) {
						break;
					}
					// Only points whose preceding token ends right of finalColumn count. Each wrap
					// therefore moves text left, and the recursion shortens the line.
					if (finalColumn < token.previous.endColumn) {
						wrapToken = token;
					}
				}

				if (target == null && token.kind == -97) {
					target = token;
				}

				if ((token = token.next).beginColumn > maxLineLength && wrapToken != null) {
					break;
				}
			}

			if (wrapToken == null) {
				wrapToken = lastToken;
			}

			if (!TokenUtils.containsLineBreak(wrapToken, TokenUtils.nextSignificant(wrapToken), -25)) {
				TokenUtils.copyAfter(wrapToken);
			}

			int endColumn = wrapToken.previous.endColumn;
			TokenUtils.shiftRange(wrapToken, lastToken, finalColumn - wrapToken.beginColumn);
			context.tokenProducer.applySettings(context);

			// wrap the rest of the line

			Token rest = wrapToken;
			int columnEnd;
			if (wrapToken != null && rest != lastToken
					&& (columnEnd = wrapLineSpaceSaving(maxLineLength, outerIndentToken, rest, lastToken, mask, indentType, indentSize)) > endColumn) {
				endColumn = columnEnd;
			}

			return endColumn;
		}
		return rootColumn;
	}

	/**
	 * Wraps all lines that exceed the maximum line length.
	 */
	protected void wrapTokens() {

		// Wraps every output line (the tokens up to each -25) that is too long. Each priority is
		// tried first with deep indentation, then with alternative indentation. If none fits, the
		// best attempt is applied again.
		int wrapPolicy = context.getLineWrappingPolicyIndex("lineWrappingPolicy");
		int lineLength = context.getNumber("maxLineLength");
		showMessages = true;

		context.wrapping.applyContext(context);

		Token token = firstToken;
		Token firstTokenInBlock = firstToken;

		int[] wrapMasks = context.wrapping.getOffsets();
		int mask = context.wrapping.getSize();
		// Room for at most 100 distinct priorities. Example: the masks 3, 5 and 3 under mask 7
		// give the priorities 3 and 5 for policy 0, and the single priority 7 for policy 1. Any
		// other policy leaves count at 0 and nothing is wrapped.
		int[] appliedPriorities = new int[100];
		int count = 0;
		int length = wrapMasks.length;

		if (wrapPolicy == 0) {

			// one priority per distinct wrap mask

			for (int i = 0; i < length; i++) {

				int currentPriority = wrapMasks[i] & mask;
				boolean exist = false;

				for (int j = 0; j < count && (!exist); j++) {
					exist = (currentPriority == (appliedPriorities[j] & mask));
				}
				if (!exist) {
					appliedPriorities[count] = currentPriority;
					count++;
				}
			}
		} else if (wrapPolicy == 1) {

			// all wrap masks combined

			count = 1;
			appliedPriorities[0] = 0;

			for (int i = 0; i < length; i++) {
				appliedPriorities[0] |= wrapMasks[i] & mask;
			}
		}

		int wrapTokenCount = 0;
		int tokenCount = 0;

		for (; token != null; token = token.next) {
			// The -95 and -96 markers switch wrapping back on and off, so unformatted sections are
			// never wrapped.
			if (token.kind == -95) {
				showMessages = true;
			} else if (token.kind == -96) {
				showMessages = false;
			}
			tokenCount++;
			// tokenIndex counts only code tokens (type >= 0); control tokens share the index of
			// the code token before them.
			if (token.kind >= 0) {
				wrapTokenCount++;
			}
			token.tokenIndex = wrapTokenCount;

			if (token.kind == -25) {

				Token tk = token;

				if (showMessages) {

					int wrapLevel = appliedPriorities[0];
					int lineLengthInStatementBlock = Integer.MAX_VALUE;
					int deepIndent = context.getNumber("deepIndent");
					int indentType = context.getAbsoluteRelativeIndex("deepIndent");
					int column = 0;

					// The current line is saved before the first try. Each failed try restores it,
					// so the next priority starts from the original layout.
					wrapRanges = TokenUtils.saveTokenPairs(firstTokenInBlock, tk, wrapRanges, tokenCount);

					// Step 1: try wrapping with deep indentation

					for (int i = 0; i < count; i++) {

						if (wrapPolicy == 0) {
							column =
								wrapLineScopeRelated(
									lineLength,
									firstTokenInBlock,
									firstTokenInBlock,
									tk,
									appliedPriorities[i],
									context.getAbsoluteRelativeIndex("deepIndent"),
									context.getNumber("deepIndent"));
						} else if (wrapPolicy == 1) {
							column =
								wrapLineSpaceSaving(
									lineLength,
									firstTokenInBlock,
									firstTokenInBlock,
									tk,
									appliedPriorities[i],
									context.getAbsoluteRelativeIndex("deepIndent"),
									context.getNumber("deepIndent"));
						}

						// remember the best result

						if (column < lineLengthInStatementBlock) {
							// The best result counts as the smallest end column over all tries,
							// together with the priority and indentation that produced it.
							lineLengthInStatementBlock = column;
							wrapLevel = appliedPriorities[i];
							indentType = context.getAbsoluteRelativeIndex("deepIndent");
							deepIndent = context.getNumber("deepIndent");
						}

						// The first try that fits is kept as it is, and the remaining priorities
						// are not tried.
						if (column <= lineLength) {
							break;
						}
						TokenUtils.restoreTokenPairs(wrapRanges, tokenCount);
					}

					// Step 2: try alternative indentation

					if (column > lineLength) {

						for (int i = 0; i < count; i++) {

							if (wrapPolicy == 0) {
								column =
									wrapLineScopeRelated(
										lineLength,
										firstTokenInBlock,
										firstTokenInBlock,
										tk,
										appliedPriorities[i],
										0,
										context.getNumber("alternativeIndent"));
							} else if (wrapPolicy == 1) {
								column =
									wrapLineSpaceSaving(
										lineLength,
										firstTokenInBlock,
										firstTokenInBlock,
										tk,
										appliedPriorities[i],
										0,
										context.getNumber("alternativeIndent"));
							}
							if (column < lineLengthInStatementBlock) {
								lineLengthInStatementBlock = column;
								wrapLevel = appliedPriorities[i];
								indentType = 0;
								deepIndent = context.getNumber("alternativeIndent");
							}

							if (column <= lineLength) {
								break;
							}
							TokenUtils.restoreTokenPairs(wrapRanges, tokenCount);
						}
					}

					// use the best option found

					if (column > lineLength) {
						// After the last failed try the tokens were restored, so the best try is
						// applied again on the original layout.
						if (wrapPolicy == 0) {
							wrapLineScopeRelated(
								lineLength,
								firstTokenInBlock,
								firstTokenInBlock,
								tk,
								wrapLevel,
								indentType,
								deepIndent);
						} else if (wrapPolicy == 1) {
							wrapLineSpaceSaving(
								lineLength,
								firstTokenInBlock,
								firstTokenInBlock,
								tk,
								wrapLevel,
								indentType,
								deepIndent);
						}
					}
				}

				// A new line starts after each line break, and tokenCount restarts so the saved
				// range covers only that line.
				tokenCount = 0;
				firstTokenInBlock = token.next;
			}
		}
	}

	/**
	 * Modifies the token list, wraps lines if enabled and applies
	 * the final modifications.
	 */
	protected void formatTokens() {

		// Markers are resolved before wrapping so wrapping sees the final layout. postModifyTokens
		// runs even when wrapping is off.
		preModifyTokens();

		if (context.getBoolean("wrapLines")) {
			wrapTokens();
		}
		postModifyTokens();
	}

	/**
	 * Writes a line followed by the line separator.
	 *
	 * @param outputStream Stream to write to.
	 * @param line the line to write.
	 */
	protected void writeLineToOutputStream(Writer outputStream, String line) throws IOException {
		// Every complete line, and every line copied from an unformatted section, ends with the
		// separator chosen in resolveEndOfLine.
		outputStream.write(line + lineSeparator);
	}

	/**
	 * Writes text without adding a line break.
	 *
	 * @param outputStream Stream to write to.
	 * @param line the text to write.
	 */
	protected void writeToOutputStream(Writer outputStream, String line) throws IOException {
		outputStream.write(line);
	}

	/**
	 * Writes the output token list to the output stream.
	 * Sections with formatting turned off are copied from the marker table.
	 *
	 * @param output Stream to write to.
	 * @param defines Table of the unformatted sections.
	 */
	protected void writeOutput(Writer output, MarkerTable defines) throws JindentException {

		// Writes the token list line by line. Gaps between token columns become spaces or tabs. A
		// -96 token triggers a verbatim copy of its section and writing resumes at the next -95.
		// Tokens get their final output line numbers on the way.
		int maxLineLength = context.getNumber("maxLineLength");
		new StringBuffer();

		// a filter that post-processes the output needs the whole text

		Writer buffer;

		// A StringUnfilter needs the whole text, so output is collected in memory and unfiltered
		// at the end. Otherwise it goes through a buffer of bufferSize (100 * 1024 = 102400
		// chars).
		if ((filter != null) && (filter instanceof StringUnfilter)) {
			buffer = new StringWriter();
		} else {
			buffer = new BufferedWriter(output, bufferSize);
		}

		Token token = firstToken;

		try {
			int line = 1;
			MyStringBuffer sb = new MyStringBuffer();

			while (token != null) {
				// column is the end of the text written so far on this line, so the gap to the
				// next token's start can be filled.
				int column = 0;
				boolean skipLeadingSpaces = true;
				sb.setLength(0);
				boolean completeLine = true;
				Token lastCodeToken = null;
				Token firstCodeToken = null;

				for (; token != null && token.kind != -25; token = token.next) {

					if (TokenUtils.isNonNegativeType(token)) {
						if (firstCodeToken == null) {
							firstCodeToken = token;
						}
						lastCodeToken = token;
					}

					// Empty tokens add nothing except -96, which still writes the padding up to
					// its column before the unformatted section.
					if ((token.image != null && token.image.length() > 0) || token.kind == -96) {

						// Reads as (skipLeadingSpaces and indentLeadingsByTabs) or indentByTabs.
						// Leading whitespace uses tabs when the setting is on; after that, only
						// where the subclass asks for them.
						if (skipLeadingSpaces && context.getBoolean("indentLeadingsByTabs") || indentByTabs(column, token)) {
							sb.append(IndentUtils.indentation(context, column, token.beginColumn));
						} else {
							sb.append(IndentUtils.spacesBetween(column, token.beginColumn));
						}

						sb.append(token.image);
						// Tokens of type 5004 do not end the leading part of the line, so the
						// whitespace after them still counts as leading.
						if (token.kind != 5004) {
							skipLeadingSpaces = false;
						}
						column = token.endColumn;
					}

					// copy the unformatted section

					if (token.kind == -96) {
						writeToOutputStream(buffer, sb.toString());
						// writeLineBlock returns the number of copied lines, which keeps the line
						// numbers of later tokens in step with the output.
						line += writeLineBlock(buffer, defines, token.value);

						// Writing resumes at the on marker with column 0. The loop then moves past
						// the marker, which has no text.
						token = findProcessingStart(token);
						column = 0;
						sb.setLength(0);

						// With no on marker the rest of the file is the unformatted section, and
						// no final line is written.
						if (token == null) {
							completeLine = false;
							break;
						}
					}

					token.beginLine = line;
					token.endLine = line;
				}

				if (completeLine) {
					writeLineToOutputStream(buffer, sb.toString());

					// The warning needs a following token, so the last line is never checked.
					// Filter comments and branch directives at the end of a line never raise it.
					if (token != null && lastCodeToken != null && lastCodeToken.endColumn > maxLineLength
							&& context.getBoolean("wrapLines")
							&& !TokenUtils.isFilterCommentStart(lastCodeToken)
							&& !TokenUtils.isBranchDirective(lastCodeToken) && showMessages) {
						context.addMessage(
							new WarningMessage(
								context.getLanguage(),
								"Was not able to wrap line at column "
									+ context.getNumber("maxLineLength"),
								3,
								firstCodeToken));
					}
				}

				// The line break token gets the number of the line it ends.
				if (token != null) {
					token.beginLine = line;
					token.endLine = line;
					token = token.next;
				}
				line++;
			}

			if ((filter != null) && (filter instanceof StringUnfilter)) {
				String result = ((StringUnfilter) filter).unfilter(buffer.toString());

				if (result == null) {
					throw new JindentException(
						"Filter output from method postprocess is null !");
				}
				writeToOutputStream(output, result);
			}

			buffer.flush();
			output.flush();

		} catch (IOException e) {
			throw new JindentException("Encountered error in OutputStream.");
		} finally {
			// Both writers are flushed even after an error; failures while flushing are ignored.
			try {
				output.flush();
				buffer.flush();
			} catch (IOException e) {
			}
		}
	}

	/** Returns the next token that turns formatting on again, or null. */
	private static Token findProcessingStart(Token token) {
		// Returns the -95 token itself, or null when formatting is never switched on again.
		Token current = token;
		while (current != null) {
			if (current.kind == -95)
				break;
			current = current.next;
		}
		if (current != null)
			return current;
		else
			return current;
	}

	/**
	 * Writes the unformatted section stored under the given index.
	 *
	 * @param	output	Output stream.
	 * @param	defines	Table of the unformatted sections.
	 * @param	line	index of the section within the <code>MarkerTable</code>.
	 * @return the number of lines written.
	 */
	private int writeLineBlock(Writer output, MarkerTable defines, int line) throws IOException {
		String markerLine;
		LineTokenizer lt;
		int lines = 0;

		// An index that is not in the table writes nothing and counts zero lines.
		if (defines.contains(line)) {

			markerLine = defines.get(line);
			lt = new LineTokenizer(markerLine);
			lines = lt.countTokens();

			for (int i = 0; i < lines; i++) {
				writeLineToOutputStream(output, lt.nextToken());
			}
		}
		return lines;
	}

	/**
	 * Prints a message to the error stream.
	 *
	 * @param data data to write.
	 */
	protected void printMessage(String data) {
		System.err.print(data);
	}

	/**
	 * Prints a message followed by a newline character.
	 *
	 * @param data data to write.
	 */
	protected void printlnMessage(String data) {
		printMessage(data + "\n");
	}

	/**
	 * Prints a newline character.
	 */
	protected void printlnMessage() {
		printMessage("\n");
	}

	/**
	 * Prints a multi-line text line by line.
	 *
	 * @param value text string to write.
	 */
	protected void printMessageBlock(String value) {
		LineTokenizer tokens = new LineTokenizer(value);
		int count = tokens.countTokens();
		for (int i = 0; i < count; i++) {
			printlnMessage(tokens.nextToken());
		}
	}

	/**
	 * Prints an error message tagged with "Error:".
	 *
	 * @param flag error message to write.
	 */
	protected void printlnErrorMessage(String flag) {
		printlnMessage("\n" + "Error: " + flag);
	}

	/**
	 * Prints a message tagged with "Please note:".
	 *
	 * @param flag message to write.
	 */
	protected void printlnNoteMessage(String flag) {
		printlnMessage("\n" + "Please note: " + flag);
	}

	/**
	 * Prints a license error message.
	 *
	 * @param note license error message to print.
	 */
	public void showLicenseError(String note) {
		printlnMessage("\nLicense error: " + note);
	}

	/**
	 * Prints a license message.
	 *
	 * @param note license message to print.
	 */
	public void showLicenseMessage(String note) {
		printlnMessage(note);
	}

	/**
	 * Returns the number of decimal figures of a positive number plus one.
	 *
	 * @param number number to examine.
	 */
	protected int figureNumber(int number) {
		// Examples: 0 gives 1, 7 gives 2, 42 gives 3, 100 gives 4. Negative numbers give 1.
		int figures = 1;
		while (number > 0) {
			number /= 10;
			figures++;
		}
		return figures;
	}

	/**
	 * Returns the spaces needed to right-align a number with another number.
	 *
	 * @param number the number to align
	 * @param startValue the number to align with
	 */
	protected String indentNumber(int number, int startValue) {
		// Both counts carry the same extra one, so the padding is the difference in digits.
		// Example: 7 against 120 gets two spaces, and a number wider than startValue gets none.
		int figures = figureNumber(number);
		int digits = figureNumber(startValue);
		String next = AbstractTokenProducer.EMPTY;
		for (int i = figures; i < digits; i++) {
			next = next + " ";
		}
		return next;
	}

	/**
	 * Checks if the given date (yyyyMMdd) has been reached.
	 *
	 * @throws JindentException if the date has been reached.
	 */
	private static void checkLicenseExpiry(int data) throws JindentException {

		// Dates as yyyyMMdd integers compare in calendar order. Every failure, including a parse
		// error, is reported as an expired license.
		try {
			SimpleDateFormat currentDate = new SimpleDateFormat("yyyyMMdd");
			String date = currentDate.format(new Date());

			if (Integer.valueOf(date).intValue() >= data) {
				throw new Exception();
			}
		} catch (Exception e) {
			throw new JindentException("Your trial license key expired.");
		}
	}

	//-----------------------------------------------------------------------------
	// main method
	//-----------------------------------------------------------------------------

	/**
	 * Formats the input and writes the result to the output.
	 *
	 * @   input    Input reader.
	 * @param   output   Output writer.
	 * @throws JindentException if an error occurred during beautification.
	 */
	public void beautify(Reader input, Writer output) throws JindentException {

		// The steps run in a fixed order: optional StringFilter, state reset, tokenizing, token
		// production, license check, producer flush, parsing, runtime variables, token filter,
		// conversion, alignment, formatting, alignment again, writing. The token producer is
		// restarted in finally, even after a failure.
		if (context.settings == null) {
			throw new JindentException("No jindent settings were set before.");
		}

		// a filter that pre-processes the input needs the whole text

		try {

			if ((filter != null) && (filter instanceof StringFilter)) {
				// A StringFilter needs the complete text, so the input is read into memory in
				// chunks of 30 * 1024 = 30720 chars. The original reader is closed and replaced.
				char arr[] = new char[30 * 1024];
				MyStringBuffer sb = new MyStringBuffer();
				int read;

				while ((read = input.read(arr)) != -1) {
					sb.append(new String(arr, 0, read));
				}

				StringFilter sf = (StringFilter) this.filter;
				String filtered = sf.filter(sb.toString());

				if (filtered == null) {
					throw new JindentException(
						"Filter output from method preprocess is null !");
				}
				input.close();
				input = new StringReader(filtered);
			}
		} catch (IOException e) {
			printlnMessage();
			throw new JindentException("Reading from input failed.");
		}

		// Resets all per-run state after the reader swap and before tokenizing, so no state
		// carries over from an earlier call.
		initParser();

		int tabSize = context.getNumber("inputTabulatorSize");

		try {
			// Every exception from tokenizing is reported as a memory error, and the cause is not
			// kept.
			context.tokenProducer.tokenize(input, bufferSize, tabSize);
		} catch (Exception e) {
			throw new JindentException(
				"A memory error occured.\n"
					+ "Please read our FAQ for help or use -buf option to decrease input buffer size.");
		}

		try {
			context.tokenProducer.produceTokens();
		} catch (IOException e) {
			throw new JindentException(
				"Problem while flushing inputstream.\n"
					+ (e.getMessage() != null
						? e.getMessage()
						: "Maybe you need to use a different input encoding?"));
		}

		try {

			// With an installed key, the key file is selected by language and login, and the
			// decoded key must pass every check below before formatting goes on.
			if (LicenseKeyChecker.isLicenseKeyInstalled()) {

				// determine the login name

				String[][] userNameMethods =
					{
						new String[] {
							"com.sun.security.auth.module.NTSystem",
							"getName" },
						new String[] {
							"com.sun.security.auth.module.UnixSystem",
							"getUsername" },
						new String[] {
							"com.sun.security.auth.module.SolarisSystem",
							"getUsername" },
			};

				String user = null;

				// The login module classes are not present on every platform or JDK. Any failure
				// moves on to the next class, and the first name found is used, lower-cased.
				for (int i = 0; i < userNameMethods.length && (user == null); i++) {
					String className = userNameMethods[i][0];
					String methodName = userNameMethods[i][1];
					try {
						Class cls = Class.forName(className);
						Object instance = cls.newInstance();
						Method method = cls.getMethod(methodName);
						user = ((String) method.invoke(instance)).toLowerCase();
					} catch (Throwable t) {
						// try the next one
					}
				}

				// Falls back to the user.name system property when no login module yields a name.
				if (user == null) {
					user = System.getProperty("user.name").toLowerCase();
				}

				new IndexProperties();
				IndexProperties licenseMap;
				try {
					licenseMap = LicenseKeyChecker.readLicenseMap();
				} catch (Exception e) {
					throw new JindentException(e.getMessage() + "\nYour license scheme is corrupted. Please install all license keys again.\n" + "Error code 13.");
				}

				int language = context.languageId;
				// The lookup key is '<languageId>,<login>'. A site key stored under the unbound
				// entry is used only when no key exists for this login.
				String licenseKeyFileName = licenseMap.getProperty(language + "," + user);
				if (licenseKeyFileName == null) {
					licenseKeyFileName = licenseMap.getProperty(language + "," + "*unbound*");
				}
				if (licenseKeyFileName == null) {
					throw new JindentException("Cannot find site license key or corresponding license key for login \"" + user + "\".\n" + "Please generate a new \"" + context.language + "\" license key for your current login and install your license key again.");
				}

				// read license key

				String key;
				try {
					URL licenseKeyURL = LicenseKeyChecker.getLicenseURL(licenseKeyFileName);
					if ((key = LicenseKeyChecker.readLicenseKey(licenseKeyURL)) == null) {
						throw new Exception();
					}
				} catch (Exception e) {
					throw new JindentException("License scheme seems to be corrupt. Cannot read license key file \"" + licenseKeyFileName + "\". Please reinstall your license key again.\n" + "Error code 12.");
				}

				byte[] binaryBuffer = Base64.decode(key);

				// the header section ends with a zero byte

				int firstSeparator = -1;
				int bufferLength = binaryBuffer.length;

				for (int i = 0; i < bufferLength; i++) {
					if (binaryBuffer[i] == 0) {
						firstSeparator = i;
						break;
					}
				}

				if (firstSeparator == -1) {
					throw new JindentException();
				}

				// The header must hold at least four '|'-separated fields, which are skipped. A
				// shorter header throws NoSuchElementException, reported below as error code 10.
				StringTokenizer headerTokens = new StringTokenizer(new String(binaryBuffer, 0, firstSeparator, "ISO-8859-1"), "|");
				headerTokens.nextToken();
				headerTokens.nextToken();
				headerTokens.nextToken();
				headerTokens.nextToken();

				// decrypt payload section

				byte[] payload = new byte[bufferLength - (firstSeparator + 1)];
				System.arraycopy(
					binaryBuffer,
					firstSeparator + 1,
					payload,
					0,
					bufferLength - (firstSeparator + 1));

				RsaCipher cipher = new RsaCipher(payload, 30, 31, PRIVATE_EXPONENT, MODULUS, PUBLIC_EXPONENT);
				byte[] result = cipher.decryptAll();
				String payloadInfo = new String(result, "ISO-8859-1");

				// The decrypted payload is '|'-separated. After nine skipped fields come the login
				// names (comma-separated), the lid, the license type, the version, the language
				// bits, the flags and the expiration. Missing fields also end up as error code 10.
				StringTokenizer tk = new StringTokenizer(payloadInfo, "|");
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();
				tk.nextToken();

				String loginNames = tk.nextToken();
				StringTokenizer loginTokens = new StringTokenizer(loginNames, ",");
				int loginCount = loginTokens.countTokens();
				String[] loginNamesArray = new String[loginCount];
				for (int i = 0; i < loginCount; i++) {
					loginNamesArray[i] = loginTokens.nextToken().trim().toLowerCase();
				}

				String lid = tk.nextToken();
				DebugUtils.println("Validating license account with lid: \"" + lid + "\"!");
				String[] blacklist = {"11"};
				for (int i = 0; i <= 0; i++) {
					if (lid.equals(blacklist[i])) {
						DebugUtils.println("Found blacklisted lid!");
						throw new JindentException(
							"License key \""
								+ licenseKeyFileName
								+ "\" is blacklisted! Error code 14.");
					}
				}

				int licenseType = Integer.parseInt(tk.nextToken());
				int version = Integer.parseInt(tk.nextToken());
				int lang = Integer.parseInt(tk.nextToken());
				int flags = Integer.parseInt(tk.nextToken());

				String expiration = tk.nextToken();
				// The expiration must be empty or 8 characters long (yyyyMMdd).
				if (!expiration.equals("") && expiration.length() != 8) {
					DebugUtils.println("Found expiration date: " + expiration);
					throw new JindentException(
						"License key \""
							+ licenseKeyFileName
							+ "\" has an invalid format. Error code 02.");
				}
				int expirationDate = Integer.parseInt(expiration);

				// The text after the last '|' of the payload must equal a fixed marker, or the key
				// is rejected.
				String marker = payloadInfo.substring(payloadInfo.lastIndexOf("|") + 1);
				if (!marker.equals("f0R3s7")) {
					throw new JindentException("License key \"" + licenseKeyFileName + "\" has an invalid format. Error code 03.");
				}

				JindentCharStream.setMaxLines(42949672);

				// License types 1 and 2 are bound to logins: the current login must appear in the
				// key's list, compared in lower case.
				if (licenseType == 1 || licenseType == 2) {

					boolean validLogin = false;

					for (int i = 0; i < loginCount; i++) {
						if (loginNamesArray[i].equals(user)) {
							validLogin = true;
							break;
						}
					}
					if (!validLogin) {
						throw new JindentException("Your license key \"" + licenseKeyFileName + "\" is licensed to login name(s): \"" + loginNames + "\", " + "but your machine login is \"" + user + "\"." + "\nError code 04");
					}
				}
				if (licenseType == 0) {
					throw new JindentException("Your license key \"" + licenseKeyFileName + "\" is an obsolete trial license key. Please remove all license keys to enable Jindent's evaluation version.\n" + "Error code 05");
				}
				String licenseVersion = formatVersion(version);
				String buildVersion = formatVersion(500);

				// Versions are stored as integers, with 500 standing for '5.0'; keys for lower
				// versions are rejected.
				if (version < 500) {
					throw new JindentException(
						"Your license key \""
							+ licenseKeyFileName
							+ "\" is valid for Jindent's "
							+ context.getLanguage()
							+ " formatter with version \'"
							+ licenseVersion
							+ "\', but the current formatter version is \'"
							+ buildVersion
							+ "\'.\n"
							+ "You need to upgrade your license. Please visit: http://www.formatter.example for support."
							+ "\nError code 06.");
				}
				// languageId is tested as a bit against the key's language bits, so one key can
				// enable several languages.
				if ((lang & context.languageId) == 0) {
					throw new JindentException("Your license key \""
						+ licenseKeyFileName
						+ "\" does not enable Jindent's "
						+ context.getLanguage()
						+ " formatter!\nPlease upgrade your license!"
						+ "\nError code 07.");
				}

				// check expiration date
				try {
					// Only keys with flags 1 expire. They stop working on the expiration date
					// itself, not after it.
					if (flags == 1 && Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date())) >= expirationDate) {
						throw new Exception();
					}
				} catch (Exception e) {
					throw new JindentException(
						"Your license key \""
							+ licenseKeyFileName
							+ "\" is expired."
							+ "\nError code 08.");
				}
			} else {

				// evaluation version

				int trialEndDate = LicenseKeyChecker.getTrialEndDate();
				// -1 means no trial end date is stored yet. The first evaluation run stores one
				// and goes on.
				if (trialEndDate == -1) {
					LicenseKeyChecker.setTrialEndDate();
				} else {
					int intCurrentDate = Integer.valueOf(new SimpleDateFormat("yyyyMMdd").format(new Date()));
					// yyyyMMdd / 1000000 keeps the first two digits of the year; any value other
					// than 20 counts as expired.
					int century = trialEndDate / 1000000;

					if (intCurrentDate >= trialEndDate || century != 20) {
						InfoFactory.showWindow(activationWindow, new TrialEndInfoObject());
						throw new JindentException("Your evaluation period has expired.\nError code 09.");
					}
				}

				splashScreenCounter++;

				String[] codes = {"x", "y", "z", "a"};
				// The counter is static, so the info window appears on the 1st, 21st, 41st and
				// later runs in this JVM, across all parser instances.
				if (splashScreenCounter % 20 == 1) {
					InfoFactory.showWindow(activationWindow, new TrialRestrictionInfoObject());
				}
				// In evaluation mode note position 2 is replaced by 1, which puts the separating
				// blank lines before the note.
				if (context.getPositionIndex("jindentNotePosition") == 2) {
					context.setPositionIndex("jindentNotePosition", 1);
				}
				// setMaxLines is static, so the limit set here applies to every char stream, not
				// only this parser's.
				JindentCharStream.setMaxLines(context.maxLines);
			}
		} catch (JindentException e) {
			// Every failure in the license block is rethrown as a JindentException whose
			// isLicenseProblem returns true. Callers can tell license errors from format errors;
			// the original exception is only printed through DebugUtils.
			JindentException je = e;
			DebugUtils.printStackTrace(e);
			throw new JindentException(je.getMessage()) {
				public boolean isLicenseProblem() {
					return true;
				}
			};
		} catch (Exception e) {
			DebugUtils.printStackTrace(e);
			throw new JindentException("Invalid license key format.\nError code 10.") {
				public boolean isLicenseProblem() {
					return true;
				}
			};
		} catch (Error e) {
			DebugUtils.printStackTrace(e);
			throw new JindentException("Invalid license key format.\nError code 11.") {
				public boolean isLicenseProblem() {
					return true;
				}
			};
		}

		context.tokenProducer.flush();

		// parse the input

		try {
			firstToken = context.tokenProducer.currentToken();

			// Entry mode 1 starts the parse with parseNext and mode 2 with advance; any other mode
			// aborts the run.
			if (context.tokenProducerEntryMode == 1) {
				context.tokenProducer.parseNext();
			} else {
				if (context.tokenProducerEntryMode != 2) {
					throw new JindentException("Wrong tokenProducerEntryMode in Parser!");
				}
				context.tokenProducer.advance();
			}

			// Must come after tokenizing, because automatic mode needs the line end statistics,
			// and before writeOutput, which uses the separator.
			int endOfLineFormat = context.getEndOfLineFormat("outputEndOfLineFormat");
			resolveEndOfLine(endOfLineFormat);

			// initialize runtime variables from settings

			context.runtimeEnvironment.setVariables(
				context.settings.getUserVariablesSetting(
					SettingsUtils.createEnvironmentKey("systemVariables")));

			context.runtimeEnvironment.setVariables(
				context.settings.getUserVariablesSetting(
					SettingsUtils.createEnvironmentKey("userVariables")));

			// Callers that format a file set these variables beforehand; otherwise templates show
			// a placeholder.
			if (context.runtimeEnvironment.getVariable("fileName") == null) {
				context.runtimeEnvironment.setVariable("fileName", "*not available*");
			}

			if (context.runtimeEnvironment.getVariable("fullFileName") == null) {
				context.runtimeEnvironment.setVariable("fullFileName", "*not available*");
			}

			// fileFormat and textFormat get the configured format. When it is automatic (0), that
			// is the format named here, not the one detected by resolveEndOfLine.
			context.runtimeEnvironment.setVariable(
				"fileFormat",
				EndOfLineFormatSetting.formatToString(endOfLineFormat));

			context.runtimeEnvironment.setVariable(
				"tabSize",
				context.getNumber("tabulatorSize"));

			context.runtimeEnvironment.setVariable(
				"textFormat",
				EndOfLineFormatSetting.formatToString(endOfLineFormat));

			context.runtimeEnvironment.setVariable(
				"date",
				formatDate(
					context.settings.getDateFormat(SettingsUtils.createEnvironmentKey("dateFormat"))));

			context.runtimeEnvironment.setVariable(
				"conventionName",
				context.settings.getString(SettingsUtils.createEnvironmentKey("conventionName")));

			// The caret mapping records the code tokens of the input list before any token filter
			// or conversion changes them.
			context.caretHistoryMapper = createCaretHistory ? new CaretHistoryMapper() : null;

			if (context.caretHistoryMapper != null) {
				Token token = firstToken;
				while (token.next != null) {
					if (TokenUtils.isNonNegativeType(token)) {
						context.caretHistoryMapper.addToken(token);
					}
					token = token.next;
				}
			}

			// A TokenFilter works on the input token list before it is converted into output
			// tokens.
			if ((filter != null) && (filter instanceof TokenFilter)) {
				((TokenFilter) filter).filterTokens(firstToken);
			}

			// Alignment runs before and after formatting, because wrapping moves tokens that
			// alignment has already placed.
			this.convertTokensFromTokenProducer(context.tokenProducer);

			alignAndRefreshGroupsBeforeLineWrapping();

			formatTokens();

			alignAndRefreshGroupsAfterLineWrapping();

			context.tokenProducer.applySettings(context);

			writeOutput(output, context.tokenProducer.getInputBuffer().getMarkerTable());

		} catch (JindentException e) {
			DebugUtils.printStackTrace(e);
			throw e;
		} catch (ParseException e) {
			DebugUtils.printStackTrace(e);
			// The reported position is that of the token after currentToken, where parsing failed.
			if (e.currentToken != null) {
				throw new JindentException(
					"Encountered errors during parse. \n" + e.getMessage() + " \nParsing terminated.",
					e.currentToken.next.beginColumn,
					e.currentToken.next.beginLine);
			}
			throw Utils.convertParseExceptionToJindentException(e);
		} catch (Exception e) {
			DebugUtils.printStackTrace(e);
			throw new JindentException(e.getMessage()) {
			};
		} catch (Error e) {
			DebugUtils.printStackTrace(e);
			JindentLogging.getLogger().log(Level.SEVERE, "Error occured", e);
			throw Utils.convertParseErrorToJindentException(e);
		} finally {
			// Restarting the producer in finally leaves it ready for the next run, even after a
			// failure.
			context.tokenProducer.start();
		}
	}

	/** Formats a version number like 500 as "5.0". */
	private static String formatVersion(int version) {
		// Examples: 500 gives '5.0' and 512 gives '5.1'; the last digit is dropped.
		String licenseVersion = version / 100 + "." + (version % 100) / 10;
		return licenseVersion;
	}

	/**
	 * Formats the input stream and writes the result to the output stream,
	 * using the configured encodings.
	 *
	 * @param input Input stream.
	 * @param output Output stream.
	 * @throws JindentException if an error occurred during beautification.
	 */
	public void beautify(InputStream input, OutputStream output) throws JindentException {
		// Decodes with inputEncoding and encodes with outputEncoding. If formatting throws,
		// neither wrapper is closed here.
		try {
			String encoding = context.getEncoding("inputEncoding");
			String targetEncoding = context.getEncoding("outputEncoding");

			EncodingInputStream is = new EncodingInputStream(input);
			InputStreamReader in = new InputStreamReader(is, encoding);
			OutputStreamWriter out = new OutputStreamWriter(output, targetEncoding);
			beautify(in, out);

			// Closing out also closes the caller's OutputStream, since OutputStreamWriter closes
			// what it wraps.
			try {
				in.close();
			} catch (Exception e) {
				throw new JindentException("Closing input failed.");
			}
			try {
				out.close();
			} catch (Exception e) {
				throw new JindentException("Closing output failed.");
			}
		} catch (UnsupportedEncodingException e) {
			throw new JindentException("Unsupported input/output encoding.");
		}
	}

	//-----------------------------------------------------------------------------
	// token appending methods
	//-----------------------------------------------------------------------------

	protected void append(String token) {

		// Empty text neither applies the indentation nor ends the line start state. Unlike
		// append(String, int), this sets no nesting, indent type, group or indent on the token.
		if (!indentApplied) {
			if (token.length() > 0) {
				appendIndentation();
			}
		}
		Token t = Token.create();
		t.image = token;
		t.kind = 4000;
		t.beginLine = lineCount;
		t.beginColumn = column;
		column += token.length();
		t.endLine = lineCount;
		t.endColumn = column;
		t.specialToken = null;
		t.next = null;
		t.previous = lastToken;
		t.value = 0;
		t.payload = null;
		lastToken.next = t;
		lastToken = t;

		if (t.image.length() > 0) {
			atLineStart = false;
			firstLineFlag = false;
			blankLineCount = 0;
			pendingSpaces = 0;
		}
	}

	/**
	 * Appends a token of the given type and records the current nesting, indent context, group and
	 * indentation, which alignment and wrapping read later.
	 */
	protected void append(String token, int typ) {

		if (!indentApplied) {
			if (token.length() > 0) {
				appendIndentation();
			}
		}
		Token newToken = Token.create();
		newToken.image = token;
		newToken.kind = typ;
		newToken.beginLine = lineCount;
		newToken.beginColumn = column;
		column = column + token.length();
		newToken.endLine = lineCount;
		newToken.endColumn = column;
		newToken.specialToken = null;
		newToken.next = null;
		newToken.previous = lastToken;
		newToken.value = 0;
		newToken.payload = null;
		newToken.nesting = nestingLevel;
		newToken.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		newToken.group = groupIndex;
		newToken.indent = currentIndent;
		lastToken.next = newToken;
		lastToken = newToken;

		if (newToken.image.length() > 0) {
			atLineStart = false;
			firstLineFlag = false;
			blankLineCount = 0;
			pendingSpaces = 0;
		}
	}

	/** Appends a token, applying the indentation even for an empty text. */
	protected void appendAndIndent(String token, int type) {
		appendAndIndent(token, type, 0);
	}

	/** Appends a token with the given flags, applying the indentation even for an empty text. */
	protected void appendAndIndent(String token, int type, int markerBits) {

		// Unlike append, the indentation and the end of the line start state apply even to empty
		// text, so an empty marker token sits at the indented column. markerBits goes into
		// wrapFlags.
		if (!indentApplied) {
			appendIndentation();
		}
		Token t = Token.create();
		t.image = token;
		t.kind = type;
		t.beginLine = lineCount;
		t.beginColumn = column;
		column += token.length();
		t.endLine = lineCount;
		t.endColumn = column;
		t.specialToken = null;
		t.next = null;
		t.previous = lastToken;
		t.value = markerBits;
		t.payload = null;
		t.nesting = nestingLevel;
		t.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		t.group = groupIndex;
		t.indent = currentIndent;
		lastToken.next = t;
		lastToken = t;

		atLineStart = false;
		firstLineFlag = false;
		blankLineCount = 0;
		pendingSpaces = 0;
	}

	/**
	 * Reuses the given token. next is not cleared here, so the token keeps any old successor until
	 * the next append overwrites it.
	 */
	protected void append(Token newToken) {

		if (!indentApplied) {
			if (newToken.image.length() > 0) {
				appendIndentation();
			}
		}
		newToken.beginLine = lineCount;
		newToken.beginColumn = column;

		column += newToken.image.length();
		newToken.endLine = lineCount;
		newToken.endColumn = column;
		newToken.specialToken = null;
		newToken.previous = lastToken;
		newToken.value = 0;
		newToken.payload = null;
		newToken.nesting = nestingLevel;
		newToken.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		newToken.group = groupIndex;
		newToken.indent = currentIndent;
		lastToken.next = newToken;
		lastToken = newToken;

		if (newToken.image.length() > 0) {
			atLineStart = false;
			firstLineFlag = false;
			blankLineCount = 0;
			pendingSpaces = 0;
		}
	}

	/** Inserts a token after the target token. */
	protected void append(Token target, Token newToken) {
		// target must have a successor, since inserting after the last token throws. lastToken is
		// not updated.
		newToken.next = target.next;
		target.next = newToken;
		newToken.previous = target;
		newToken.next.previous = newToken;
	}

	/** Appends a control token of zero width. */
	protected void appendControlToken(Token controlToken) {

		// A zero-width token at the current column. Its text is not touched and the line start
		// state does not change.
		if (!indentApplied) {
			appendIndentation();
		}
		controlToken.beginLine = lineCount;
		controlToken.beginColumn = column;
		controlToken.endLine = lineCount;
		controlToken.endColumn = column;
		controlToken.previous = lastToken;
		controlToken.group = groupIndex;
		controlToken.nesting = nestingLevel;
		controlToken.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		controlToken.group = groupIndex;
		controlToken.indent = currentIndent;
		lastToken.next = controlToken;
		lastToken = controlToken;
	}

	/**
	 * Spaces do not add up. A request raises the pending count to the larger value, so
	 * appendSpaces(1) then appendSpaces(2) leaves 2 spaces, not 3. Nothing is added at the start
	 * of a line, where the indentation supplies the column.
	 */
	protected void appendSpaces(int additional) {

		// do not add spaces at start of line

		if (!atLineStart && (pendingSpaces < additional)) {
			column += (additional - pendingSpaces);
			pendingSpaces = additional;
		}

	}

	/**
	 * Same rule as appendSpaces, but also at the start of a line.
	 */
	protected void appendLeadingSpaces(int additional) {
		if (pendingSpaces < additional) {
			column += (additional - pendingSpaces);
			pendingSpaces = additional;
		}
	}

	/**
	 * At the start of a line the spaces are added only for an empty scope.
	 */
	protected void appendBraceSpaces(int additional, boolean isEmptyScope) {
		if (!atLineStart || atLineStart && isEmptyScope) {
			appendLeadingSpaces(additional);
		}
	}

	/**
	 * Raising all indices puts later tokens in new groups, so no alignment reaches across this
	 * point.
	 */
	protected void createNewAlignmentGroups() {
		alignmentGroupIndex++;
		chunkCounter++;
		blockGroupCounter++;
		separatorCounter++;
		wrapGroupCounter++;
	}

	protected void appendSpace() {
		appendSpaces(1);
	}

	/**
	 * Adds nothing at the start of a line, so repeated calls never produce blank lines;
	 * appendBlankLine does that. The indentation of the next line is applied lazily by the next
	 * append.
	 */
	protected void appendNewLine() {

		// With separateChunksByExceedingLines, a line that went past the limit closes the current
		// alignment groups.
		if (context.getBoolean("separateChunksByExceedingLines") && column > context.getNumber("maxLineLength")) {
			createNewAlignmentGroups();
		}

		if (!atLineStart) {
			Token t = Token.create();
			t.image = AbstractTokenProducer.EMPTY;
			t.kind = -25;
			t.beginLine = lineCount;
			t.beginColumn = column;
			t.endLine = lineCount;
			t.endColumn = column;
			t.specialToken = null;
			t.next = null;
			t.previous = lastToken;
			t.value = 0;
			t.payload = null;
			t.nesting = nestingLevel;
			t.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
			t.group = groupIndex;
			t.indent = currentIndent;

			column = 0;

			lastToken.next = t;
			lastToken = t;

			indentApplied = false;
			atLineStart = true;
			firstLineFlag = false;
			pendingSpaces = 0;

		}
	}

	/**
	 * Always adds a -60 marker, even at the start of a line, and leaves atLineStart unchanged.
	 * preModifyTokens decides later whether it becomes a line break.
	 */
	protected void appendCommentNewLine() {

		if (context.getBoolean("separateChunksByExceedingLines") && column > context.getNumber("maxLineLength")) {
			createNewAlignmentGroups();
		}

		Token t = Token.create();
		t.image = AbstractTokenProducer.EMPTY;
		t.kind = -60;
		t.beginLine = lineCount;
		t.beginColumn = column;
		t.endLine = lineCount;
		t.endColumn = column;
		t.specialToken = null;
		t.next = null;
		t.previous = lastToken;
		t.value = 0;
		t.payload = null;
		t.nesting = nestingLevel;
		t.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		t.group = groupIndex;
		t.indent = currentIndent;

		column = 0;

		lastToken.next = t;
		lastToken = t;

		indentApplied = false;
		pendingSpaces = 0;

	}

	/**
	 * Called lazily by the append methods, so the indentation in effect when the first text
	 * arrives is used, not the one in effect at the line break.
	 */
	protected void appendIndentation() {
		column += currentIndent;
		indentApplied = true;
	}

	/**
	 * Ends the current line first, then adds an empty line token. blankLineCount counts these
	 * tokens and any text resets it.
	 */
	protected void appendBlankLine() {
		appendNewLine();

		Token t = Token.create();
		t.image = AbstractTokenProducer.EMPTY;
		t.kind = -25;
		t.beginLine = lineCount;
		t.beginColumn = column;
		t.endLine = lineCount;
		t.endColumn = column;
		t.specialToken = null;
		t.next = null;
		column = 0;
		lineCount++;
		t.previous = lastToken;
		t.value = 0;
		t.payload = null;
		t.nesting = nestingLevel;
		t.indentType = (nestingContext == null ? 0 : nestingContext.getValue());
		t.group = groupIndex;
		t.indent = currentIndent;
		lastToken.next = t;
		lastToken = t;

		atLineStart = true;
		blankLineCount++;
		pendingSpaces = 0;
		indentApplied = false;
	}

	/**
	 * Deletes blank lines at the end of the current output.
	 */
	protected void removeAppendedBlankLines() {
		// blankLineCount is reset so later appendBlankLines calls add their full count.
		TokenUtils.normalizeLineStarts(lastToken);
		atLineStart = true;
		blankLineCount = 0;
	}

	/**
	 * Makes sure that at least <code>lines</code> blank lines end the current output.
	 *
	 * @param lines Number of blank lines.
	 */
	protected void appendBlankLines(int lines) {
		// Tops up rather than adds. With one blank line already written, appendBlankLines(2) adds
		// one more. Zero or a negative count does nothing, and does not even end the line.
		if (lines > 0) {
			appendNewLine();
			int delta = lines - blankLineCount;
			for (int j = 1; j <= delta; j++) {
				appendBlankLine();
			}
			pendingSpaces = 0;
		}
	}

	/**
	 * Sets whether the caret position mappings are to be tracked.
	 *
	 * @param state <code>true</code> enables tracking.
	 */
	public void setCreateCaretHistory(boolean state) {
		this.createCaretHistory = state;
	}

	/**
	 * Returns whether the caret position mappings are tracked.
	 *
	 * @see #setCreateCaretHistory(boolean)
	 */
	public boolean getCreateCaretHistory() {
		return this.createCaretHistory;
	}

	/**
	 * Returns the current context.
	 */
	public Context getContext() {
		return context;
	}

	//-----------------------------------------------------------------------------
	// Preprocessor handling
	//-----------------------------------------------------------------------------

	/**
	 * Aligns the preprocessor sections if preprocessor directives are indented.
	 */
	protected void refreshPreProcessorAlignment() {
		// Runs only when directives are indented (index 1). Groups are assigned first, because the
		// later steps work on them.
		if (context.getPreProcessorIndentationIndex("indentPreprocessorDirectives") == 1) {
			preProcessorAlignment.assignGroups();
			preProcessorAlignment.indentBlocks(context);
			preProcessorAlignment.alignBlockEnds();
			preProcessorAlignment.alignPlainSegments();
		}
	}

	//-----------------------------------------------------------------------------
	// JavaDoc related
	//-----------------------------------------------------------------------------

	/**
	 * Outputs a JavaDoc comment.
	 *
	 * @param token Token to be processed.
	 * @param formatted <code>true</code> if the comment is to be formatted.
	 */
	protected void dump_JAVADOC_COMMENT(Token token, boolean formatted) {

		// objectName and objectType are visible to template resolution only while this comment is
		// written.
		if (javaDocTarget != null) {
			context.runtimeEnvironment.setVariable("objectName", javaDocTarget.getName());
			context.runtimeEnvironment.setVariable("objectType", javaDocTarget.getKind());
		}

		if (formatted) {
			appendNewLine();
			dumpFormattedJavaDoc(token, javaDocTarget);
			appendNewLine();
		} else {
			appendNewLine();
			dumpJavaDoc(token, javaDocTarget);
			appendNewLine();
		}

		if (javaDocTarget != null) {
			context.runtimeEnvironment.removeVariable("objectName");
			context.runtimeEnvironment.removeVariable("objectType");
		}

		// Clears the pending declaration so dumpSpecialTokens does not generate a second JavaDoc
		// comment.
		inJavaDoc = false;
		javaDocTarget = null;
	}

	/**
	 * Reformats a JavaDoc comment, updating its tags against the pending declaration.
	 */
	protected void dumpFormattedJavaDoc(Token token, JavadocComment pendingTarget) {

		MyStringBuffer result = new MyStringBuffer();

		LineTokenizer lines = new LineTokenizer(token.image);
		int tokens = lines.countTokens();
		int previousTag = 0;
		int currentLine = token.beginColumn - 1;
		boolean ignoremode = false;

		JavadocComment idLine = new JavadocComment();
		idLine.parseComment(token.image);
		int differences = pendingTarget == null ? 0 : idLine.differences(pendingTarget);

		// 2: missing tags, 1: obsolete tags

		boolean missing =
			(context.getBoolean("insertMissingJavaDocTags") && ((differences & 2) != 0))
				|| (context.getBoolean("deleteObsoleteJavaDocTags") && ((differences & 1) != 0));

		if (tokens == 1 && !missing) {
			String line = lines.nextToken();
			String original = line;
			String commentData = line;
			if (line.startsWith("/**")) {
				commentData = commentData.substring(3);
			}
			if (commentData.endsWith("**/")) {
				commentData = commentData.substring(0, commentData.length() - 3);
			} else if (commentData.endsWith("*/")) {
				commentData = commentData.substring(0, commentData.length() - 2);
			}

			String trimmed = commentData.trim();
			updateJavaDoc(idLine, pendingTarget, original, JavadocComment.classifyLine(original));
			dumpCommentStringNewLine("/** " + trimmed + " */");
			return;
		}

		dumpCommentStringNewLine("/**");

		for (int i = 1; i <= tokens; i++) {
			String line = lines.nextToken();
			String idText = line;

			int tag = JavadocComment.classifyLine(line);

			// check if tag must be removed from JavaDoc

			if (tag != 0) {
				// A null result drops this tag line and every following line up to the next tag
				// line.
				String updated = updateJavaDoc(idLine, pendingTarget, line, previousTag);
				previousTag = tag;
				ignoremode = (updated == null);
			}

			if (!ignoremode) {

				int startColumn = getColumnDistance(idText);

				line = convertInputCommentLine(idText);

				int currentDistance;
				if (i == 1) {
					currentDistance = 0;
				} else {
					currentDistance = currentLine + 1;
				}

				if (startColumn < currentDistance) {
					currentDistance = startColumn;
				}

				if (line.startsWith("/**")) {
					line = line.substring(3);
				} else if (line.startsWith("/*")) {
					line = line.substring(2);
				} else if (line.startsWith("/")) {
					line = line.substring(1);
				}
				if (line.endsWith("*/")) {
					line = line.substring(0, line.length() - 2);
				} else if (line.endsWith("/")) {
					line = line.substring(0, line.length() - 1);
				}

				// correct the relative indentation inside the comment lines

				String content;
				if (currentDistance <= line.length()) {
					content = line.substring(currentDistance, line.length());
				} else {
					content = AbstractTokenProducer.EMPTY;
				}

				result.setLength(0);
				result.append(" *");

				// don't add a blank where one already is

				if ((content.length() > 0) && (content.charAt(0) != ' ')) {
					result.append(" ");
				}
				result.append(content);

				String trimmed = content.trim();

				// Text on the first and last input lines is written only if present; middle lines
				// are always written, blank ones as ' *'.
				if (i == 1 && trimmed.length() > 0) {
					dumpCommentStringNewLine(result.toString());
					trimmed = AbstractTokenProducer.EMPTY;
				}

				if ((i > 1) && (i < tokens)) {
					dumpCommentStringNewLine(result.toString());
					trimmed = AbstractTokenProducer.EMPTY;
				}

				if (i == tokens && trimmed.length() > 0) {
					dumpCommentStringNewLine(result.toString());
				}
			}
		}

		dumpCommentStringNewLine(updateJavaDoc(idLine, pendingTarget, " */", previousTag));
	}

	/**
	 * Outputs the top template lines.
	 *
	 * @param target Declaration providing the template.
	 */
	protected void createJavaDocTopTemplate(JavadocComment target) {

		String input;
		int n = target.getTopLineCount();

		for (int i = 0; i < n; i++) {
			input = target.getTopLine(i);
			dumpCommentStringNewLine(resolveTemplateVariables(input));
		}
	}

	/**
	 * Outputs the parameter template lines for the given parameter.
	 *
	 * @param target Declaration providing the template.
	 * @param param the parameter index.
	 */
	protected void createJavaDocParamTemplate(JavadocComment target, int param) {

		String input;

		Tag tag = target.getTag(param);
		if (tag != null) {
			context.runtimeEnvironment.setVariable("paramName", tag.getName());

			if (tag instanceof ParamTag) {
				context.runtimeEnvironment.setVariable(
					"paramType",
					((ParamTag) tag).getDescription());
			}
		}
		// The lines come from target's parameter lines. paramName and paramType are set only while
		// they are resolved.
		int paramTagCount = target.getParamLineCount();
		for (int i = 0; i < paramTagCount; i++) {
			input = target.getParamLine(i);
			dumpCommentStringNewLine(resolveTemplateVariables(input));
		}

		context.runtimeEnvironment.removeVariable("paramName");
		if (tag instanceof ParamTag) {
			context.runtimeEnvironment.removeVariable("paramType");
		}
	}

	/**
	 * Outputs the template lines placed before the parameters.
	 *
	 * @param target Declaration providing the template.
	 */
	protected void createJavaDocParamSeparatorTemplate(JavadocComment target) {
		String input;
		int n;
		n = target.getParamSeparatorLineCount();
		for (int i = 0; i < n; i++) {
			input = target.getParamSeparatorLine(i);
			dumpCommentStringNewLine(resolveTemplateVariables(input));
		}
	}

	/**
	 * Outputs the return template lines if the declaration has a return type.
	 *
	 * @param target Declaration providing the template.
	 */
	protected void createJavaDocReturnTemplate(JavadocComment target) {
		String input;
		int n;
		// Without a return type no lines are written and returnType is never set.
		if (target.hasReturnType()) {
			n = target.getReturnLineCount();
			context.runtimeEnvironment.setVariable(
				"returnType",
				target.getReturnType());

			for (int i = 0; i < n; i++) {
				input = target.getReturnLine(i);
				dumpCommentStringNewLine(resolveTemplateVariables(input));
			}
			context.runtimeEnvironment.removeVariable("returnType");
		}
	}

	/**
	 * Outputs the template lines placed before the exceptions.
	 *
	 * @param target Declaration providing the template.
	 */
	protected void createJavaDocExceptionSeparatorTemplate(JavadocComment target) {

		String input;
		int n;

		n = target.getExceptionSeparatorLineCount();
		for (int i = 0; i < n; i++) {
			input = target.getExceptionSeparatorLine(i);
			dumpCommentStringNewLine(resolveTemplateVariables(input));
		}
	}

	/**
	 * Outputs the exception template lines for the given exception.
	 *
	 * @param target Declaration providing the template.
	 * @param exceptionIndex the exception index.
	 */
	protected void createJavaDocExceptionTemplate(JavadocComment target, int exceptionIndex) {

		String input;
		int n;

		context.runtimeEnvironment.setVariable("exceptionName", target.getException(exceptionIndex));

		n = target.getExceptionLineCount();
		for (int i = 0; i < n; i++) {
			input = target.getExceptionLine(i);
			dumpCommentStringNewLine(resolveTemplateVariables(input));
		}
		context.runtimeEnvironment.removeVariable("exceptionName");
	}

	/**
	 * Outputs the bottom template lines.
	 *
	 * @param target Declaration providing the template.
	 */
	protected void createJavaDocBottomTemplate(JavadocComment target) {

		String input = null;
		int n = 0;

		n = target.getBottomLineCount();
		for (int i = 0; i < n; i++) {

			input = target.getBottomLine(i);
			input = resolveTemplateVariables(input);
			dumpCommentStringNewLine(input);
		}
	}

	/**
	 * Creates a new JavaDoc comment for a declaration from the templates.
	 *
	 * @param target  Declaration to create the comment for.
	 */
	protected void createNewJavaDocComment(JavadocComment target) {

		context.runtimeEnvironment.setVariable(
			"declarationName",
			target.getName());

		context.runtimeEnvironment.setVariable(
			"declarationType",
			target.getKind());

		context.runtimeEnvironment.setVariable("objectName", target.getName());
		context.runtimeEnvironment.setVariable("objectType", target.getKind());

		createJavaDocTopTemplate(target);
		int n = target.getTagCount();
		// The separator templates are written only when at least one parameter or exception
		// exists.
		if (n > 0) {
			createJavaDocParamSeparatorTemplate(target);
			for (int i = 0; i < n; i++) {
				createJavaDocParamTemplate(target, i);
			}
		}
		createJavaDocReturnTemplate(target);

		n = target.getExceptionCount();
		if (n > 0) {
			createJavaDocExceptionSeparatorTemplate(target);
			for (int i = 0; i < n; i++) {
				createJavaDocExceptionTemplate(target, i);
			}
		}
		createJavaDocBottomTemplate(target);

		context.runtimeEnvironment.removeVariable("declarationName");
		context.runtimeEnvironment.removeVariable("declarationType");
		context.runtimeEnvironment.removeVariable("objectName");
		context.runtimeEnvironment.removeVariable("objectType");
	}

	/**
	 * Reports or inserts a parameter of the pending declaration that is
	 * missing in the JavaDoc comment.
	 *
	 * @param target the parsed JavaDoc comment.
	 * @param pendingTarget the pending declaration.
	 * @param index the parameter index (0, ...)
	 */
	protected void updateParamInJavaDoc(
		JavadocComment target,
		JavadocComment pendingTarget,
		int index) {

		// Compares the parameter at index with the parsed comment; a parameter that is already
		// documented causes nothing.
		Tag tag = pendingTarget.getTag(index);
		String tagName = tag.getName();

		if (target.indexOfTag(tagName) == -1) {

			String message;

			if (context.getBoolean("insertMissingJavaDocTags")) {
				message = "Inserted missing @param " + tagName + " tag";
				if (showMessages) {
					context.addMessage(
						new Message(
							context.getLanguage(),
							message,
							4,
							lastToken,
							1));
				}
			} else {
				message = "Missing @param " + tagName + " tag";
				if (showMessages) {
					context.addMessage(
						new WarningMessage(
							context.getLanguage(),
							message,
							4,
							lastToken));
				}
			}

			// When inserting, the separator comes only before parameter 0. The tag is then
			// recorded in target, so each missing parameter is reported or inserted at most once
			// per comment, however often this index is reached.
			if (context.getBoolean("insertMissingJavaDocTags")) {
				if (index == 0) {
					createJavaDocParamSeparatorTemplate(pendingTarget);
				}
				createJavaDocParamTemplate(pendingTarget, index);
			}

			// remember the parameter as present

			target.addTag(tag);
		}
	}

	/**
	 * Reports or inserts a @return tag that is missing in the JavaDoc comment.
	 *
	 * @param target the parsed JavaDoc comment.
	 * @param pendingTarget the pending declaration.
	 */
	protected void updateReturnInJavaDoc(
		JavadocComment target,
		JavadocComment pendingTarget) {

		String returnType = pendingTarget.getReturnType();

		if (!target.hasReturnType()) {

			String message;

			if (context.getBoolean("insertMissingJavaDocTags")) {
				message = "Inserted missing @return tag";
				if (showMessages) {
					context.addMessage(
						new Message(
							context.getLanguage(),
							message,
							4,
							lastToken,
							1));
				}
			} else {
				message = "Missing @return tag";
				if (showMessages) {
					context.addMessage(
						new WarningMessage(
							context.getLanguage(),
							message,
							4,
							lastToken));
				}
			}

			if (context.getBoolean("insertMissingJavaDocTags")) {
				createJavaDocReturnTemplate(pendingTarget);
			}

			// The return type is recorded in target, so a missing @return is reported or inserted
			// only once.
			target.setReturnType(returnType);
		}
	}

	/**
	 * Reports or inserts an exception of the pending declaration that is
	 * missing in the JavaDoc comment.
	 *
	 * @param target the parsed JavaDoc comment.
	 * @param pendingTarget the pending declaration.
	 * @param index the exception index (0, ...)
	 */
	protected void updateExceptionInJavaDoc(
		JavadocComment target,
		JavadocComment pendingTarget,
		int index) {

		String exception, message;
		exception = pendingTarget.getException(index);

		if (target.indexOfException(exception) == -1) {

			if (context.getBoolean("insertMissingJavaDocTags")) {
				message = "Inserted missing @throws " + exception + " tag";
				if (showMessages) {
					context.addMessage(
						new Message(
							context.getLanguage(),
							message,
							4,
							lastToken,
							1));
				}
			} else {
				message = "Missing @throws " + exception + " tag";
				if (showMessages) {
					context.addMessage(
						new WarningMessage(
							context.getLanguage(),
							message,
							4,
							lastToken));
				}
			}

			if (context.getBoolean("insertMissingJavaDocTags")) {
				if (index == 0) {
					createJavaDocExceptionSeparatorTemplate(pendingTarget);
				}
				createJavaDocExceptionTemplate(pendingTarget, index);
			}

			// The exception is recorded in target, so it is reported or inserted only once.
			target.addException(exception);
		}
	}

	/**
	 * Compares the tags of a JavaDoc line with the pending declaration,
	 * inserting missing and reporting obsolete tags.
	 *
	 * @param line the JavaDoc line.
	 * @return the line, or null if it is to be deleted.
	 */
	protected String updateJavaDoc(
		JavadocComment target,
		JavadocComment pendingTarget,
		String line,
		int previousTag) {

		String token;
		String message;

		JavadocTokenizer lt = new JavadocTokenizer(line);
		String nextWord = null;
		String result = line;
		boolean removeObsoleteTags = context.getBoolean("deleteObsoleteJavaDocTags");

		// Without a pending declaration every line passes through unchanged.
		if (pendingTarget == null) {
			return result;
		}

		String declarationType = pendingTarget.getKind();

		// isMember includes classes and interfaces, so their @param and exception tags are checked
		// too; @return is checked only for methods.
		boolean isMember =
			declarationType.equals("constructor")
				|| declarationType.equals("method")
				|| declarationType.equals("interface")
				|| declarationType.equals("class");

		boolean isMethod = declarationType.equals("method");

		// A blank line right after a @param block (previousTag 2) inserts the missing parameters
		// there. A blank line after an exception block (4) inserts the missing exceptions.
		if (JavadocComment.isBlankLine(line)) {
			if (previousTag == 2) {
				for (int i = 0; i < pendingTarget.getTagCount() && isMember; i++) {
					updateParamInJavaDoc(target, pendingTarget, i);
				}
			}
			if (previousTag == 4) {
				for (int i = 0; i < pendingTarget.getExceptionCount() && isMember; i++) {
					updateExceptionInJavaDoc(target, pendingTarget, i);
				}
			}
			return result;
		}

		// iterate over all words of the line

		while (lt.hasMore() || (nextWord != null)) {

			// One word of lookahead. nextWord holds the word after a tag, such as the parameter or
			// exception name.
			if (nextWord == null) {
				token = lt.nextWord();
			} else {
				token = nextWord;
			}

			if (lt.hasMore()) {
				nextWord = lt.nextWord();
			} else {
				nextWord = null;
			}

			if (token.equals("@param") && isMember) {

				if (nextWord != null) {
					int tagIndex = pendingTarget.indexOfTag(nextWord);
					if (tagIndex == -1) {
						if (removeObsoleteTags) {
							message = "Deleted obsolete JavaDoc tag " + token + " " + nextWord;
							if (showMessages) {
								context.addMessage(
									new Message(
										context.getLanguage(),
										message,
										4,
										lastToken));
							}
							result = null;

						} else {
							message = token + " " + nextWord + " is obsolete";
							if (showMessages) {
								context.addMessage(
									new WarningMessage(
										context.getLanguage(),
										message,
										4,
										lastToken));
							}
						}
					} else {

						// insert missing parameters before this one

						for (int i = 0; i < tagIndex; i++) {
							updateParamInJavaDoc(target, pendingTarget, i);
						}
					}
				} else {
					if (removeObsoleteTags) {
						message = "Deleted obsolete empty JavaDoc tag " + token;
						if (showMessages) {
							context.addMessage(
								new Message(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
						result = null;
					} else {
						message = "Empty " + token + "  is obsolete";
						if (showMessages) {
							context.addMessage(
								new WarningMessage(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
					}
				}
			}

			if (token.equals("@return") && isMethod) {

				// Missing parameters are inserted first, so they come before @return.
				for (int i = 0; i < pendingTarget.getTagCount() && isMember; i++) {
					updateParamInJavaDoc(target, pendingTarget, i);
				}

				if (!pendingTarget.hasReturnType()) {
					if (removeObsoleteTags) {
						message = "Deleted obsolete JavaDoc tag " + token;
						if (showMessages) {
							context.addMessage(
								new Message(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
						result = null;
					} else {
						message = token + " is obsolete";
						if (showMessages) {
							context.addMessage(
								new WarningMessage(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
					}
				} else {
					updateReturnInJavaDoc(target, pendingTarget);
				}
			}

			if ((token.equals("@exception") || token.equals("@throws")) && isMember) {

				if (nextWord != null) {

					// Missing parameters and a missing @return are inserted first, so they come
					// before the exceptions.
					for (int i = 0; i < pendingTarget.getTagCount() && isMember; i++) {
						updateParamInJavaDoc(target, pendingTarget, i);
					}

					if (pendingTarget.hasReturnType() && isMethod) {
						updateReturnInJavaDoc(target, pendingTarget);
					}

					int exceptionIndex = pendingTarget.indexOfException(nextWord);

					if (exceptionIndex == -1) {
						if (removeObsoleteTags) {
							message = "Deleted obsolete JavaDoc tag " + token + " " + nextWord;
							if (showMessages) {
								context.addMessage(
									new Message(
										context.getLanguage(),
										message,
										4,
										lastToken));
							}
							result = null;
						} else {
							message = token + " " + nextWord + " is obsolete";
							if (showMessages) {
								context.addMessage(
									new WarningMessage(
										context.getLanguage(),
										message,
										4,
										lastToken));
							}
						}
					} else {
						for (int i = 0; i < exceptionIndex; i++) {
							updateExceptionInJavaDoc(target, pendingTarget, i);
						}
					}
				} else {
					if (removeObsoleteTags) {
						message = "Deleted obsolete empty JavaDoc tag " + token + " at ";
						if (showMessages) {
							context.addMessage(
								new Message(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
						result = null;
					} else {
						message = "Empty " + token + " is obsolete" + " at ";
						if (showMessages) {
							context.addMessage(
								new WarningMessage(
									context.getLanguage(),
									message,
									4,
									lastToken));
						}
					}
				}
			}

			// at the end of the comment insert all remaining missing tags

			if (token.endsWith("/")) {

				// Any word ending in '/' counts as the end of the comment and inserts everything
				// still missing: parameters, then return, then exceptions.
				for (int i = 0; i < pendingTarget.getTagCount() && isMember; i++) {
					updateParamInJavaDoc(target, pendingTarget, i);
				}

				if (pendingTarget.hasReturnType() && isMethod) {
					updateReturnInJavaDoc(target, pendingTarget);
				}

				for (int i = 0; i < pendingTarget.getExceptionCount() && isMember; i++) {
					updateExceptionInJavaDoc(target, pendingTarget, i);
				}
			}
		}

		return result;
	}

	/**
	 * Computes number of leading spaces of a line.
	 *
	 * @param line text to be processed.
	 * @return number of spaces.
	 */
	protected int getColumnDistance(String line) {
		// Only ' ' counts; a tab ends the count. For example, a line starting with a tab gives 0.
		int j = 0;
		int len = line.length();
		while (j < len) {
			if (line.charAt(j) != ' ') {
				break;
			}
			j++;
		}
		return j;
	}

	/**
	 * Outputs a JavaDoc comment keeping its layout, updating its tags
	 * against the pending declaration.
	 */
	protected void dumpJavaDoc(Token token, JavadocComment pendingTarget) {

		LineTokenizer lines = new LineTokenizer(token.image);

		int previousTag = 0;
		int savedCurrent = currentIndent;
		int tokens = lines.countTokens();
		int currentLine = token.beginColumn - 1;

		String indentString = IndentUtils.spacesBetween(0, currentLine);

		boolean skipJavaDocText = false;
		boolean enableJavaDocEnd = false;
		boolean lineWritten = false;

		JavadocComment idLine = new JavadocComment();
		idLine.parseComment(token.image);
		int differences = pendingTarget == null ? 0 : idLine.differences(pendingTarget);

		// 2: missing tags, 1: obsolete tags

		boolean missing =
			(context.getBoolean("insertMissingJavaDocTags") && ((differences & 2) != 0))
				|| (context.getBoolean("deleteObsoleteJavaDocTags") && ((differences & 1) != 0));

		// A one-line comment whose tags must change is split over several lines so tags can be
		// inserted.
		boolean createComment = tokens == 1 && missing;

		for (int i = 1; i <= tokens; i++) {
			String line = lines.nextToken();
			int tag = JavadocComment.classifyLine(line);

			// Plain text lines are written unchanged. Only the last one passes through
			// updateJavaDoc, so the closing mark can still insert missing tags.
			if (tag == 0 && !createComment) {
				if (i == tokens) {
					line = updateJavaDoc(idLine, pendingTarget, line, previousTag);
					previousTag = tag;
				}
			} else {
				if (tag != 8 || createComment) {

					// split the opening and closing characters from the text

					if (missing && i == 1) {
						dumpCommentStringNewLine("/**");
						lineWritten = true;
						line = indentString + " *" + line.substring(3, line.length());
					}
					if (missing && i == tokens) {
						line = line.substring(0, line.length() - 2);
						enableJavaDocEnd = true;
					}
				}
				line = updateJavaDoc(idLine, pendingTarget, line, previousTag);
				previousTag = tag;
				skipJavaDocText = (line == null);
			}

			if (skipJavaDocText) {
				if (i == tokens) {
					// A deleted last line took the closing mark with it, so the closing line must
					// still be written.
					enableJavaDocEnd = true;
				}
			} else {
				int distance;
				if (lineWritten) {
					distance = getColumnDistance(line) - currentLine;
				} else {
					distance = 0;
				}

				int lineStart = savedCurrent + distance;
				if (lineStart < 0) {
					lineStart = 0;
				}
				this.column = lineStart;
				this.indentApplied = true;

				dumpCommentStringNewLine(line.trim());
				lineWritten = true;
			}
		}

		if (enableJavaDocEnd) {
			dumpCommentStringNewLine(updateJavaDoc(idLine, pendingTarget, " */", previousTag));
		}

		currentIndent = savedCurrent;
	}
}
