/*
 * Lists the three journal modes a database can be configured with: automatic choice, truncate, and
 * write-ahead logging.
 */
package app.room;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
