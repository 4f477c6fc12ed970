// Stand-in for androidx SupportSQLiteStatement: a compiled statement to run.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    /**
     * Runs an UPDATE or DELETE and returns the number of rows changed.
     */
    int executeUpdateDelete();

    /**
     * Runs an INSERT and returns the new row id, or -1 on failure.
     */
    long executeInsert();
}
