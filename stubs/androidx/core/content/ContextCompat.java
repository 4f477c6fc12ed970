// Stand-in for androidx ContextCompat: context helpers done with the framework calls.
package androidx.core.content;

import android.content.Context;
import android.content.res.ColorStateList;

public class ContextCompat {

    protected ContextCompat() {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int colorResId) {
        return context.getColor(colorResId);
    }

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        return context.getColorStateList(colorResId);
    }
}
