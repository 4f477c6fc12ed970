package app.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInserter<T> extends SharedStatement {
    public EntityInserter(RoomDatabase database) {
        super(database);
    }

    /**
     * Subclasses write the entity's fields onto the statement.
     */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * Whatever acquire() returned is always passed to release() in finally, even when bind or
     * executeInsert throws.
     */
    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
