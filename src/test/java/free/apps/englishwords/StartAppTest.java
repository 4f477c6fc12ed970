/*
 * Checks the cold start. A best score of 42 is stored in the default preferences, and Home is
 * built from the package's launcher intent. The test asserts that the application object is
 * Configs with its typeface loaded and that Home shows the score. It then lays the window out at
 * 1080 by 1920, draws it in native graphics mode and writes a PNG, checking only that the file is
 * not empty.
 */
package free.apps.englishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher intent brings up Configs, then Home; the screen is written to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherStartsHomeWithBestScore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes the value synchronously, so it is there before Home reads it during setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("bestScore", 42).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // setup runs create, start and resume, so the score view is filled by the time it is read.
        Home home = Robolectric.buildActivity(Home.class, launch).setup().get();

        // The application Robolectric builds is the class named in the manifest, so this asserts
        // Configs is that class.
        assertTrue(context instanceof Configs);
        assertNotNull(Configs.typeface);
        assertEquals("42", ((TextView) home.findViewById(R.id.hBestTxt)).getText().toString());

        // The gift button blinks; stop it so the picture shows it.
        home.findViewById(R.id.gift).clearAnimation();
        View root = home.getWindow().getDecorView();
        // Measure and layout must come before draw, or the views keep zero size and nothing is
        // painted. EXACTLY forces the full 1080 by 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or the stream constructor throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
