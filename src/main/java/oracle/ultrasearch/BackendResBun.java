/*
 * Holds the default English text for the backend's message codes, such as WKG10001, and serves it
 * through the standard ResourceBundle lookup. A caller passes this class's fully qualified name to
 * ResourceBundle.getBundle, and the inherited loader calls getContents once to read every code and
 * text pair into its lookup map. Texts that contain {0}, {1} and so on use the
 * java.text.MessageFormat pattern syntax, and the caller fills those numbered slots with its own
 * arguments. The only state is the static table, so every instance and every lookup share the same
 * rows.
 */
package oracle.ultrasearch;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, lookups go through the inherited getString and
 * getObject. These search this table first and then any parent bundle, and a key missing from both
 * throws MissingResourceException instead of returning null. If a locale-specific class with a
 * suffix such as _fr is on the classpath, getBundle loads that class first and chains this one as
 * its parent, so any code the translation lacks falls back to the English text here. Keys must
 * match exactly, including case, so "wkg10001" finds nothing.
 */
public class BackendResBun extends ListResourceBundle
{

  /**
   * ResourceBundle.getBundle creates the bundle reflectively, so the class must stay public and
   * keep a public constructor that takes no arguments. If either is made non-public, or the
   * constructor is given required parameters, the bundle cannot be loaded. The constructor sets
   * nothing up because the message table is a static field that already exists once the class is
   * loaded.
   */
  public BackendResBun()
  {
  }

  /**
   * ListResourceBundle calls this method the first time any key is looked up and puts each row's
   * key and value into an internal map. Any change made to the array after that first lookup is
   * therefore never seen through getString. Every row must hold exactly a key and a value, and
   * neither may be null, because the inherited loader throws NullPointerException on a null key or
   * value. The method is public rather than the inherited protected, so code outside the
   * ResourceBundle hierarchy can read the whole table directly, for example to list every code.
   */
  public Object[][] getContents()
  {
    // The shared static array itself is returned, not a copy, so every call and every instance
    // gets the same rows. For example, getString("WKG10035") yields "Invalid number of log files:
    // {0} ( allowed values {1} - {2} )". Formatting that pattern with the arguments "7", "1" and
    // "99" gives "Invalid number of log files: 7 ( allowed values 1 - 99 )". Every value in the
    // table is a String, so getString works for any key present; a non-String value would make
    // getString throw ClassCastException.
    return MESSAGE_TEXTS;
  }

