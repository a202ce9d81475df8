package jindent;

/**
 * Exception to prevent the use of an invalid setting.
 */

public class InvalidSettingException extends RuntimeException {

  /**
   * A fixed serial id keeps serialized instances readable by later builds of this class.
   */
  private static final long serialVersionUID = -7292582288172964763L;

  /**
   * Construct a new exception which can be initialized with a detail message.
   * 
   * @param message The detailed message.
   */
  public InvalidSettingException( final String message ) {
    super( message );
  }
}
