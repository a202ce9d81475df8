/*
 * Static helpers over the formatter's token chain, where tokens link forward through next and
 * backward through previous, while a few helpers walk the specialToken chain instead. Range
 * helpers mostly include the end token by stopping at end.next, whereas findNextOfType,
 * containsLineBreak and renderRange stop before end. Other helpers insert zero-width kind -25
 * tokens, shift column fields, and save and restore token state through TokenPair arrays. The rest
 * classify comment and directive images by prefix and test numeric kind codes against fixed sets.
 */
package jindent.formatter;

import jindent.cformat.PreprocessorUtils;
import jindent.cpp.preprocessor.branch.output.BranchMarker;
import jindent.util.MyStringBuffer;

/**
 * Token utilities and validation helpers.
 */
public final class TokenUtils implements Aligner {

    /** Marker that enables jindent formatting. */
    private static final String JINDENT_ON_MARKER = "//J+";

    /** Marker that disables jindent formatting. */
    private static final String JINDENT_OFF_MARKER = "//J-";

    /** Marker that disables javadoc formatting. */
    private static final String JDOC_OFF_MARKER = "//JDOC-";

    /**
     * isJavadocSkip looks for this tag anywhere in the image, not only at its start.
     */
    private static final String INHERIT_DOC_TAG = "{@inheritDoc}";

    /**
     * Has the same text as NO_FORMAT_PREFIX, so text built by withNoFormatMarker starts with what
     * isNoFormatComment looks for.
     */
    private static final String NO_FORMAT_MARKER = "//~";

    private static final String NO_FORMAT_PREFIX = "//~";

    private static final String BLOCK_FILLER = "=---";

    private static final String DASH = "-";

    /** Text of inserted line break tokens. */
    private static String EMPTY_TEXT = String.valueOf("");

    /**
     * Counts start and every token after it up to the chain's end; a null start gives 0.
     */
    private static int countTokens(final Token start) {
        int n = 0;
        for (Token t = start; t != null; t = t.next) n++;
        return n;
    }

    /**
     * Inclusive count: in the chain A-B-C-D with start A and end C, the loop stops on D and
     * returns 3. If end is never reached, it counts to the chain's end instead.
     */
    public static int countUntil(final Token start, final Token end) {
        int n = 0;
        for (Token t = start; t != null && t != end.next; t = t.next) n++;
        return n;
    }

/**
 * Counts kind -25 tokens between start and end, both included.
 */
final public static int countLineBreaks(final Token start, final Token end, final int avoidLineBreaks) {
    int count = 0;
    for (Token t = start; t != null && t != end.next; t = t.next) {
        if (t.kind == -25) count++;
    }
    return count;
}

    /**
     * Subtracts tokenIndex values rather than columns, so indexes 12 and 15 give 3, and the result
     * is negative when end comes before start.
     */
    public static int columnDifference(final Token start, final Token end) {
        return end.tokenIndex - start.tokenIndex;
    }

    /**
     * Has no null check, so end must follow start on the next chain or the walk reaches null and
     * throws.
     */
    public static boolean hasPositiveType(final Token start, final Token end) {
        for (Token t = start; t != end.next; t = t.next) {
            if (t.kind >= 0) return true;
        }
        return false;
    }

    /**
     * Stops at the first token whose image BranchMarker.isEndMarker accepts.
     */
    public static boolean containsGenBegin(final Token start, final Token end) {
        for (Token t = start; t != end.next; t = t.next) {
            if (BranchMarker.isEndMarker(t.image)) return true;
        }
        return false;
    }

