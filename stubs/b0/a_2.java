// Stand-in for androidx ContextCompat (b0.a_2): context helpers done with the framework calls.
package b0;

import android.content.Context;
import android.content.res.ColorStateList;

public class a_2 {

    protected a_2() {
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int d(Context context, int colorResId) {
        return context.getColor(colorResId);
    }

    public static ColorStateList e(Context context, int colorResId) {
        return context.getColorStateList(colorResId);
    }
}
