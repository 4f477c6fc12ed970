package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import database.WordDatabase;

import f1.b_2;
import f1.f_2;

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
        SqliteQuery.pool.clear();
        db = new WordDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void wordsKeepOrderFlagsAndDeletesAcrossOpens() {
        db.addWord("Apple", null, null, 0, 0, "");
        db.addWord("bread", null, null, 1, 0, "");
        db.addWord("cloud", null, null, 0, 0, "");
        db.setMemorized(db.getWord(0), 1);
        db.deleteWord(db.getWord(1).getId(), 1);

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
        assertSame(three, SqliteQuery.obtain("SELECT ?", 2));
        assertSame(five, SqliteQuery.obtain("SELECT ?", 4));
        assertNotSame(five, SqliteQuery.obtain("SELECT ?", 6));

        for (int capacity = 1; capacity <= 16; capacity++) {
            SqliteQuery.obtain("SELECT 1", capacity + 100).release();
        }
        assertEquals(10, SqliteQuery.pool.size());
        assertEquals(110, (int) SqliteQuery.pool.lastKey());
    }

    @Test
    public void reusedQueryReplaysOnlyItsOwnArguments() {
        SqliteQuery wide = SqliteQuery.obtain("SELECT ?, ?, ?", 3);
        wide.c0(1);
        wide.f0(2, 1.5);
        wide.G0(3, new byte[]{7});
        wide.release();

        SqliteQuery narrow = SqliteQuery.obtain("SELECT ?", 1);
        assertSame(wide, narrow);
        narrow.M(1, "x");
        try (Cursor cursor = db.getOpenDatabase().K0(narrow)) {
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
        f_2 first = shared.a();
        f_2 whileTaken = shared.a();
        assertNotSame(first, whileTaken);
        shared.f(whileTaken);
        assertNotSame(first, shared.a());
        shared.f(first);
        assertSame(first, shared.a());
    }

    @Test
    public void inserterGivesTheStatementBackWhenBindingFails() {
        final f_2[] used = new f_2[1];
        EntityInserter<String> inserter = new EntityInserter<String>(db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO words (text) VALUES (?)";
            }

            @Override
            protected void bind(f_2 statement, String text) {
                used[0] = statement;
                if (text == null) {
                    throw new IllegalArgumentException("no text");
                }
                statement.M(1, text);
            }
        };
        try {
            inserter.insert(null);
        } catch (IllegalArgumentException expected) {
        }
        inserter.insert("pear");
        assertSame(used[0], inserter.a());
        assertEquals("pear", db.getWord(0).getText());
    }

    @Test
    public void transactionCommitsOnlyWhenMarkedSuccessful() {
        b_2 database = db.getOpenDatabase();
        database.z();
        database.L("INSERT INTO words (text) VALUES ('lost')");
        database.y();
        database.z();
        database.L("INSERT INTO words (text) VALUES ('kept')");
        database.C0();
        database.y();
        try (Cursor cursor = database.U0("SELECT text FROM words")) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("kept", cursor.getString(0));
        }
    }
}
