/*
 * Checks GameOver after a round that left score 9 and three possible words in Configs: the shown
 * score, word and count, Play Again opening GameBoard, the Home button's ad rule, the share text,
 * and Back closing the screen.
 */
package free.apps.englishwords;

import static free.apps.englishwords.Ui.*;
import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    private final List<String> words = Arrays.asList("cat", "dog", "owl");

    @Before
    public void roundEnded() {
        // Set before each test so every GameOver built below shows the same round.
        Configs.score = 9;
        Configs.words = words;
    }

    @Test
    public void showsScoreWordAndCountThenPlaysAgain() {
        GameOver over = start(GameOver.class);
        assertEquals("9", text(over, R.id.goScoreTxt));
        assertTrue(words.contains(text(over, R.id.goPossibleWordTxt)));
        // With three possible words the count text reads 2.
        assertEquals("2", text(over, R.id.goWordsCountTxt));
        click(over, R.id.goPlayAgain);
        assertTrue(over.isFinishing());
        assertEquals(GameBoard.class.getName(), nextName(over));
    }

    @Test
    public void homeShowsAdOnEverySixthPressElseClosesAtOnce() {
        for (int before : new int[] {4, 5}) {
            count("pref_count_on_back_home", before);
            GameOver over = start(GameOver.class);
            boolean[] shown = watch(ReflectionHelpers.getField(over, "interstitialAd"));
            click(over, R.id.goHomeButt);
            // Only a stored count of 5 before the press shows the interstitial; 4 does not, and
            // the screen closes in both cases.
            assertEquals(before == 5, shown[0]);
            assertTrue(over.isFinishing());
        }
    }

    @Test
    public void shareSendsLogoAndScore() {
        assertTrue(share(start(GameOver.class), R.id.goShareButt)
                .startsWith(str(R.string.shareGameOver1) + " 9 " + str(R.string.shareGameOver2)));
    }

    @Test
    public void backCloses() {
        GameOver over = start(GameOver.class);
        over.onBackPressed();
        assertTrue(over.isFinishing());
    }
}
