/*
 * Drives the settings screen under Robolectric. Each test opens SettingsActivity, finds its
 * preference fragment and taps rows through the fragment's ListView the way a user would. It then
 * checks the intents started, the dialogs shown and the toasts raised. Update checks are steered
 * by writing a version code with Ui.remoteVersion before the tap, and the property is cleared
 * after every test so one test's version never reaches the next.
 */
package free.apps.englishwords;

import static free.apps.englishwords.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.*;
import android.view.View;
import android.widget.ListView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity settings;
    private PreferenceFragment fragment;

    @Before
    public void open() {
        settings = start(SettingsActivity.class);
        // The fragment is found by its container id R.id.settings, and the cast expects the
        // framework PreferenceFragment, not the androidx one.
        fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings);
    }

    @After
    public void noRemoteConfig() throws Exception {
        // Clearing the property leaves no remote file, so the next test's fetch fails unless that
        // test writes a version itself.
        remoteVersion(null);
    }

    /** Taps the row with this key as the list does; returns the rows' keys. */
    private String tap(String key) {
        ListView rows = fragment.getListView();
        String keys = "";
        for (int i = 0; i < rows.getCount(); i++) {
            String k = ((Preference) rows.getItemAtPosition(i)).getKey();
            keys += " " + k;
            // The click happens inside the loop, so every row's key is still collected. A key that
            // matches no row, such as "", clicks nothing and only lists the rows.
            if (k.equals(key)) rows.performItemClick(null, i, i);
        }
        return keys.trim();
    }

    @Test
    public void showsRowsAndVersionAndUpAndBackClose() {
        // The rows are returned in list order, so this also checks their order.
        assertEquals("pref_check_update pref_review pref_share pref_version pref_app_from_dev pref_other_apps",
                tap(""));
        assertEquals("Version 12.2.1", fragment.findPreference("pref_version").getSummary());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        // The first activity is already finishing, so a fresh one is built to test the back key on
        // its own.
        open();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void checkUpdateOffersUpgradeOrSaysUpToDate() throws Exception {
        // With remote version 13 the check offers the market page, and pressing the positive
        // button starts it and closes the dialog.
        remoteVersion("13");
        tap("pref_check_update");
        assertEquals(str(R.string.dialog_update_content), dialogText());
        press(R.id.positiveBtn);
        assertEquals(MARKET, next(settings).getDataString());
        assertFalse(dialog().isShowing());

        // With remote version 12 it says up to date, hides the negative button and starts nothing.
        remoteVersion("12");
        tap("pref_check_update");
        assertEquals(str(R.string.dialog_uptodate_content), dialogText());
        assertEquals(View.GONE, dialog().findViewById(R.id.negativeBtn).getVisibility());
        press(R.id.positiveBtn);
        assertFalse(dialog().isShowing());
        assertNull(next(settings));
    }

    @Test
    public void reviewShareAndDeveloperLinks() {
        tap("pref_review");
        assertEquals(MARKET, next(settings).getDataString());

        tap("pref_share");
        Intent sent = next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", sent.getType());
        assertEquals(str(R.string.share_app_content) + "https://play.google.com/store/apps/details?id="
                + "free.apps.englishwords\n\n", sent.getStringExtra(Intent.EXTRA_TEXT));

        tap("pref_app_from_dev");
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000",
                next(settings).getDataString());

        // With activity checking on, startActivity fails when nothing resolves the market intent,
        // so the review tap falls back to a toast.
        shadowOf(app()).checkActivities(true);
        tap("pref_review");
        assertEquals("Google Play Store not found!", toast());
    }

    @Test
    public void otherAppsShowsAnAdElseToast() {
        // Each tap shows the ad held in the field, and the fragment then stores a new object
        // there. Setting the field to null makes the next pass reach the other ad, and with both
        // null the tap only asks to press again.
        for (String field : new String[] {"interstitialAd", "rewardedAd"}) {
            Object ad = ReflectionHelpers.getField(fragment, field);
            tap("pref_other_apps");
            assertNotSame(ad, ReflectionHelpers.getField(fragment, field)); // shown, reloaded
            ReflectionHelpers.setField(fragment, field, null);
        }
        tap("pref_other_apps");
        assertEquals(str(R.string.press_again), toast());
    }
}
