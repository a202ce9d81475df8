package jindent.formatter;

/**
 * Token stream and lookahead machinery of the JavaCC-style Java parser used by the formatter.
 * Tokens are consumed through a single cursor ({@code currentToken}); syntactic lookahead
 * walks a separate cursor with {@link #scanToken(int)} and aborts via {@code lookaheadSignal}
 * once the lookahead limit is reached.
 */
public final class JavaTokenProducer extends AbstractTokenProducer implements TokenSource {
  private TokenManager input;
  private Token currentToken;
  private Token peekedToken;
  private int currentKind;
  private Token cursor;
  private Token lastScanToken;
  private int lookaheadLimit;
  private boolean lookaheadActive = false;
  private final LookaheadSuccess lookaheadSignal = new LookaheadSuccess();

  private boolean scanHeadWithOptionalSuffix() {
    if (scanHead()) {
      return true;
    }
    // The head matched; the suffix is optional: on a 101 mismatch rewind and try 102, and if that
    // fails too, restore the cursor and still succeed.
    Token saved = cursor;
    Token beforeSuffix = cursor;
    boolean suffixMissing;
    // optional suffix: token 101 or token 102
    if (scanToken(101)) {
      cursor = beforeSuffix;
      suffixMissing = scanToken(102);
    } else {
      suffixMissing = false;
    }
    if (suffixMissing) {
      cursor = saved;
    }
    return false;
  }

  private boolean scanOperandSequence() {
    if (scanToken(73)) {
      return true;
    }
    if (scanOperand()) {
      return true;
    }
    Token saved = cursor;
    // Token 93 and an operand form one optional pair; if either is missing, rewind to before 93.
    if (scanToken(93) || scanOperand()) {
      cursor = saved;
    }
    if (scanTail()) {
      return true;
    }
    return false;
  }

  private boolean scanTokenPair() {
    Token saved = cursor;
    if (scanOptionalPrefix()) {
      cursor = saved;
    }
    if (scanToken(80)) {
      return true;
    }
    if (scanToken(81)) {
      return true;
    }
    return false;
  }

  private boolean scanOptionalPrefixedBody() {
    Token saved = cursor;
    // Either 50 followed by the rest matches, or the cursor is rewound and the body is required.
    if (scanToken(50) || scanPrefixRest()) {
      cursor = saved;
      if (scanBody()) {
        return true;
      }
    }
    return false;
  }

  private boolean scanGuardedHead() {
    boolean failed;
    if (scanHead()) {
      failed = true;
    } else {
      Token saved = cursor;
      Token beforeSuffix = cursor;
      boolean suffixMissing;
      // optional suffix: token 101 or token 102
      if (scanToken(101)) {
        cursor = beforeSuffix;
        suffixMissing = scanToken(102);
      } else {
        suffixMissing = false;
      }
      if (suffixMissing) {
        cursor = saved;
      }
      failed = false;
    }
    if (failed) {
      return true;
    }
    return false;
  }

  private boolean scanElementOnly() {
    if (scanElement()) {
      return true;
    }
    return false;
  }

  private JavaTokenProducer(CharStream charStream) {
    input = new TokenManager(charStream);
    // Empty sentinel before the first real token; its null next makes the first read pull from the
    // token manager.
    currentToken = new Token();
    currentKind = -1;
  }

  /** Reinitialises the parser for another input stream. */
  private void reset(CharStream charStream) {
    input.reInit(charStream);
    currentToken = new Token();
    currentKind = -1;
    lookaheadActive = false;
  }

  private JavaTokenProducer(TokenManager tm) {
    input = tm;
    currentToken = new Token();
    currentKind = -1;
  }

  /** Reinitialises the parser with another token manager. */
  private void reset(TokenManager tm) {
    input = tm;
    currentToken = new Token();
    currentKind = -1;
  }

  private Token consumeToken(int kind) throws ParseException {
    Token before = currentToken;
    if (currentToken.next != null) {
      currentToken = currentToken.next;
    } else {
      currentToken = currentToken.next = input.getNextToken();
    }
    currentKind = -1;
    if (currentToken.kind == kind) {
      return currentToken;
    }
    // Stepping back keeps the offending token at currentToken.next, which generateParseException
    // reports.
    currentToken = before;
    throw generateParseException();
  }

  /** Returns true when the scanned token does not have the expected kind. */
  private boolean scanToken(int kind) {
    // The limit is charged only when the cursor moves past the furthest token scanned so far, so
    // re-scanning tokens already read after a rewind costs nothing.
    if (cursor == lastScanToken) {
      lookaheadLimit -= 1;
      if (cursor.next == null) {
        lastScanToken = cursor = cursor.next = input.getNextToken();
      } else {
        lastScanToken = cursor = cursor.next;
      }
    } else {
      cursor = cursor.next;
    }
    if (cursor.kind != kind) {
      return true;
    }
    // A match on the final allowed token ends lookahead as a success, by throwing the shared
    // signal instead of walking the rest of the grammar.
    if (lookaheadLimit == 0 && cursor == lastScanToken) {
      throw lookaheadSignal;
    }
    return false;
  }

  /** Get the next Token. */
  private Token addToken() {
    if (currentToken.next != null) {   // reuse a token that was already read ahead
      currentToken = currentToken.next;
    } else {
      currentToken = currentToken.next = input.getNextToken();
    }
    currentKind = -1;
    return currentToken;
  }

  /** Get the specific Token. */
  @Override
  public final Token tokenAt(final int index) {
    // During lookahead, index counts from the scan cursor; index 0 is that token itself. Fetched
    // tokens are linked in so later consumption reuses them.
    Token t = lookaheadActive ? cursor : currentToken;
    for (int i = 0; i < index; i++) {
      if (t.next != null) {
        t = t.next;
      } else {
        t = t.next = input.getNextToken();
      }
    }
    return t;
  }

  /** Get the kind of the next Token. */
  private int peekKind() {
    // Caches the kind in currentKind; -1 means not yet peeked, and every consume resets it.
    if ((peekedToken = currentToken.next) == null) {
      return currentKind = (currentToken.next = input.getNextToken()).kind;
    } else {
      return currentKind = peekedToken.kind;
    }
  }

  private ParseException generateParseException() {
    Token errToken = currentToken.next;
    int line = errToken.beginLine;
    int column = errToken.beginColumn;
    String image = errToken.kind == 0 ? TOKEN_IMAGE[0] : errToken.image;
    return new ParseException("Parse error at line " + line + ", column " + column + ".  Encountered: " + image);
  }

  /** No-op; tracing is not supported. */
  private static void enable_tracing() {
  }

  /** No-op; tracing is not supported. */
  private static void disable_tracing() {
  }

}
