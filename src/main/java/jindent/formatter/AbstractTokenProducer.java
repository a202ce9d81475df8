/*
 * Abstract base for a token producer that a concrete lexer and parser subclass extends: the
 * subclass supplies the token stream and classification predicates, while this class splices
 * synthetic marker and text tokens into the linked token chain and answers questions about the
 * comment and whitespace chains hung on each token's specialToken link. Almost every insertion
 * helper follows one sequence: record the last real token, build a token with zeroed positions,
 * link it between currentToken() and tokenAt(1), then hand it to addToken. It also keeps a brace
 * depth, stacks of alignment collections and alignment tokens, a handler list, and alignment
 * entries that applySettings replays later. The context must be supplied and init() called before
 * any insertion, stack or list method, since those fields start out null.
 */
package jindent.formatter;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

import jindent.formatter.align.AlignToken;
import jindent.formatter.align.AlignCollection;
import jindent.formatter.align.AlignmentSource;
import jindent.formatter.comment.FooterDetector;
import jindent.formatter.comment.HeaderDetector;
import jindent.formatter.inputstream.JindentCharStream;
import jindent.formatter.source.ElementList;
import jindent.formatter.source.SourceElement;
import jindent.formatter.source.SourceNode;
import jindent.message.Message;
import jindent.settings.BracesSetting;
import jindent.util.MyVector;

/**
 * Implements Cloneable so clone() can produce a shallow copy through Object.clone; the copy shares
 * the same context, stacks and lists with the original.
 */
public abstract class AbstractTokenProducer implements Cloneable, TokenSource {
    /**
     * Settings and shared services; init() reads context.settings, so this must be set (normally
     * by the one-argument constructor) before init() runs.
     */
    protected Context context = null;
    /**
     * Nesting counter for brace markers: openBraces increments before stamping and closeBraces
     * stamps before decrementing, so a matching open and close carry the same value.
     */
    private int braceDepth;
    /**
     * Most recent current token with a kind of zero or more, recorded by rememberLastToken before
     * each insertion; currentOrLastToken falls back to it while the current token is a marker.
     */
    private Token lastToken;
    /**
     * Alignment sources gathered by addEntry (only while enabled) and replayed in insertion order
     * by applySettings.
     */
    private MyVector elements;
    /**
     * Source elements registered through addHandler; getHandlers returns this same list object
     * rather than a copy.
     */
    private ElementList handlers;
    /**
     * Stack of AlignCollection objects; pushNestedAlignment links each new collection to the one
     * on top.
     */
    private Stack alignmentStack;
    /**
     * Stack of tokens managed by the three alignment-token methods; peek and pop throw on an empty
     * stack.
     */
    private Stack alignmentTokenStack;

    protected AbstractTokenProducer() {
        super();
    }

    protected AbstractTokenProducer(Context context) {
        super();
        this.context = context;
    }

    /**
     * Resets every per-run field, so calling it again starts a fresh pass; throws a
     * RuntimeException when the context carries no settings.
     */
    protected final void init() {
        if (context.settings == null) {
            throw new RuntimeException("You may not call TokenProducer.init() without calling TokenProducer.init(Context) before !");
        }
        braceDepth = 0;
        lastToken = null;
        elements = new MyVector();
        handlers = new ElementList();
        alignmentStack = new Stack();
        alignmentTokenStack = new Stack();
    }

    protected abstract void tokenize(Reader reader, int effectiveCharset, int lexerCharset) throws Exception;

    protected abstract void produceTokens() throws IOException;

    protected abstract void flush();

    protected abstract JindentCharStream getInputBuffer();

    protected abstract void start();

    /**
     * All splice helpers treat the token returned here as the one after which new tokens are
     * inserted.
     */
    protected abstract Token currentToken();

    /**
     * Receives every token spliced in by the non-static insertion helpers, after its links have
     * been set.
     */
    protected abstract void addToken(Token token);

    /**
     * Called with 1 by the splice helpers to find the successor that a new token must point to.
     */
    protected abstract Token tokenAt(int offset);

    protected abstract boolean parseNext() throws ParseException;

    protected abstract boolean advance() throws ParseException;

    public abstract boolean isSkippable(Token token);

    public abstract boolean isIndentStart(Token token);

    public abstract boolean isClosingMark(Token token);

    public abstract boolean isAlignmentMarker(Token token);

    /**
     * Groups the four subclass predicates so buildHeaderBlock can test in one call whether a
     * special token drives formatting.
     */
    private boolean isFormattingToken(Token token) {
        return isSkippable(token) ||
                isIndentStart(token) ||
                isClosingMark(token) ||
                isAlignmentMarker(token);
    }

    public abstract boolean isBlank(Token token);

    public abstract boolean hasPendingBreak(Token token);

    public abstract boolean isComment(Token token);

    protected abstract boolean isHeaderToken(Token token);

    /**
     * Returns the integer type code that the comment and alignment queries compare against their
     * negative constants.
     */
    protected abstract int getTokenType(Token token);

    protected abstract boolean isCodeToken(Token token);

    protected abstract Token createToken();

    /**
     * Pushes a fresh collection with no parent link, even when the stack is not empty.
     */
    protected final AlignCollection pushAlignment() {
        AlignCollection alignmentCollection = new AlignCollection();
        alignmentStack.push(alignmentCollection);
        return alignmentCollection;
    }

