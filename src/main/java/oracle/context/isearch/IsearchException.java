package oracle.context.isearch;

/**
 * An error met inside a stored procedure; its message is the internal-error text WKG50000 filled
 * with the arguments.
 */
public class IsearchException extends Exception {

  public IsearchException(String arg0, String arg1, String arg2) {
    this(arg0, arg1, arg2, "", "");
  }

  public IsearchException(String arg0, String arg1, String arg2, String arg3, String arg4) {
    super(LaunchProcess.getMessage(50000, arg0, arg1, arg2, arg3, arg4));
  }
}
