package jindent.cformat;

import jindent.cpp.WrapTable;
import jindent.formatter.Context;

/**
 * Wrapping table for C files.
 */

public final class CWrapping extends WrapTable {

  /**
   * Constructor.
   * @param context
   */
  public CWrapping(Context context) {
    // Adds nothing to WrapTable; CContext builds one per context.
    super(context);
  }
}
