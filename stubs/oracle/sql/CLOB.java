/*
 * Stand-in for the database host's CLOB locator: an in-memory character LOB that the stored
 * procedures fill.
 */
package oracle.sql;

import java.io.CharArrayWriter;
import java.io.Writer;
import java.sql.SQLException;

public class CLOB {

  private final CharArrayWriter text = new CharArrayWriter();

  /** Each new stream writes the LOB from its start. */
  public Writer getCharacterOutputStream() throws SQLException {
    text.reset();
    return text;
  }

  /** What the LOB holds. */
  public String text() {
    return text.toString();
  }
}