  /**
   * Each row is {code, text}, and the codes are grouped by numeric range as the area comments
   * mark. The 100xx codes cover crawler launch and remote launchers, 101xx data sources, 102xx
   * source groups, 103xx and 104xx schedules and jobs, and 50000 and up unexpected internal
   * errors. Codes skipped inside a range, such as WKG10036, have no row, so looking one up throws
   * MissingResourceException. In MessageFormat syntax a doubled single quote, as in o''clock,
   * prints one apostrophe, while text between lone single quotes prints literally without its
   * quotes. WKG10614 uses {0} twice, so one argument fills both places. The DUMMY row is an
   * ordinary entry and is returned for the key "DUMMY".
   */
  static final Object MESSAGE_TEXTS[][] = {
  { "WKG10000", "Oracle Ultra Search error"},
  { "WKG10001", "Crawler shutdown failure - table \"{0}\" missing column \"{1}\" " },
  { "WKG10002", "Crawler launch failure" },
  { "WKG10003", "Missing Java path or Java Classpath" },
  { "WKG10004", "Missing crawler config file name" },
  { "WKG10005", "Crawler shutdown failure" },
  { "WKG10006", "Crawler arguments generation failure" },
  { "WKG10007", "Crawler log directory is not specified" },
  { "WKG10008", "Crawler temporary directory is not specified" },
  { "WKG10009", "Crawler database connection specification is not specified" },
  { "WKG10010", "Crawler log directory is not an absolute path directory: {0}" },
  { "WKG10011", "Crawler temporary directory is not an absolute path directory: {0}" },
  { "WKG10012", "Crawler is not running; please check log file for more information" },
  { "WKG10013", "Can not detect the launched crawler process" },
  { "WKG10014", "Invalid crawler ID: \"{0}\"" },
  { "WKG10015", "Failed to get command for crawler: status = \"{0}\"" },
  { "WKG10016", "Failed to send response for crawler: status = \"{0}\"" },
  { "WKG10017", "Failed to get response from crawler: status = \"{0}\"" },
  { "WKG10018", "Failed to send command to crawler: status = \"{0}\"" },
  { "WKG10019", "Failed to convert statistics value for \"{0}\": value = \"{1}\"" },
  { "WKG10020", "No statistics available since crawling session has never been executed." },
  { "WKG10021", "Failed to retrieve past statistics. Crawler may have been shutdown unexpectedly." },
  { "WKG10022", "Crawler failed to report statistics within specified time interval." },
  { "WKG10023", "Jar file name \"{0}\" must end with \".jar\" extension" },
  { "WKG10024", "Class name \"{0}\" must not end with \".class\" extension" },
  { "WKG10025", "URL rewriter class name not specified for data source {0}" },
  { "WKG10026", "URL rewriter jar file name not specified for data source {0}" },
  { "WKG10027", "Invalid cookie size specification: {0}" },
  { "WKG10028", "Document service agent class name not specified for data source {0}" },
  { "WKG10029", "Document service agent jar file name not specified for data source {0}" },
  { "WKG10030", "Maximum crawler class path length reached: {0}" },
  { "WKG10031", "No new document service agent allowed" },
  { "WKG10032", "Non ASCII character in crawler log directory path: {0}" },
  { "WKG10033", "Port inclusion rule not allowed when there is port exclusion rule" },
  { "WKG10034", "Port exclusion rule not allowed when there is port inclusion rule" },
  { "WKG10035", "Invalid number of log files: {0} ( allowed values {1} - {2} )" },
  { "WKG10040", "Incorrect usage. Please launch the remote crawler as follows:" },
  { "WKG10041", "Database username" },
  { "WKG10042", "Database password" },
  { "WKG10043", "Wait time (in seconds) between attempts to re-establish JDBC connections" },
  { "WKG10044", "Maximum number of attempts to re-establish JDBC connections" },
  { "WKG10045", "Wait time (in milliseconds) between keep-alive signals" },
  { "WKG10046", "Failed to launch remote crawler."  },
  { "WKG10047", "Remote crawler started."},
  { "WKG10048", "JDBC connection URL" },
  { "WKG10049", "Fatal error" },
  { "WKG10050", "Remote crawler launcher shutting down" },
  { "WKG10051", "Failed to read launch request" },
  { "WKG10052", "Failed to write launch response" },
  { "WKG10053", "Failed to trigger keep-alive request" },
  { "WKG10054", "Error encountered while reading launch request from LOB" },
  { "WKG10055", "JDBC remote crawler launcher not detected on remote host" },
  { "WKG10056", "Remote crawler launcher type must be one of the following values: {0}" },
  { "WKG10057", "No launch message queue detected. A possible cause is the user you have connected as has not been granted permissions to read the message queue." },
  { "WKG10058", "Failed to lookup remote crawler id by launcher name" },
  { "WKG10059", "Launcher name" },
  { "WKG10060", "Maximum number of re-establish attempts reached: {0}" },
  { "WKG10061", "Failed to enqueue remote launch request" },
  { "WKG10062", "Failed to dequeue response from remote crawler launcher. Remote crawler launcher may not be running." },
  { "WKG10067", "Remote crawler launcher encountered one or more problems while attempting to locate remote object on host: {0}" },
  { "WKG10068", "Remote crawler launcher could not locate RMI registry or RMI daemon on host: {0}" },
  { "WKG10069", "Remote crawler launcher successfully located RMI registry but encountered a possible problem with RMI daemon. Please restart RMI daemon on host: {0}" },
  { "WKG10070", "Execution arguments" },
  { "WKG10071", "Configuration arguments" },
  { "WKG10072", "Using the following java executable to launch crawler" },
  { "WKG10073", "Using the following java classpath to launch crawler" },
  { "WKG10074", "Command string" },
  { "WKG10075", "Configuration for remote crawler {0} does not exist." },
  { "WKG10076", "Configuration for remote crawler {0} was not removed." },
  { "WKG10077", "Error encountered while creating configuration for remote crawler {0}." },
  { "WKG10078", "Remote crawler launcher could not lookup remote object with the following URL: {0}." },
  { "WKG10079", "Remote crawler launcher could not lookup remote object because the host {0} is unknown." },
  { "WKG10080", "Remote crawler launcher could not locate RMI daemon on host: {0}"},
  { "WKG10081", "Remote crawler launcher could not locate RMI registry on host: {0}"},
  { "WKG10082", "Remote crawler launcher failed to locate required object in RMI registry. Please make sure that the RMI daemon is running on host: {0}. Please also make sure that the Remote Crawler is registered with the RMI registry." },
  { "WKG10083", "Remote crawler launcher client host could not write config file: {0}" },
  { "WKG10084", "Remote crawler launcher client host could not locate java executable: {0}" },
  { "WKG10085", "Remote crawler launcher client host could not locate one or more necessary class files. Please check that the java classpath on the remote host."},
  { "WKG10086", "Remote crawler launcher failed to launch crawler on host: {0}" },
  { "WKG10087", "Remote crawler launcher successfully launched crawler on host: {0}" },
  { "WKG10088", "Remote launcher activator could not read config args from standard input." },
  { "WKG10089", "Obtained remote reference to remote launcher on remote host." },
  { "WKG10090", "Invoking method on remote machine with the following string argument" },
  { "WKG10091", "Completed invocation of remote launch method." },
  { "WKG10092", "Invocation of remote launch method did not return any results." },
  { "WKG10093", "Invocation of remote launch method returned the following results" },
  { "WKG10094", "Was the remote crawler launched?" },
  { "WKG10095", "Remote crawler error stream" },
  { "WKG10096", "Remote crawler exception" },
  { "WKG10097", "Remote launch attempt completed. Returning control to database machine."},
  { "WKG10098", "Preparing to spawn a java process using the following command line:" },

  // Area 2
  { "WKG10100", "Duplicate data source name: {0}" },
  { "WKG10101", "Invalid data source name: {0}" },
  { "WKG10102", "Data source name is null" },
  { "WKG10103", "Data source does not exist (ID= {0})" },
  { "WKG10104", "Invalid seed URL: {0}" },
  { "WKG10105", "Data source \"{0}\" is not a web data source" },
  { "WKG10106", "Seed does not exist: {0}" },
  { "WKG10107", "Seed URL is null" },
  { "WKG10108", "URL inclusion is null" },
  { "WKG10109", "Attempted to create second web data source: {0}"},
  { "WKG10110", "Invalid data source crawling depth: {0}" },
  { "WKG10111", "Data source depth does not exist (ID= {0})" },
  { "WKG10112", "Exclusion \"{0}\" does not exist" },
  { "WKG10113", "Inclusion \"{0}\" does not exist" },
  { "WKG10114", "Mimetype \"{0}\" does not exist" },
  { "WKG10115", "Default data source can not be dropped" },
  { "WKG10116", "Invalid attribute id" },
  { "WKG10117", "Failed to add a section definition to the Oracle Text index" },
  { "WKG10118", "Web host name is null" },
  { "WKG10119", "Seed URL \"{0}\" already exist" },
  { "WKG10120", "URL does not begin with http://" },
  { "WKG10121", "URL string can not contain blank space" },
  { "WKG10122", "URL is null" },
  { "WKG10123", "Invalid URL: {0}" },
  { "WKG10124", "The URL \"{0}\" is already used by another web source" },
  { "WKG10125", "Invalid data source id: {0}" },
  { "WKG10126", "Invalid host URL: {0}" },
  { "WKG10127", "Host URL can not contain any URL path: {0}" },
  { "WKG10128", "Schema name is null" },
  { "WKG10129", "Table name is null" },
  { "WKG10130", "Text column name is null" },
  { "WKG10131", "No key column specified" },
  { "WKG10132", "Database link not found" },
  { "WKG10133", "Database link does not have an explicit user name" },
  { "WKG10134", "Invalid field type for this data source" },
  { "WKG10135", "Invalid attribute name" },
  { "WKG10136", "Invalid URL inclusion: {0}" },
  { "WKG10137", "Duplicate URL inclusion: {0}" },
  { "WKG10138", "URL exclusion is null" },
  { "WKG10139", "Invalid URL exclusion: {0}" },
  { "WKG10140", "Duplicate URL exclusion: {0}" },
  { "WKG10141", "Specified mimetype is null" },
  { "WKG10142", "Invalid mimetype specification: {0}" },
  { "WKG10143", "Duplicate mimetype: {0}" },
  { "WKG10144", "Inclusion/exclusion pattern can not contain blank space" },
  { "WKG10145", "Mimetype \"{0}\" does not exist" },
  { "WKG10146", "Default data source can not have any url pattern" },
  { "WKG10147", "Specified email list is null" },
  { "WKG10148", "Email datasource for {0} already exists" },
  { "WKG10149", "Datasource {0} is not an email data source" },
  { "WKG10150", "Datasource {0} is not a file data source" },
  { "WKG10151", "URL does not begin with file://" },
  { "WKG10152", "Hostname of the file URL \"{0}\" is not \"localhost\"" },
  { "WKG10153", "Invalid file path inclusion: {0}" },
  { "WKG10154", "Invalid file path exclusion: {0}" },
  { "WKG10155", "File path inclusion \"{0}\" can not be a subset of other file inclusions" },
  { "WKG10156", "File path exclusion \"{0}\" can not be a subset of other file exclusions" },
  { "WKG10157", "File path inclusion \"{0}\" can not be a parent of other file inclusion" },
  { "WKG10158", "File path exclusion \"{0}\" can not be a parent of other file exclusion" },
  { "WKG10159", "Duplicate file path inclusion: {0}" },
  { "WKG10160", "Duplicate file path exclusion: {0}" },
  { "WKG10161", "Invalid file protocol URL: {0}" },
  { "WKG10162", "A File URL must use the file protocol" },
  { "WKG10163", "\"{0}\" is not a web data source or file data source" },
  { "WKG10164", "File path inclusion \"{0}\" must end with a file separator" },
  { "WKG10165", "File path exclusion \"{0}\" must end with a file separator" },
  { "WKG10166", "File path \"{0}\" is not a directory" },
  { "WKG10167", "Invalid email list name" },
  { "WKG10168", "All email source parameters must be defined. Please try again." },
  { "WKG10169", "Duplicate URL path inclusion: {0}" },
  { "WKG10170", "Duplicate URL path exclusion: {0}" },
  { "WKG10171", "Invalid URL path inclusion: {0}" },
  { "WKG10172", "Invalid URL path exclusion: {0}" },
  { "WKG10173", "Total size ({0}) of inclusion/exclusion rule exceeds limit ({1})"},
  { "WKG10180", "Invalid log table name" },
  { "WKG10181", "Log table already associated to this table data source" },
  { "WKG10182", "Data source \"{0}\" can not be dropped" },
  { "WKG10183", "Status of the data source \"{0}\" is \"{1}\"" },
  { "WKG10184", "Data source type name can not be null" },
  { "WKG10185", "Duplicate data source type name \"{0}\"" },
  { "WKG10186", "Crawler agent not specified for data source type {0}" },
  { "WKG10187", "Data source type(id={0}) does not exist" },
  { "WKG10188", "Duplicate data source parameter name \"{0}\"" },
  { "WKG10189", "Parameter(id={0}) does not exist" },
  { "WKG10190", "Parameter \"{0}\" does not exist in data source type \"{1}\"" },
  { "WKG10191", "Data source parameter name can not be null" },
  { "WKG10192", "Type with existing data source instance can not be deleted" },
  { "WKG10193", "Failed to create a dictionary access view \"{0}\"" },
  { "WKG10194", "Failed to create a temporary table \"{0}\"" },
  { "WKG10195", "Failed to create an insert procedure\"{0}\"" },
  { "WKG10196", "Invalid key name: \"{0}\"" },
  { "WKG10197", "The table display URL template is not defined"},
  { "WKG10198", "The display URL is null. The URL_ID is \"{0}\""},
  { "WKG10199", "URL with id \"{0}\" is not in a blacklist or does not exist"},

  //Area 3
  { "WKG10200", "Duplicate source group name: {0}" },
  { "WKG10201", "Invalid source group name: {0}" },
  { "WKG10202", "Source group name is null" },
  { "WKG10203", "Source group does not exist (ID= {0})" },
  { "WKG10204", "Data source(ID= {0}) has already been mapped to a group" },
  { "WKG10205", "No such data source(ID={0}) to group(ID={1}) mapping" },
  { "WKG10206", "Data source not mapped" },
  { "WKG10207", "Invalid source group ID: {0}"},

  // Area 4
  { "WKG10300", "Schedule {0} does not exist" },
  { "WKG10301", "Data source {0} is already assigned to an existing schedule" },
  { "WKG10302", "Unable to synchronize schedule immediately" },
  { "WKG10303", "Schedule with {0} state can not be dropped" },
  { "WKG10304", "Invalid schedule state: {0}" },
  { "WKG10305", "Schedule not enabled" },
  { "WKG10306", "Schedule not disabled" },
  { "WKG10307", "Schedule not updated" },
  { "WKG10308", "Schedule not resumed" },
  { "WKG10309", "Schedule not executed" },
  { "WKG10310", "Schedule {0} is a default schedule" },
  { "WKG10311", "Default schedule can not have any URL pattern" },
  { "WKG10312", "Schedule name is null" },
  { "WKG10313", "Data source(ID= {0}) has already been assigned to a schedule" },
  { "WKG10314", "Data source not assigned to a schedule" },
  { "WKG10315", "No such data source(ID={0}) to schedule(ID={1}) mapping" },
  { "WKG10316", "Data source not removed from a schedule" },
  { "WKG10317", "Invalid log directory path: {0}" },
  { "WKG10318", "Default schedule can not have any user-defined data source" },
  { "WKG10319", "Dropping data source from a default schedule is not allowed" },
  { "WKG10320", "Noproxy pattern is null" },
  { "WKG10321", "Noproxy pattern {0} does not exist" },
  { "WKG10322", "Noproxy pattern {0} already exist" },
  { "WKG10323", "Invalid noproxy pattern {0}" },
  { "WKG10324", "Unable to prepare table data source \"{0}\" for crawling" },
  { "WKG10325", "Multiple rows with the same primary key(s) detected" },
  { "WKG10326", "Table no longer exist" },
  { "WKG10327", "Schedule running on remote machine can not have file data source"},
  { "WKG10328", "Unable to assign the schedule to a remote machine" },
  { "WKG10329", "Schedule with file data source can not be assigned to a remote machine" },
  { "WKG10330", "Unable to prepare file data source \"{0}\" for crawling" },
  { "WKG10331", "No job queue process; please check init.ora file parameter job_queue_processes value" },
  { "WKG10332", "Invalid crawling mode \"{0}\"" },
  { "WKG10333", "No new document collected" },
  { "WKG10334", "No data source is assigned to schedule \"{0}\"" },
  { "WKG10335", "Data source \"{0}\" has no seed URL" },
  { "WKG10336", "Data source \"{0}\" is empty" },
  { "WKG10337", "Data source \"{0}\" has no applicable URL for crawling" },
  { "WKG10338", "Invalid UrlRewriter class name \"{0}\"" },
  { "WKG10339", "Class name \"{0}\" does not need '.class' suffix" },
  { "WKG10400", "Crawler job {0} is not enabled" },
  { "WKG10401", "Invalid job type: {0}" },
  { "WKG10402", "Crawler job {0} does not exist" },
  { "WKG10403", "Launching index optimization process failed" },
  { "WKG10404", "Missing index optimization process config file name" },
  { "WKG10405", "Every hour" },
  { "WKG10406", "Every {0} hours" },
  { "WKG10407", "Every day at {0}:00 o''clock" },
  { "WKG10408", "Every {0} days at {1}:00 o''clock" }, 
  { "WKG10409", "Every week on {0} at {1}:00 o''clock" },
  { "WKG10410", "Every {0} weeks on {1} at {2}:00 o''clock" }, 
  { "WKG10411", "Every month on day {0} at {1}:00 o''clock" },
  { "WKG10412", "Every {0} months on day {1} at {2}:00 o''clock" },
  { "WKG10413", "Every month on day {0} from the end at {1}:00 o''clock" },
  { "WKG10414", "Every {0} months on day {1} from the end at {2}:00 o''clock" }, 
  { "WKG10415", "Sunday" },
  { "WKG10416", "Monday" }, 
  { "WKG10417", "Tuesday" }, 
  { "WKG10418", "Wednesday" }, 
  { "WKG10419", "Thursday" }, 
  { "WKG10420", "Friday" }, 
  { "WKG10421", "Saturday" }, 
  { "WKG10422", "Job Launched at {0}" },
  { "WKG10423", "Success" },
  { "WKG10424", "Running at {0}" },
  { "WKG10425", "Job error: {0} at {1}" },
  { "WKG10426", "Job execution skipped" },
  { "WKG10427", "Optimization stopped for unknown reason" },
  { "WKG10428", "Launch on any instance is not allowed for this installation" },
  { "WKG10429", "Manual launch" },
  { "WKG10430", "DBMS job execution error; please check dbms job trace file" },

  // Area 5
  { "WKG10500", "Unable to drop index" },
  { "WKG10501", "There are {0} running schedule(s)" },
  { "WKG10502", "The index preference is invalid: \"{0}\"" },
  { "WKG10503", "The stoplist is invalid: \"{0}\"" },

  // Area 6
  { "WKG10600", "Not enough privileges" },
  { "WKG10601", "Not the owner of the current instance" },
  { "WKG10602", "Instance does not exist" },
  { "WKG10603", "Instance name already used" },
  { "WKG10604", "Instance already exists in the schema" },
  { "WKG10605", "No password found"},
  { "WKG10606", "Database schema \"{0}\" does not exist" },
  { "WKG10607", "Schema name is not specified" },
  { "WKG10608", "Instance name is not specified" },
  { "WKG10609", "Invalid password" },
  { "WKG10610", "Instance is read-only" },
  { "WKG10611", "No instance selected" },
  { "WKG10612", "Invalid mode" },
  { "WKG10613", "Create instance based on schema \"{0}\" is not allowed" },
  { "WKG10614", "Could not create instance based on database schema \"{0}\". Please make sure the schema \"{0}\" is granted with WKUSER role" },
  { "WKG10615", "Failed to create instance during the stage: \"{0}\"" },
  { "WKG10616", "Failed to drop instance during the stage: \"{0}\"" },
  { "WKG10617", "ACL not specified for data source \"{0}\"" },

  // Area 7
  { "WKG10700", "{0}"},
  { "WKG10701", "Login failed. Unable to retrieve database password using Schema API."},
  { "WKG10702", "Input string ({0}) contains invalid character(s): <, >,\",'',&."},

  // Area 8
  { "WKG10800", "The specified http authentication entry already exists"},
  { "WKG10801", "The hostname is invalid"},
  { "WKG10802", "The realm is invalid"},
  { "WKG10803", "The username is invalid"},
  { "WKG10804", "The password is invalid"},
  { "WKG10805", "Unable to find the specified http authentication entry"},
  { "WKG10810", "Failed to add HTML Form.  The form \"{0}\" already exists"},
  { "WKG10811", "Unable to find the HTML form \"{0}\" "},
  { "WKG10812", "The HTML form control \"{0}\" already exists"},

  //Area 9
  { "WKG10900", "Creating new search attribute failed" },
  { "WKG10901", "Duplicate search attribute name and type: \"{0}\"" },
  { "WKG10902", "Deleting search attribute failed"},
  { "WKG10903", "The search attribute \"{0}\" is still in use" },
  { "WKG10904", "The search attribute ID \"{0}\" is invalid"},
  { "WKG10905", "Failed to rename the search attribute"},
  { "WKG10906", "Failed to register the document attribute"},
  { "WKG10907", "The LOV synchronization policy is invalid" },
  { "WKG10908", "Failed to update the LOV synchronization policy"},
  { "WKG10909", "The attribute mapping is invalid"},
  { "WKG10910", "Failed to remap the document attribute"},
  { "WKG10911", "Failed to set attribute values during the stage: \"{0}\""},
  { "WKG10912", "Failed to map the document attribute  \"{0}\""},
  { "WKG10913", "Failed to delete the document attribute mapping"},
  { "WKG10914", "The URL ID \"{0}\" is invalid"},
  { "WKG10915", "The relevance boosting term already exists: \"{0}\""},
  { "WKG10916", "Failed to add the relevance boosting term and score"},
  { "WKG10917", "Failed to delete the relevance boosting term and score"},
  { "WKG10918", "The relevance boosting term  \"{0}\" does not exist for url id: {1}"},
  { "WKG10919", "The URL has been crawled:  \"{0}\""},
  { "WKG10920", "Failed to boost document"},
  { "WKG10921", "Failed to set the LOV entry"},
  { "WKG10922", "Failed to delete the LOV entry"},
  { "WKG10923", "The LOV value is invalid: \"{0}\""},
  { "WKG10924", "Failed to set LOV entries: \"{0}\""},
  { "WKG10925", "Failed to set LOV display names: \"{0}\""},
  { "WKG10926", "The attribute mapping is in use. Can not delete the mapping"},
  { "WKG10927", "The document attribute ID \"{0}\" is invalid"},
  { "WKG10928", "Inconsistent search attribute data type"},
  { "WKG10929", "The relevance boosting score should be in the range between 0 and 100"},
  { "WKG10930", "The LOV display name \"{0}\" has been defined for another LOV entry"},
  { "WKG10931", "The attribute type id  \"{0}\" is invalid"},
  { "WKG10932", "The language format \"{0}\" is invalid"},
  { "WKG10933", "Update the name of attribute \"Mimetype\" is not allowed"},
  { "WKG10934", "The format \"{0}\" already exists. Please add a different format."},

  // Area 10
  { "WKG11000", "Table data source with remote BFILE column is not supported" },
  { "WKG11001", "Data source name \"{0}\" too long; can not exceed 100 bytes" },
  { "WKG11002", "Null agent class name for data source type \"{0}\"" },
  { "WKG11003", "Agent class name \"{0}\" must not end with \".class\" extension" },
  { "WKG11004", "Agent jar file name \"{0}\" must end with \".jar\" extension" },
  { "WKG11005", "File URL prefix is null" },
  { "WKG11006", "Display URL prefix is null" },
  { "WKG11007", "Invalid port number: {0}" },

  // Portal Administration
  { "WKG11200", "Portal name cannot be an empty string." },
  { "WKG11201", "Page group name must be specified." },
  { "WKG11202", "Page group site id must be specified." },
  { "WKG11203", "URL base for portal urls cannot be an empty string." },
  { "WKG11204", "Invalid portal ID: {0}" },
  { "WKG11205", "URL base for portal urls already registered." },
  { "WKG11206", "Portal {0} has one or more data sources."},
  { "WKG11207", "Portal name {0} already registered."},
  { "WKG11208", "Failed to drop one or more portal data sources."},
  { "WKG11209", "Failed to create new portal data source. Portal ID = {0}"},
  { "WKG11210", "Portal data source base language cannot be an empty string."},
  { "WKG11211", "Failed to register portal."},
  { "WKG11212", "Failed to unregister portal."},

  { "WKG11218", "A portal with the name {0} already exists. Please choose another name."},
  { "WKG11219", "Invalid portal name: {0}"},

  // Instance administration
  { "WKG11300", "Invalid JDBC driver type value: {0}" },
  { "WKG11301", "\"{0}\" is not an existing instance/database name" },
  // Snapshot database
  { "WKG11400", "Database link is null for instance \"{0}\"" },
  { "WKG11401", "Master instance has ACLs to be copied to snapshot instance. Snapshot database does not support ACLs" },
  { "WKG11402", "Database link is null for instance \"{0}\"" },
  { "WKG11403", "Failed to select master instance schema name using database link" },
  { "WKG11404", "Procedure or function call across database link failed to discover if master instance is security enabled" },
  { "WKG11405", "Failed to create a copy of an ACL in the snapshot database. ACL id from master database is {0}" },
  { "WKG11406", "Exception occurred while trying to copy all ACLs from master to snapshot" },

  // ACL storage
  { "WKG11500", "Failed to create folder in XDB for storing instance ACLs" },
  { "WKG11501", "Failed to prepare XDB to store Ultra Search ACLs" },
  { "WKG11502", "Failed to retrieve ACL contents" },
  { "WKG11503", "Failed to store ACL contents to path {0}" },
  { "WKG11504", "Failed to create policy for checking access control" },
  { "WKG11505", "Failed to delete ACLs for instance: {0}" },
  { "WKG11506", "Failed to delete ACLs folder for instance: {0}" },
  { "WKG11507", "Failed to delete ACL for instance folder: {0}" },
  { "WKG11508", "Failed to translate and update ACL ids in table: {0}" },
  { "WKG11509", "Failed to create wk$ctx_ldap application context" },
  { "WKG11510", "Failed to truncate wk$acl_snapshot table" },

  // HTTP/OID authorization
  { "WKG11600", "The OID config \"{0}\" does not exist" },
  { "WKG11601", "Failed to connect to the OID. Host: {0} Port: {1} User: {2} "},
  { "WKG11602", "Failed to check the group membership. Group: {0} User: {1} "},
  { "WKG11603", "Failed to get the list of instances for the login user \"{0}\" "},
  { "WKG11604", "Failed to set the OID connection info."},
  { "WKG11605", "Failed to create the instance entries during the stage \"{0}\""},
  { "WKG11606", "Failed to drop the instance entries during the stage \"{0}\""},
  { "WKG11607", "Failed to get the admin group members."},
  { "WKG11608", "The LDAP user \"{0}\" does not exist."},
  { "WKG11609", "Failed to verify Ultra Search instance entries in OID."},
  { "WKG11610", "Failed to grant user \"{0}\" to the super user group."},
  { "WKG11611", "Failed to revoke user \"{0}\" from the super user group."},
  { "WKG11612", "Failed to grant user \"{0}\" to the instance admin group."},
  { "WKG11613", "Failed to revoke user \"{0}\" from the instance admin group."},
  { "WKG11614", "The privilege has been already granted to user \"{0}\"."},
  { "WKG11615", "User \"{0}\" does not belong to the current subscriber \"{1}\"."},
  { "WKG11616", "User \"{0}\" does not have the privilege to be revoked."},
  { "WKG11617", "Attribute value not found: \"{0}\""},
  { "WKG11618", "OID entry not found: \"{0}\""},
  { "WKG11619", "Invalid subscriber: {0}"},

  // Global query application settings
  { "WKG11700", "No such display URL option: {0}" },
  { "WKG11701", "Invalid result size limit: {0}" },
  { "WKG11702", "Invalid federation mode: {0}" },
  { "WKG11703", "Minimum thread setting greater than current maximum: min={0}, max={1}" },
  { "WKG11704", "Maximum thread setting less than current minimum: min={0}, max={1}" },
  { "WKG11705", "Invalid timeout value: {0}" },
  { "WKG11706", "Invalid queue size: {0}" },
  { "WKG11707", "Invalid merge size limit: {0}" },
  { "WKG11708", "Invalid log statistics setting: {0}" },
  { "WKG11709", "Invalid relevency boosting setting: {0}" },
  { "WKG11710", "Invalid value for option: {0}" },

  //cache related errors
  { "WKG11800", "Error saving cache file: {0}" },
  { "WKG11801", "Unsupported caching character set: {0}" },
  { "WKG11802", "Internal error from \"{0}\": {1}"},
  { "WKG11803", "Invalid Java runtime environment path: {0}"},
  { "WKG11804", "Java execution error: {0}"},
  { "WKG11805", "Unable to start crawler process: {0}"},

  // Unexpected internal errors
  {"WKG50000", "internal error, arguments : {0} {1} {2} {3} {4}"},
  {"WKG50001", "Oracle error in {0}"},
  {"DUMMY", "Do not translate this. This is a dummy error message that exists solely so that I don't forget the last line in this definition should not have a comma!!!"}
 
  };

}
