package oracle.context.isearch;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class LaunchProcess {

  /**
   * Returns the text of message "WKG" + code from the BackendResBun bundle in the default locale, a
   * code that the translation lacks falling back to English, with the arguments filled into the
   * {0}..{4} slots.
   */
  public static String getMessage(int code, String arg0, String arg1, String arg2,
                                  String arg3, String arg4) {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.ultrasearch.BackendResBun");
    return MessageFormat.format(bundle.getString("WKG" + code),
                                arg0, arg1, arg2, arg3, arg4);
  }
}
