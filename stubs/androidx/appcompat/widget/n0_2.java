// Stand-in for the AppCompat resource manager (n0_2): loads drawables through the context.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class n0_2 {
    private static final n0_2 INSTANCE = new n0_2();

    private n0_2() {
    }

    /**
     * The shared instance.
     */
    public static n0_2 h() {
        return INSTANCE;
    }

    public Drawable j(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