    /**
     * Uses the same test as parentCodeToken: a kind of 0 or more, or exactly -28.
     */
    private static boolean hasCodeOrMarker(final Token start, final Token end) {
        for (Token t = start; t != end.next; t = t.next) {
            if (t.kind >= 0 || t.kind == -28) return true;
        }
        return false;
    }

/**
 * Links a new empty kind -25 token between token and token.next. Its columns come from
 * token.previous and its tokenIndex from token, so both neighbours must exist or the call throws.
 */
final public static void insertAfter(final Token token) {
    final Token filler = Token.create();
    filler.kind = -25;
    filler.image = EMPTY_TEXT;
    filler.endColumn = token.previous.endColumn;
    filler.beginColumn = token.previous.beginColumn;
    filler.originalStartColumn = token.previous.originalStartColumn;
    filler.originalEndColumn = token.previous.originalEndColumn;
    filler.specialToken = null;
    filler.tokenIndex = token.tokenIndex;
    final Token next = token.next;
    token.next = filler;
    filler.previous = token;
    filler.next = next;
    next.previous = filler;
}

/**
 * The new kind -25 token goes before token, between token.previous and token. Both its end columns
 * are set to token's start columns, so it has zero width, and it is returned to the caller.
 */
public static Token copyAfter(final Token token) {
    final Token filler = Token.create();
    filler.kind = -25;
    filler.image = EMPTY_TEXT;
    filler.originalStartColumn = token.originalStartColumn;
    filler.beginColumn = token.beginColumn;
    filler.originalEndColumn = token.originalStartColumn;
    filler.endColumn = token.beginColumn;
    filler.specialToken = null;
    filler.tokenIndex = token.tokenIndex;
    final Token prev = token.previous;
    prev.next = filler;
    filler.previous = prev;
    filler.next = token;
    token.previous = filler;
    return filler;
}

    /**
     * Keeps the caller's array when it holds at least count pairs and otherwise allocates count
     * fresh ones. count must cover every token from start to end inclusive, as countUntil returns,
     * or indexing runs past the array.
     */
    public static TokenPair[] saveTokenPairs(
        final Token start,
        final Token end,
        TokenPair[] reuse,
        final int count
    ) {
        if (reuse == null || reuse.length < count) {
            reuse = new TokenPair[count];
            for (int i = 0; i < count; i++) reuse[i] = new TokenPair();
        }
        int idx = 0;
        // Each pair keeps the live token together with a clone taken now, so restoreTokenPairs can
        // write the clone's state back later.
        for (Token t = start; t != end.next; t = t.next, idx++) {
            final TokenPair pair = reuse[idx];
            final Token original = t;
            pair.original = original;
            pair.copy = (Token) (original.clone());
        }
        return reuse;
    }

/**
 * Writes each saved clone back into the same original object through copyFrom, so references held
 * elsewhere see the restored state. count should match the count used when saving.
 */
final public static void restoreTokenPairs(final TokenPair[] pairs, final int count) {
    for (int i = 0; i < count; i++) {
        final TokenPair pair = pairs[i];
        pair.original.copyFrom(pair.copy);
    }
}

    /**
     * Builds a separate chain with start copied through Token.create and the rest through new
     * Token. The links are cleared after copyFrom so the copies do not point into the source
     * chain.
     */
    private static Token copySegment(final Token start, final Token end) {
        final Token first = Token.create();
        Token src = start;
        first.copyFrom(start);
        first.previous = null;
        first.next = null;
        Token dst = first;

        // The loop ends only when src reaches end, so end must follow start; when start equals
        // end, a single copied token results.
        while (src != end) {
            src = src.next;
            final Token copy = new Token();
            copy.copyFrom(src);
            copy.previous = dst;
            dst.next = copy;
            copy.next = null;
            dst = copy;
        }
        return first;
    }

    /**
     * Follows next to the tail; head must not be null.
     */
    public static Token lastToken(final Token head) {
        Token cur = head;
        while (cur.next != null) cur = cur.next;
        return cur;
    }

    private static void walkToEnd(final Token head) {
        Token cur = head;
        while (cur != null) {
            cur = cur.next;
        }
    }

/**
 * Copies snapshot tokens onto the target range by position. Once the snapshot runs out, the
 * remaining target tokens are left as they are.
 */
private static void assignTexts(final Token target, final Token end, final Token snapshot) {
    Token source = snapshot;
    Token current = target;

    while (current != null && current != end.next) {
        if (source != null) {
            current.copyFrom(source);
            source = source.next;
        }
        current = current.next;
    }
}

    /**
     * Prints the token images run together, then a newline, to standard output.
     */
    private static void printTokens(final Token head) {
        for (Token t = head; t != null; t = t.next) {
            System.out.print(t.image);
        }
        System.out.println();
    }

