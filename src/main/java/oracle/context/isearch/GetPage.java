/*
 * Fetches one stored document row from a per-source Oracle table through the driver's default
 * connection and delivers it through caller-supplied LOBs; separately, it copies a local file
 * named by a file URL into a BLOB. read() builds a keyed query and can render the row's other
 * columns as an HTML attribute table. It then routes the body column, by its SQL type and the
 * row's FORMAT value, to plain-text, HTML or binary handlers, which either append to one
 * StringBuffer or stream into the BLOB. Progress and outcome live in the static fields state and
 * s_statusCode, which read() resets at its start and overwrites as it goes, so the returned status
 * line reflects only the latest call. readFileURL() works on its own: it resolves the path,
 * chooses a MIME type and streams the bytes, writing error text into the BLOB when opening or
 * copying fails.
 */
package oracle.context.isearch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jdbc.driver.OracleDriver;
import oracle.jdbc.driver.OracleResultSet;
import oracle.jdbc.driver.OracleResultSetMetaData;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Has no instance state: every member is static, so all callers share the fields below.
 */
public class GetPage {

  /**
   * Label of the step in progress, appended after "@" to error details so a failure message shows
   * which stage of the temp-table path it reached.
   */
  private static String state = null;
  /**
   * Values of the row's FORMAT column that read() understands; any other value yields status 501.
   */
  private static final int PLAINTEXT = 0;
  private static final int HTML = 1;
  private static final int BINARY = 2;

  private static OracleDriver s_ora = null;
  private static String s_audsid = null;
  private static String s_exe = null;
  private static String s_dir = null;
  /**
   * Charset used to turn byte columns into characters for the text and HTML handlers; ISO 8859-1
   * maps each byte to one char.
   */
  private static String s_charSet = "8859_1";
  /**
   * Outcome code of the latest read(): 200 success, 404 no row, 500 failure, 501 unsupported type
   * or format, and -1 once processBinary has taken over the output.
   */
  private static int s_statusCode = 0;

  /**
   * Builds the Exception and returns it rather than throwing, so the caller decides whether to
   * throw.
   */
  private static Exception internalError(String method, String s_msg,
        String arg1, String arg2)
  throws java.lang.LinkageError, java.util.MissingResourceException,
        java.lang.NullPointerException, 
        java.lang.IllegalArgumentException {
    return new Exception(
      LaunchProcess.getMessage(50000, "GetPage", method, s_msg, arg1, arg2));
  }

