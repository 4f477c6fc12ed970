// Stand-in for androidx SimpleSQLiteQuery (f1.a_2): a query with SQL text and no arguments.
package f1;

public class a_2 implements e_2 {
    private final String sql;

    public a_2(String sql) {
        this.sql = sql;
    }

    @Override
    public String b() {
        return sql;
    }

    @Override
    public void c(d_2 target) {
    }
}
