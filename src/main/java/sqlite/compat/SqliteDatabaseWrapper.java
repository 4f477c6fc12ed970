package sqlite.compat;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Pair;

import f1.f_2;

import java.util.List;

/**
 * Passes each call straight to the wrapped SQLiteDatabase, and close() closes that database.
 */
class SqliteDatabaseWrapper implements f1.b_2 {
    private static final String[] EMPTY_ARGS = new String[]{};

    private final SQLiteDatabase database;

    SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public f_2 Z(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }

    @Override
    public void z() {
        database.beginTransaction();
    }

    /**
     * If this is not called before y(), y() rolls the transaction back instead of committing it.
     */
    @Override
    public void C0() {
        database.setTransactionSuccessful();
    }

    @Override
    public void y() {
        database.endTransaction();
    }

    @Override
    public boolean I() {
        return database.isOpen();
    }

    @Override
    public boolean o0() {
        return database.inTransaction();
    }

    @Override
    public List<Pair<String, String>> J() {
        return database.getAttachedDbs();
    }

    @Override
    public String m0() {
        return database.getPath();
    }

    @Override
    public Cursor K0(final f1.e_2 supportQuery) {

        // EMPTY_ARGS is passed here. The real arguments are bound on the SQLiteQuery inside the
        // factory, just before the cursor is created.
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db,
                                    SQLiteCursorDriver masterQuery, String editTable,
                                    SQLiteQuery query) {
                // Bind the query's arguments before the cursor runs it
                supportQuery.c(new SqliteProgramWrapper(query));
                return new SQLiteCursor(masterQuery, editTable, query);
            }
        }, supportQuery.b(), EMPTY_ARGS, null);
    }

    @Override
    public Cursor U0(String query) {
        // Wraps the raw SQL so it goes through the same binding path as K0.
        return K0(new f1.a_2(query));
    }

    @Override
    public void L(String sql) {

        database.execSQL(sql);
    }

    @Override
    public void close() {
        database.close();
    }

    /**
     * Identity check that is true only for the exact instance this wrapper was built with.
     */
    boolean isWrappedDatabase(SQLiteDatabase database) {
        return this.database == database;
    }
}
