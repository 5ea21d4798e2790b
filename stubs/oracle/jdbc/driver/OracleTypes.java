/*
 * Stand-in for the database host's column type codes: those of java.sql.Types, and the host's own
 * BFILE.
 */
package oracle.jdbc.driver;

import java.sql.Types;

public class OracleTypes {
  public static final int CHAR = Types.CHAR;
  public static final int VARCHAR = Types.VARCHAR;
  public static final int VARBINARY = Types.VARBINARY;
  public static final int BINARY = Types.BINARY;
  public static final int CLOB = Types.CLOB;
  public static final int LONGVARCHAR = Types.LONGVARCHAR;
  public static final int BLOB = Types.BLOB;
  public static final int LONGVARBINARY = Types.LONGVARBINARY;
  public static final int BFILE = -13;
}
