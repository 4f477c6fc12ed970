// Stand-in for androidx ActivityCompat (a0.a_2): permission calls done with the framework Activity.
package a0;

import android.app.Activity;

public class a_2 extends b0.a_2 {

    protected a_2() {
    }

    public static boolean m(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void l(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
