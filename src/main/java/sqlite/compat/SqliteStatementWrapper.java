package sqlite.compat;

import android.database.sqlite.SQLiteStatement;

import f1.f_2;

class SqliteStatementWrapper extends SqliteProgramWrapper implements f_2 {
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the number of rows changed.
     */
    @Override
    public int X() {
        return statement.executeUpdateDelete();
    }

    /**
     * Returns the new row id, or -1 if the insert failed.
     */
    @Override
    public long S0() {
        return statement.executeInsert();
    }
}