    private static void printRange(final Token start, final Token end) {
        System.out.println(renderRange(start, end));
    }

/**
 * Rebuilds text by placing each token's image at its beginColumn. Every kind -25 token ends an
 * output line, endToken itself is not printed, and each line gets a trailing newline. When start
 * equals end the result is the empty string.
 */
public static String renderRange(final Token startToken, final Token endToken) {
    final MyStringBuffer output = new MyStringBuffer();
    Token current = startToken;

    while (current != endToken && current != null) {
        final MyStringBuffer line = new MyStringBuffer();
        int column = 0;

        // The gap counts from the previous printed token's endColumn. For "a" at columns 4 to 5
        // followed by "b" at 6, the line becomes four spaces, "a", one space, "b". A negative gap
        // adds nothing, and tokens with empty or null images leave the column where it was.
        while (current != endToken && current != null && current.kind != -25) {
            if (current.image != null && current.image.length() > 0) {
                final int gap = current.beginColumn - column;
                final MyStringBuffer gapBuffer = new MyStringBuffer();
                for (int i = 0; i < gap; i++) {
                    gapBuffer.append(' ');
                }
                line.append(gapBuffer.toString());
                line.append(current.image);
                column = current.endColumn;
            }
            current = current.next;
        }

        // Steps over the kind -25 token that ended the line, so the next line starts after it.
        if (current != null && current != endToken) {
            current = current.next;
        }

        output.append(line.toString());
        output.append("\n");
    }

    return output.toString();
}

    /**
     * A count of zero or less gives the empty string.
     */
    private static String spaces(final int count) {
        final MyStringBuffer result = new MyStringBuffer();
        for (int i = 0; i < count; i++) result.append(' ');
        return result.toString();
    }

    /**
     * Starts from from.previous, so from itself is never returned. The result is the nearest
     * earlier token with kind 0 or more, or -28, or null if there is none.
     */
    public static Token parentCodeToken(final Token from) {
        if (from == null) return null;
        Token cur = from;
        while ((cur = cur.previous) != null) {
            if (cur.kind >= 0 || cur.kind == -28) break;
        }
        return cur;
    }

    /**
     * Returns the first token after t whose kind is not -11, or null.
     */
    public static Token nextSkippingSpaces(final Token t) {
        if (t == null) return null;
        Token cur = t.next;
        while (cur != null && cur.kind == -11) cur = cur.next;
        return cur;
    }

    /**
     * Walks the specialToken chain, not previous, and skips kind -11 tokens there.
     */
    public static Token previousSkippingSpaces(final Token t) {
        if (t == null) return null;
        Token cur = t.specialToken;
        while (cur != null && cur.kind == -11) cur = cur.specialToken;
        return cur;
    }

    /**
     * Unlike parentCodeToken, this requires a kind strictly above 0, so kind 0 tokens are skipped;
     * kind -28 still counts.
     */
    public static Token nextSignificant(final Token t) {
        if (t == null) return null;
        Token cur = t;
        while ((cur = cur.next) != null) {
            if (cur.kind > 0 || cur.kind == -28) break;
        }
        return cur;
    }

    /**
     * True for a kind of 0 or more, and also for -28.
     */
    public static boolean isNonNegativeType(final Token t) {
        return !(t.kind < 0 && t.kind != -28);
    }

    /**
     * Checks t itself first and returns the first token that passes isNonNegativeType, or null.
     */
    public static Token firstNonNegative(final Token t) {
        Token cur = t;
        while (cur != null) {
            if (cur.kind < 0 && cur.kind != -28) cur = cur.next;
            else break;
        }
        return cur;
    }

    /**
     * Runs the same scan as firstNonNegative from start, continuing to the chain's end.
     */
    private static Token firstNonNegativeFrom(final Token start, final Token end) {
        Token cur = start;
        while (cur != null) {
            if (cur.kind < 0 && cur.kind != -28) cur = cur.next;
            else break;
        }
        return cur;
    }

    /**
     * Stricter than firstNonNegative: kind -28 is skipped as well.
     */
    public static Token skipNegativeTokens(final Token t) {
        Token cur = t;
        while (cur != null && cur.kind < 0) cur = cur.next;
        return cur;
    }

    /**
     * Returns the next kind -25 token itself, not the token after it, or null if none follows.
     */
    public static Token nextLineStart(final Token t, final int avoidLineBreaks) {
        Token cur = t;
        while ((cur = cur.next) != null && cur.kind != -25) {
            // advance
        }
        return cur;
    }

    /**
     * Returns the nearest earlier token of exactly this kind, or null.
     */
    private static Token findParentOfType(final Token t, final int type) {
        Token cur = t;
        while ((cur = cur.previous) != null && cur.kind != type) {
            // keep scanning
        }
        return cur;
    }

