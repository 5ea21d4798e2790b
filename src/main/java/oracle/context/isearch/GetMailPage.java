/*
 * Serves mailing-list messages, stored as HTML files under loc/list/message.html, into CLOB and
 * BLOB outputs. readMail copies a message file unchanged. readAttach looks up one attachment in
 * the message's link section and copies that file's bytes. formatMail builds a whole HTML page in
 * a StringBuffer, either an index of all lists read from WK$MAILLIST (negative list) or a
 * formatted message with toolbar, message index, header fields and attachment links. Every entry
 * point returns "OK…" on success, "ERRORHTML…" when error text was written to the output instead,
 * and "ERROR…" when even that write failed.
 */
package oracle.context.isearch;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

public class GetMailPage {
  /**
   * Copies the message file into the CLOB as characters, in chunks of up to 1024. On failure a
   * plain-text stack trace, not an HTML page, is written into the same CLOB.
   */
  public static String readMail(CLOB page, String loc, int list, int mid) {
    try {
      File f = new File(createFilename(loc, list, mid));
      assertFile(f);

      // try-with-resources closes both the file reader and the CLOB writer, even when a read or
      // write throws part way.
      try (FileReader fr = new FileReader(f);
           Writer w = page.getCharacterOutputStream()) {
        char[] buffer = new char[1024];
        // read returns the count actually filled, or -1 at end of file, so the last partial chunk
        // is written at its true length.
        int bytesRead = fr.read(buffer, 0, buffer.length);
        while (bytesRead != -1) {
          w.write(buffer, 0, bytesRead);
          bytesRead = fr.read(buffer, 0, buffer.length);
        }
      }

      return "OK" ;
    }
    catch (Exception e) {
      try {
        StringBuffer buffer = new StringBuffer();
        writeStackTrace(buffer, e);
        Writer w = page.getCharacterOutputStream();
        w.write(buffer.toString());
        w.close();

        return "ERRORHTML readMail exception: " + e.toString();
      }
      catch (Exception inne) {
        // The appended true/false tells whether the CLOB was null, since calling
        // getCharacterOutputStream on null throws NullPointerException.
        return "ERROR readMail exception: " + inne.toString() + (page == null);
      }
    }
  }

  /**
   * attach is 1-based: it picks entry attach-1 of the list that readFile builds from the message's
   * link section. With three entries, attach=2 selects index 1. Each entry is the three tokens of
   * one link line: the path to copy, a display name, and a token returned after "OK ".
   */
  public static String readAttach(String location
                                        ,int list
                                        ,int mid
                                        ,int attach
                                        ,BLOB attachment) {

    try {
      File f = new File(createFilename(location, list, mid));
      assertFile(f);
      Hashtable ht = readFile(f, new StringBuffer());
      // A message with no link section, or attach outside 1..size (for example 0, or 4 with three
      // entries), throws here. The catch block then writes an error page into the BLOB.
      if (ht.get("### attachments ###") == null) {
        throw new Exception("This message has no attachments");
      }
      else if (attach - 1 < 0
        || attach - 1 >= ((Vector) ht.get("### attachments ###")).size())
      {
        throw new Exception("This attachment was not found");
      }

      String[] pack =
        (String[]) ((Vector) ht.get("### attachments ###")).elementAt(
            attach - 1);
      File fileBlob = new File(pack[0]);
      assertFile(fileBlob);
      try (FileInputStream fis = new FileInputStream(fileBlob);
           OutputStream os = attachment.getBinaryOutputStream()) {
        // Copies one byte per read call until read returns -1.
        int bi = fis.read();
        while (bi != -1) {
          os.write(bi);
          bi = fis.read();
        }
      }

      // pack[2] is the third token of the link line, passed back to the caller after "OK ".
      return "OK "+pack[2];
    }
    catch (Exception e) {
      try {
        StringBuffer buffer = new StringBuffer();
        writeError(buffer, location, list, mid, e);
        OutputStream os = attachment.getBinaryOutputStream();
        // getBytes() with no argument encodes the error page in the platform default charset.
        os.write(buffer.toString().getBytes());
        os.close();

        return "ERRORHTML attachment exception: " + e.toString();
      }
      catch (Exception inne) {
        return "ERROR attachment exception: " + inne.toString();
      }
    }
  }



