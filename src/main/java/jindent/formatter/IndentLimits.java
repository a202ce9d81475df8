package jindent.formatter;

/**
 * Indentation limit lookups by offset.
 */
public interface IndentLimits {

  /**
   * The zero constant.
   */
  int ZERO = 0;

  /**
   * Apply context-specific configuration.
   *
   * @param context    the context.
   */
  void applyContext(Context context);

  /**
   * Lookup the indent size for an offset.
   *
   * @param offset the offset.
   * @return the indent size.
   */
  int lookupIndent(int offset);

  /**
   * Getter for the offsets table.
   *
   * @return the offsets table.
   */
  int[] getOffsets();

  /**
   * Getter for the size.
   *
   * @return the size.
   */
  int getSize();
}