    /**
     * Also stops at the first earlier token with kind 0 or more, or -28, so callers must check the
     * returned kind to tell which condition matched.
     */
    private static Token findParentOfTypeBounded(final Token t, final int type) {
        Token cur = t;
        while ((cur = cur.previous) != null) {
            if (cur.kind == type || cur.kind >= 0 || cur.kind == -28) break;
        }
        return cur;
    }

/**
 * Both start and end are excluded. A match lying at or beyond end, the chain's end, or start equal
 * to end all give null.
 */
public static Token findNextOfType(final Token start, final Token end, final int type) {
    if (start == end) {
        return null;
    }

    Token current = start;

    while ((current = current.next) != null && current != end && current.kind != type) {
    }

    if (current == end) {
        current = null;
    }

    return current;
}

    /**
     * The recheck after the loop also accepts end itself when its image equals text, which
     * findNextOfType never does. A null image never matches because equals is called on text.
     */
    private static Token findNextWithText(final Token start, final Token end, final String text) {
        if (start == end) return null;
        Token cur = start;
        while ((cur = cur.next) != null && cur != end) {
            if (text.equals(cur.image)) break;
        }
        if (cur != null && text.equals(cur.image)) return cur;
        return null;
    }

    /**
     * Matches only kind -56 tokens whose value field equals markerType.
     */
    public static Token findNextMarker(final Token t, final int ignoredType, final int markerType) {
        Token cur = t;
        while ((cur = cur.next) != null) {
            if (cur.kind == -56 && cur.value == markerType) break;
        }
        return cur;
    }

    /**
     * Returns the first later token whose kind equals either argument, or null.
     */
    private static Token findNextOfEitherType(final Token t, final int type1, final int type2) {
        Token cur = t;
        while ((cur = cur.next) != null) {
            if (cur.kind == type1 || cur.kind == type2) break;
        }
        return cur;
    }

/**
 * endToken is excluded, so start equal to end gives false. There is no null check, so endToken
 * must follow startToken.
 */
final public static boolean containsLineBreak(final Token startToken, final Token endToken, final int allowLineBreaks) {
    Token current = startToken;
    boolean found = false;

    while (current != endToken && (found == false)) {
        found |= (current.kind == -25);
        current = current.next;
    }

    return found;
}

    /**
     * Shifts both columns of each token until the first kind -25 token, which gets only its
     * beginColumn moved before the walk stops. With delta 4, a token at 2 to 5 moves to 6 to 9.
     * With no such token, the walk runs to the chain's end.
     */
    public static void shiftColumns(final Token start, final int delta) {
        if (delta == 0) return;
        Token cur = start;
        while (cur != null) {
            cur.beginColumn += delta;
            if (cur.kind == -25) break;
            cur.endColumn += delta;
            cur = cur.next;
        }
    }

/**
 * Inclusive range; unlike shiftColumns it shifts both columns of every token, kind -25 ones
 * included.
 */
public static void shiftRange(final Token startToken, final Token stopToken, final int delta) {
    if (delta == 0) {
        return;
    }

    Token current = startToken;

    while (current != null && current != stopToken.next) {
        current.beginColumn += delta;
        current.endColumn += delta;
        current = current.next;
    }
}

    /**
     * Adjusts the original column fields of every token up to the chain's end.
     */
    private static void shiftOriginalColumns(final Token start, final int delta) {
        if (delta == 0) return;
        Token cur = start;
        while (cur != null) {
            cur.originalStartColumn += delta;
            cur.originalEndColumn += delta;
            cur = cur.next;
        }
    }

    public static boolean isFilterCommentStart(final Token token) {
        if (token.image != null && token.image.startsWith("/*BEGIN_FILTER_COMMENT")) {
            return true;
        }
        return false;
    }

    private static String stripFilterComment(final Token token) {
        String text = token.image;
        if (text != null) {
            if (text.startsWith("/*BEGIN_FILTER_COMMENT")) {
                text = text.substring(22, text.length());
            }
            if (text.endsWith("END_FILTER_COMMENT*/")) {
                text = text.substring(0, text.length() - 20);
            }
            return text;
        }
        return null;
    }

    /**
     * Null-safe prefix test on the raw text.
     */
    public static boolean isGenBegin(final String text) {
        return (text != null && text.startsWith("//GEN-BEGIN"));
    }

