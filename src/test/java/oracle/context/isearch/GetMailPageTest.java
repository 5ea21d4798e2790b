/*
 * Exercises GetMailPage's mail-archive entry points against a mailing-list table and message files
 * kept in a temporary folder. loadSchema opens the session connection once and runs the schema
 * script. Before each test, archive rewrites the WK$MAILLIST rows and list 3's message files, so
 * every test starts from the same data. Results are read back from the shared CLOB and BLOB. Each
 * call that opens a new stream on them starts them afresh, so they show only the latest output.
 */
package oracle.context.isearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetMailPageTest {

  /**
   * The connection that the default URL yields; it is opened once and shared by every test.
   */
  private static Connection db;

  private final CLOB clob = new CLOB();
  private final BLOB blob = new BLOB();
  private String loc;
  private File attachment;

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void loadSchema() throws Exception {
    // The driver accepting this URL returns its one session connection, so the rows written here
    // are the ones the code under test reads.
    db = DriverManager.getConnection("jdbc:default:connection:");
    // The script's tables, WK$MAILLIST among them, stay in the session for all later tests.
    db.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
  }

  /** List 3 holds 50 messages; message 30 has an attachment, message 50 has none. */
  @Before
  public void archive() throws Exception {
    Statement s = db.createStatement();
    // Drops rows from any earlier run, so the index below holds just these two lists.
    s.execute("DELETE FROM WK$MAILLIST");
    // The last column is the one after the newest message id: with 51, the index shows 50 messages
    // and links to message 50; with 1, it shows 0.
    s.execute("INSERT INTO WK$MAILLIST VALUES (3, 'dev', 'Dev <talk> & more', 51),"
        + " (4, 'quiet', 'Nothing yet', 1)");
    // The archive root passed to every entry point; a message is read from
    // loc/<list>/<msgid>.html.
    loc = folder.getRoot().getPath();
    attachment = folder.newFile("patch.bin");
    // Includes a byte of 255, so the BLOB comparison shows that bytes above 127 survive the copy.
    Files.write(attachment.toPath(), new byte[] {0, 1, 2, (byte) 255});
    folder.newFolder("3");
    // Header lines, a blank line, then the body; the Begin/End Links block gives the attachment's
    // path, display name and MIME type, and the angle brackets check escaping.
    write("3/30.html", "<html>\n<head><title>x</title></head>\n<body>\n"
        + "From: Ann <ann@example.com>\nSubject: Re: a < b\nDate: Tue, 1 Dec 2026\n"
        + "To: dev@example.com\n\nHello <all>: see below.\n"
        + "### Begin Links ###\n" + attachment + " patch.bin application/x-patch\n"
        + "### End Links ###\n</body>\n</html>\n");
    // Has no links block, and as the list's newest message it gets no Next link.
    write("3/50.html", "<body>\nFrom: Bob\nSubject: Last\n\nBye\n</body>\n");
  }

  private void write(String name, String text) throws Exception {
    // The list folder in the name must already exist, as newFolder("3") ensures for list 3.
    Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  @Test
  public void indexListsEveryMailingList() {
    // A list id of -1 selects the index of all lists.
    assertEquals("OK", GetMailPage.formatMail(loc, -1, 0, clob));

    String page = clob.text();
    assertTrue(page, page.contains("<a href='wk_qutil.display_email_url?mlid=3&msgid=50'>dev</a>"));
    // Angle brackets in the description are escaped, but the ampersand stays as it is.
    assertTrue(page, page.contains("Dev &lt;talk&gt; & more"));
    assertTrue(page, page.contains("<font class=normal>50</font>"));
    assertTrue(page, page.contains("<font class=normal>quiet</font>"));
    assertTrue(page, page.contains("<font class=normal>0</font>"));
  }

  /** The host limits the cursors a session holds open, so the index closes the one it opens. */
  @Test
  public void indexClosesItsCursor() throws Exception {
    String url = "jdbc:default:connection:";
    Driver host = DriverManager.getDriver(url);
    List<Statement> opened = new ArrayList<>();
    // Forwards every call to db and records each Statement created, so the test can later check
    // whether it was closed.
    Connection watched = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {Connection.class}, (proxy, method, args) -> {
          Object result = method.invoke(db, args);
          if (result instanceof Statement) {
            opened.add((Statement) result);
          }
          return result;
        });
    // Only connect is redirected to the watched connection; acceptsURL and the rest still reach
    // the registered driver.
    Driver watching = (Driver) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {Driver.class}, (proxy, method, args) ->
          method.getName().equals("connect") ? watched : method.invoke(host, args));
    // Swapping registrations makes formatMail's lookup of the default URL land on the watching
    // driver.
    DriverManager.deregisterDriver(host);
    DriverManager.registerDriver(watching);
    try {
      assertEquals("OK", GetMailPage.formatMail(loc, -1, 0, clob));
    }
    finally {
      // Restores the original driver even if the call fails, so later tests connect normally.
      DriverManager.deregisterDriver(watching);
      DriverManager.registerDriver(host);
    }

    assertEquals(1, opened.size());
    assertTrue(opened.get(0).isClosed());
  }

  @Test
  public void messagePageShowsHeadersLinksIndexAndBody() {
    assertEquals("OK", GetMailPage.formatMail(loc, 3, 30, clob));

    String page = clob.text();
    assertTrue(page.contains("<b>From:</b></font></td><td><font class=header>"
        + "Ann &lt;ann@example.com&gt;</font></td><td align=right>\n"
        + "<font class=header>Message #30</font>"));
    assertTrue(page.contains("<b>Subject:</b></font></td><td><font class=header>Re: a &lt; b"));
    assertTrue(page.contains("<b>Date:</b></font></td><td><font class=header>Tue, 1 Dec 2026"));
    assertTrue(page.contains("<b>To:</b></font></td><td><font class=header>dev@example.com"));
    // The neighbour links follow from the message id alone; files 29 and 31 do not exist.
    assertTrue(page.contains("msgid=29'>Previous Message</a>"));
    assertTrue(page.contains("msgid=31'>Next Message</a>"));
    assertTrue(page.contains("<b>50</b> messages"));
    // The number links cover ten ids on each side: for message 30, that is 21..40, with 30 itself
    // shown bold and unlinked.
    for (int id = 21; id <= 40; id++) {
      assertEquals(id != 30, page.contains("msgid=" + id + "'><font class='normal'>" + id + "<"));
    }
    assertFalse(page.contains("msgid=20'><font"));
    assertFalse(page.contains("msgid=41'><font"));
    assertTrue(page.contains("<b>&gt;30&lt;</b>"));
    // A limit of -1 keeps trailing empty pieces, so pieces minus one counts the ellipses: one
    // before 21 and one after 40.
    assertEquals(2, page.split("<font class='normal'>\\.\\.\\.</font>", -1).length - 1);
    // attach=1 names the first line of the links block; the link shows its display name.
    assertTrue(page.contains("<li> <a href='wk_qutil.display_attach?mlid=3&msgid=30&attach=1'>"
        + "patch.bin</a>"));
    assertTrue(page.contains("<pre>\n"));
    assertTrue(page.contains("\nHello &lt;all&gt;: see below.\n</pre>"));
    // The links block is dropped from the shown body.
    assertFalse(page.contains("Begin Links"));

    assertEquals("OK", GetMailPage.formatMail(loc, 3, 50, clob));
    page = clob.text();
    assertTrue(page.contains("msgid=49'>Previous Message</a>"));
    assertFalse(page.contains("Next Message"));
  }

  @Test
  public void missingMessageGivesTheErrorPage() {
    String status = GetMailPage.formatMail(loc, 3, 7, clob);

    // For a missing file, the status and the CLOB's error page carry the same message.
    assertTrue(status, status.startsWith("ERRORHTML "));
    assertTrue(status, status.contains("7.html does not exist"));
    assertTrue(clob.text().contains("<title>iSearch Mailing List Browser [error]</title>"));
    assertTrue(clob.text().contains("7.html does not exist"));
  }

  @Test
  public void rawMessageIsCopiedAsItIs() throws Exception {
    // readMail copies the file's text unchanged, links block and markup included.
    assertEquals("OK", GetMailPage.readMail(clob, loc, 3, 30));
    assertEquals(new String(Files.readAllBytes(new File(loc, "3/30.html").toPath()),
                            StandardCharsets.UTF_8), clob.text());

    String status = GetMailPage.readMail(clob, loc, 3, 7);
    assertTrue(status, status.startsWith("ERRORHTML readMail exception: java.io.IOException: "));
    // On failure, the CLOB gets the exception text followed by its stack trace.
    assertTrue(clob.text(), clob.text().startsWith("java.io.IOException: file "));
    assertTrue(clob.text(), clob.text().contains("at oracle.context.isearch.GetMailPage"));
  }

  @Test
  public void attachmentBytesGoIntoTheBlob() throws Exception {
    // The status ends with the MIME type from the links line.
    assertEquals("OK application/x-patch", GetMailPage.readAttach(loc, 3, 30, 1, blob));
    assertArrayEquals(Files.readAllBytes(attachment.toPath()), blob.bytes());

    // With no links block, the BLOB receives an HTML error page in place of bytes.
    assertEquals("ERRORHTML attachment exception: java.lang.Exception: "
                 + "This message has no attachments", GetMailPage.readAttach(loc, 3, 50, 1, blob));
    assertTrue(new String(blob.bytes()).contains("iSearch Mailing List Browser: Error"));
    // Index 2 is past the single link of message 30.
    assertEquals("ERRORHTML attachment exception: java.lang.Exception: "
                 + "This attachment was not found", GetMailPage.readAttach(loc, 3, 30, 2, blob));
    assertTrue(new String(blob.bytes()).contains("This attachment was not found"));
  }
}
