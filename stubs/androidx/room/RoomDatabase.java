// Stand-in for the Room database base class.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {

    public abstract SupportSQLiteDatabase getOpenDatabase();

    /**
     * Skips Room's main-thread check.
     */
    public SupportSQLiteStatement compileStatement(String sql) {
        return getOpenDatabase().compileStatement(sql);
    }
}