    /**
     * On an empty stack this behaves like pushAlignment; otherwise the new collection records the
     * top as its parent and is added to the top's children before being pushed, so the links run
     * both ways.
     */
    protected final AlignCollection pushNestedAlignment() {
        AlignCollection alignmentCollection = new AlignCollection();
        if (!alignmentStack.isEmpty()) {
            AlignCollection dependingAlignmentCollection = (AlignCollection) alignmentStack.peek();
            alignmentCollection.setParent(dependingAlignmentCollection);
            dependingAlignmentCollection.addCollection(alignmentCollection);
        }
        alignmentStack.push(alignmentCollection);
        return alignmentCollection;
    }

    /**
     * Returns null on an empty stack, whereas popAlignment throws in the same case.
     */
    protected final AlignCollection peekAlignment() {
        if (alignmentStack.isEmpty())
            return null;
        return (AlignCollection) alignmentStack.peek();
    }

    /**
     * Callers must balance each push with one pop; an extra pop throws IllegalStateException.
     */
    protected final AlignCollection popAlignment() {
        if (alignmentStack.isEmpty())
            throw new IllegalStateException("dependingAlignmentCollection == null");
        return (AlignCollection) alignmentStack.pop();
    }

    protected final void pushAlignmentToken(Token token) {
        alignmentTokenStack.push(token);
    }

    /**
     * Throws IllegalStateException rather than returning null when nothing has been pushed.
     */
    protected final Token peekAlignmentToken() {
        if (alignmentTokenStack.isEmpty())
            throw new IllegalStateException("alignmentTokenStack == null");
        return (Token) alignmentTokenStack.peek();
    }

    protected final Token popAlignmentToken() {
        if (alignmentTokenStack.isEmpty())
            throw new IllegalStateException("alignmentTokenStack == null");
        return (Token) alignmentTokenStack.pop();
    }

    /**
     * Static pass-through so subclasses can attach an element to a node without holding a producer
     * reference.
     */
    protected static void register(SourceNode currentNode, SourceElement element) {
        currentNode.addSourceElement(element);
    }

    protected final void addHandler(SourceElement element) {
        handlers.add(element);
    }

    public final ElementList getHandlers() {
        return handlers;
    }

    /**
     * Cuts the chain directly after the current token, dropping its link to everything that
     * follows.
     */
    private void clearNextToken() {
        currentToken().next = null;
    }

    /**
     * Wraps the arguments in an AlignToken and routes it through addEntry, so the entry is dropped
     * while formatting is disabled.
     */
    public final void addAlignmentEntry(int alignmentType, Token alignmentToken, Token first, Token last, int distance, int stack) {
        addEntry(new AlignToken(alignmentType, alignmentToken, first, last, distance, stack));
    }

    /**
     * Enabled state comes from the current token or, for markers and text tokens, the last real
     * token.
     */
    public final void addEntry(AlignmentSource aSource) {
        if (!isEnabled()) {
            return;
        }
        elements.addElement(aSource);
    }

