/*
 * Stand-in for the database host's server-side JDBC driver. The session's one connection is an
 * embedded H2 database in Oracle compatibility mode, at the JDBC URL that the system property
 * oracle.default.url names (an in-memory database without it). When it opens, the host's own SQL
 * that the stored procedures call is created in it: USERENV('SESSIONID') and the dictionary views
 * SYS.PROCEDURE$ and ALL_OBJECTS over the database's routines. A PL/SQL call block
 * "begin P(?); END;" runs as "CALL P(?)".
 */
package oracle.jdbc.driver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver {

  private static final String DEFAULT_URL = "jdbc:default:connection:";

  private static final String[] HOST_SQL = {
    "CREATE ALIAS IF NOT EXISTS USERENV AS $$ String userenv(java.sql.Connection c, String p)"
      + " throws java.sql.SQLException { if (!p.equalsIgnoreCase(\"SESSIONID\")) return null;"
      + " java.sql.ResultSet r = c.createStatement().executeQuery(\"SELECT SESSION_ID()\");"
      + " r.next(); return r.getString(1); } $$",
    "CREATE OR REPLACE VIEW ALL_OBJECTS AS SELECT SPECIFIC_SCHEMA || '.' || SPECIFIC_NAME"
      + " OBJECT_ID, ROUTINE_SCHEMA OWNER, ROUTINE_NAME OBJECT_NAME, ROUTINE_TYPE OBJECT_TYPE,"
      + " 'VALID' STATUS FROM INFORMATION_SCHEMA.ROUTINES",
    "CREATE SCHEMA IF NOT EXISTS SYS",
    // OPTIONS 0: every routine runs with definer's rights
    "CREATE OR REPLACE VIEW SYS.PROCEDURE$ AS SELECT OBJECT_ID OBJ#, 0 OPTIONS FROM ALL_OBJECTS"
  };

  /** A PL/SQL block that calls one procedure: "begin P(?); END;". */
  private static final String PLSQL_CALL = "(?is)^\\s*begin\\s+(.*?)\\s*;\\s*end\\s*;\\s*$";

  private static Connection session = null;

  static {
    try {
      DriverManager.registerDriver(new OracleDriver());
    }
    catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /** The session's one connection, the same object on every call. */
  public Connection defaultConnection() throws SQLException {
    synchronized (OracleDriver.class) {
      if (session == null) {
        Connection h2 = DriverManager.getConnection(
            System.getProperty("oracle.default.url", "jdbc:h2:mem:") + ";MODE=Oracle");
        try (Statement statement = h2.createStatement()) {
          for (String sql : HOST_SQL) {
            statement.execute(sql);
          }
        }
        session = (Connection) wrap(h2, Connection.class);
      }
      return session;
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    return acceptsURL(url) ? defaultConnection() : null;
  }

  public boolean acceptsURL(String url) {
    return DEFAULT_URL.equals(url);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Hands out the H2 object as the host's type: statements stay wrapped, so that their result sets
   * and metadata come back as OracleResultSet and OracleResultSetMetaData.
   */
  private static Object wrap(Object target, Class<?> type) {
    return Proxy.newProxyInstance(OracleDriver.class.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> {
          if (target instanceof Connection && method.getName().startsWith("prepare")) {
            args[0] = ((String) args[0]).replaceFirst(PLSQL_CALL, "CALL $1");
          }
          Object result;
          try {
            result = method.invoke(target, args);
          }
          catch (InvocationTargetException e) {
            throw e.getCause();
          }
          Class<?> returned = method.getReturnType();
          if (result == null) {
            return null;
          }
          if (returned == ResultSet.class) {
            return wrap(result, OracleResultSet.class);
          }
          if (returned == ResultSetMetaData.class) {
            return wrap(result, OracleResultSetMetaData.class);
          }
          if (Statement.class.isAssignableFrom(returned)) {
            return wrap(result, returned);
          }
          return result;
        });
  }
}
