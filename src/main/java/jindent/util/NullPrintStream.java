package jindent.util;

import java.io.PrintStream;

/**
 * Print stream that discards all output.
 */
public class NullPrintStream extends PrintStream {
  public NullPrintStream() {
    // Every print call succeeds, and nothing is written anywhere.
    super(new NullOutputStream());
  }
}