  /**
   * Returns the driver's default connection; any failure sets status 500 and becomes an
   * IsearchException. On the first call it also stores the session id from userenv('sessionid') in
   * s_audsid, closing the statement in finally even if the call fails.
   */
  private static Connection connect()
  throws IsearchException, SQLException {
    if (s_ora == null) {
      try {
        // Created once and reused by later calls through the static field.
        s_ora = new OracleDriver();
      }
      catch (Exception e) {
        s_statusCode = 500;
        throw new IsearchException("GetPage", "new OracleDriver()", e.toString());
      }
    }
    Connection local = null;

    try {
      local = s_ora.defaultConnection();
    }
    catch (SQLException e) {
      s_statusCode = 500;
      throw new IsearchException("GetPage", "Connection", e.toString());
    }

    if (s_audsid == null)  {
      CallableStatement clstmt = local.prepareCall("{? = call userenv('sessionid')}");
      try {
        clstmt.registerOutParameter(1, Types.VARCHAR);
        clstmt.executeUpdate();
        s_audsid = clstmt.getString(1);
      }
      finally {
        clstmt.close();
      }
    }
    return local;
  }
  /**
   * Same as the full form with skipAttributes true, so only the document body is produced.
   */
  public static String read(CLOB[] clobarray, BLOB[] blobarray, String owner,
                            int number, String k1, String k2, String k3,
                            String k4, String k5, String k6, String k7, String k8)
  {
    return read(clobarray, blobarray, owner, number, k1, k2, k3, k4, k5, k6, k7, k8, true);
  }
  /**
   * Looks up the row whose eight key columns match k1..k8 in owner.wk$tds<number> and writes
   * rendered HTML into clobarray[0] or raw bytes into blobarray[0]. It returns "200 length = N"
   * after a CLOB write, "OK" after a BLOB write, and "<code> error=<detail>" otherwise. Only
   * element 0 of each array is used.
   */
  public static String read(CLOB[] clobarray, BLOB[] blobarray, String owner,
                            int number, String k1, String k2, String k3,
                            String k4, String k5, String k6, String k7, String k8,
                            boolean skipAttributes)
  {
    CLOB clob;
    BLOB blob;
    clob = clobarray[0];
    blob = blobarray[0];

    StringBuffer sb = new StringBuffer();
    PreparedStatement getStatement=null;
    PreparedStatement attribStatement=null;
    OracleResultSet getTable = null;
    OracleResultSetMetaData meta = null;
    int format = PLAINTEXT;
    int textColumn = 0;
    int column = 0;
    InputStream is = null;
    Reader r = null;
    String detail = "";
    boolean rowFound = false;
    // Reset here; helpers and error paths below change it, and the final branch reads it to build
    // the result.
    s_statusCode = 200;

    try  {
      Connection local = connect();
      // Holds the connection's monitor for the whole lookup, so another caller synchronizing on
      // the same connection waits until these statements are closed.
      synchronized (local) {
        // Each key is wrapped in a decoder chosen by its first character, while the key text
        // itself is bound as a parameter below; for example, a k1 starting with 'T' gives
        // k1=wk_util.tds_decode_t(?).
        String s = "select * from " + owner + ".wk$tds" + number
            + " where " 
            + "k1="+getTDSDecoder(k1)+"(?) and "
            + "k2="+getTDSDecoder(k2)+"(?) and "
            + "k3="+getTDSDecoder(k3)+"(?) and "
            + "k4="+getTDSDecoder(k4)+"(?) and "
            + "k5="+getTDSDecoder(k5)+"(?) and "
            + "k6="+getTDSDecoder(k6)+"(?) and "
            + "k7="+getTDSDecoder(k7)+"(?) and "
            + "k8="+getTDSDecoder(k8)+"(?)";

        getStatement = local.prepareStatement(s);
        // Maps a column name (att_section) to the display name used in the attribute table.
        attribStatement = local.prepareStatement("select att_name from wk$attribute where att_section=?");
        try {
          getStatement.setString(1, k1);
          getStatement.setString(2, k2);
          getStatement.setString(3, k3);
          getStatement.setString(4, k4);
          getStatement.setString(5, k5);
          getStatement.setString(6, k6);
          getStatement.setString(7, k7);
          getStatement.setString(8, k8);
          getTable = (OracleResultSet) getStatement.executeQuery();
          meta = (OracleResultSetMetaData) getTable.getMetaData();

          try {
            int noColumns = meta.getColumnCount();
            String tdsrowid = null;
            String columnName = "";
            boolean useTemp = false;
            String attrName = null;
            String attrValue = "";
            // Only the first matching row is used; further rows are ignored.
            rowFound = getTable.next();

            // No match sets status 404; the outer IsearchException handler keeps that code.
            if (!rowFound) {
              s_statusCode = 404;
              throw new IsearchException("GetPage", "read()", "default case");
            }
            if (!skipAttributes) {
              sb.append("<HTML>\n");
              sb.append("<BODY bgcolor=\"#FFFFFF\">\n");
              sb.append("<TABLE>\n");
            }
            for (column = 1; column <= noColumns; column++) {
              columnName = meta.getColumnName(column);
              // LANGUAGE and the key columns K1..K8 are never shown or interpreted.
              if (!( // SKIP THESE
                  // columns
                  columnName.equals("LANGUAGE") || (columnName.startsWith("K") && 
                                                    (columnName.equals("K1") ||
                                                        columnName.equals("K2") || columnName.equals("K3")
                                                        || columnName.equals("K4") ||
                                                        columnName.equals("K5") || columnName.equals("K6")
                                                        || columnName.equals("K7") ||
                                                        columnName.equals("K8"))))) {
                // FORMAT, WK$ROWID and other columns fall through to the attribute lookup; only
                // TEXT skips it via continue, so the body never appears in the table.
                if (columnName.equals("FORMAT")) {
                  format = getTable.getInt(column);
                }
                else if (columnName.equals("TEXT")) {
                  textColumn = column;
                  continue;
                }
                else if (columnName.equals("WK$ROWID")) {
                  tdsrowid = getTable.getString(column);
                }
                if (!skipAttributes) {
                  attribStatement.setString(1, columnName);
                  ResultSet rSet = attribStatement.executeQuery();
                  // A column is shown only when wk$attribute names it and both the value and the
                  // display name are non-null.
                  if (rSet.next()) {
                    attrValue = getTable.getString(column);
                    attrName = rSet.getString(1);
                    rSet.close();
                    if (attrValue != null && attrName != null) {
                      processAttribute(sb, attrName, attrValue);
                    }
                  }
                }
              }
            }
            if (!skipAttributes) {
              sb.append("</TABLE><BR><HR><BR>\n</BODY>\n</HTML>\n");
            }
            // no TEXT column: copy the document into the local temp table and read it from there
            if (textColumn == 0) {
              getTable.close();
              getStatement.close();
              useTemp = true;
              state = "begin copyLob";
              // tdsrowid comes from the WK$ROWID column and stays null if the table has none.
              copyLobToLocal(local, owner, Integer.toString(number), tdsrowid);
              state = "end copyLob";
              state = "begin select from temp";
              getStatement =
                local.prepareStatement("select * from " + owner + ".wk$tds"
                                       + number + "tmp");
              getTable = (OracleResultSet) getStatement.executeQuery();
              meta = (OracleResultSetMetaData)getTable.getMetaData();
              state = "end select from temp";
              // The temp table's first row and its column 1 are then read as the document body.
              if (!getTable.next())
                  throw new IsearchException("GetPage", "read()",
                                             "no data in temp table");
              textColumn = 1;
            }
            // The SQL type picks how the body is fetched and FORMAT picks the renderer. For
            // example, a BLOB column with FORMAT 0 is decoded through s_charSet and escaped as
            // plain text, while FORMAT 2 copies its bytes unchanged into the BLOB.
            switch (meta.getColumnType(textColumn))
            {
            case oracle.jdbc.driver.OracleTypes.CHAR:
            case oracle.jdbc.driver.OracleTypes.VARCHAR:
              switch (format)
              {
              case PLAINTEXT:
                  processText(sb, getTable.getString(textColumn)); break;
              case HTML:
                  processHtml(sb, getTable.getString(textColumn)); break;
              case BINARY:
                  // Even a character column with FORMAT 2 is copied as bytes into the BLOB.
                  processBinary(blob, getTable.getBinaryStream(textColumn)); break;
              default:
                  s_statusCode = 501;
                  throw new IsearchException("GetPage", "read()",
                                             "OracleTypes.VARCHAR");
              }
            break;
            case oracle.jdbc.driver.OracleTypes.VARBINARY:
            case oracle.jdbc.driver.OracleTypes.BINARY:
              is = new ByteArrayInputStream(getTable.getBytes(textColumn));
              // The bytes were fetched whole into memory just above; PLAINTEXT and HTML decode
              // them through s_charSet.
              switch (format)
              {
              case PLAINTEXT:
                  r = new InputStreamReader(is, s_charSet);
                  processText(sb, r); break;
              case HTML:
                  r = new InputStreamReader(is, s_charSet);
                  processHtml(sb, r); break;
              case BINARY:
                  processBinary(blob, is); break;
              default:
                  s_statusCode = 501;
                  throw new IsearchException("GetPage", "read()",
                                             "OracleTypes.VARBINARY");
              }
            break;
            case oracle.jdbc.driver.OracleTypes.CLOB:
            case oracle.jdbc.driver.OracleTypes.LONGVARCHAR:
              switch (format)
              {
              case PLAINTEXT:
                  processText(sb, getTable.getCharacterStream(textColumn)); break;
              case HTML:
                  processHtml(sb, getTable.getCharacterStream(textColumn)); break;
              case BINARY:
                  processBinary(blob, getTable.getBinaryStream(textColumn)); break;
              default:
                  s_statusCode = 501;
                  throw new IsearchException("GetPage", "read()",
                                             "OracleTypes.CLOB");
              }
            break;
            case oracle.jdbc.driver.OracleTypes.BLOB:
            case oracle.jdbc.driver.OracleTypes.LONGVARBINARY:
            case oracle.jdbc.driver.OracleTypes.BFILE:
              is = getTable.getBinaryStream(textColumn);
              switch (format)
              {
              case PLAINTEXT:
                  r = new InputStreamReader(is, s_charSet);
                  processText(sb, r); break;
              case HTML:
                  r = new InputStreamReader(is, s_charSet);
                  processHtml(sb, r); break;
              case BINARY:
                  processBinary(blob, is); break;
              default:
                  s_statusCode = 501;
                  throw new IsearchException("GetPage", "read()",
                                             "OracleTypes.BFILE");
              }
            break;
            default:
                s_statusCode = 501;
                throw new IsearchException("GetPage", "read()", "default case");
            }
            // The temp table is emptied only after the body has been consumed; if anything above
            // throws, this step is skipped.
            if (useTemp) {
              state = "begin deleteLocalLob";
              deleteLocalLob(local, owner, Integer.toString(number));
              state = "end deleteLocalLob";
            }
          }
          catch (SQLException e) {
            // SQL errors inside the lookup carry the state marker, so the detail shows the last
            // stage reached.
            s_statusCode = 500;
            throw new IsearchException("GetPage", "read()", e.toString(), "@", state);
          }
          finally  {
            // Readers and streams are closed before the result set that backs them.
            if (r != null) {
              r.close();
              r = null;
            }
            if (is != null) {
              is.close();
              is = null;
            }
            getTable.close();
          }
        }
        finally  {
          getStatement.close();
          attribStatement.close();
        }
      }
    }
    catch (SQLException e) {
      detail = e.toString();
      s_statusCode = 500;
    }
    catch (IOException io_ex) {
      detail = io_ex.toString();
      s_statusCode = 500;
    }
    catch (IsearchException e) {
      // Keeps whatever status was set before the throw, such as 404 or 501.
      detail = e.toString();
    }
    catch (Exception e) {
      // Any other exception, runtime ones included, becomes 500 with the state marker attached.
      detail = e.toString() + " : error in generic exception" +
      "@" + state;
      s_statusCode = 500;
    }

    // Only the 200 path writes the buffer to the CLOB; a failed CLOB write turns the result into
    // 500 with the error in detail.
    if (s_statusCode == 200)  {
      try {
        Writer writer = clob.getCharacterOutputStream();
        writer.write(sb.toString());
        writer.close();
        detail = "length = " + Integer.toString(sb.length());
      }
      catch (SQLException e) {
        detail = e.toString() + " : error in writing to CLOB";
        s_statusCode = 500;
      }
      catch (Exception e) {
        detail = e.toString() + " : error in writing to CLOB";
        s_statusCode = 500;
      }
      return Integer.toString(s_statusCode) + " " + detail;
    }
    // -1 means processBinary already streamed the body into the BLOB, so nothing is written to the
    // CLOB.
    if (s_statusCode == -1) {
      return "OK";
    }
    else {
      return Integer.toString(s_statusCode) + " " + "error=" + detail;
    }
  }
  /**
   * 'T' and 'D' get their own decode function and any other first character gets the _n variant.
   * An empty key throws StringIndexOutOfBoundsException, which read() reports through its generic
   * handler as 500.
   */
  private static String getTDSDecoder(String s) {
    char c = s.charAt(0);
    if (c == 'T') return "wk_util.tds_decode_t";
    if (c == 'D') return "wk_util.tds_decode_d";
    return "wk_util.tds_decode_n";
  }
  /**
   * Looks up <schema>.WK$TDS<objNum>CPY among VALID procedures and reads a one-letter code from
   * sys.procedure$ options: 'I' when the 16 flag is set, 'D' when it is clear. The procedure is
   * called with the row id only for 'D'; when it is missing, invalid or 'I', nothing is called.
   */
  private static void copyLobToLocal(Connection conn, String dbschema,
                                     String objNum, String rowid)
  throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rset = null;
    String ans = null;
    String sql =
                    "select decode(bitand(sys.procedure$.options, 16),16,'I',0,'D') from sys.procedure$,all_objects"
                    + " where sys.procedure$.obj# = all_objects.object_id" +
                    "   and owner = ?" +
                    "   and object_name = ?" +
                    "   and object_type = 'PROCEDURE'" +
                    "   and status = 'VALID'";
    state = "check auth type of insert proc";
    stmt = conn.prepareStatement(sql);
    stmt.setString(1, dbschema);
    stmt.setString(2, "WK$TDS" + objNum + "CPY");
    rset = stmt.executeQuery();
    if (rset.next()) {
      ans = rset.getString(1);
    }
    rset.close();
    stmt.close();
    if (ans != null) {
      if (ans.compareTo("D") == 0) // definer's rights
      {
        stmt =
            conn.prepareStatement("begin "+ dbschema + ".WK$TDS" + objNum +
                "CPY(?); END;");
        stmt.setString(1, rowid);
        stmt.executeUpdate();
        stmt.close();
      }
    }
  }
  /**
   * Deletes every row of <schema>.wk$tds<objNum>tmp; state records the statement text for error
   * messages.
   */
  private static void deleteLocalLob(Connection conn, String dbschema,
                                     String objNum)
  throws SQLException
  {
    String sql = "delete from " + dbschema + ".wk$tds" + objNum + "tmp";
    state = "delete from temp table: " + sql;
    PreparedStatement stmt = conn.prepareStatement(sql);
    stmt.executeUpdate();
    stmt.close();
  }
  /**
   * HTML bodies are appended unescaped.
   */
  private static void processHtml(StringBuffer buf, String str) {
    buf.append(str);
  }
  private static void processHtml(StringBuffer buf, Reader r)
  throws IOException {
    // Reads one char at a time until -1; the reader is closed by read()'s finally.
    for (int c = -1; (c = r.read()) != -1;)
        buf.append((char)c);
  }
  /**
   * Copies the stream into the BLOB in chunks of the BLOB's buffer size and closes both streams on
   * success. Status is set to -1 before copying, which makes read() return "OK" and skip the CLOB.
   */
  private static void processBinary(BLOB blob, InputStream is)
  throws IsearchException {
    // -1 tells read() that the result went to the BLOB
    s_statusCode = -1;
    try {
      int length;
      byte binarybuffer[] = new byte[blob.getBufferSize()];
      OutputStream os = blob.getBinaryOutputStream();
      for (length = is.read(binarybuffer); length != -1;) {
        os.write(binarybuffer, 0, length);
        length = is.read(binarybuffer);
      }
      is.close();
      os.close();
    }
    catch (SQLException e) {
      throw new IsearchException("processBinary", "getBinaryOutputStream", e.toString());
    }
    catch (IOException io_ex) {
      throw new IsearchException("processBinary", "copying data to blob", io_ex.toString());
    }
  }
  /**
   * Wraps escaped text in a monospaced HTML page; the Reader form builds the same frame.
   */
  private static void processText(StringBuffer buf, String str)
  {
    buf.append("<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<TT>\n");
    appendHtml(buf, str);
    buf.append("\n</TT>\n</BODY>\n</HTML>\n");
  }
  private static void processText(StringBuffer buf, Reader r)
  throws IOException
  {
    buf.append("<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<TT>\n");
    appendHtml(buf, r);
    buf.append("\n</TT>\n</BODY>\n</HTML>\n");
  }
  /**
   * Escapes < > " & as entities; every other char is appended unchanged.
   */
  private static void appendHtml(StringBuffer buf, char c) {
    if (c == '<') {
      buf.append("&lt;");
    }
    else if (c == '>') {
      buf.append("&gt;");
    }
    else if (c == '"') {
      buf.append("&quot;");
    }
    else if (c == '&') {
      buf.append("&amp;");
    }
    else {
      buf.append(c);
    }
  }
  /**
   * Escapes each character with no whitespace handling; used for attribute table cells.
   */
  private static void appendHtmlAttr(StringBuffer buf, String s) {
    int len = s.length();
    for (int i = 0; i < len; i++) appendHtml(buf, s.charAt(i));
  }
  private static void appendHtmlAttr(StringBuffer buf, Reader r)
  throws IOException {
    int c;
    for (c = r.read(); c >= 0; c = r.read()) {
      appendHtml(buf, (char)c);
    }
  }
  /**
   * Turns plain text into HTML that keeps its layout. A single space is held back and written as '
   * ' only when a visible character follows, and each further space becomes &nbsp;, so "a   b"
   * gives "a&nbsp;&nbsp; b". CR, LF and CRLF each become one <br>, and currentStartOfLine counts
   * output columns since the last break, for tab stops.
   */
  private static void appendHtml(StringBuffer buf, String str) {
    // Starting prev and c at '\n' makes the first line behave like the start of a line.
    char prev = '\n';
    char c = '\n';
    int currentStartOfLine = 0;
    for (int i = 0, iEnd = str.length(); i < iEnd; i++) {
      prev = c;
      c = str.charAt(i);
      switch (c) {
        case ' ':
          if (prev == ' ') {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          else if (prev == '\n' || prev == '\r') {
            // A space at line start becomes &nbsp; at once, and c is set to '\0' so the next space
            // does not count as following a space; for example, "\n  x" yields "&nbsp; x".
            buf.append("&nbsp;");
            c = '\0'; // keep independent of state (don't
            // keep passing 'spaces')
            currentStartOfLine++;
          }
          break;
        case '\t':
          if (prev == ' ') {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          // Pads to one column short of the next multiple of 8 and sets c to ' ', so the held-back
          // space completes the stop. From column 3 it writes 4 &nbsp; (reaching 7), and the space
          // written before the next character reaches 8.
          int l = 7 - (currentStartOfLine % 8);
          for (int j = 0; j < l; j++) {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          c = ' ';
          break;
        case '\n':
          // An LF right after CR was already broken by the CR, so CRLF gives one <br>.
          if (prev != '\r') {
            buf.append("<br>\n");
            currentStartOfLine = 0;
          }
          break;
        case '\r':
          buf.append("<br>\n");
          currentStartOfLine = 0;
          break;
        default:
          // Emits the held-back single space before the visible character.
          if (prev == ' ') {
            buf.append(' ');
            currentStartOfLine++;
          }
          appendHtml(buf, c);
          currentStartOfLine++;
          break;
      }
    }
  }
  /**
   * Reader form of the same layout rules, with two differences. prev starts at 0, so leading
   * spaces get no special &nbsp; and a single one is held back like any other. Reading also stops
   * at a NUL character as well as at end of stream, because the loop requires c > 0.
   */
  private static void appendHtml(StringBuffer buf, Reader r)
  throws IOException {
    char prev = 0;
    int currentStartOfLine = 0;
    for (int c = r.read(); c > 0; c = r.read()) {
      switch ((char)c) {
        case '\r':
          buf.append("<br>\n");
          currentStartOfLine = 0;
          break;
        case '\n':
          if (prev != '\r') {
            buf.append("<br>\n");
            currentStartOfLine = 0;
          }
          break;
        case '\t':
          if (prev == ' ') {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          int l = 7 - (currentStartOfLine % 8);
          for (int j = 0; j < l; j++) {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          // prev is taken from c after the switch, so a tab acts as a held-back space for the next
          // character.
          c = ' ';
          break;
        case ' ':
          if (prev == ' ') {
            buf.append("&nbsp;");
            currentStartOfLine++;
          }
          break;
        default:
          if (prev == ' ') {
            buf.append(' ');
            currentStartOfLine++;
          }
          appendHtml(buf, (char)c);
          currentStartOfLine++;
          break;
      }
      prev = (char)c;
    }
  }
  /**
   * Writes one table row: the escaped display name in bold and right-aligned, then the escaped
   * value; a null value writes nothing.
   */
  private static void processAttribute(StringBuffer buf, String attrName,
                                       String attrValue) {
    if (attrValue != null) {
      buf.append("<TR><TD ALIGN=\"RIGHT\"><B>");
      appendHtmlAttr(buf, attrName);
      buf.append("</B></TD><TD>");
      appendHtmlAttr(buf, attrValue);
      buf.append("</TR>\n");
    }
  }
  /**
   * Copies the local file named by a file URL into blobarray[0] and returns "OK <mime>". Failures
   * before the copy starts return "ERROR ..." and leave the BLOB untouched. Failures while opening
   * or copying write the stack trace into the BLOB and return "ERRORHTML ...", falling back to
   * "ERROR ..." if that write also fails.
   */
  public static String readFileURL(String fname, String mimeType, BLOB[] blobarray)
  {
    InputStream is = null;
    OutputStream os = null;
    String mime = "content/unknown";
    String decodedFname = null;
    String outString = null;
    int length;
    try  {
      decodedFname = URLDecoder.decode(fname, "UTF8");
      // remove the "file://localhost" or "file://" prefix
      if (decodedFname.startsWith("file://localhost"))  {
        decodedFname = decodedFname.substring(16);
      }
      else
        decodedFname = decodedFname.substring(7);
      // drop the leading slash before a DOS drive letter such as "/C:"
      if (decodedFname.charAt(2) == ':') {
        decodedFname = decodedFname.substring(1);
      }
    }
    catch (UnsupportedEncodingException e)  {
      return
        "ERROR get file exception (URLDecoder.decode): " +
        decodedFname + ":" +
        e.toString();
    }
    BLOB blob = blobarray[0];
    File sourceFile = new File(decodedFname);
    // Missing, unreadable and directory paths are rejected with plain ERROR strings before
    // anything is written to the BLOB.
    if (!sourceFile.exists()) {
      return
        "ERROR get file exception: file not found: " +
        decodedFname;
    }
    if (!sourceFile.canRead()) {
      return "ERROR get file exception: can not read file: " +
          decodedFname;
    }
    if (sourceFile.isDirectory()) {
      return "ERROR get file exception: file is a directory: " +
          decodedFname;
    }
    // A caller-supplied type wins unless it is null or "content/unknown"; in those cases the file
    // suffix decides.
    if (mimeType != null) {
      mime = mimeType;
    }
    if (mime.equals("content/unknown")) {
      mime = guessMimeType(decodedFname);
    }
    try {
      is = new FileInputStream(sourceFile);
    }
    catch (FileNotFoundException e) {
      // Open failures put the stack trace into the BLOB as bytes in the platform default charset
      // and return ERRORHTML, which tells the caller the BLOB holds the trace.
      try {
        StringBuffer sb = new StringBuffer();
        writeStackTrace(sb,e);
        os = blob.getBinaryOutputStream();
        os.write(sb.toString().getBytes());
        os.close();
        return "ERRORHTML get file exception: " + e.toString();
      }
      catch (Exception ex) {
        return "ERROR get file exception: " + ex.toString();
      }
    }
    catch (SecurityException e) {
      try {
        StringBuffer sb = new StringBuffer();
        writeStackTrace(sb,e);
        os = blob.getBinaryOutputStream();
        os.write(sb.toString().getBytes());
        os.close();
        return "ERRORHTML get file exception: " + e.toString();
      }
      catch (Exception ex) {
        return "ERROR get file exception: " + ex.toString();
      }
    }
    catch (IOException e) {
      try {
        StringBuffer sb = new StringBuffer();
        writeStackTrace(sb,e);
        os = blob.getBinaryOutputStream();
        os.write(sb.toString().getBytes());
        os.close();
        return "ERRORHTML get file exception: " + e.toString();
      }
      catch (Exception ex) {
        return "ERROR get file exception: " + ex.toString();
      }
    }
    try {
      // Copies in chunks of the BLOB's buffer size until read returns -1.
      byte binarybuffer[] = new byte[blob.getBufferSize()];
      os = blob.getBinaryOutputStream();
      for (length = is.read(binarybuffer); length != -1; ) {
        os.write(binarybuffer, 0, length);
        length = is.read(binarybuffer);
      }
      is.close();
      os.close();
      outString = "OK " + mime;
    }
    catch (Exception e) {
      // On a copy failure the input is closed first, then the trace is written through a new BLOB
      // output stream.
      try {
        is.close();
        StringBuffer sb = new StringBuffer();
        writeStackTrace(sb,e);
        os = blob.getBinaryOutputStream();
        os.write(sb.toString().getBytes());
        os.close();
        return "ERRORHTML get file exception: " + e.toString();
      }
      catch (Exception ex) {
        return "ERROR get file exception: " + ex.toString();
      }
    }
    return outString;
  }
  /**
   * Checks the suffix with case-sensitive endsWith tests in order, and the first match wins;
   * anything unmatched, such as "report.HTML" with its uppercase suffix, gets
   * application/octet-stream.
   */
  private static String guessMimeType(String fname) {
    String mime = null;

    if (fname.endsWith(".htm") || fname.endsWith(".html")) {
      mime = "text/html";
    } else if (fname.endsWith(".txt") || fname.endsWith(".log") ||
               fname.endsWith(".sql") || fname.endsWith(".lst") ||
               fname.endsWith(".ora")) {
      mime = "text/plain";
    } else if (fname.endsWith(".pdf")) {
      mime = "application/pdf";
    } else if (fname.endsWith(".doc")) {
      mime = "application/msword";
    } else if (fname.endsWith(".ppt") || fname.endsWith(".pot")) {
      mime = "application/vnd.ms-powerpoint";
    } else if (fname.endsWith(".xls") || fname.endsWith(".xlc")) {
      mime = "application/vnd.ms-excel";
    } else if (fname.endsWith(".123") || fname.endsWith("wks") ||
               fname.endsWith(".wk1") || fname.endsWith(".wk3") ||
               fname.endsWith(".wk4") || fname.endsWith(".wg2") ||
               fname.endsWith(".wt4") || fname.endsWith(".lwks")) {
      mime = "application/x-lotus123";
    } else if (fname.endsWith(".wpd") || fname.endsWith(".wp6")) {
      mime = "application/wordperfect5.1";
    } else if (fname.endsWith(".rtf")) {
      mime = "application/rtf";
    } else if (fname.endsWith(".dx")) {
      mime = "application/dec-dx";
    } else if (fname.endsWith(".rft") || fname.endsWith(".fft")) {
      mime = "application/dca-rft";
    } else if (fname.endsWith(".mdb")) {
      mime = "application/x-msaccess";
    } else if (fname.endsWith(".sam")) {
      mime = "application/x-ami";
    } else if (fname.endsWith(".obd")) {
      mime = "application/x-msbinder";
    } else if (fname.endsWith(".dbf")) {
      mime = "application/x-dbase";
    } else if (fname.endsWith(".wpf")) {
      mime = "application/x-enable-wp";
    } else if (fname.endsWith(".ssf")) {
      mime = "application/x-enable-spreadsheet";
    } else if (fname.endsWith(".pre") || fname.endsWith(".prz")) {
      mime = "application/vnd.lotus-freelance";
    } else if (fname.endsWith(".fw3")) {
      mime = "application/x-framework";
    } else if (fname.endsWith(".mod")) {
      mime = "application/x-multiplan";
    } else if (fname.endsWith(".wri")) {
      mime = "application/x-mswrite";
    } else if (fname.endsWith(".db")) {
      mime = "application/x-paradox";
    } else if (fname.endsWith(".wb1") || fname.endsWith(".wb2") ||
               fname.endsWith(".wb3")) {
      mime = "application/x-quattro-win";
    } else if (fname.endsWith(".wq1") || fname.endsWith(".wq2")) {
      mime = "application/x-quattro-dos";
    } else if (fname.endsWith(".cal")) {
      mime = "application/x-supercalc5";
    } else if (fname.endsWith(".wdb")) {
      mime = "application/x-msworks-db";
    } else if (fname.endsWith(".wps")) {
      mime = "application/x-msworks-wp";
    } else {
      mime = "application/octet-stream";
    }
    return mime;
  }
  /**
   * Renders the exception's full stack trace as text and appends it to sb.
   */
  private static void writeStackTrace(StringBuffer sb, Exception e)
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    pw.flush();
    sb.append(sw.toString());
  }
}