    public static boolean isGenEnd(final String text) {
        return (text != null && text.startsWith("//GEN-END"));
    }

    /**
     * The token must be non-null; a null image gives false through isJIndentOff.
     */
    public static boolean isJIndentOffToken(final Token token) {
        return isJIndentOff(token.image);
    }

    public static boolean isJIndentOff(final String text) {
        return (text != null && text.startsWith(JINDENT_OFF_MARKER));
    }

    public static boolean isJIndentOnToken(final Token token) {
        return isJIndentOn(token.image);
    }

    public static boolean isJIndentOn(final String text) {
        return (text != null && text.startsWith(JINDENT_ON_MARKER));
    }

    /**
     * True for a leading JDOC_OFF_MARKER or an inheritDoc tag at any position; a null image gives
     * false.
     */
    public static boolean isJavadocSkip(final Token token) {
        if (
            token.image != null &&
            (token.image.startsWith(JDOC_OFF_MARKER) || token.image.indexOf(INHERIT_DOC_TAG) != -1)
        ) {
            return true;
        }
        return false;
    }

    private static boolean isBlockFiller(final Token token) {
        if (
            token.image.startsWith("/*---") &&
            token.image.endsWith("---*/") &&
            token.image.indexOf("\n") == -1
        ) {
            return true;
        }
        return false;
    }

    /**
     * The prefix is tested only after tokenProducer classifies the token as a comment.
     */
    public static boolean isNoFormatComment(final Token token, final Context context) {
        if (context.tokenProducer.isComment(token)) {
            if (token.image.startsWith(NO_FORMAT_MARKER)) {
                return true;
            }
        }
        return false;
    }

    public static String withNoFormatMarker(final String text) {
        return NO_FORMAT_PREFIX + text;
    }

    /**
     * The result is true when any listed test passes. Because isHashLine accepts any image
     * starting with '#', such images pass whatever the directive checks return.
     */
    public static boolean isPreprocessorLine(final Token token) {
        if (
            !(
                PreprocessorUtils.isIfDirective(token.image) ||
                PreprocessorUtils.isElseDirective(token.image) ||
                PreprocessorUtils.isEndifDirective(token.image) ||
                isIncludeLine(token) ||
                isPragmaLine(token) ||
                isDiagnosticLine(token) ||
                isMacroLine(token) ||
                isLineDirective(token) ||
                isHashLine(token) ||
                isBranchDirective(token)
            )
        ) {
            return false;
        }
        return true;
    }