    /**
     * Iterates by index with the size captured up front, so sources added while aligning are not
     * visited in this pass.
     */
    public final void applySettings(Context context) {
        AlignmentSource aSource;
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            aSource = (AlignmentSource) elements.elementAt(i);
            aSource.align(context);
        }
    }

    /**
     * Delegates with skipBlanks true and findFooter false.
     */
    private boolean checkPrevious(Token token, boolean skipBlanks) {
        return hasCommentAround(token, true, false);
    }

    /**
     * Checks the token that tokenAt(index) returns, without skipping blanks and with findFooter
     * true, so kinds -8 and -19 also count.
     */
    public final boolean hasCommentAt(int index) {
        Token sToken = tokenAt(index);
        return (hasCommentAround(sToken, false, true));
    }

    public final boolean hasTrailingComment(Token sToken) {
        return (hasCommentAround(sToken, false, true));
    }

    /**
     * Always passes findFooter true, so footer-style kinds are counted here.
     */
    private boolean checkNext(Token token, boolean skipBlanks) {
        return hasCommentAround(token, skipBlanks, true);
    }

    // true if a comment that is kept in the output is attached before the token
    private boolean hasCommentAround(Token token, boolean skipBlanks, boolean findFooter) {
        Token special = token.specialToken;
        if (special == null)
            return (false);
        // The scan starts from the token TokenUtils.lastInPreviousChain finds for the special
        // chain and then walks forward along next links.
        Token prev = TokenUtils.lastInPreviousChain(special);
        // With skipBlanks the walk starts at the first non-blank token, as decided by
        // TokenUtils.nextNonBlank.
        if (skipBlanks) {
            prev = TokenUtils.nextNonBlank(prev, context);
        }
        while (prev != null) {
            // Indent on/off switches and javadoc-skip tokens count as kept comments regardless of
            // any delete setting.
            if (TokenUtils.isJIndentOnToken(prev) || TokenUtils.isJIndentOffToken(prev) || TokenUtils.isJavadocSkip(prev)) {
                return true;
            }
            if (TokenUtils.isFilterCommentStart(prev)) {
                return true;
            }
            // Each type code pairs with one delete setting: a comment counts only if it is not a
            // no-format comment and its setting is false. Example: a token of type -2 with
            // deleteSingleLineComments false returns true; with it true the walk moves on.
            int k = getTokenType(prev);
            boolean noFormatComment = TokenUtils.isNoFormatComment(prev, context);
            if (k == -1 && !noFormatComment && !context.getBoolean("deleteBlockComments")) {
                return true;
            }
            if (k == -2 && !noFormatComment && !context.getBoolean("deleteSingleLineComments")) {
                return true;
            }
            if (k == -3 && !noFormatComment && !context.getBoolean("deleteSingleLineComments")) {
                return true;
            }
            if (k == -4 && !noFormatComment && !context.getBoolean("deleteTrailingComments")) {
                return true;
            }
            if (k == -7 && !noFormatComment && !context.getBoolean("deleteTrailingComments")) {
                return true;
            }
            if (k == -6 && !noFormatComment && !context.getBoolean("deleteEndOfLineComments")) {
                return true;
            }
            // Types -8 and -19 are considered only when findFooter is set, which is how the header
            // and footer checks differ from the plain ones.
            if (findFooter && k == -8 && !noFormatComment && !context.getBoolean("deleteJavaDocComments")) {
                return true;
            }
            if (k == -12 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (k == -13 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (k == -14 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (k == -15 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (k == -18 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (k == -17 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            if (findFooter && k == -19 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                return true;
            }
            // Falls through to false once the chain ends without any qualifying comment.
            prev = prev.next;
        }
        return (false);
    }

    /**
     * Looks up the token that tokenAt(index) returns; a null result yields false.
     */
    public final boolean hasAlignmentAt(int index) {
        return containsAlignmentMarker(tokenAt(index), false);
    }

    public final boolean hasAlignmentMarkerIn(Token formatToken) {
        return containsAlignmentMarker(formatToken, false);
    }

    /**
     * Start is checked even when it equals end; end itself is never checked, and if end is not
     * reachable the walk runs to the chain's end. Start must not be null, because current.next is
     * read after the first check.
     */
    public final boolean hasMarkerBetween(Token start, Token end) {
        Token current = start;
        do {
            if (containsAlignmentMarker(current, false)) {
                return true;
            }
        } while ((current = current.next) != null && current != end);
        return false;
    }

    /**
     * Scans the same forward range as hasCommentAround and reports true on any type code from -31
     * through -20.
     */
    private boolean containsAlignmentMarker(Token token, boolean skipBlanks) {
        if (token == null) {
            return (false);
        }
        final Token start = token.specialToken;
        if (start == null) {
            return (false);
        }
        final Token end = TokenUtils.lastInPreviousChain(start);
        int k = -1;
        Token current = end;
        while (current != null) {
            k = getTokenType(current);
            if ((k == -20) ||
                    (k == -21) ||
                    (k == -22) ||
                    (k == -23) ||
                    (k == -24) ||
                    (k == -25) ||
                    (k == -26) ||
                    (k == -27) ||
                    (k == -28) ||
                    (k == -29) ||
                    (k == -30) ||
                    (k == -31)) {
                return true;
            }
            current = current.next;
        }
        return false;
    }

    /**
     * Unlike hasCommentAround, this first follows specialToken links back to the earliest special
     * token and then walks forward, classifying through context.tokenProducer. When
     * separateChunksByComments is false every test is skipped and the result is false.
     */
    public final boolean hasSeparatingComment(Token token) {
        final Token special = token.specialToken;
        if (special == null)
            return (false);
        Token first = special;
        while (first.specialToken != null) {
            first = first.specialToken;
        }
        // Only the types -1, -2, -6, -8, -12, -13, -17 and -19 separate chunks here, each gated by
        // its own delete setting.
        while (first != null) {
            final int k = context.tokenProducer.getTokenType(first);
            boolean noFormatComment = TokenUtils.isNoFormatComment(first, context);
            if (context.getBoolean("separateChunksByComments")) {
                if (k == -1 && !noFormatComment && !context.getBoolean("deleteBlockComments")) {
                    return (true);
                }
                if (k == -2 && !noFormatComment && !context.getBoolean("deleteSingleLineComments")) {
                    return (true);
                }
                if (k == -6 && !noFormatComment && !context.getBoolean("deleteEndOfLineComments")) {
                    return (true);
                }
                if (k == -8 && !noFormatComment && !context.getBoolean("deleteJavaDocComments")) {
                    return (true);
                }
                if (k == -12 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                    return (true);
                }
                if (k == -13 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                    return (true);
                }
                if (k == -17 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                    return (true);
                }
                if (k == -19 && !noFormatComment && !context.getBoolean("deleteDoxygenComments")) {
                    return (true);
                }
            }
            first = first.next;
        }
        return (false);
    }

    /**
     * True when any token in the special chain, walked from the start that
     * TokenUtils.lastInPreviousChain returns, satisfies the subclass's hasPendingBreak.
     */
    public final boolean hasFlaggedComment(Token token) {
        final Token special = token.specialToken;
        if (special == null)
            return (false);
        final Token start = special, end = TokenUtils.lastInPreviousChain(start);
        Token current = end;
        while (current != null) {
            if (hasPendingBreak(current))
                return true;
            current = current.next;
        }
        return false;
    }

    /**
     * Markers have negative kinds and text tokens kind 4000; for those, the last real token stands
     * in. The result is null before any token with kind of zero or more has been remembered.
     */
    protected final Token currentOrLastToken() {
        Token currentToken = currentToken();
        if (currentToken.kind < 0 || currentToken.kind == 4000) {
            return lastToken;
        }
        return (currentToken);
    }

    /**
     * Called at the start of each insertion, before addToken, so the token recorded is the one
     * that was current before the new token joined the stream.
     */
    private void rememberLastToken() {
        Token currentToken = currentToken();
        if (currentToken.kind >= 0) {
            lastToken = currentToken;
        }
    }

    /**
     * Carries the indent level as the value of a kind -13 marker.
     */
    protected final void addLevelMarker(int indentLevel) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -13;
        newToken.value = indentLevel;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        // Splice order matters: the new token takes the lookahead as its successor before the
        // current token is repointed to it. Example: for chain A->B with A current, the result is
        // A->M->B.
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same splice as addLevelMarker with kind -14 and value 0.
     */
    protected final void addBreakMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -14;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same splice with kind -15 and value 0.
     */
    protected final void addNewlineMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -15;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * The offset lives in an IndentMarker carried as the payload of a kind -10 token; the same
     * object is returned so the caller can keep working with it after insertion.
     */
    protected final IndentMarker addAlignmentOpen(int offset) {
        final IndentMarker align = new IndentMarker(offset);
        addAlignmentItem(align);
        return align;
    }

    /**
     * Splices a kind -10 token whose payload is the marker passed in, and returns that marker
     * unchanged.
     */
    private IndentMarker addAlignmentItem(IndentMarker align) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -10;
        newToken.value = 0;
        newToken.payload = align;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
        return align;
    }

    /**
     * Rewrites an existing token into a kind -10 marker in place; its next link is left alone, so
     * its position in the chain does not change.
     */
    private void setAlignmentType(Token current, int value) {
        rememberLastToken();
        current.image = MARKER_IMAGE;
        current.kind = -10;
        current.value = value;
        current.payload = null;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
    }

    /**
     * Same splice with kind -12.
     */
    protected final void addCommentMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -12;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same splice with kind -11, the kind that clearAlignedComments also assigns to no-format
     * comments.
     */
    protected final void addCommentMarkerAlt() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -11;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same splice with kind -26, one of the types containsAlignmentMarker treats as an alignment
     * marker.
     */
    protected final void addSpaceMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -26;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same splice with kind -27, which also falls within the alignment-marker range.
     */
    protected final void addModuleEndMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -27;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Kind -16 marker with the offset as its value.
     */
    protected final void addBlankLinesMarker(int offset) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -16;
        newToken.value = offset;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Builds the same kind -16 marker as addBlankLinesMarker but links it after any given token
     * through linkAfter; it neither calls addToken nor updates lastToken.
     */
    protected static void insertMarker(final Token current, int blankLines) {
        final Token marker = Token.create();
        marker.image = MARKER_IMAGE;
        marker.kind = -16;
        marker.value = blankLines;
        marker.payload = null;
        marker.beginLine = 0;
        marker.beginColumn = 0;
        marker.endLine = 0;
        marker.endColumn = 0;
        marker.specialToken = null;
        linkAfter(current, marker);
    }

    protected final void addInlineConditionalMarker(int offset) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -117;
        newToken.value = offset;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    protected final void addModuleStartMarker() {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -118;
        newToken.value = 0;
        newToken.payload = null;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Turns an existing token into a bare marker in place while keeping its next link; value and
     * payload are cleared.
     */
    protected static void setMarkerFields(final Token current, int kind) {
        current.image = MARKER_IMAGE;
        current.kind = kind;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.value = 0;
        current.payload = null;
    }

    /**
     * In-place variant that also sets value and payload.
     */
    protected static void setMarkerFull(final Token current, int kind, int value, Object payload) {
        current.image = MARKER_IMAGE;
        current.kind = kind;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.value = value;
        current.payload = payload;
    }

    /**
     * In-place conversion to a kind 4000 text token with the given image.
     */
    protected static void setTextToken(final Token current, String text) {
        current.image = text;
        current.kind = 4000;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.value = 0;
        current.payload = null;
    }

    /**
     * Converts the current token itself into a marker of the given kind instead of inserting a new
     * one.
     */
    private void setCurrentType(int type) {
        final Token token = currentToken();
        token.image = MARKER_IMAGE;
        token.kind = type;
        token.beginLine = 0;
        token.beginColumn = 0;
        token.endLine = 0;
        token.endColumn = 0;
        token.specialToken = null;
        token.value = 0;
        token.payload = null;
    }

    /**
     * Splices a caller-built token; its existing next link is overwritten with the lookahead.
     */
    protected final void appendToken(Token tk) {
        rememberLastToken();
        tk.next = tokenAt(1);
        currentToken().next = tk;
        addToken(tk);
    }

    /**
     * The new token must read current.next before current is repointed, or the rest of the chain
     * would be lost. Example: A->B with linkAfter(A, N) becomes A->N->B.
     */
    public static void linkAfter(Token current, Token newToken) {
        newToken.next = current.next;
        current.next = newToken;
    }

    /**
     * Static counterpart of addTypedToken that links after an arbitrary token and does not notify
     * addToken.
     */
    protected static void insertTypedAfter(Token current, int type) {
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = type;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.value = 0;
        newToken.payload = null;
        linkAfter(current, newToken);
    }

    /**
     * Generic splice of a zero-valued marker of any kind.
     */
    protected final void addTypedToken(int type) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = type;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.value = 0;
        newToken.payload = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Generic splice that also sets value and payload.
     */
    protected final void addValueToken(int type, int value, Object payload) {
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = type;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.value = value;
        newToken.payload = payload;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    private void addTextToken(String text) {
        rememberLastToken();
        final Token part = createTextToken(text);
        part.next = tokenAt(1);
        currentToken().next = part;
        addToken(part);
    }

    /**
     * Returns a detached kind 4000 token with zeroed positions and no links; callers must link it
     * themselves.
     */
    public static Token createTextToken(String text) {
        final Token part = Token.create();
        part.image = text;
        part.kind = 4000;
        part.beginLine = 0;
        part.beginColumn = 0;
        part.endLine = 0;
        part.endColumn = 0;
        part.specialToken = null;
        part.value = 0;
        part.payload = null;
        return part;
    }

    /**
     * Copies the comment through TokenUtils.copyAfter and points the copy at the lookahead, while
     * the current token is linked to the original comment and the copy is what goes to addToken.
     */
    private void addCommentToken(Token comment) {
        rememberLastToken();
        Token part = TokenUtils.copyAfter(comment);
        part.next = tokenAt(1);
        currentToken().next = comment;
        addToken(part);
    }

    /**
     * Before splicing the text, ensures the lookahead's special chain holds a blank: it follows
     * specialToken links back to the earliest special, then walks forward until isBlank matches.
     * previous is non-null whenever the walk runs off the end, because the chain has at least one
     * token.
     */
    protected final void addTextAttached(String text) {
        rememberLastToken();
        final Token part = createTextToken(text);
        Token next = tokenAt(1);
        Token special = next.specialToken;
        if (special != null) {
            Token current = special, previous = null;
            while (current.specialToken != null) {
                current = current.specialToken;
            }
            while (current != null && !isBlank(current)) {
                previous = current;
                current = current.next;
            }
            // no blank in the special chain: append one
            if (current == null) {
                final Token blank = createToken();
                previous.next = blank;
                // Keeps the backward link consistent so later backward walks through specialToken
                // reach the appended blank's predecessor.
                blank.specialToken = previous;
            }
        }
        part.next = tokenAt(1);
        currentToken().next = part;
        addToken(part);
    }

    /**
     * Moves the lookahead's whole special chain onto the new text token, so comments and
     * whitespace that preceded the lookahead now precede the text, and the lookahead is left with
     * none.
     */
    protected final void addTextWrapped(String text) {
        rememberLastToken();
        final Token tk = createTextToken(text);
        Token next = tokenAt(1);
        tk.specialToken = next.specialToken;
        next.specialToken = null;
        tk.next = next;
        currentToken().next = tk;
        addToken(tk);
    }

    /**
     * Marker counterpart of addTextWrapped: the new marker takes over the lookahead's special
     * chain.
     */
    private void addTypedTokenWithSpecial(int type) {
        rememberLastToken();
        final Token tk = Token.create();
        tk.image = MARKER_IMAGE;
        tk.kind = type;
        tk.beginLine = 0;
        tk.beginColumn = 0;
        tk.endLine = 0;
        tk.endColumn = 0;
        tk.specialToken = null;
        tk.value = 0;
        tk.payload = null;
        Token next = tokenAt(1);
        tk.specialToken = next.specialToken;
        next.specialToken = null;
        tk.next = next;
        currentToken().next = tk;
        addToken(tk);
    }

    /**
     * Divides the lookahead's special chain at its first blank, adding a blank at the end first if
     * there is none. The part up to and including that blank goes to the new text token, and the
     * rest stays with the lookahead behind a fresh blank. Example: C, B, D before token T gives
     * the text token C and B, while T keeps a new blank followed by D.
     */
    protected final void addTextSplit(String text) {
        rememberLastToken();
        final Token part = createTextToken(text);
        Token next = tokenAt(1);
        Token special = next.specialToken;
        if (special != null) {
            Token current = special, previous = null;
            while (current.specialToken != null) {
                current = current.specialToken;
            }
            while (current != null && !isBlank(current)) {
                previous = current;
                current = current.next;
            }
            if (current == null) {
                final Token blank = createToken();
                previous.next = blank;
                blank.specialToken = previous;
                current = blank;
            }
            // split the special chain after the first blank
            next = current.next;
            final Token blank = createToken();
            blank.next = next;
            // When nothing followed the blank, the lookahead's special chain becomes just the
            // fresh blank; otherwise the fresh blank becomes the backward link of the remaining
            // tokens.
            if (next == null) {
                tokenAt(1).specialToken = blank;
            } else {
                next.specialToken = blank;
            }
            current.next = null;
            // The split blank is now the last token of the text token's chain, with its backward
            // links to earlier specials intact.
            part.specialToken = current;
        }
        part.next = tokenAt(1);
        currentToken().next = part;
        addToken(part);
    }

    /**
     * The header block must be built first, because the marked check inspects the special chain
     * the new header token receives. The ignored flag looks at the first significant token from
     * the element's start, skipping blanks and excluding footer-style comments.
     */
    protected final void processText(String text, SourceElement element) {
        Token header = buildHeaderBlock();
        boolean ignored = hasCommentAround(TokenUtils.nextSignificant(element.getStartToken()), true, false);
        element.setIgnored(ignored);
        boolean marked = hasCommentAround(header, true, true);
        element.setMarked(marked);
    }

    /**
     * Follows backward specialToken links; each no-format comment is retyped to kind -11 after
     * TokenUtils marks spaces after line breaks backward from its predecessor.
     */
    public final void clearAlignedComments(Token token) {
        Token t = token.specialToken;
        while (t != null) {
            if (TokenUtils.isNoFormatComment(t, context)) {
                TokenUtils.markSpacesAfterLineBreaksBackward(t.specialToken, context);
                t.kind = -11;
            }
            t = t.specialToken;
        }
    }

    /**
     * Splices an empty text token before the lookahead and hands it the leading part of the
     * lookahead's special chain. For a header token, a successfully built footer is returned
     * instead.
     */
    protected final Token buildHeaderBlock() {
        rememberLastToken();
        final Token header = createTextToken("");
        Token sToken;
        sToken = tokenAt(1);
        Token comment;
        boolean isHeader = isHeaderToken(sToken);
        if (isHeader) {
            comment = buildFooter();
            if (comment != null) {
                return comment;
            }
        }
        comment = sToken.specialToken;
        if (comment != null) {
            // balance records how the split point was chosen: 0 means it falls back to the first
            // blank, and 1, 2, 3 and 5 keep the sentinel that was recorded.
            int balance = 0;
            Token current = comment;
            while (current.specialToken != null) {
                current = current.specialToken;
            }
            Token prev = null, pendingBreak = null, closing = null, sentinel = null;
            boolean blank = false, hblank;
            while (current != null) {
                hblank = blank;
                blank = isBlank(current);
                // prev is the first blank in the chain, the default split point.
                if ((prev == null) && blank) {
                    prev = current;
                }
                // A pending break right after a blank sets the split at the first blank if none
                // was chosen yet; otherwise it only raises balance from 0 to 2.
                if (hblank && hasPendingBreak(current)) {
                    pendingBreak = current;
                    if (sentinel == null) {
                        sentinel = prev;
                        balance = 2;
                    } else if (balance == 0) {
                        balance = 2;
                    }
                }
                // Only the first closing mark is considered; when balance is still 0 the split
                // moves to the token before it.
                if (closing == null && isClosingMark(current)) {
                    closing = current.specialToken;
                    if (balance == 0) {
                        sentinel = current.specialToken;
                        balance = 1;
                    } else if (balance == 0) {
                        balance = 1;
                    }
                } else if (isFormattingToken(current) &&
                        !isClosingMark(current) &&
                        !TokenUtils.isPreprocessorLine(current)) {
                    if (pendingBreak == null) {
                        sentinel = current;
                        balance = 0;
                        if (!blank)
                            sentinel = current.next;
                    } else if (balance == 0)
                        balance = 2;
                }
                // A preprocessor option line stops the scan. Any other preprocessor line, or an
                // indent-on switch, becomes the split point with balance 5 or 3.
                if (TokenUtils.isPreprocessorLine(current)) {
                    if (TokenUtils.isOptionLine(current)) {
                        break;
                    }
                    sentinel = current;
                    balance = 5;
                } else if (TokenUtils.isJIndentOnToken(current)) {
                    sentinel = current;
                    balance = 3;
                }
                current = current.next;
            }
            if (sentinel == null) {
                sentinel = prev;
            }
            // Example: for a chain of blank B, non-option preprocessor line P and comment C, where
            // C matches none of the checks, the split lands on P with balance 5, so the header
            // gets B through P and the lookahead keeps a fresh blank followed by C.
            if (balance == 0) {
                sentinel = prev;
            }
            // The tail after the split point is put behind a fresh blank and stays on the
            // lookahead; when no split point was found, the header gets no special chain.
            Token comm = sentinel == null ? null : sentinel.next;
            final Token blankToken = createToken();
            blankToken.next = comm;
            if (comm != null) {
                comm.specialToken = blankToken;
            }
            if (sentinel != null)
                sentinel.next = null;
            // If the split falls on the last special token, the lookahead keeps no special chain
            // at all.
            if (sentinel == sToken.specialToken) {
                sToken.specialToken = null;
            }
            header.specialToken = sentinel;
        }
        header.next = sToken;
        currentToken().next = header;
        addToken(header);
        return header;
    }

    /**
     * Kind 4001 marks this empty text token as a file header holder. A detected header range is
     * copied; with headerInsertionMode 1 the header is dropped and a message is logged, otherwise
     * the header token carries the copy.
     */
    protected final Token buildHeader(int position) {
        rememberLastToken();
        final Token header = createTextToken("");
        header.kind = 4001;
        Token sToken = tokenAt(1);
        Token divert = sToken.specialToken;
        clearAlignedComments(sToken);
        Token ht = createToken();
        TokenUtils.appendToPrevious(divert, ht);
        if (divert != null) {
            HeaderDetector headerDetector = new HeaderDetector(context);
            boolean isHeader = headerDetector.detect(divert);
            Token headerStart = headerDetector.getStart();
            Token headerEnd = headerDetector.getEnd();
            if (isHeader && headerStart != null) {
                Token saveStart = TokenUtils.copyTokenChain(headerStart, headerEnd);
                TokenUtils.appendToPrevious(saveStart, createToken());
                // Before the copy is reused, the original header range and the line-break spacing
                // around it are marked through TokenUtils.
                TokenUtils.markSpaces(headerStart, headerEnd);
                TokenUtils.markSpacesAfterLineBreaksBackward(headerStart.specialToken, context);
                TokenUtils.markSpacesAfterLineBreaks(headerEnd.next, context);
                if (context.getHeaderIndex("headerInsertionMode") == 1) {
                    header.specialToken = null;
                    context.addMessage(new Message(context.getLanguage(), "Detected previous header. Deleted from top.", 3));
                } else {
                    context.getHeaderIndex("headerInsertionMode");
                    header.specialToken = saveStart;
                }
            }
        }
        header.next = sToken;
        currentToken().next = header;
        addToken(header);
        return header;
    }

    /**
     * Returns null and splices nothing when the lookahead has no special chain or FooterDetector
     * finds no complete range, though aligned comments have already been cleared. On success the
     * footer token takes the whole original chain, and the lookahead keeps either nothing (mode 1)
     * or the saved copy.
     */
    private Token buildFooter() {
        rememberLastToken();
        final Token footer = createTextToken("");
        Token sToken = tokenAt(1);
        Token divert = sToken.specialToken;
        clearAlignedComments(sToken);
        if (divert != null) {
            FooterDetector footerDetector = new FooterDetector(context);
            boolean isFooter = footerDetector.detect(divert);
            Token footerStart = footerDetector.getStart();
            Token footerEnd = footerDetector.getEnd();
            if (isFooter && footerStart != null && footerEnd != null) {
                Token saveStart = TokenUtils.copyTokenChain(footerStart, footerEnd);
                TokenUtils.appendToPrevious(saveStart, createToken());
                TokenUtils.markSpaces(footerStart, footerEnd);
                TokenUtils.markSpacesAfterLineBreaksBackward(footerStart.specialToken, context);
                TokenUtils.markSpacesAfterLineBreaks(footerEnd.next, context);
                footer.specialToken = divert;
                sToken.specialToken = null;
                if (context.getFooterIndex("footerInsertionMode") == 1) {
                    sToken.specialToken = null;
                    context.addMessage(new Message(context.getLanguage(), "Detected previous footer. Deleted from bottom.", 3));
                } else {
                    context.getFooterIndex("footerInsertionMode");
                    sToken.specialToken = saveStart;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        footer.next = sToken;
        currentToken().next = footer;
        addToken(footer);
        return footer;
    }

    /**
     * Empty wrapped text followed by a kind -69 marker.
     */
    protected final void addEmptyHeaderA() {
        addTextWrapped("");
        addTypedToken(-69);
    }

    /**
     * Empty wrapped text followed by a kind -70 marker.
     */
    protected final void addEmptyHeaderB() {
        addTextWrapped("");
        addTypedToken(-70);
    }

    /**
     * Inserts an empty wrapped text token, then a kind -68 marker whose payload is the given node,
     * spliced after whatever currentToken returns at that point.
     */
    protected final void addDeclaration(Token node, int type) {
        rememberLastToken();
        addTextWrapped("");
        final Token question = Token.create();
        question.image = MARKER_IMAGE;
        question.kind = -68;
        question.beginLine = 0;
        question.beginColumn = 0;
        question.endLine = 0;
        question.endColumn = 0;
        question.specialToken = null;
        question.next = null;
        question.value = 0;
        question.payload = node;
        question.next = tokenAt(1);
        currentToken().next = question;
        addToken(question);
    }

    /**
     * Kind -102 marker carrying the alignment token as payload, linked directly after current.
     */
    protected static void insertAfterStatic(Token current, Token alignment) {
        final Token nextMarker = Token.create();
        nextMarker.image = MARKER_IMAGE;
        nextMarker.kind = -102;
        nextMarker.beginLine = 0;
        nextMarker.beginColumn = 0;
        nextMarker.endLine = 0;
        nextMarker.endColumn = 0;
        nextMarker.specialToken = null;
        nextMarker.value = 0;
        nextMarker.payload = alignment;
        linkAfter(current, nextMarker);
    }

    /**
     * Kind -103 marker with the alignment token as payload, also linked directly after current
     * through linkAfter.
     */
    protected static void insertBeforeStatic(Token current, Token alignment) {
        final Token prevMarker = Token.create();
        prevMarker.image = MARKER_IMAGE;
        prevMarker.kind = -103;
        prevMarker.beginLine = 0;
        prevMarker.beginColumn = 0;
        prevMarker.endLine = 0;
        prevMarker.endColumn = 0;
        prevMarker.specialToken = null;
        prevMarker.value = 0;
        prevMarker.payload = alignment;
        linkAfter(current, prevMarker);
    }

    /**
     * Detached kind -18 token whose value is the indent that context.wrapping.lookupIndent gives
     * for the length.
     */
    private Token createWrappedToken(int length) {
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -18;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.value = context.wrapping.lookupIndent(length);
        current.payload = null;
        current.next = null;
        return current;
    }

    /**
     * Adds nothing while formatting is disabled at the current position.
     */
    protected final void addWrapToken(int length) {
        if (!isEnabled()) {
            return;
        }
        rememberLastToken();
        // Kind -17 here and -18 in addWrapTokenAlt; both carry
        // context.wrapping.lookupIndent(length), and both add nothing while disabled.
        final Token newToken = createValueToken(length);
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Kind -97 marker, added only while enabled.
     */
    protected final void addWrapMarkerIfEnabled() {
        if (!isEnabled()) {
            return;
        }
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -97;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = null;
        newToken.value = 0;
        newToken.payload = null;
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same as addWrapToken but builds its token through createWrappedToken.
     */
    protected final void addWrapTokenAlt(int length) {
        if (!isEnabled()) {
            return;
        }
        rememberLastToken();
        final Token newToken = createWrappedToken(length);
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Kind -19 marker whose specialToken is the caller's token, value is the looked-up indent, and
     * payload is the boxed payloadValue; skipped while disabled.
     */
    protected final void addIndentToken(int length, int payloadValue, Token current) {
        if (!isEnabled()) {
            return;
        }
        rememberLastToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -19;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = current;
        newToken.next = null;
        newToken.value = context.wrapping.lookupIndent(length);
        newToken.payload = new Integer(payloadValue);
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Same indent token with no attached special token.
     */
    protected final void addIndentValue(int length, int payloadValue) {
        addIndentToken(length, payloadValue, null);
    }

    /**
     * Detached kind -17 token holding the looked-up indent for the length.
     */
    private Token createValueToken(int length) {
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -17;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.value = context.wrapping.lookupIndent(length);
        current.payload = null;
        current.next = null;
        return current;
    }

    /**
     * Offsets do not stack as separate tokens: if the current token is already a kind -20 offset,
     * its value grows instead. Example: value 4 with addOffset(3) becomes 7 and nothing is
     * inserted. This method does not check isEnabled.
     */
    protected final void addOffset(int offset) {
        final Token ctk = currentToken();
        // merge into a directly preceding offset token
        if (ctk.kind == -20) {
            ctk.value += offset;
            return;
        }
        rememberLastToken();
        final Token newToken = createIndentToken(offset);
        newToken.next = tokenAt(1);
        currentToken().next = newToken;
        addToken(newToken);
    }

    /**
     * Detached kind -20 token whose value is the raw offset, with no lookup.
     */
    private static Token createIndentToken(int offset) {
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -20;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = null;
        newToken.value = offset;
        newToken.payload = null;
        return newToken;
    }

    /**
     * Moves the lookahead's special chain onto the new text token, as addTextWrapped does.
     */
    protected final void addTextAsIndentChild(String text) {
        rememberLastToken();
        final Token part = createTextToken(text);
        part.specialToken = tokenAt(1).specialToken;
        tokenAt(1).specialToken = null;
        part.next = tokenAt(1);
        currentToken().next = part;
        addToken(part);
    }

    /**
     * Example: two opens followed by two closes stamp 1, 2, 2, 1, with the brace setting as
     * payload.
     */
    protected final void openBraces(BracesSetting setting) {
        rememberLastToken();
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -55;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        braceDepth = braceDepth + 1;
        current.value = braceDepth;
        current.payload = setting;
        current.next = tokenAt(1);
        currentToken().next = current;
        addToken(current);
    }

    /**
     * A close without a matching open drives braceDepth below zero; init resets it.
     */
    protected final void closeBraces(BracesSetting setting) {
        rememberLastToken();
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -56;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        current.value = braceDepth;
        current.payload = setting;
        braceDepth = braceDepth - 1;
        current.next = tokenAt(1);
        currentToken().next = current;
        addToken(current);
    }

    /**
     * Shorthand for a kind -202 token with value 1.
     */
    protected final void addBooleanTrue() {
        addBoolean(true);
    }

    /**
     * Links after the current token's own next rather than tokenAt(1); value is 1 for true and 0
     * for false.
     */
    protected final void addBoolean(boolean b) {
        rememberLastToken();
        final Token ctk = currentToken();
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -202;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        current.value = b ? 1 : 0;
        current.payload = null;
        current.next = ctk.next;
        ctk.next = current;
        addToken(current);
    }

    /**
     * Same kind -202 insertion after any token, without addToken or updating lastToken.
     */
    private Token insertBoolean(Token ctk, boolean b) {
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -202;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        current.value = b ? 1 : 0;
        current.payload = null;
        current.next = ctk.next;
        ctk.next = current;
        return current;
    }

    /**
     * Detached kind -202 token.
     */
    private static Token createBooleanToken(boolean b) {
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = -202;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        current.value = b ? 1 : 0;
        current.payload = null;
        return current;
    }

    /**
     * Kind -203 token holding the integer, linked after the current token's own next.
     */
    protected final void addIntToken(int value) {
        rememberLastToken();
        final Token ctk = currentToken();
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -203;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = null;
        newToken.value = value;
        newToken.payload = null;
        newToken.next = ctk.next;
        ctk.next = newToken;
        addToken(newToken);
    }

    /**
     * Static kind -203 insertion after any token; returns the new token without notifying
     * addToken.
     */
    private static Token insertIntAfter(Token ctk, int value) {
        final Token newToken = Token.create();
        newToken.image = MARKER_IMAGE;
        newToken.kind = -203;
        newToken.beginLine = 0;
        newToken.beginColumn = 0;
        newToken.endLine = 0;
        newToken.endColumn = 0;
        newToken.specialToken = null;
        newToken.next = null;
        newToken.value = value;
        newToken.payload = null;
        newToken.next = ctk.next;
        ctk.next = newToken;
        return newToken;
    }

    /**
     * Inserts a boolean token of the given kind after the current token and hands it to addToken.
     */
    private void addBooleanAt(final int type, boolean b) {
        rememberLastToken();
        final Token ctk = currentToken();
        final Token newToken = insertBooleanAt(ctk, type, b);
        addToken(newToken);
    }

    /**
     * Links the token in directly after ctk and returns it.
     */
    private Token insertBooleanAt(final Token ctk, final int type, boolean b) {
        final Token current = createBooleanTokenAt(type, b);
        current.next = ctk.next;
        ctk.next = current;
        return current;
    }

    /**
     * All boolean tokens encode true as 1 and false as 0 in value.
     */
    private static Token createBooleanTokenAt(final int type, boolean b) {
        final Token current = Token.create();
        current.image = MARKER_IMAGE;
        current.kind = type;
        current.beginLine = 0;
        current.beginColumn = 0;
        current.endLine = 0;
        current.endColumn = 0;
        current.specialToken = null;
        current.next = null;
        current.value = b ? 1 : 0;
        current.payload = null;
        return current;
    }

    /**
     * Kind -200 is the opening form used by addOpenBoolean and addBooleanAfter.
     */
    private Token createOpenBoolean(boolean b) {
        return createBooleanTokenAt(-200, b);
    }

    /**
     * Kind -201 is the closing form used by addCloseBoolean and addBooleanBefore.
     */
    private Token createCloseBoolean(boolean b) {
        return createBooleanTokenAt(-201, b);
    }

    /**
     * Inserts after sToken without notifying addToken or touching lastToken.
     */
    protected final void addBooleanAfter(Token sToken, boolean b) {
        insertBooleanAt(sToken, -200, b);
    }

    /**
     * Inserts a kind -201 token, likewise directly after sToken and without addToken.
     */
    protected final void addBooleanBefore(Token sToken, boolean b) {
        insertBooleanAt(sToken, -201, b);
    }

    protected final void addOpenBoolean(boolean b) {
        addBooleanAt(-200, b);
    }

    protected final void addCloseBoolean(boolean b) {
        addBooleanAt(-201, b);
    }

    /**
     * Object.clone copies field by field, so the clone shares stacks, lists and context with this
     * producer. CloneNotSupportedException is wrapped in a RuntimeException, although Object.clone
     * raises it only for classes that do not implement Cloneable.
     */
    @Override
    public Object clone() {
        Object o;
        try {
            o = (AbstractTokenProducer) super.clone();
            return (o);
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    /**
     * Reads the enabled flag of the current token or last real token; before any real token is
     * remembered there is nothing to read, and the result is true.
     */
    protected final boolean isEnabled() {
        Token token = currentOrLastToken();
        if (token != null) {
            return (token.enabled);
        }
        return (true);
    }

}
