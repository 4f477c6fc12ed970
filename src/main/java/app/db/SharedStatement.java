package app.db;

import androidx.room.h_2;

import f1.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands out one compiled statement at a time and reuses it while it is free; a caller that finds it
 * taken gets a freshly compiled statement instead.
 */
public abstract class SharedStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final h_2 database;
    private volatile f_2 statement;

    public SharedStatement(h_2 database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public f_2 a() {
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
    public void f(f_2 statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
