/*
 * Stand-in for the database host's result set type; the stand-in driver's statements hand these
 * out.
 */
package oracle.jdbc.driver;

import java.sql.ResultSet;

public interface OracleResultSet extends ResultSet {
}
