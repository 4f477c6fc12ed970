/*
 * Keeps the study words in one SQLite table, opened through SqliteOpenHelperWrapper, which creates
 * the table from CREATE_TABLE on the first open of words.db. Inserts go through a shared insert
 * statement, and reads go through pooled SqliteQuery objects handed to read, which closes the
 * cursor and returns the query. Updates and deletes compile and close a statement on each call.
 * Positions used by getWord count rows in id order, so they shift after a delete while ids do not.
 */
package database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.EntityInserter;
import app.db.SqliteQuery;

import sqlite.compat.SqliteOpenHelperWrapper;

import java.util.function.Function;

/**
 * The study word list: a row a word, in insertion (id) order.
 */
public class WordDatabase extends RoomDatabase {

    private static final String CREATE_TABLE = "CREATE TABLE words ("
            + "id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT NOT NULL, meaning TEXT, example TEXT, "
            + "memorized INTEGER NOT NULL DEFAULT 0, review_count INTEGER NOT NULL DEFAULT 0, note TEXT)";

    private final SqliteOpenHelperWrapper openHelper;

    /**
     * Binds the six columns by index in the order the insert names them; the word's id is not
     * bound, so AUTOINCREMENT assigns a new one.
     */
    private final EntityInserter<Word> wordInserter = new EntityInserter<Word>(this) {
        @Override
        protected String createQuery() {
            return "INSERT INTO words (text, meaning, example, memorized, review_count, note) VALUES (?, ?, ?, ?, ?, ?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, Word word) {
            bindText(statement, 1, word.getText());
            bindText(statement, 2, word.meaning);
            bindText(statement, 3, word.example);
            statement.bindLong(4, word.getMemorized());
            statement.bindLong(5, word.reviewCount);
            bindText(statement, 6, word.note);
        }
    };

    /**
     * A null meaning, example or note is written as SQL NULL rather than passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public WordDatabase(Context context) {
        openHelper = new SqliteOpenHelperWrapper(context, "words.db", 1, CREATE_TABLE);
    }

    @Override
    public SupportSQLiteDatabase getOpenDatabase() {
        return openHelper.getWritableDatabase();
    }

    public void addWord(String text, String meaning, String example, int memorized, int reviewCount, String note) {
        wordInserter.insert(new Word(0, text, meaning, example, memorized, reviewCount, note));
    }

    /**
     * Runs the query on the open database, reads its cursor, then gives the query back to the pool.
     */
    private <T> T read(SqliteQuery query, Function<Cursor, T> reader) {
        try (Cursor cursor = getOpenDatabase().query(query)) {
            return reader.apply(cursor);
        } finally {
            query.release();
        }
    }

    public int getWordCount() {
        // COUNT(*) yields one row, so the zero fallback is reached only when the cursor cannot
        // move to it.
        return read(SqliteQuery.obtain("SELECT COUNT(*) FROM words", 0),
                cursor -> cursor.moveToFirst() ? cursor.getInt(0) : 0);
    }

    /**
     * The row at the 0-based position in id order, or null past the end.
     */
    public Word getWord(int index) {
        SqliteQuery query = SqliteQuery.obtain("SELECT id, text, meaning, example, memorized, review_count, note FROM words ORDER BY id LIMIT 1 OFFSET ?", 1);
        // With three rows, index 2 skips two and returns the third; index 3 finds no row and gives
        // null.
        query.bindLong(1, index);
        return read(query, cursor -> cursor.moveToFirst() ? new Word(cursor.getInt(0), cursor.getString(1),
                cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getString(6)) : null);
    }

    /**
     * True when a row's whole text matches, ignoring case.
     */
    public boolean containsWord(String text) {
        SqliteQuery query = SqliteQuery.obtain("SELECT COUNT(*) FROM words WHERE LOWER(text) = LOWER(?)", 1);
        query.bindString(1, text);
        // SQLite's LOWER folds only ASCII letters, so a case difference in other letters still
        // counts as a mismatch.
        return read(query, cursor -> cursor.moveToFirst() && cursor.getInt(0) > 0);
    }

    public void setMemorized(Word word, int memorized) {
        // A new statement is compiled and closed on each call; if the id has no row, the update
        // changes nothing and raises no error.
        SupportSQLiteStatement statement = compileStatement("UPDATE words SET memorized = ? WHERE id = ?");
        statement.bindLong(1, memorized);
        statement.bindLong(2, word.getId());
        statement.executeUpdateDelete();
        statement.close();
    }

    /**
     * Deletes the row with that id; the list position is not needed for it.
     */
    public void deleteWord(int id, int index) {
        SupportSQLiteStatement statement = compileStatement("DELETE FROM words WHERE id = ?");
        statement.bindLong(1, id);
        statement.executeUpdateDelete();
        statement.close();
    }
}
