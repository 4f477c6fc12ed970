package app.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands out one compiled statement at a time and reuses it while it is free; a caller that finds it
 * taken gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile SupportSQLiteStatement statement;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    /**
     * Frees the shared statement when it is the one given back.
     */
    public void release(SupportSQLiteStatement statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
