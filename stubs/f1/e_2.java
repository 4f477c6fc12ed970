// Stand-in for androidx SupportSQLiteQuery (f1.e_2): SQL text plus the arguments to bind.
package f1;

public interface e_2 {

    String b();

    /**
     * Binds this query's arguments onto target.
     */
    void c(d_2 target);
}
