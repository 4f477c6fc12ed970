/*
 * Exercises Home under Robolectric through shared Ui helpers. It covers the best score from
 * preferences, the update check against a remote version, and the Study, Play, Info, Share and
 * Gift buttons. It also covers the back-press rules, which arm exit, ask for a rating on a stored
 * exit count of 1 and show an ad on a stored count of 4. Preferences and the remote version are
 * set before Home starts.
 */
package free.apps.englishwords;

import static free.apps.englishwords.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static void best(int score) {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app())
                .edit().putInt("bestScore", score).commit();
    }

    @After
    public void noRemoteConfig() throws Exception {
        // Clears the remote version after every test so the next one starts without it.
        remoteVersion(null);
    }

    /** Home after a first and a second back press, with the exit count stored before. */
    private static Home exitAfter(int before) {
        count("pref_count_on_finish", before);
        Home home = start(Home.class);
        // Two presses in a row: the first arms exit and the second acts on it.
        home.onBackPressed();
        home.onBackPressed();
        return home;
    }

    @Test
    public void startShowsBestScoreAndUpdateCheckOutcome() throws Exception {
        best(42);
        assertEquals("42", text(start(Home.class), R.id.hBestTxt));
        // With no remote version the check ends in the error toast and no update dialog.
        assertEquals(str(R.string.something_wrong), toast());
        assertNull(dialog());

        remoteVersion("13");
        start(Home.class);
        assertEquals(str(R.string.dialog_update_content), dialogText());

        remoteVersion("12");
        // Earlier toasts and dialogs are reset so the nulls below reflect only this start.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        start(Home.class);
        assertNull(dialog());
        assertNull(toast());
    }

    @Test
    public void studyPlayAndInfoOpenTheirScreens() {
        Home home = start(Home.class);
        click(home, R.id.hStudyButt);
        assertEquals(str(R.string.study_notice), toast());
        assertEquals(StudyActivity.class.getName(), nextName(home));

        click(home, R.id.hPlayButt);
        ShadowActivity.IntentForResult game = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GameBoard.class.getName(), game.intent.getComponent().getClassName());
        assertEquals(999, game.requestCode);
        best(77);
        // An OK result makes Home show the stored best, 77; the canceled result below leaves 77
        // even though 88 is stored.
        shadowOf(home).receiveResult(game.intent, Activity.RESULT_OK, null);
        assertEquals("77", text(home, R.id.hBestTxt));
        best(88);
        shadowOf(home).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
        assertEquals("77", text(home, R.id.hBestTxt));

        click(home, R.id.info);
        assertEquals(SettingsActivity.class.getName(), nextName(home));
    }

    @Test
    public void shareSendsLogoAndBestScore() {
        best(42);
        assertTrue(share(start(Home.class), R.id.hShareButt).startsWith(str(R.string.share1) + " 42\n"));
    }

    @Test
    public void giftShowsRewardedElseInterstitialElseToast() {
        Home home = start(Home.class);
        Object rewarded = ReflectionHelpers.getField(home, "rewardedAd");
        click(home, R.id.gift);
        assertNotSame(rewarded, ReflectionHelpers.getField(home, "rewardedAd")); // shown, reloaded

        ReflectionHelpers.setField(home, "rewardedAd", null);
        Object interstitial = home.interstitialAd;
        home.onBackPressed(); // armed to exit: after the gift's ad Home must stay and reload
        click(home, R.id.gift);
        assertNotSame(interstitial, home.interstitialAd);
        assertFalse(home.isFinishing());

        home.interstitialAd = null;
        click(home, R.id.gift);
        // With both ads gone the gift falls back to a toast.
        assertEquals(str(R.string.press_again), toast());
    }

    @Test
    public void backArmsForTwoSecondsThenExits() {
        Home home = start(Home.class);
        home.onBackPressed();
        assertEquals(str(R.string.exit_msg), toast());
        // Waiting just past two seconds lets the armed state lapse, so the next press only arms
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(dialog());
    }

    @Test
    public void secondExitNoticeRatesOrFinishes() {
        Home home = exitAfter(1);
        assertFalse(home.isFinishing());
        press(R.id.positiveBtn);
        assertEquals(MARKET, next(home).getDataString());
        assertTrue(home.isFinishing());

        home = exitAfter(1);
        press(R.id.negativeBtn);
        assertTrue(home.isFinishing());
        assertNull(next(home));

        // Makes Robolectric resolve started intents against installed activities, so the store
        // intent finds no handler and Home shows its fallback toast.
        shadowOf(app()).checkActivities(true);
        home = exitAfter(1);
        press(R.id.positiveBtn);
        assertEquals("Google Play Store not found!", toast());
        assertTrue(home.isFinishing());
    }

    @Test
    public void fifthExitShowsAdThenFinishes() {
        count("pref_count_on_finish", 4);
        Home home = start(Home.class);
        // With no rewarded ad, this exit must go to the interstitial, whose showing the flag from
        // watch records.
        ReflectionHelpers.setField(home, "rewardedAd", null);
        boolean[] shown = watch(home.interstitialAd);
        home.onBackPressed();
        home.onBackPressed();
        assertTrue(shown[0]);
        assertTrue(home.isFinishing());
        assertNull(dialog());
    }
}
