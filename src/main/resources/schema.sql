-- The tables and functions that GetPage and GetMailPage read, in H2's SQL.

-- The display name (ATT_NAME) of a data source's column (ATT_SECTION)
CREATE TABLE IF NOT EXISTS WK$ATTRIBUTE (
  ATT_NAME VARCHAR,
  ATT_SECTION VARCHAR
);

-- The mailing lists; LSEQ is the next message number, so a list holds LSEQ - 1 messages
CREATE TABLE IF NOT EXISTS WK$MAILLIST (
  LID INTEGER PRIMARY KEY,
  LNAME VARCHAR,
  LDESC VARCHAR,
  LSEQ INTEGER
);

-- A key as GetPage passes it, a type letter and then the value, decoded to what the K column holds:
-- T text, D a date-time in the form yyyy-mm-dd hh:mm:ss, anything else a number
CREATE SCHEMA IF NOT EXISTS WK_UTIL;
CREATE ALIAS IF NOT EXISTS WK_UTIL.TDS_DECODE_T AS $$
String decode(String key) { return key.substring(1); } $$;
CREATE ALIAS IF NOT EXISTS WK_UTIL.TDS_DECODE_D AS $$
java.sql.Timestamp decode(String key) { return java.sql.Timestamp.valueOf(key.substring(1)); } $$;
CREATE ALIAS IF NOT EXISTS WK_UTIL.TDS_DECODE_N AS $$
java.math.BigDecimal decode(String key) { return new java.math.BigDecimal(key.substring(1)); } $$;