  /**
   * list < 0 selects the index of all mailing lists; the toolbar's "List All" link uses mlid=-1
   * for this. Any other value renders message mid of that list. The page is built fully in memory
   * before the CLOB is opened, so a failure during building leaves only the error page in the
   * output.
   */
  public static String formatMail(String location
                                   ,int list
                                   ,int mid
                                   ,CLOB page) {

    try {
      StringBuffer buffer = new StringBuffer();
      if (list < 0) {
        writeIndex(buffer, location, list, mid);
      }
      else {
        writeMail(buffer, location, list, mid);
      }

      Writer w = page.getCharacterOutputStream();
      w.write(buffer.toString());
      w.close();

      return "OK";
    }

    catch (Exception e) {
      try {
        StringBuffer buffer = new StringBuffer();
        writeError(buffer, location, list, mid, e);
        Writer w = page.getCharacterOutputStream();
        w.write(buffer.toString());
        w.close();

        return "ERRORHTML readMail exception: " + e.toString();
      }
      catch (Exception inne) {
        return "ERROR readMail exception: " + inne.toString();
      }
    }
  }

  /**
   * Lists every row of WK$MAILLIST ordered by LID: name, description and message count. The count
   * is LSEQ minus one, the same rule getMailCount uses. A list with LSEQ 6 shows 5 messages and
   * links to message 5. A list with LSEQ 1 shows 0 and its name gets no link.
   */
  private static void writeIndex(StringBuffer buffer
                                  ,String loc
                                  ,int mlid
                                  ,int msgid)
    throws SQLException
  {

    writeHeader(buffer, "iSearch Mailing List Browser [index]");
    writeBannerBegin(buffer, "iSearch Mailing List Browser");
    writeBannerEnd(buffer);

    buffer.append("<p>\n");
    buffer.append("<center>\n");
    writeTableBegin(buffer, "80%");
    writeTableRowBegin(buffer, "#eeeeee");
    buffer.append("<font class='header'><b>");
    buffer.append("Mailing List Index");
    buffer.append("</b></font>");
    writeTableRowEnd(buffer);

    writeTableRowBegin(buffer, "white");
    buffer.append("<center><table width=95% cellpadding=3>");
    // Uses the default server-side JDBC connection of the session the code runs in.
    Connection con =
                 DriverManager.getConnection("jdbc:default:connection:");
    Statement stmt = con.createStatement();
    ResultSet rs = stmt.executeQuery(
      "SELECT LNAME, LDESC, LSEQ, LID FROM WK$MAILLIST ORDER BY LID ASC"
    );

    buffer.append("<tr>");
    buffer.append("<td bgcolor=#f0f0e0><font class=normal><b>");
    buffer.append("Name");
    buffer.append("</b></font></td>");
    buffer.append("<td bgcolor=#f0f0e0><font class=normal><b>");
    buffer.append("Description");
    buffer.append("</b></font></td>");
    buffer.append("<td bgcolor=#f0f0e0><font class=normal><b>");
    buffer.append("Messages");
    buffer.append("</b></font></td>");
    buffer.append("</tr>");
    while (rs.next()) {
      int nummsgs = rs.getInt(3)-1;
      buffer.append("<tr>");
      buffer.append("<td bgcolor=#f0f0e0><font class=normal>");
      if (nummsgs > 0) {
        buffer.append("<a href='");
        buffer.append(createLink(rs.getInt(4), rs.getInt(3)-1));
        buffer.append("'>");
      }
      // String.valueOf turns a null column into the text "null", so appendHtml never gets a null
      // string.
      appendHtml(buffer, String.valueOf(rs.getString(1)));
      if (nummsgs > 0) {
        buffer.append("</a>");
      }
      buffer.append("</font></td>");
      buffer.append("<td bgcolor=#f0f0e0><font class=normal>");
      appendHtml(buffer, String.valueOf(rs.getString(2)));
      buffer.append("</font></td>");
      buffer.append("<td bgcolor=#f0f0e0><font class=normal>");
      buffer.append(nummsgs);
      buffer.append("</font></td>");
      buffer.append("</tr>");
    }
    rs.close();
    stmt.close();
    buffer.append("</table></center>");

    writeTableRowEnd(buffer);
    writeTableEnd(buffer);
    buffer.append("</center>\n");

    buffer.append("</body></html>\n");
  }

