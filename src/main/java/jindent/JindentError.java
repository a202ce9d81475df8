package jindent;

/**
 * This error should only be thrown if an uncovered state happens.
 */

public class JindentError extends java.lang.Error {

  /**
   * This is an Error, so blocks that catch Exception will not catch it.
   */
  public JindentError(String message) {
    super(message);
  }
  
}
