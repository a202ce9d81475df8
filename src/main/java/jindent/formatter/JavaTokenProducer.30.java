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
}
