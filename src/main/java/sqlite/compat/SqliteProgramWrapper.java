package sqlite.compat;

import android.database.sqlite.SQLiteProgram;

/**
 * Binding indices are 1-based, as in SQLiteProgram. close() closes the wrapped program.
 */
class SqliteProgramWrapper implements f1.d_2 {
    private final SQLiteProgram program;

    SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void c0(int index) {
        program.bindNull(index);
    }

    @Override
    public void A0(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void f0(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void M(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void G0(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        program.close();
    }
}
