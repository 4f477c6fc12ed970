/*
 * Adds the two execution calls of SupportSQLiteStatement to the program wrapper; binding goes
 * through the parent, while execution uses this typed statement field.
 */
package sqlite.compat;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {
    private final SQLiteStatement statement;

    SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }
}
