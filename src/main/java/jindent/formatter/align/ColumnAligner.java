/*
 * Aligns a set of rows, each an AlignEntry, to a shared begin column. Callers add rows with
 * addEntry and then call alignAll. alignAll repeatedly masks the first row that, with wrapLines
 * on, would run past maxLineLength at the shared column and is not leading, and it recomputes the
 * shared column from the still unmasked rows after each one. alignRows then moves unmasked rows to
 * that column and leaves masked rows at their own begin. computeIndent turns a target column into
 * a column shift for the stored level, with optional tab rounding.
 */
package jindent.formatter.align;

import jindent.formatter.Aligner;
import jindent.formatter.Context;
import jindent.formatter.Token;
import jindent.util.MyVector;

public final class ColumnAligner implements Aligner {
    private static int MODE_COMMENT = 0;

    private static int MODE_STATEMENT = 1;

    private static int MODE_CASE = 2;

    private static int MODE_LABEL = 3;

    private static int MODE_CONTINUATION = 4;

    private static int MODE_DEFAULT = 5;

    /**
     * Chooses the case in computeIndent for every row. Level 0 adds minimumCommentIndent, and
     * levels 1 through 5 use the target column unchanged.
     */
    private int level;

    private int baseColumn;

    private MyVector entries = new MyVector();

    public ColumnAligner(int level, int baseColumn) {
        super();
        this.level = level;
        this.baseColumn = baseColumn;
    }

    /**
     * Puts type in the upper 32 bits of a long, ors offset into it and renders the result in hex.
     * For example, type 1 with offset 2 gives "100000002".
     */
    public static String toHexKey(int type, int offset) {
        return Long.toHexString(((long)type << 32) | offset);
    }

    public final int getLevel() {
        return level;
    }

    private int getBaseColumn() {
        return baseColumn;
    }

    /**
     * Returns the largest getMinColumn among rows whose mask slot is false, or -1 when there are
     * no rows or every row is masked. This is the shared column that rows are padded to.
     */
    private int maxBeginColumn(boolean[] mask) {
        int maxBegin = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (!mask[i]) {
                AlignEntry ema = (AlignEntry) entries.elementAt(i);
                TokenGroup tginfo = ema.getInfo();

                if (maxBegin < tginfo.getMinColumn()) {
                    maxBegin = tginfo.getMinColumn();
                }
            }
        }