    /**
     * Walks the specialToken chain from token, not checking token itself, and stops at the first
     * include line or at the chain's end.
     */
    public static boolean hasIncludeBefore(final Token token) {
        Token prev = token;
        while (prev != null) {
            if (prev.specialToken == null) break;
            prev = prev.specialToken;
            if (isIncludeLine(prev)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBranchDirective(final Token token) {
        return BranchMarker.isMarkerLine(token.image);
    }

    private static boolean isGenBeginToken(final Token token) {
        return BranchMarker.isEndMarker(token.image);
    }

    /**
     * Applies the same test as the first term of isPreprocessorLine; the next two methods reuse
     * its else and endif tests.
     */
    public static boolean isOptionLine(final Token token) {
        return PreprocessorUtils.isIfDirective(token.image);
    }

    public static boolean isIndentOffLine(final Token token) {
        return PreprocessorUtils.isElseDirective(token.image);
    }

    public static boolean isIndentOnLine(final Token token) {
        return PreprocessorUtils.isEndifDirective(token.image);
    }

    public static boolean isIncludeLine(final Token token) {
        return PreprocessorUtils.hasDirective(token.image, "include");
    }

    public static boolean isPragmaLine(final Token token) {
        return PreprocessorUtils.hasDirective(token.image, "pragma");
    }

    public static boolean isDiagnosticLine(final Token token) {
        return (
            PreprocessorUtils.hasDirective(token.image, "warning") ||
            PreprocessorUtils.hasDirective(token.image, "error")
        );
    }

    public static boolean isMacroLine(final Token token) {
        return (
            PreprocessorUtils.hasDirective(token.image, "define") ||
            PreprocessorUtils.hasDirective(token.image, "undef")
        );
    }

    public static boolean isLineDirective(final Token token) {
        return PreprocessorUtils.hasDirective(token.image, "line");
    }

    /**
     * A null or empty image gives false.
     */
    private static boolean isHashLine(final Token token) {
        if (token.image != null && token.image.length() > 0 && token.image.charAt(0) == '#') {
            return true;
        }
        return false;
    }

    /**
     * Prefixes the comment with the no-format marker, then repeats filler until the buffer reaches
     * endPosition minus startPosition. An empty filler returns at once, since appending it would
     * never grow the buffer.
     */
    public static String padCommentToWidth(
        final int startPosition,
        final int endPosition,
        final String filler,
        final String comment
    ) {
        final String noFormatComment = withNoFormatMarker(comment);
        final StringBuffer buffer = new StringBuffer(noFormatComment);
        final int width = endPosition - startPosition;
        if (filler.equals("")) {
            return noFormatComment;
        }
        while (buffer.length() < width) {
            buffer.append(filler);
        }
        // Trims to the exact width only when the marked comment was shorter than it. For " x",
        // width 10 and filler "-=", the text grows "//~ x" to 11 characters and is cut to "//~
        // x-=-=-". A marked comment already longer than the width comes back untrimmed.
        if (width > noFormatComment.length() && buffer.length() > width) {
            return buffer.toString().substring(0, width);
        }
        return buffer.toString();
    }

    /**
     * True only when every bit of flag is set in mask. Mask 6 with flag 2 gives true, with flag 3
     * gives false, and flag 0 always gives true.
     */
    public static boolean hasFlag(final int mask, final int flag) {
        if ((mask & flag) == flag) return true;
        return false;
    }

    private static Token copyChain(final Token head) {
        return copyTokenChain(head, null);
    }

    /**
     * Clones start through end, inclusive, into a new chain and returns its head, or null for a
     * null start. In the copy, next links point forward and specialToken points back to the
     * previous clone.
     */
    public static Token copyTokenChain(final Token start, final Token end) {
        if (start == null) return null;
        Token prev = null;
        Token cur = null;
        Token head = null;

        Token iter = start;
        while (iter != null) {
            // a null end copies up to the end of the chain
            if (end != null && iter == end.next) break;
            prev = cur;
            cur = (Token) (iter.clone());
            cur.specialToken = null;
            cur.next = null;
            if (prev != null) {
                prev.next = cur;
                cur.specialToken = prev;
            } else {
                head = cur;
            }
            iter = iter.next;
        }
        return head;
    }

/**
 * Sets kind -11 on start through endToken inclusive. endToken must be non-null whenever start is.
 */
public static void markSpaces(final Token startToken, final Token endToken) {
    if (startToken == null) {
        return;
    }

    Token current = startToken;

    while (current != null && current != endToken.next) {
        current.kind = -11;
        current = current.next;
    }
}

    /**
     * Marks a token kind -11 when tokenProducer reports the token before it as blank; for start,
     * that is its specialToken. The walk stops at the first token without a pending break, and
     * that token stays unchanged.
     */
    public static void markSpacesAfterLineBreaks(final Token start, final Context context) {
        if (start == null) return;
        final Token before = start.specialToken;
        boolean afterLineBreak = (before != null) ? context.tokenProducer.isBlank(before) : false;
        for (Token cur = start; cur != null; cur = cur.next) {
            final boolean previousWasLineBreak = afterLineBreak;
            afterLineBreak = context.tokenProducer.isBlank(cur);
            if (!context.tokenProducer.hasPendingBreak(cur)) return;
            if (previousWasLineBreak) cur.kind = -11;
        }
    }

    /**
     * Follows specialToken backward and marks each token kind -11 while its specialToken is blank
     * and it has a pending break; the first token failing either test ends the walk.
     */
    public static void markSpacesAfterLineBreaksBackward(final Token start, final Context context) {
        for (Token cur = start; cur != null; cur = cur.specialToken) {
            final Token before = cur.specialToken;
            final boolean afterLineBreak = (before != null) ? context.tokenProducer.isBlank(before) : false;
            if (!afterLineBreak || !context.tokenProducer.hasPendingBreak(cur)) return;
            cur.kind = -11;
        }
    }

    /**
     * Attaches newToken at the tail of parent's specialToken chain and points newToken.next back
     * at that tail. With a null parent, nothing is attached and newToken.next is cleared.
     */
    public static void appendToPrevious(final Token parent, final Token newToken) {
        if (parent != null) {
            Token cur = parent;
            while (cur.specialToken != null) cur = cur.specialToken;
            cur.specialToken = newToken;
            newToken.next = cur;
        } else {
            newToken.next = null;
        }
    }

    /**
     * Returns the tail of the same specialToken walk, or null for a null parent.
     */
    public static Token lastInPreviousChain(final Token parent) {
        if (parent == null) return parent;
        Token cur = parent;
        while (cur.specialToken != null) cur = cur.specialToken;
        return cur;
    }

    /**
     * Scans from token itself to the first token that tokenProducer reports as blank and returns
     * the token after it; null if no blank token is found.
     */
    public static Token nextNonBlank(final Token token, final Context context) {
        Token current = token;
        while (current != null && !context.tokenProducer.isBlank(current)) {
            current = current.next;
        }
        return (current != null) ? current.next : current;
    }

    /**
     * True only for kind codes 9, 10, 11, 12 and 53.
     */
    public static boolean isWhitespaceType(final int type) {
        return (
            type == 9 ||
            type == 10 ||
            type == 12 ||
            type == 11 ||
            type == 53
        );
    }

    /**
     * A fixed set that includes every code accepted by isWhitespaceType.
     */
    public static boolean isFormattableType(final int type) {
        return (
            type == 8 ||
            isWhitespaceType(type) ||
            type == 14 ||
            type == 15 ||
            type == 16 ||
            type == 17 ||
            type == 18 ||
            type == 19 ||
            type == 20 ||
            type == 21 ||
            type == 22 ||
            type == 23 ||
            type == 24 ||
            type == 25 ||
            type == 29 ||
            type == 30 ||
            type == 41 ||
            type == 42 ||
            type == 43 ||
            type == 46 ||
            type == 54 ||
            type == 49 ||
            type == 47
        );
    }

    /**
     * Walks from the nearest earlier code token up to start. It keeps the first kind -25 token and
     * changes each later one to -24, so three in a row become -25, -24, -24. With no earlier code
     * token, nothing changes.
     */
    public static void normalizeLineStarts(final Token start) {
        Token cur = parentCodeToken(start);
        boolean sawEol = false;
        while (cur != null) {
            if (cur.kind == -25) {
                if (sawEol) cur.kind = -24;
                else sawEol = true;
            }
            if (cur == start) break;
            cur = cur.next;
        }
    }

    /**
     * Only the listed token types can yield true. Types 6 and 8 read the method and constructor
     * option, 44 reads the catch-block option, and the rest read the general option.
     */
    public static boolean isWithinIndent(
        final Context context,
        final int currentIndent,
        final int tokenType
    ) {
        if (
            tokenType == 6 ||
            tokenType == 8 ||
            tokenType == 33 ||
            tokenType == 14 ||
            tokenType == 15 ||
            tokenType == 16 ||
            tokenType == 44 ||
            tokenType == 18 ||
            tokenType == 19
        ) {
            final boolean allowDeviationForConstructors =
                (((tokenType == 6) ||
                            (tokenType == 8)) &&
                        context.getBoolean(
                            "avoidConfusingIndentationsForMethodConstructorDeclarations"
                        )) ||
                ((tokenType == 44) &&
                        context.getBoolean("avoidConfusingIndentationsForCatchBlockDeclarations")) ||
                (((tokenType != 6) && (tokenType != 8) &&
                            (tokenType != 44)) &&
                        context.getBoolean("avoidConfusingIndentations"));
            // When the option is off, range is 0 and the strict test indentSize < currentIndent <
            // indentSize can never hold. With an indentSize of 4, range 4 accepts indents 1 to 7.
            final int range = allowDeviationForConstructors
                ? context.getNumber("indentSize")
                : 0;
            if (
                context.getNumber("indentSize") - range < currentIndent &&
                currentIndent < context.getNumber("indentSize") + range
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records the last kind -1 token from start through end inclusive, and start is always tested.
     * It returns the next significant token after that match, which may lie beyond end, or end if
     * none follows. With no match, start is returned.
     */
    public static Token findLastMarkedToken(final Token start, final Token end) {
        Token candidate = null;
        Token cur = start;
        do {
            if (cur.kind == -1) {
                candidate = cur;
            }
        } while ((cur = cur.next) != null && cur != end.next);
        if (candidate == null) return start;
        final Token sig = nextSignificant(candidate);
        if (sig == null) return end;
        return sig;
    }

}
