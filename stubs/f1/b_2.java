// Stand-in for androidx SupportSQLiteDatabase (f1.b_2): the database calls the app's wrapper
// implements.
package f1;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface b_2 extends Closeable {

    /**
     * Compiles a statement.
     */
    f_2 Z(String sql);

    /**
     * Begins a transaction.
     */
    void z();

    /**
     * Marks the current transaction successful.
     */
    void C0();

    /**
     * Ends the current transaction.
     */
    void y();

    boolean I();

    boolean o0();

    List<Pair<String, String>> J();

    String m0();

    Cursor K0(e_2 query);

    Cursor U0(String query);

    /**
     * Runs SQL that returns no rows.
     */
    void L(String sql);

    @Override
    void close();
}
