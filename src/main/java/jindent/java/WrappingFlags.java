/*
 * Builds two fixed sets of wrapping bit masks and computes a combined mask from two settings in
 * the given context. applyContext first gives each flag a bit position from 0 to 14. It then
 * builds a 17-entry single-bit lookup from those positions, and ORs lookup entries into a 20-row
 * table. Neither array depends on the context's values. getSize reads the context each time it is
 * called, so its result follows the current wrapping settings.
 */
package jindent.java;

import jindent.formatter.Context;
import jindent.formatter.IndentLimits;

/**
 * A {@link jindent.formatter.IndentLimits} implementation holding the bit masks used for wrapping.
 *
 */
public final class WrappingFlags implements IndentLimits
  {
  /**
   * Set by applyContext and read only by getSize, so the two wrapping switches are looked up at
   * call time rather than when the masks are built.
   */
  private Context context;

  private int flagNone;

  private int flagBrace;

  private int flagParen;

  private int flagSpace;

  private int flagNewline;

  private int flagIndent;

  private int flagDedent;

  private int flagSemicolon;

  private int flagComma;

  private int flagDot;

  private int flagAssign;

  private int flagOperator;

  private int flagKeyword;

  private int flagBracket;

  private int flagLabel;

  private int flagSpare;

  /** Single-bit masks, addressed by index. */
  private int[] masks;

  /** Combined masks, one per table row. */
  private int[] table;

  /**
   * All state comes from applyContext, so the object is fully built once the constructor returns.
   */
  public WrappingFlags(Context context)
    {
    applyContext(context);
    }

  public final void applyContext(Context context)
    {
    this.context = context;
    // Positions are handed out in the order of the assignments below, not the order the fields are
    // declared. For example, operator gets 1, assign 2, brace 3 and spare 14. Each flag field
    // holds a bit position, not a mask.
    int index = 0;

    this.flagNone = index++;

    this.flagOperator = index++;
    this.flagAssign = index++;
    this.flagBrace = index++;
    this.flagParen = index++;
    this.flagSpace = index++;
    this.flagIndent = index++;
    this.flagNewline = index++;
    this.flagKeyword = index++;
    this.flagDedent = index++;
    this.flagComma = index++;
    this.flagDot = index++;
    this.flagSemicolon = index++;
    this.flagBracket = index++;
    this.flagSpare = index++;

    // Holds 17 entries addressed 0 to 16. Entries 0 and 15 are zero, and entry 1 is bit 0 (value
    // 1). Every other entry is a distinct single bit. For example, index 2 gives 1 << 3 = 8 and
    // index 12 gives 1 << 1 = 2. Because the bits are distinct, OR-ing entries never merges two
    // flags.
    masks = new int[] {
            0,
            1,
            1 << flagBrace,
            1 << flagParen,
            1 << flagSpace,
            1 << flagNewline,
            1 << flagIndent,
            1 << flagDedent,
            1 << flagSemicolon,
            1 << flagComma,
            1 << flagDot,
            1 << flagAssign,
            1 << flagOperator,
            1 << flagKeyword,
            1 << flagBracket,
            0,
            1 << flagSpare };

    // Exactly twenty rows are written, so wi_index ends equal to the array length. Adding a row
    // without enlarging the array throws ArrayIndexOutOfBoundsException.
    int[] wi = new int[20];
    int wi_index = 0;

    // Rows come in groups of three. The first row of a group includes indices 4, 5, 6 and 8. The
    // second drops 8, and the third drops 4, 5, 6 and 8. Groups differ by index 12 and by 14 and
    // 15. Since maskOf(15) is zero, only 14 adds a bit.
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(14) | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(14) | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    // From this row on, every row also includes maskOf(1), which is bit 0. The first twelve rows
    // never include it.
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6)
            | maskOf(7) | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13)
            | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6)
            | maskOf(7) | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6)
            | maskOf(7) | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13)
            | maskOf(14) | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(12) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(4) | maskOf(5) | maskOf(6)
            | maskOf(7) | maskOf(8) | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(14)
            | maskOf(15) | maskOf(16);
    wi[wi_index++] = maskOf(1) | maskOf(2) | maskOf(3) | maskOf(7)
            | maskOf(9) | maskOf(10) | maskOf(11) | maskOf(13) | maskOf(14) | maskOf(15) | maskOf(16);

    this.table = wi;
    }

  /**
   * Valid indices are 0 to 16. Any other value throws ArrayIndexOutOfBoundsException.
   */
  private int maskOf(int index)
    {
    return this.masks[index];
    }

  /**
   * Performs the same lookup as maskOf, with the same 0 to 16 range, for outside callers.
   */
  public final int lookupIndent(int index)
    {
    return this.masks[index];
    }

  /**
   * Returns the internal array itself, so a caller's changes show up in later calls until
   * applyContext replaces it.
   */
  public final int[] getOffsets()
    {
    return this.table;
    }

  public final int getSize()
    {
    // ORing entries 1 to 16 sets every bit from 0 to 14, giving 32767.
    int mask = maskOf(1)
            | maskOf(2)
            | maskOf(3)
            | maskOf(4)
            | maskOf(5)
            | maskOf(6)
            | maskOf(7)
            | maskOf(8)
            | maskOf(9)
            | maskOf(10)
            | maskOf(11)
            | maskOf(12)
            | maskOf(13)
            | maskOf(14)
            | maskOf(15)
            | maskOf(16);
    // clear the bits of wrapping options that are switched off
    if (context.getWrappingIndex("wrapChainedMethodConstructorCalls") != 1)
      {
      // XOR clears this bit only because it is known to be set at this point. With a wrapping
      // index of 2, the result becomes 32766.
      mask ^= maskOf(1);
      }
    if (!context.getBoolean("allowWrappingAfterAssignments"))
      {
      // Clears bit 1 (value 2). When both switches are off, the result is 32767 ^ 1 ^ 2 = 32764.
      mask ^= maskOf(12);
      }
    return mask;
    }
  }
