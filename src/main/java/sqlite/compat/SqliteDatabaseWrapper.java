/*
 * Adapts a framework SQLiteDatabase to the androidx SupportSQLiteDatabase interface by forwarding
 * each call to the wrapped database. Compiled statements come back as SqliteStatementWrapper.
 * Queries run through a cursor factory that binds a SupportSQLiteQuery's arguments via
 * SqliteProgramWrapper before the cursor is made. Transaction calls pass straight through, so
 * SQLiteDatabase's begin, setTransactionSuccessful, end order applies.
 */
package sqlite.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

class SqliteDatabaseWrapper implements SupportSQLiteDatabase {
    /**
     * Given to rawQueryWithFactory as its selection arguments, since the real arguments are bound
     * by the SupportSQLiteQuery itself.
     */
    private static final String[] EMPTY_ARGS = new String[]{};

    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        // The returned wrapper owns the compiled statement, and closing the wrapper closes it.
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    /**
     * If this is not called before endTransaction(), endTransaction() rolls the transaction back
     * instead of committing it.
     */
    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public String getPath() {
        return database.getPath();
    }

    @Override
    public Cursor query(final SupportSQLiteQuery supportQuery) {

        // The factory receives the compiled SQLiteQuery, which lets bindTo fill each placeholder
        // with a typed value rather than a string; the final null is the edit table name.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                                    SQLiteCursorDriver masterQuery, String editTable,
                                    SQLiteQuery query) {
                // Bind the query's arguments before the cursor runs it
                supportQuery.bindTo(new SqliteProgramWrapper(query));
                // A plain SQLiteCursor is returned, the same kind the default factory builds, only
                // with the arguments already bound.
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, supportQuery.getSql(), EMPTY_ARGS, null);
    }

    @Override
    public Cursor query(String query) {
        // The SimpleSQLiteQuery carries no bind arguments, so any placeholder in the string stays
        // unbound.
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public void execSQL(String sql) {

        // Runs a single statement and returns no rows, so it is not used for queries.
        database.execSQL(sql);
    }

    @Override
    public void close() {
        database.close();
    }

    boolean isWrappedDatabase(SQLiteDatabase database) {
        // Compares by reference: true only for the exact instance this wrapper holds.
        return this.database == database;
    }
}
