package oracle.context.isearch;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import oracle.jdbc.driver.OracleDriver;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GetPageTest {

  private static Connection db;

  private final CLOB clob = new CLOB();
  private final BLOB blob = new BLOB();

  @BeforeClass
  public static void loadSchema() throws Exception {
    db = new OracleDriver().defaultConnection();
    db.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
  }

  @Before
  public void newOwner() throws Exception {
    Statement s = db.createStatement();
    s.execute("DROP SCHEMA IF EXISTS DOCS CASCADE");
    s.execute("CREATE SCHEMA DOCS");
    s.execute("DELETE FROM WK$ATTRIBUTE");
  }

  /** Makes DOCS.WK$TDSn keyed by a text K1 and a number K2, with its TEXT column of that type. */
  private static void createSource(int n, String textType) throws Exception {
    db.createStatement().execute("CREATE TABLE DOCS.WK$TDS" + n + " (K1 VARCHAR2(40), K2 NUMBER,"
        + " K3 NUMBER, K4 NUMBER, K5 NUMBER, K6 NUMBER, K7 NUMBER, K8 NUMBER, FORMAT NUMBER,"
        + " TITLE VARCHAR2(100), LANGUAGE VARCHAR2(8), TEXT " + textType + ")");
  }

  private static void insert(int n, String k1, int k2, int format, String title, Object text)
      throws Exception {
    PreparedStatement p = db.prepareStatement(
        "INSERT INTO DOCS.WK$TDS" + n + " VALUES (?, ?, 0, 0, 0, 0, 0, 0, ?, ?, 'en', ?)");
    p.setString(1, k1);
    p.setInt(2, k2);
    p.setInt(3, format);
    p.setString(4, title);
    p.setObject(5, text);
    p.executeUpdate();
    p.close();
  }

  private String read(int n, String k1, String k2) {
    return GetPage.read(new CLOB[] {clob}, new BLOB[] {blob}, "DOCS", n, k1, k2,
                        "N0", "N0", "N0", "N0", "N0", "N0");
  }

  private static String page(String body) {
    return "<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<TT>\n" + body + "\n</TT>\n</BODY>\n</HTML>\n";
  }

  @Test
  public void plainTextIsEscapedIntoAPage() throws Exception {
    createSource(1, "VARCHAR2(4000)");
    insert(1, "other", 7, 0, "Other", "not this one");
    insert(1, "guide", 8, 0, "Other", "not this one");
    insert(1, "guide", 7, 0, "Guide", "a < b && \"c\" > d\nx  y\tz");

    String status = read(1, "Tguide", "N7");

    String expected = page("a &lt; b &amp;&amp; &quot;c&quot; &gt; d<br>\n"
                           + "x&nbsp; y&nbsp;&nbsp;&nbsp; z");
    assertEquals(expected, clob.text());
    assertEquals("200 length = " + expected.length(), status);
  }
}
