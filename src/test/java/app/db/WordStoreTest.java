/*
 * Tests the word store over a Robolectric application context, checking row order, memorized
 * flags, deletes and case-insensitive lookup. It then checks how the SqliteQuery pool picks and
 * trims released queries, and that a reused query sends only its new arguments. It also covers
 * when the shared statement is handed out again, that the inserter gets its statement back after a
 * failed bind, and that transactions commit only when marked successful.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.WordDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The word store and the database parts it runs on: the query pool, the shared insert statement
 * and the sqlite.compat wrappers.
 */
@RunWith(RobolectricTestRunner.class)
public class WordStoreTest {

    WordDatabase db;

    @Before
    public void setUp() {
        // The pool is static, so it is emptied first to keep counts and reuse checks from
        // depending on earlier tests.
        SqliteQuery.pool.clear();
        db = new WordDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void wordsKeepOrderFlagsAndDeletesAcrossOpens() {
        db.addWord("Apple", null, null, 0, 0, "");
        db.addWord("bread", null, null, 1, 0, "");
        db.addWord("cloud", null, null, 0, 0, "");
        db.setMemorized(db.getWord(0), 1);
        // At this point the second row is "bread", so its id is deleted and "cloud" moves up to
        // position 1.
        db.deleteWord(db.getWord(1).getId(), 1);

        // A second instance opens the same words.db, so the checks read what was written to the
        // file rather than state held by the first instance.
        WordDatabase reopened = new WordDatabase(RuntimeEnvironment.getApplication());
        assertEquals(2, reopened.getWordCount());
        assertEquals("Apple", reopened.getWord(0).getText());
        assertEquals(1, reopened.getWord(0).getMemorized());
        assertEquals("cloud", reopened.getWord(1).getText());
        assertEquals(0, reopened.getWord(1).getMemorized());
        assertNull(reopened.getWord(2));
    }

    @Test
    public void containsWordMatchesWholeTextIgnoringCase() {
        db.addWord("Apple", null, null, 0, 0, "");
        assertTrue(db.containsWord("aPPLE"));
        assertFalse(db.containsWord("app"));
        assertFalse(db.containsWord("apples"));
    }

    @Test
    public void poolReusesSmallestFittingEntryAndTrimsLargest() {
        SqliteQuery five = SqliteQuery.obtain("SELECT 1", 5);
        SqliteQuery three = SqliteQuery.obtain("SELECT 1", 3);
        five.release();
        three.release();
        // After the two releases the pool holds capacities 3 and 5; asking for 2 gets the smallest
        // that fits, 3, and asking for 4 then gets 5.
        assertSame(three, SqliteQuery.obtain("SELECT ?", 2));
        assertSame(five, SqliteQuery.obtain("SELECT ?", 4));
        // Neither taken entry was released back and nothing else is pooled, so a request for 6
        // gets a new query.
        assertNotSame(five, SqliteQuery.obtain("SELECT ?", 6));

        for (int capacity = 1; capacity <= 16; capacity++) {
            SqliteQuery.obtain("SELECT 1", capacity + 100).release();
        }
        // Sixteen queries of capacity 101 to 116 are released; the pool keeps ten, and the largest
        // kept is 110, so the bigger entries were dropped.
        assertEquals(10, SqliteQuery.pool.size());
        assertEquals(110, (int) SqliteQuery.pool.lastKey());
    }

    @Test
    public void reusedQueryReplaysOnlyItsOwnArguments() {
        SqliteQuery wide = SqliteQuery.obtain("SELECT ?, ?, ?", 3);
        wide.bindNull(1);
        wide.bindDouble(2, 1.5);
        wide.bindBlob(3, new byte[]{7});
        wide.release();

        SqliteQuery narrow = SqliteQuery.obtain("SELECT ?", 1);
        // The capacity-3 query fits a request for 1, so the same object comes back still holding
        // its three earlier bindings.
        assertSame(wide, narrow);
        narrow.bindString(1, "x");
        try (Cursor cursor = db.getOpenDatabase().query(narrow)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("x", cursor.getString(0));
        }
    }

    @Test
    public void sharedStatementIsReusedOnlyOnceGivenBack() {
        SharedStatement shared = new SharedStatement(db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO words (text) VALUES (?)";
            }
        };
        SupportSQLiteStatement first = shared.acquire();
        // The first acquire took the shared statement, so this one is freshly compiled.
        SupportSQLiteStatement whileTaken = shared.acquire();
        assertNotSame(first, whileTaken);
        // Giving back a statement other than the shared one leaves the shared one marked in use,
        // so the next acquire compiles again.
        shared.release(whileTaken);
        assertNotSame(first, shared.acquire());
        shared.release(first);
        assertSame(first, shared.acquire());
    }

    @Test
    public void inserterGivesTheStatementBackWhenBindingFails() {
        final SupportSQLiteStatement[] used = new SupportSQLiteStatement[1];
        EntityInserter<String> inserter = new EntityInserter<String>(db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO words (text) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, String text) {
                used[0] = statement;
                if (text == null) {
                    throw new IllegalArgumentException("no text");
                }
                statement.bindString(1, text);
            }
        };
        try {
            inserter.insert(null);
        } catch (IllegalArgumentException expected) {
        }
        inserter.insert("pear");
        // Getting the same statement the binds saw shows the failed insert gave it back; had it
        // stayed taken, this acquire would compile a new one.
        assertSame(used[0], inserter.acquire());
        assertEquals("pear", db.getWord(0).getText());
    }

    @Test
    public void transactionCommitsOnlyWhenMarkedSuccessful() {
        SupportSQLiteDatabase database = db.getOpenDatabase();
        database.beginTransaction();
        database.execSQL("INSERT INTO words (text) VALUES ('lost')");
        // Ended without setTransactionSuccessful, so the insert of 'lost' is rolled back.
        database.endTransaction();
        database.beginTransaction();
        database.execSQL("INSERT INTO words (text) VALUES ('kept')");
        database.setTransactionSuccessful();
        database.endTransaction();
        try (Cursor cursor = database.query("SELECT text FROM words")) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("kept", cursor.getString(0));
        }
    }
}