  /**
   * Checks the message file exists before any HTML is built, then takes the list's message count.
   * That count drives both the toolbar's Next link and the index window. The page has two columns:
   * a message index on the left, and headers plus body on the right.
   */
  private static void writeMail(StringBuffer buffer
                                  ,String loc
                                  ,int mlid
                                  ,int msgid)
    throws IOException, SQLException
  {

    File f = new File(createFilename(loc, mlid, msgid));
    assertFile(f);
    int numMessages = getMailCount(mlid);

    // header
    writeHeader(buffer, "iSearch Mailing List Browser");
    writeBannerBegin(buffer, "iSearch Mailing List Browser");
    writeToolbar(buffer, mlid, msgid, numMessages);
    writeBannerEnd(buffer);

    buffer.append("<p>\n");
    buffer.append("<center>\n");

    buffer.append("<table width='100%' border=0 cellspacing=5 cellpadding=5>\n");

    buffer.append("<tr><td valign=top align=middle>\n");

    // mail summary column start
    buffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=2 bgcolor='black'><tr><td>\n");
    buffer.append("<table width='100%' border=0 cellspacing=2 cellpadding=5>\n");
    buffer.append("<tr><td bgcolor=#eeeeee align=middle>\n");
    buffer.append("<font class='normal'><b>Message<br>Index</b></font>\n");

    // mesage index column start
    buffer.append("</td></tr><tr><td bgcolor='white'>\n");
    buffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=0>\n");

    buffer.append("<tr><td align=middle><font class='small'>\n");
    buffer.append("<b>"+numMessages+"</b> messages\n");
    buffer.append("</font></td></tr>\n");

    buffer.append("<tr><td align=middle>\n");
    // The form submits mlid (hidden) and a typed msgid to the same URL createLink builds, so it
    // jumps to any message number.
    buffer.append("<form action='wk_qutil.display_email_url' method=get>\n");
    buffer.append("<font class='small'>goto message<br></font>\n");
    buffer.append("<input name=mlid  type=hidden value="+mlid+">\n");
    buffer.append("<input name=msgid type=text size=5 maxlength=10>\n");
    buffer.append("</form>\n");
    buffer.append("</td></tr>\n");

    // indexing message list
    Vector indexList = createIndex(msgid, numMessages);
    for (int i = 0; i < indexList.size(); i++) {
      int curmsgid = ((Integer) indexList.elementAt(i)).intValue();
      String indexTxt;
      if (curmsgid == msgid) {
        indexTxt = "<b>&gt;" + curmsgid + "&lt;</b>";
      }
      else {
        if (curmsgid == 0) {
          indexTxt = "...";
        }
        else {
          indexTxt = curmsgid + "";
        }
      }
      buffer.append("<tr><td align=middle>");
      if (curmsgid != 0 && curmsgid != msgid) {
        buffer.append("<a href='".concat(createLink(mlid, curmsgid)) + "'>");
      }
      buffer.append("<font class='normal'>"+indexTxt+"</font>");
      if (curmsgid != 0 && curmsgid != msgid) {
        buffer.append("</a>");
      }
      buffer.append("</td></tr>\n");
    }

    buffer.append("</table>\n");
    // mail index column end
    buffer.append("</td></tr></table>\n");
    // mail summary column end
    buffer.append("</td></tr></table>\n");
    buffer.append("</td>\n");
    buffer.append("<td valign=top align=middle>\n");

    // mail column start
    buffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=2 bgcolor='black'><tr><td>\n");
    buffer.append("<table width='100%' border=0 cellspacing=2 cellpadding=9><tr><td bgcolor=#eeeeee>\n");

    // mail header column start
    buffer.append("<table width='100%' cellpadding=1>\n");
    StringBuffer text = new StringBuffer();
    // readFile fills text with the escaped body and returns the header map plus attachment list.
    // It is called only now, after the index column, so a parse failure discards the half-built
    // page along with the buffer.
    Hashtable table = readFile(f, text);

    // try to pull off from, subject, date, to
    String[] headerFields = { "from", "subject", "date", "to" };
    for (int i = 0; i < headerFields.length; i++) {
      String curField = (String) table.get(headerFields[i]);
      if (curField != null) {
        buffer.append("<tr><td><font class=header><b>");
        // Capitalises only the first letter for the label, so "subject" becomes "Subject:".
        buffer.append(Character.toUpperCase(headerFields[i].charAt(0)));
        buffer.append(headerFields[i].substring(1));
        buffer.append(":</b></font>");

        buffer.append("</td><td><font class=header>");
        appendHtml(buffer, curField);
        buffer.append("</font></td><td align=right>\n");
        // Only the first field, "from", carries the "Message #n" cell. If a message has no From
        // header, the number is not shown at all.
        if (i != 0) buffer.append("&nbsp;");
        else {
          buffer.append("<font class=header>");
          buffer.append("Message #"+msgid);
          buffer.append("</font>");
        }
        buffer.append("</td></tr>\n");
      }
    }

    /*
    ### attachment table
    */
    if (table.get("### attachments ###") != null) {
      Vector attachments = (Vector) table.get("### attachments ###");
      buffer.append("<tr><td>");
      buffer.append("<font class=header><b>Attachments:</b></font>");
      buffer.append("</td><td>");
      buffer.append("<font class=header><ul>");

      for (int a = 0; a < attachments.size(); a++) {
        // Attachment links carry the 1-based position a+1, matching readAttach's attach-1 lookup.
        buffer.append("<li> <a href='wk_qutil.display_attach?");
        buffer.append("mlid="+mlid+"&msgid="+msgid);
        buffer.append("&attach="+(a+1)+"'>");
        appendHtml(buffer, ((String[]) attachments.elementAt(a))[1]);
        buffer.append("</a>");
      }
      buffer.append("</ul></font></td></tr>");
    }

    buffer.append("</table></td></tr>\n");
    // mail header column end

    buffer.append("<tr><td bgcolor='white'><pre>\n");
    // text was already escaped line by line in readFile; the pre block keeps its line breaks and
    // leading spaces.
    buffer.append(text.toString());
    buffer.append("</pre></td></tr></table>\n");
    buffer.append("</td></tr></table>\n");
    // mail column end

    buffer.append("</td></tr></table>\n");

    buffer.append("</center><p>\n");
    buffer.append("</body>\n");
    buffer.append("</html>\n");
  }

