// Stand-in for androidx SimpleSQLiteQuery: a query with SQL text and no arguments.
package androidx.sqlite.db;

public class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;

    public SimpleSQLiteQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram target) {
    }
}
