/*
 * Stand-in for the database host's BLOB locator: an in-memory binary LOB that the stored
 * procedures fill.
 */
package oracle.sql;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;

public class BLOB {

  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

  /** The size of the chunks that a caller copies into the LOB. */
  public int getBufferSize() throws SQLException {
    return 8192;
  }

  /** Each new stream writes the LOB from its start. */
  public OutputStream getBinaryOutputStream() throws SQLException {
    bytes.reset();
    return bytes;
  }

  /** What the LOB holds. */
  public byte[] bytes() {
    return bytes.toByteArray();
  }
}