  /**
   * Builds a full HTML error page. When the exception's toString starts with "RAWERROR ", the text
   * after that 9-character prefix is inserted as-is. Otherwise the full stack trace goes into a
   * pre block.
   */
  private static void writeError(StringBuffer buffer
                                  ,String loc
                                  ,int mlid
                                  ,int msgid
                                  ,Exception e) {

    writeHeader(buffer, "iSearch Mailing List Browser [error]");
    writeBannerBegin(buffer, "iSearch Mailing List Browser: Error");
    writeBannerEnd(buffer);

    buffer.append("<p><center>\n");
    writeTableBegin(buffer, "80%");
    writeTableRowBegin(buffer, "#eeeeee");
    buffer.append("<font class=header><b>Error</b></font>");
    writeTableRowEnd(buffer);
    writeTableRowBegin(buffer, "white");
    buffer.append("<font class=normal>");
    buffer.append("The following error was encountered while trying to ");
    buffer.append("generate your requested page.  We are sorry for any ");
    buffer.append("inconvenience.");
    buffer.append("</font>");
    writeTableRowEnd(buffer);
    writeTableRowBegin(buffer, "#f0f0e0");
    if (e.toString().startsWith("RAWERROR ")) {
      buffer.append("<font class=normal>");
      buffer.append(e.toString().substring(9));
      buffer.append("</font>");
    }
    else {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      pw.flush();
      buffer.append("<pre>");
      buffer.append(sw.toString());
      buffer.append("</pre>");
    }
    writeTableRowEnd(buffer);
    writeTableEnd(buffer);
    buffer.append("</center>");

    buffer.append("</body></html>\n");
  }

