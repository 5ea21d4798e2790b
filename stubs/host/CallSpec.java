/*
 * Stand-in for the database host's SQL layer, the example's start: it plays a call spec's part.
 * It creates the LOB locators, calls the entry point named by the first argument with the rest,
 * and prints the returned status on the first line, then what was written into the CLOB or the
 * BLOB.
 *
 *   read OWNER NUMBER K1 K2 K3 K4 K5 K6 K7 K8 [false]
 *   readFileURL URL [MIMETYPE]
 *   readMail LOC LIST MID
 *   readAttach LOC LIST MID ATTACH
 *   formatMail LOC LIST MID
 */
package host;

import oracle.context.isearch.GetMailPage;
import oracle.context.isearch.GetPage;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

public class CallSpec {

  public static void main(String[] args) throws Exception {
    CLOB clob = new CLOB();
    BLOB blob = new BLOB();
    String status;
    switch (args[0]) {
      case "read":
        CLOB[] clobs = {clob};
        BLOB[] blobs = {blob};
        int number = Integer.parseInt(args[2]);
        if (args.length > 11) {
          status = GetPage.read(clobs, blobs, args[1], number, args[3], args[4], args[5], args[6],
                                args[7], args[8], args[9], args[10],
                                Boolean.parseBoolean(args[11]));
        }
        else {
          status = GetPage.read(clobs, blobs, args[1], number, args[3], args[4], args[5], args[6],
                                args[7], args[8], args[9], args[10]);
        }
        break;
      case "readFileURL":
        status = GetPage.readFileURL(args[1], args.length > 2 ? args[2] : null, new BLOB[] {blob});
        break;
      case "readMail":
        status = GetMailPage.readMail(clob, args[1], Integer.parseInt(args[2]),
                                      Integer.parseInt(args[3]));
        break;
      case "readAttach":
        status = GetMailPage.readAttach(args[1], Integer.parseInt(args[2]),
                                        Integer.parseInt(args[3]), Integer.parseInt(args[4]), blob);
        break;
      case "formatMail":
        status = GetMailPage.formatMail(args[1], Integer.parseInt(args[2]),
                                        Integer.parseInt(args[3]), clob);
        break;
      default:
        throw new IllegalArgumentException("unknown entry point: " + args[0]);
    }
    System.out.println(status);
    System.out.print(clob.text());
    System.out.write(blob.bytes());
    System.out.flush();
  }
}
