package sqlite.compat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Opens a framework SQLiteOpenHelper's database, creating the schema on its first open, and hands
 * it out wrapped; the wrapper is reused while the helper returns the same database.
 */
public class SqliteOpenHelperWrapper {
    private final SQLiteOpenHelper helper;
    private SqliteDatabaseWrapper wrapper;

    public SqliteOpenHelperWrapper(Context context, String name, int version, final String createSql) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized SupportSQLiteDatabase getWritableDatabase() {
        SQLiteDatabase database = helper.getWritableDatabase();
        if (wrapper == null || !wrapper.isWrappedDatabase(database)) {
            wrapper = new SqliteDatabaseWrapper(database);
        }
        return wrapper;
    }
}
