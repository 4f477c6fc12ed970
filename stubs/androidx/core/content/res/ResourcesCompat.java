// Stand-in for androidx ResourcesCompat: loads a drawable through the framework Resources.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesCompat {

    private ResourcesCompat() {
    }

    /**
     * theme may be null.
     */
    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
