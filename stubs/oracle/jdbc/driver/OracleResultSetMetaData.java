/*
 * Stand-in for the database host's result set metadata type; the stand-in driver's result sets
 * hand these out.
 */
package oracle.jdbc.driver;

import java.sql.ResultSetMetaData;

public interface OracleResultSetMetaData extends ResultSetMetaData {
}
