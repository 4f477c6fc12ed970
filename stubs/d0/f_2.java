// Stand-in for androidx ResourcesCompat (d0.f_2): loads a drawable through the framework Resources.
package d0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class f_2 {

    private f_2() {
    }

    /**
     * theme may be null.
     */
    public static Drawable b(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