  /**
   * Draws a border by nesting: an outer black table with 2px padding holds an inner table. It must
   * be paired with writeTableEnd, which closes the inner table, the outer cell and row, and the
   * outer table. Rows go between them through writeTableRowBegin and writeTableRowEnd.
   */
  private static void writeTableBegin(StringBuffer buffer
                                       ,String width) {
    buffer.append("<table width='"+width+"' border=0 bgcolor=black ");
    buffer.append("cellspacing=0 cellpadding=2><tr><td>");
    buffer.append("<table width='100%' border=0 ");
    buffer.append("cellspacing=2 cellpadding=5>\n");
  }

  private static void writeTableEnd(StringBuffer buffer) {
    buffer.append("</table></td></tr></table>\n");
  }

  private static void writeTableRowBegin(StringBuffer buffer
                                          ,String color) {
    buffer.append("<tr><td bgcolor='"+color+"'>");
  }

  private static void writeTableRowEnd(StringBuffer buffer) {
    buffer.append("</td></tr>");
  }

  /**
   * Opens html, head and body. The CSS defines the header, normal and small font classes the page
   * builders use. Callers close body and html themselves.
   */
  private static void writeHeader(StringBuffer buffer
                                   ,String title) {
    buffer.append("<html>\n");

    buffer.append("<head>\n");
    buffer.append("  <title>");
    buffer.append(title);
    buffer.append("</title>\n");
    buffer.append("  <style type='text/css'>\n");
    buffer.append("    A { font-family: helvetica, arial; }\n");
    buffer.append("    H1.header {\n");
    buffer.append("      font-family: helvetica, arial; font-size: 18pt;\n");
    buffer.append("      line-height: 18pt;\n");
    buffer.append("    }\n");
    buffer.append("    FONT.header {\n");
    buffer.append("      font-family: helvetica, arial; font-size: 11pt;\n");
    buffer.append("    }\n");
    buffer.append("    FONT.normal {\n");
    buffer.append("      font-family: helvetica, arial; font-size: 10pt;\n");
    buffer.append("    }\n");
    buffer.append("    FONT.small {\n");
    buffer.append("      font-family: helvetica, arial; font-size: 8pt;\n");
    buffer.append("    }\n");
    buffer.append("  </style>\n");
    buffer.append("</head>\n");

    buffer.append("<body bgcolor=#bbddff marginwidth=0 marginheight=0 ");
    buffer.append("leftmargin=0 rightmargin=0 topmargin=0>\n");
  }


  /**
   * Leaves the centre block and cell open, so callers can insert content such as the toolbar
   * before writeBannerEnd closes both tables.
   */
  private static void writeBannerBegin(StringBuffer buffer
                                        ,String title) {
    buffer.append("<table width='100%' border=0 cellspacing=0 cellpadding=2 bgcolor='black'><tr><td>\n");
    buffer.append("<table width='100%' border=0 cellspacing=1 cellpadding=9 bgcolor='white'><tr><td>\n");
    buffer.append("<center>\n");
    buffer.append("  <h1 class='header'>");
    buffer.append(title);
    buffer.append("</h1>\n");
  }

  private static void writeBannerEnd(StringBuffer buffer) {
    buffer.append("<p></center>\n");
    buffer.append("</td></tr></table>\n");
    buffer.append("</td></tr></table>\n");
  }

