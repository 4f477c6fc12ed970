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
     * Type codes per index: 2 long (A0), 3 double (f0), 4 string (M), 5 bytes (G0), 1 set by c0
     * with no value. 0 means never bound, and c() skips it.
     */
    private final int[] bindingTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    /**
     * Arrays have i+1 slots because bind indices start at 1 and slot 0 is unused. For example,
     * capacity 3 gives length 4, used at indices 1 to 3.
     */
    private SqliteQuery(int i) {
        this.capacity = i;
        int i2 = i + 1;
        this.bindingTypes = new int[i2];
        this.longArgs = new long[i2];
        this.doubleArgs = new double[i2];
        this.stringArgs = new String[i2];
        this.blobArgs = new byte[i2][];
    }

    /**
     * Reuses the smallest pooled entry whose capacity is at least i. For example, a 2-argument
     * query may get an entry built for 5. Bindings from earlier use are not cleared, so indices 1
     * to i must be bound again.
     */
    public static SqliteQuery obtain(String str, int i) {
        TreeMap<java.lang.Integer, SqliteQuery> pool = SqliteQuery.pool;
        synchronized (pool) {
            Map.Entry<Integer, SqliteQuery> ceilingEntry = pool.ceilingEntry(i);

            if (ceilingEntry != null) {
                // The entry is removed while the lock is held, so two threads never receive the
                // same instance.
                pool.remove(ceilingEntry.getKey());
                SqliteQuery value = ceilingEntry.getValue();
                value.init(str, i);

                return value;
            }
        }
        SqliteQuery sqliteQuery = new SqliteQuery(i);
        sqliteQuery.init(str, i);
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
    public void bindLong(int i, long j) {
        this.bindingTypes[i] = 2;
        this.longArgs[i] = j;
    }


    @Override
    public void bindBlob(int i, byte[] bytes) {
        this.bindingTypes[i] = 5;
        this.blobArgs[i] = bytes;
    }


    @Override
    public void bindString(int i, String str) {
        this.bindingTypes[i] = 4;
        this.stringArgs[i] = str;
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
            int i2 = this.bindingTypes[i];
            if (i2 == 1) {
                target.bindNull(i);


            } else if (i2 == 2) {
                target.bindLong(i, this.longArgs[i]);


            } else if (i2 == 3) {
                target.bindDouble(i, this.doubleArgs[i]);


            } else if (i2 == 4) {
                target.bindString(i, this.stringArgs[i]);


            } else if (i2 == 5) {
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

    void init(String str, int i) {
        this.sql = str;
        this.argCount = i;
    }


    @Override
    public void bindDouble(int i, double d) {
        this.bindingTypes[i] = 3;
        this.doubleArgs[i] = d;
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
