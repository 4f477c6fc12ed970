// Stand-in for androidx SupportSQLiteStatement (f1.f_2): a compiled statement to run.
package f1;

public interface f_2 extends d_2 {

    /**
     * Runs an UPDATE or DELETE and returns the number of rows changed.
     */
    int X();

    /**
     * Runs an INSERT and returns the new row id, or -1 on failure.
     */
    long S0();
}