  /**
   * Previous appears only when msgid > 1, and Next only while msgid+1 does not exceed numMessages.
   * For message 1 of 1, only the "List All Mailing Lists" link is shown.
   */
  private static void writeToolbar(StringBuffer buffer
                                 ,int mlid
                                 ,int msgid
                                 ,int numMessages) {
    buffer.append("<font class=normal><b>[ ");
    if (msgid > 1) {
      buffer.append("<a href='");
      buffer.append(createLink(mlid, msgid - 1));
      buffer.append("'>Previous Message</a> | ");
    }
    if (msgid + 1 <= numMessages) {
      buffer.append("<a href='");
      buffer.append(createLink(mlid, msgid + 1));
      buffer.append("'>Next Message</a> | ");
    }
    buffer.append("<a href='");
    buffer.append("wk_qutil.display_email_url?mlid=-1");
    buffer.append("'>List All Mailing Lists</a>");
    buffer.append(" ]</b></font>\n");
  }




  /**
   * Returns LSEQ minus one for the list, or 0 when no row matches. For example, LSEQ 43 gives 42
   * messages.
   */
  private static int getMailCount(int mlid) throws SQLException {

    Connection con = DriverManager.getConnection("jdbc:default:connection:");
    Statement stmt = con.createStatement();

    ResultSet rs = stmt.executeQuery(
       "SELECT LSEQ "
      +"  FROM WK$MAILLIST "
      +" WHERE LID = "+mlid
    );
    int maxmid = 0;
    if (rs.next()) {
      maxmid = rs.getInt(1) - 1;
    }
    rs.close();
    stmt.close();

    return maxmid;
  }

  /**
   * Parses a stored message and returns its header map and link list, appending the escaped body
   * text to buffer. Everything up to and including a line reading <body> is skipped. If no such
   * line exists, the first loop consumes the whole file and the result is an empty map and empty
   * text.
   */
  private static Hashtable readFile(File f, StringBuffer buffer)
    throws IOException
  {

    Hashtable table = new Hashtable();
    boolean foundContent = false;
    boolean foundBlank = false;
    try (BufferedReader br = new BufferedReader(new FileReader(f))) {

      String line = null;
      while ((line = br.readLine()) != null
        && !line.trim().equalsIgnoreCase("<body>"));

      while ((line = br.readLine()) != null) {
        // The blank check runs before content is first marked. Blank lines ahead of the first
        // content therefore don't end the header section, but the first blank line after content
        // does.
        if (foundContent && line.trim().length() == 0) {
          foundBlank = true;
        }

        if (!foundContent && line.trim().length() > 0) {
          foundContent = true;
        }

        // Before that blank line, any line with a colon is stored as a header. It is also appended
        // to the body text below, so headers appear in both places. A repeated key keeps its last
        // value.
        if (!foundBlank) {
          int c = line.indexOf(':');
          if (c != -1) {
            // The split is at the first colon, so "Subject: Re: hi" stores "subject" → "Re: hi".
            table.put(line.substring(0, c).trim().toLowerCase(),
              line.substring(c + 1).trim());
          }
        }

        String trimmed = line.trim();

        // Closing body and html tag lines are dropped from the text.
        if (trimmed.equalsIgnoreCase("</body>")
        || trimmed.equalsIgnoreCase("</html>")) {
          continue;
        }

        // Each line up to "### End Links ###" is split on whitespace into exactly three tokens,
        // and extra tokens are ignored. With fewer than three tokens, nextToken throws
        // NoSuchElementException. The end marker is compared untrimmed, unlike the begin marker.
        // Link lines are not added to the text, and a later block replaces an earlier one.
        if (trimmed.equalsIgnoreCase("### Begin Links ###")) {
          Vector vAttach = new Vector();
          while ((line = br.readLine()) != null
          && !line.equalsIgnoreCase("### End Links ###")) {
            String[] pack = new String[3];
            StringTokenizer st = new StringTokenizer(line);
            pack[0] = st.nextToken();
            pack[1] = st.nextToken();
            pack[2] = st.nextToken();
            vAttach.addElement(pack);
          }
          table.put("### attachments ###", vAttach);
        }
        else {
          // Only trailing whitespace is removed; leading spaces are kept for the pre block.
          appendHtml(buffer, trimEnd(line));
          buffer.append('\n');
        }
      }
    }

    return table;
  }

