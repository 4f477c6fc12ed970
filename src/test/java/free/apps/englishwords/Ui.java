/*
 * Shared helpers for the app's Robolectric tests, imported statically. They start activities, read
 * text from views, toasts and the latest alert dialog, and take the next intent an activity
 * started. remoteVersion steers the remote config through a system property that points at a
 * temporary properties file. share walks through the storage permission request and then the
 * chooser intent, and watch wraps an interstitial's content callback to record its dismissal.
 */
package free.apps.englishwords;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

final class Ui {
    static final String MARKET = "market://details?id=free.apps.englishwords";
    static <T extends Activity> T start(Class<T> c) { return Robolectric.buildActivity(c).setup().get(); }
    static Application app() { return RuntimeEnvironment.getApplication(); }
    static String str(int id) { return app().getString(id); }
    static String text(View v, int id) { return ((TextView) v.findViewById(id)).getText().toString(); }
    /**
     * Going through the decor view lets ids anywhere in the window resolve.
     */
    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }
    static void click(Activity a, int id) { a.findViewById(id).performClick(); }
    static String toast() { return ShadowToast.getTextOfLatestToast(); }
    static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
    static String dialogText() { return text(dialog().getWindow().getDecorView(), R.id.notice_content); }
    static void press(int button) { dialog().findViewById(button).performClick(); }
    /**
     * The shadow hands out each started intent once, so repeated calls return the following
     * intents and then null.
     */
    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }
    static String nextName(Activity a) { return next(a).getComponent().getClassName(); }
    /**
     * Writes the value into a private preferences file that has the same name as the key.
     */
    static void count(String key, int value) { app().getSharedPreferences(key, 0).edit().putInt(key, value).commit(); }

    /** The remote config file with this version code; null: no file, the fetch fails. */
    static void remoteVersion(String value) throws Exception {
        // The property is cleared first, so a null value leaves no file configured.
        System.clearProperty("remoteconfig.file");
        if (value == null) return;
        File file = File.createTempFile("remote", ".properties");
        file.deleteOnExit();
        // The file holds one property line, such as VERSION_CODE_KEY_E_WORDS=13 for the value
        // "13".
        Files.writeString(file.toPath(), "VERSION_CODE_KEY_E_WORDS=" + value);
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** Share asks for the storage permission (code 4); granted, it sends the logo: returns the text. */
    static String share(Activity a, int button) {
        // The first click only requests the permission. Once it is granted, the second click sends
        // the share.
        click(a, button);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        click(a, button);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        return sent.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Wraps the interstitial's content callback; [0] turns true when the ad is shown. */
    static boolean[] watch(InterstitialAd ad) {
        boolean[] shown = {false};
        // The app's own callback is read by reflection from the field "contentCallback", so it can
        // still run after the wrapper is installed.
        FullScreenContentCallback callback = ReflectionHelpers.getField(ad, "contentCallback");
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The flag is set on dismissal, and the wrapped callback then runs so the app's
                // own dismissal handling still happens.
                shown[0] = true;
                callback.onAdDismissedFullScreenContent();
            }
        });
        return shown;
    }
}
