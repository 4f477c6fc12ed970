// Stand-in for androidx SupportSQLiteDatabase: the database calls the app's wrapper
// implements.
package androidx.sqlite.db;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportSQLiteDatabase extends Closeable {

    /**
     * Compiles a statement.
     */
    SupportSQLiteStatement compileStatement(String sql);

    /**
     * Begins a transaction.
     */
    void beginTransaction();

    /**
     * Marks the current transaction successful.
     */
    void setTransactionSuccessful();

    /**
     * Ends the current transaction.
     */
    void endTransaction();

    boolean isOpen();

    boolean inTransaction();

    List<Pair<String, String>> getAttachedDbs();

    String getPath();

    Cursor query(SupportSQLiteQuery query);

    Cursor query(String query);

    /**
     * Runs SQL that returns no rows.
     */
    void execSQL(String sql);

    @Override
    void close();
}