        return maxBegin;
    }

    private static boolean[] newMarkArray(int n) {
        boolean[] result = new boolean[n];

        for (int i = 0; i < n; i++) {
            result[i] = false;
        }

        return result;
    }

    /**
     * Runs the same masking loop as alignAll, but only prints each unmasked row's begin column to
     * standard output and shifts nothing.
     */
    private void printBeginColumns(Context context, boolean padToMax, boolean tabulators) {
        int n = entries.size();
        boolean[] mask = newMarkArray(n);

        int m;
        while ((m = findFirstUnaligned(context, padToMax, tabulators, mask)) != -1) {
            mask[m] = true;
        }

        for (int k = 0; k < entries.size(); k++) {
            if (!mask[k]) {
                AlignEntry ema = (AlignEntry) entries.elementAt(k);
                TokenGroup tginfo = ema.getInfo();

                System.out.println("begin column: " + tginfo.getMinColumn());
            }
        }
    }

    public final void alignAll(Context context, boolean padToMax, boolean tabulators) {
        int n = entries.size();
        boolean[] mask = newMarkArray(n);

        int m;
        // Each pass masks one more row, because findFirstUnaligned only returns unmasked indexes,
        // so the loop ends after at most n passes. Masking a row can lower the shared column,
        // which is why each search starts again from the new maximum.
        while ((m = findFirstUnaligned(context, padToMax, tabulators, mask)) != -1) {
            mask[m] = true;
        }

        alignRows(context, padToMax, tabulators, mask);
    }

    /*
     * Shifts every entry to its aligned column; masked entries
     * keep their own begin column.
     */
    private void alignRows(Context context, boolean padMax, boolean tab, boolean[] mask) {
        int maxBegin = maxBeginColumn(mask);

        int n = entries.size();

        for (int i = 0; i < n; i++) {
            AlignEntry ema = (AlignEntry) entries.elementAt(i);
            TokenGroup tginfo = ema.getInfo();
            Token tk = ema.getToken().next;

            int begin = tginfo.getMinColumn();
            int desired = begin;
            // Without padMax, desired stays equal to begin, yet computeIndent can still move the
            // row by the comment indent or by tab rounding.
            if (padMax) {
                // Example at level 1 without tabs: begins of 10, 14 and 20, with the row at 20
                // masked, give maxBegin 14. The row at 10 then moves by 4, the row at 14 by 0, and
                // the masked row keeps 20.
                desired = (maxBegin != -1 && begin <= maxBegin) ? maxBegin
                        : begin;
                if (mask[i])
                    desired = begin;
            }
            ema.applyAlignment(context, level, begin, desired, tab);
        }

    }

    /*
     * Returns the index of the first unmasked entry that would exceed
     * the maximum line length once aligned, or -1 if there is none.
     */
    private int findFirstUnaligned(Context context, boolean padMax, boolean tab, boolean[] mask) {
        int n = entries.size();
        int maxBegin = maxBeginColumn(mask);

        for (int i = 0; i < n; i++) {
            if (!mask[i]) {
                AlignEntry ema = (AlignEntry) entries.elementAt(i);
                TokenGroup tginfo = ema.getInfo();
                Token tk = ema.getToken().next;

                int begin = tginfo.getMinColumn();
                // Without padMax no row is ever reported, so alignAll masks nothing.
                if (padMax) {
                    int desired = (maxBegin != -1 && begin <= maxBegin) ? maxBegin
                            : begin;
                    boolean head = tginfo.isLeading();
                    int indent = computeIndent(context, level, begin, desired, tab);
                    // begin cancels out, so end is the row's maximum end column plus the shift
                    // that computeIndent returns.
                    int end = begin + indent + tginfo.getMaxEndColumn() - begin;
                    if (end > context.getNumber("maxLineLength")
                            && context.getBoolean("wrapLines")) {
                        // A leading row is never reported, even when it overflows.
                        if (!head) {
                            return i;
                        }
                    }
                }
            }
        }

        return -1;
    }

    public final void addEntry(Token info, TokenGroup token) {
        AlignEntry entry = new AlignEntry(info, token);
        entries.addElement(entry);
    }

    /**
     * Returns the shift from minColumn to the target column, not an absolute column. A level
     * outside 0 to 5 leaves indent at 0 and yields -minColumn.
     */
    public static int computeIndent(Context context, int level, int minColumn,
            int column, boolean tab) {
        int indent = 0;

        switch (level) {
            case 0: // COMMENT
                indent = column
                        + context.getNumber("minimumCommentIndent");
                break;
            case 1: // STATEMENT
                indent = column;
                break;
            case 2: // CASE
                indent = column;
                break;
            case 3: // LABEL
                indent = column;
                break;
            case 4: // CONTINUATION
                indent = column;
                break;
            case 5: // DEFAULT
                indent = column;
                break;
        }

        if (tab) {
            int tabulatorSize = context.getNumber("tabulatorSize");
            // Rounds up to the next multiple of tabulatorSize. Column 13 with size 4 gives
            // (13+3)/4*4 = 16, so for minColumn 10 the shift is 6.
            indent = (indent + tabulatorSize - 1) / tabulatorSize
                    * tabulatorSize;
        }

        return indent - minColumn;
    }

    private int entryCount() {
        return entries.size();
    }

    private AlignEntry getEntry(int index) {
        return (AlignEntry) entries.elementAt(index);
    }

    private void appendEntry(AlignEntry entry) {
        entries.addElement(entry);
    }

    private void removeEntry(int index) {
        entries.removeElementAt(index);
    }

}
