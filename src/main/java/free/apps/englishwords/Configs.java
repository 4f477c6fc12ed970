/*
 * Holds process-wide game settings and state in static fields, so any activity can read them
 * without passing values around. Fixed defaults are set when the class loads. The typeface is
 * loaded in Application.onCreate, which Android runs before any activity is created, so activities
 * can read it directly.
 */
package free.apps.englishwords;

import android.app.Application;
import android.graphics.Typeface;

import java.util.List;

public class Configs extends Application {

    public static int[] circleBackgrounds;
    public static float baseTextSize;
    public static int maxTileCount;
    public static List<String> words;
    public static Typeface typeface;
    public static int score;
    public static int bestScore;

    static {
        maxTileCount = 10;
        baseTextSize = 15f;
        circleBackgrounds = new int[]{
                R.drawable.circle_corner_orange,
                R.drawable.circle_corner_blue,
                R.drawable.circle_corner_dark_purple,
                R.drawable.circle_corner_green,
                R.drawable.circle_corner_purple
        };
    }


    @Override
    public void onCreate() {
        super.onCreate();
        typeface = Typeface.createFromAsset(getAssets(),"font/junegull.ttf");
    }
}
