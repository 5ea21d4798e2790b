/*
 * Exercises GetPage's entry points against source tables built for each test in a DOCS schema of
 * the session database, and against files for readFileURL. read gets the owner, the table's number
 * and eight keys, each written as a letter followed by its value. In these tests, "Tguide" matches
 * K1 'guide', "N7" matches K2 7, and the six "N0" keys match the zeros insert puts in K3..K8. The
 * FORMAT column chooses an escaped text page, HTML copied as it is, or bytes in the BLOB. The
 * tests check what lands in the LOBs and the status string.
 */
package oracle.context.isearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;

import oracle.jdbc.driver.OracleDriver;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetPageTest {

  private static Connection db;

  private final CLOB clob = new CLOB();
  private final BLOB blob = new BLOB();

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void loadSchema() throws Exception {
    // defaultConnection returns the same wrapped session on every call; its statements hand out
    // OracleResultSet objects.
    db = new OracleDriver().defaultConnection();
    db.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
  }

  @Before
  public void newOwner() throws Exception {
    Statement s = db.createStatement();
    // CASCADE removes every WK$TDSn table and alias the last test made.
    s.execute("DROP SCHEMA IF EXISTS DOCS CASCADE");
    s.execute("CREATE SCHEMA DOCS");
    // Rows here make read put an attribute table before the page, so they are cleared to keep the
    // other pages plain.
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
    // setObject binds either a String or a byte array, whichever the TEXT column's type needs.
    p.setObject(5, text);
    p.executeUpdate();
    p.close();
  }

  private String read(int n, String k1, String k2) {
    // The LOB locators go in one-element arrays that read writes through.
    return GetPage.read(new CLOB[] {clob}, new BLOB[] {blob}, "DOCS", n, k1, k2,
                        "N0", "N0", "N0", "N0", "N0", "N0");
  }

  private static String page(String body) {
    // The wrapper that read puts around escaped plain text.
    return "<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<TT>\n" + body + "\n</TT>\n</BODY>\n</HTML>\n";
  }

  @Test
  public void plainTextIsEscapedIntoAPage() throws Exception {
    createSource(1, "VARCHAR2(4000)");
    insert(1, "other", 7, 0, "Other", "not this one");
    // These rows differ from the wanted one only in K1 or only in K2, so the lookup must match
    // both keys.
    insert(1, "guide", 8, 0, "Other", "not this one");
    insert(1, "guide", 7, 0, "Guide", "a < b && \"c\" > d\nx  y\tz");

    String status = read(1, "Tguide", "N7");

    // Newline becomes <br> plus newline. Runs of blanks become &nbsp; with the last one kept as a
    // space, and tabs reach the next multiple of eight: "x  y" is four characters wide, so the tab
    // fills four places.
    String expected = page("a &lt; b &amp;&amp; &quot;c&quot; &gt; d<br>\n"
                           + "x&nbsp; y&nbsp;&nbsp;&nbsp; z");
    assertEquals(expected, clob.text());
    // A text page's status is 200 followed by the page's length in characters.
    assertEquals("200 length = " + expected.length(), status);
  }

  @Test
  public void everyKindOfTextColumnGivesTheSamePage() throws Exception {
    String text = "caf\u00e9 <1>\n\ta  b";
    String expected =
        page("caf\u00e9 &lt;1&gt;<br>\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; a&nbsp; b");
    // The text is exactly 14 characters, so CHAR(14) adds no padding.
    String[] types = {"CHAR(14)", "CLOB", "BLOB", "VARBINARY(100)"};
    for (int n = 0; n < types.length; n++) {
      createSource(n, types[n]);
      // the last two are byte columns, read through the 8859_1 reader
      insert(n, "doc", 1, 0, "Doc", n < 2 ? text : text.getBytes(StandardCharsets.ISO_8859_1));
      assertEquals(types[n], "200 length = " + expected.length(), read(n, "Tdoc", "N1"));
      assertEquals(types[n], expected, clob.text());
    }
  }

  @Test
  public void htmlIsCopiedAsItIs() throws Exception {
    createSource(1, "CLOB");
    createSource(2, "VARCHAR2(100)");
    String html = "<p class=\"x\">A &amp; B</p>\n";
    // FORMAT 1 is HTML: it is copied with no escaping or wrapper, from a CLOB and from a VARCHAR2
    // alike.
    insert(1, "doc", 1, 1, "Doc", html);
    insert(2, "doc", 1, 1, "Doc", html);

    assertEquals("200 length = " + html.length(), read(1, "Tdoc", "N1"));
    assertEquals(html, clob.text());
    assertEquals("200 length = " + html.length(), read(2, "Tdoc", "N1"));
    assertEquals(html, clob.text());
  }

  @Test
  public void attributesComeInATableBeforeThePage() throws Exception {
    createSource(1, "VARCHAR2(100)");
    insert(1, "doc", 1, 0, "A <b> title", "text");
    PreparedStatement p = db.prepareStatement("INSERT INTO WK$ATTRIBUTE VALUES (?, ?)");
    // Of these five rows, only the TITLE row shows up in the expected table, with its value
    // escaped.
    for (String column : new String[] {"TITLE", "K1", "K2", "LANGUAGE", "TEXT"}) {
      p.setString(1, "Name of " + column);
      p.setString(2, column);
      p.executeUpdate();
    }

    String status = GetPage.read(new CLOB[] {clob}, new BLOB[] {blob}, "DOCS", 1, "Tdoc", "N1",
                                 "N0", "N0", "N0", "N0", "N0", "N0", false);

    // The attribute table forms its own HTML document, which the text page then follows.
    String expected = "<HTML>\n<BODY bgcolor=\"#FFFFFF\">\n<TABLE>\n"
        + "<TR><TD ALIGN=\"RIGHT\"><B>Name of TITLE</B></TD><TD>A &lt;b&gt; title</TR>\n"
        + "</TABLE><BR><HR><BR>\n</BODY>\n</HTML>\n" + page("text");
    assertEquals(expected, clob.text());
    assertEquals("200 length = " + expected.length(), status);
  }

  @Test
  public void binaryDocumentGoesIntoTheBlob() throws Exception {
    createSource(1, "BLOB");
    // At 20000 bytes, the document is larger than the BLOB's 8192 buffer size, so it is copied in
    // several chunks.
    byte[] doc = new byte[20000];
    for (int i = 0; i < doc.length; i++) {
      doc[i] = (byte) i;
    }
    insert(1, "img", 1, 2, "Image", doc);

    // A binary document's status is OK, with no length.
    assertEquals("OK", read(1, "Timg", "N1"));
    assertArrayEquals(doc, blob.bytes());
  }

  @Test
  public void sourceWithoutTextIsCopiedThroughTheTempTable() throws Exception {
    Statement s = db.createStatement();
    // There is no TEXT column; WK$ROWID names the STORE row holding the document.
    s.execute("CREATE TABLE DOCS.WK$TDS5 (K1 VARCHAR2(40), K2 TIMESTAMP, K3 NUMBER, K4 NUMBER,"
        + " K5 NUMBER, K6 NUMBER, K7 NUMBER, K8 NUMBER, FORMAT NUMBER, WK$ROWID VARCHAR2(20))");
    s.execute("CREATE TABLE DOCS.WK$TDS5TMP (DOC CLOB)");
    s.execute("CREATE TABLE DOCS.STORE (ID VARCHAR2(20), DOC CLOB)");
    s.execute("INSERT INTO DOCS.WK$TDS5 VALUES"
        + " ('memo', TIMESTAMP '2026-12-01 09:30:00', 0, 0, 0, 0, 0, 0, 0, 'r2')");
    s.execute("INSERT INTO DOCS.STORE VALUES ('r1', 'wrong row'), ('r2', 'from <store>')");
    // The WK$TDS5CPY routine copies a STORE row into WK$TDS5TMP; the page shows r2's text, so the
    // copy used this row's WK$ROWID.
    s.execute("CREATE ALIAS DOCS.WK$TDS5CPY AS $$ void copy(java.sql.Connection c, String id)"
        + " throws java.sql.SQLException { java.sql.PreparedStatement p = c.prepareStatement("
        + "\"INSERT INTO DOCS.WK$TDS5TMP SELECT DOC FROM DOCS.STORE WHERE ID = ?\");"
        + " p.setString(1, id); p.executeUpdate(); } $$");

    // K2 is a TIMESTAMP, so its key is written with D and the timestamp text.
    String status = read(5, "Tmemo", "D2026-12-01 09:30:00");

    String expected = page("from &lt;store&gt;");
    assertEquals(expected, clob.text());
    assertEquals("200 length = " + expected.length(), status);
    // The temporary table is empty after read, so no copied row is left behind.
    ResultSet left = s.executeQuery("SELECT COUNT(*) FROM DOCS.WK$TDS5TMP");
    left.next();
    assertEquals(0, left.getInt(1));
  }

  @Test
  public void errorsCarryTheStatusAndTheMessageText() throws Exception {
    createSource(1, "VARCHAR2(100)");
    insert(1, "odd", 1, 9, "Odd", "unknown format");

    // the text comes in the default locale's language, so the machine's own must not decide it
    Locale before = Locale.getDefault();
    Locale.setDefault(Locale.ENGLISH);
    try {
      // No matching row gives 404 with the IsearchException message.
      String missing = read(1, "Tnone", "N1");
      assertTrue(missing, missing.startsWith("404 error=oracle.context.isearch.IsearchException: "
          + "internal error, arguments : GetPage read() default case"));
      // An unknown FORMAT gives 501, and the message names the column's type.
      String unknownFormat = read(1, "Todd", "N1");
      assertTrue(unknownFormat, unknownFormat.startsWith("501 error="));
      assertTrue(unknownFormat, unknownFormat.contains("OracleTypes.VARCHAR"));
      // Neither error writes a page into the CLOB.
      assertEquals("", clob.text());

      // The message follows the default locale, so the same error now comes in German.
      Locale.setDefault(Locale.GERMAN);
      assertTrue(read(1, "Tnone", "N1").startsWith("404 error=oracle.context.isearch."
          + "IsearchException: Interner Fehler, Argumente : GetPage read() default case"));
    }
    finally {
      Locale.setDefault(before);
    }
  }

  @Test
  public void fileUrlIsCopiedWithItsMimeType() throws Exception {
    File file = folder.newFile("notes.txt");
    Files.write(file.toPath(), "some notes\n".getBytes(StandardCharsets.UTF_8));
    BLOB[] blobs = {blob};

    // With no MIME type given, the status reports text/plain for this file.
    assertEquals("OK text/plain", GetPage.readFileURL("file://" + file, null, blobs));
    assertEquals("some notes\n", new String(blob.bytes(), StandardCharsets.UTF_8));
    // A localhost host part is accepted, and a given MIME type is echoed as it is.
    assertEquals("OK text/x-notes",
                 GetPage.readFileURL("file://localhost" + file, "text/x-notes", blobs));
    assertEquals("some notes\n", new String(blob.bytes(), StandardCharsets.UTF_8));

    File missing = new File(folder.getRoot(), "missing.txt");
    // A missing file and a directory each give ERROR with the reason and the path.
    assertEquals("ERROR get file exception: file not found: " + missing,
                 GetPage.readFileURL("file://" + missing, null, blobs));
    assertEquals("ERROR get file exception: file is a directory: " + folder.getRoot(),
                 GetPage.readFileURL("file://" + folder.getRoot(), null, blobs));
  }
}