  /**
   * Escapes only '<' and '>'; every other character, including '&' and quotes, is copied
   * unchanged.
   */
  private static void appendHtml(StringBuffer buffer
                                  ,String content) {

    for (int i = 0; i < content.length(); i++) {
      if (content.charAt(i) == '<') {
        buffer.append("&lt;");
      }
      else if (content.charAt(i) == '>') {
        buffer.append("&gt;");
      }
      else {
        buffer.append(content.charAt(i));
      }
    }
  }

  /**
   * Avoids a doubled separator when loc already ends with one. With "/" as separator, loc
   * "/data/mail", list 3 and message 17 give "/data/mail/3/17.html", as does loc "/data/mail/".
   */
  private static String createFilename(String loc, int mlid, int msgid) {
    if (loc.endsWith(File.separator)) {
      return loc+mlid+File.separator+msgid+".html";
    }
    return loc+File.separator+mlid+File.separator+msgid+".html";
  }

  private static String createLink(int mlid, int msgid) {
    return "wk_qutil.display_email_url?mlid="+mlid+"&msgid="+msgid;
  }

  /**
   * Builds the message window for the index. With at most 20 messages it lists them all. With
   * more, it shows about 9 before and 10 after msgid, and a 0 marks each cut-off end. With 50
   * messages: msgid 5 gives 1..20 then 0; msgid 30 gives 0, 21..40, 0; msgid 48 gives 0, 39..50.
   * With 0 messages the list is empty.
   */
  private static Vector createIndex(int msgid, int numMessages) {
    Vector indexList = new Vector();
    int start = 1;
    int end = Math.min(20, numMessages);
    if (numMessages > 20) {
      start = (msgid - 9 > 0 ? msgid - 9 : 1);
      end = (start == 1 ? Math.min(20, numMessages) : Math.min(msgid + 10, numMessages));
    }
    if (start != 1) {
      indexList.addElement(new Integer(0));
    }
    for (int j = start; j <= end; j++) {
      indexList.addElement(new Integer(j));
    }
    if (end != numMessages) {
      indexList.addElement(new Integer(0));
    }
    return indexList;
  }

  /**
   * x ends on the last non-whitespace character. An unchanged string is returned as-is, and an
   * all-whitespace string becomes "". For "ab  ", x is 1 and the result is "ab".
   */
  private static String trimEnd(String str) {
    if (str.length() <= 0) {
      return str;
    }

    int x = str.length() - 1;
    while (x >= 0 && Character.isWhitespace(str.charAt(x))) --x;

    if (x == str.length() - 1) {
      return str;
    }
    else if (x < 0) {
      return "";
    }
    else {
      return str.substring(0, x+1);
    }
  }

  /**
   * Renders the stack trace as plain text, with no HTML wrapping.
   */
  private static void writeStackTrace(StringBuffer buffer
                                      ,Exception e) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    pw.flush();
    buffer.append(sw.toString());
  }

  private static void assertFile(File file) throws IOException {
    assertFile(file, false);
  }

  private static void assertDirectory(File file) throws IOException {
    assertFile(file, true);
  }

  /**
   * Checks that the path exists, is of the required kind, and is readable, throwing IOException
   * with the path in the message. Since && binds tighter than ||, the type check reads as
   * (directory required and not a directory) or (file required and not a regular file).
   */
  private static void assertFile(File file, boolean mustBeDir) throws IOException {
    String curFile = (mustBeDir ? "directory "+file : "file "+file);
    if (!file.exists()) {
      throw new IOException(curFile+" does not exist");
    }
    if (mustBeDir && !file.isDirectory() || !mustBeDir && !file.isFile()) {
      throw new IOException(curFile+" is not a "+(mustBeDir ? "directory" : "file"));
    }
    else if (!file.canRead()) {
      throw new IOException(curFile+" is not readable");
    }
  }
}
