package app.db;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SqliteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    static final TreeMap<Integer, SqliteQuery> pool = new TreeMap<>();

    private volatile String sql;
    final int capacity;
    int argCount;
    /**
     * Type codes per index: 2 long, 3 double, 4 string, 5 bytes, 1 set by bindNull with no value.
     * 0 means never bound, and bindTo() skips it.
     */
    private final int[] bindingTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    /**
     * Arrays have capacity+1 slots because bind indices start at 1 and slot 0 is unused. For
     * example, capacity 3 gives length 4, used at indices 1 to 3.
     */
    private SqliteQuery(int capacity) {
        this.capacity = capacity;
        int slots = capacity + 1;
        this.bindingTypes = new int[slots];
        this.longArgs = new long[slots];
        this.doubleArgs = new double[slots];
        this.stringArgs = new String[slots];
        this.blobArgs = new byte[slots][];
    }

    /**
     * Reuses the smallest pooled entry whose capacity is at least argCount. For example, a
     * 2-argument query may get an entry built for 5. Bindings from earlier use are not cleared, so
     * indices 1 to argCount must be bound again.
     */
    public static SqliteQuery obtain(String sql, int argCount) {
        TreeMap<Integer, SqliteQuery> pool = SqliteQuery.pool;
        synchronized (pool) {
            Map.Entry<Integer, SqliteQuery> ceilingEntry = pool.ceilingEntry(argCount);

            if (ceilingEntry != null) {
                // The entry is removed while the lock is held, so two threads never receive the
                // same instance.
                pool.remove(ceilingEntry.getKey());
                SqliteQuery value = ceilingEntry.getValue();
                value.init(sql, argCount);

                return value;
            }
        }
        SqliteQuery sqliteQuery = new SqliteQuery(argCount);
        sqliteQuery.init(sql, argCount);
        return sqliteQuery;
    }

    // Shrinks the pool down to 10 entries once it grows past 15, dropping the largest ones.
    private static void trimPool() {
        TreeMap<Integer, SqliteQuery> pool = SqliteQuery.pool;
        // The largest capacities go first. For example, 16 entries lose 6, leaving 10.
        if (pool.size() > 15) {
            int size = pool.size() - 10;
            Iterator<Integer> it = pool.descendingKeySet().iterator();
            while (true) {
                int i = size - 1;
                if (size > 0) {
                    it.next();
                    it.remove();
                    size = i;
                } else {
                    return;
                }
            }
        }
    }


    @Override
    public void bindLong(int i, long value) {
        this.bindingTypes[i] = 2;
        this.longArgs[i] = value;
    }


    @Override
    public void bindBlob(int i, byte[] value) {
        this.bindingTypes[i] = 5;
        this.blobArgs[i] = value;
    }


    @Override
    public void bindString(int i, String value) {
        this.bindingTypes[i] = 4;
        this.stringArgs[i] = value;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram target) {
        // Only indices 1 to argCount are replayed, so leftover slots above argCount in a reused
        // entry are ignored.
        for (int i = 1; i <= this.argCount; i++) {
            int type = this.bindingTypes[i];
            if (type == 1) {
                target.bindNull(i);


            } else if (type == 2) {
                target.bindLong(i, this.longArgs[i]);


            } else if (type == 3) {
                target.bindDouble(i, this.doubleArgs[i]);


            } else if (type == 4) {
                target.bindString(i, this.stringArgs[i]);


            } else if (type == 5) {
                target.bindBlob(i, this.blobArgs[i]);


            }
        }
    }


    @Override
    public void bindNull(int i) {
        this.bindingTypes[i] = 1;
    }


    /**
     * This does nothing; an instance goes back to the pool only through release().
     */
    @Override
    public void close() {
    }

    void init(String sql, int argCount) {
        this.sql = sql;
        this.argCount = argCount;
    }


    @Override
    public void bindDouble(int i, double value) {
        this.bindingTypes[i] = 3;
        this.doubleArgs[i] = value;
    }

    public void release() {
        TreeMap<Integer, SqliteQuery> pool = SqliteQuery.pool;
        synchronized (pool) {
            // The pool is keyed by capacity, so this replaces any pooled entry of the same
            // capacity. At most one entry per size is kept.
            pool.put(capacity, this);
            trimPool();
        }
    }
}
