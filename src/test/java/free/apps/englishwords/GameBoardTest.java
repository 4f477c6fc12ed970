/*
 * Drives GameBoard through its views under Robolectric: it taps tiles by letter, presses Check and
 * Clear, and reads the score and word texts. One test follows a full round from Home through
 * GameOver and back to Home's best score. The others cover Clear and an empty Check, a best score
 * that is not beaten, and how possibleWords counts letters.
 */
package free.apps.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

    @Before
    public void setUp() {
        // Configs' fields are static and outlive each activity, so every test starts from zeroed
        // scores.
        Configs.bestScore = 0;
        Configs.score = 0;
    }

    private static void tap(GameBoard board, char letter) {
        GridLayout tiles = board.findViewById(R.id.gbTiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView tile = (TextView) tiles.getChildAt(i);
            // Only visible tiles count, so a letter that appears twice is taken from its next
            // unused tile.
            if (tile.getVisibility() == View.VISIBLE && tile.getText().charAt(0) == letter) {
                tile.performClick();
                return;
            }
        }
        // Fails the test when every tile with that letter is already used or the letter was never
        // dealt.
        throw new AssertionError("no free tile " + letter);
    }

    private static void spell(GameBoard board, String word) {
        for (char letter : word.toCharArray())
            tap(board, letter);
        board.findViewById(R.id.gbCheckButt).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playFromHomeScoresThenEndsAndShowsNewBest() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.hPlayButt).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Home starts the game for a result with request code 999; the started intent is then used
        // to build the board.
        assertEquals(999, started.requestCode);
        GameBoard board = Robolectric.buildActivity(GameBoard.class, started.intent).setup().get();

        String first = board.dealtWord;
        // One tile per letter of the dealt word.
        assertEquals(first.length(), ((GridLayout) board.findViewById(R.id.gbTiles)).getChildCount());
        spell(board, first);
        assertEquals(String.valueOf(first.length()), text(board, R.id.gbScoreTxt));
        assertEquals("", text(board, R.id.gbWordTxt));

        String dealt = board.dealtWord;
        // A single letter is built and checked; the test expects it not to be a listed word, so
        // the game ends.
        tap(board, dealt.charAt(0));
        assertEquals(dealt.substring(0, 1), text(board, R.id.gbWordTxt));
        board.findViewById(R.id.gbCheckButt).performClick();

        assertTrue(board.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
        Intent over = shadowOf(board).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
        assertEquals(first.length(), Configs.score);
        // The dealt word fits its own letters, so it is among the possible words handed to
        // GameOver.
        assertTrue(Configs.words.contains(dealt));
        GameOver gameOver = Robolectric.buildActivity(GameOver.class, over).setup().get();
        assertEquals(String.valueOf(first.length()), text(gameOver, R.id.goScoreTxt));
        assertTrue(Configs.words.contains(text(gameOver, R.id.goPossibleWordTxt)));

        // Feeding the game's OK result back to Home makes it show the new best, here the first
        // word's length.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(String.valueOf(first.length()), text(home, R.id.hBestTxt));
    }

    @Test
    public void clearGivesTilesBackAndEmptyCheckDoesNothing() {
        GameBoard board = Robolectric.buildActivity(GameBoard.class).setup().get();
        // Checking with nothing built returns at once, so the board stays open.
        board.findViewById(R.id.gbCheckButt).performClick();
        assertFalse(board.isFinishing());

        tap(board, board.dealtWord.charAt(0));
        board.findViewById(R.id.gbClearButt).performClick();
        assertEquals("", text(board, R.id.gbWordTxt));
        GridLayout tiles = board.findViewById(R.id.gbTiles);
        for (int i = 0; i < tiles.getChildCount(); i++)
            assertEquals(View.VISIBLE, tiles.getChildAt(i).getVisibility());
    }

    @Test
    public void bestScoreIsStoredOnlyWhenBeaten() {
        Configs.bestScore = 100;
        GameBoard board = Robolectric.buildActivity(GameBoard.class).setup().get();
        spell(board, board.dealtWord);
        // The game ends with the first word's length as its score; the test relies on that being
        // below the preset best of 100, so nothing is written to preferences.
        tap(board, board.dealtWord.charAt(0));
        board.findViewById(R.id.gbCheckButt).performClick();
        assertEquals(100, Configs.bestScore);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .contains("bestScore"));
    }

    @Test
    public void possibleWordsUseEachDealtLetterOnce() {
        GameBoard board = Robolectric.buildActivity(GameBoard.class).setup().get();
        board.dictionary = Arrays.asList("cat", "act", "tact", "cast", "at");
        // With letters "tca", "tact" needs a second t and "cast" needs an s, so three words
        // remain, in list order.
        assertEquals(Arrays.asList("cat", "act", "at"), board.possibleWords("tca"));
    }
}
