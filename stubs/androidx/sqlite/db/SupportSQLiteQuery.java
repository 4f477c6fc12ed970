// Stand-in for androidx SupportSQLiteQuery: SQL text plus the arguments to bind.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {

    String getSql();

    /**
     * Binds this query's arguments onto target.
     */
    void bindTo(SupportSQLiteProgram target);
}
