package app.db;

import androidx.room.h_2;

import f1.f_2;

public abstract class EntityInserter<T> extends SharedStatement {
    public EntityInserter(h_2 database) {
        super(database);
    }

    /**
     * Subclasses write the entity's fields onto the statement.
     */
    protected abstract void bind(f_2 statement, T entity);

    /**
     * Whatever a() returned is always passed to f() in finally, even when bind or S0 throws.
     */
    public final void insert(T entity) {
        f_2 statement = a();
        try {
            bind(statement, entity);
            statement.S0();
        } finally {
            f(statement);
        }
    }
}
