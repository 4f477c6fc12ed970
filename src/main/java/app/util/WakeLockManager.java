/*
 * Holds at most one wake lock through a static field: acquiring releases any earlier lock first,
 * and the new lock, taken with no timeout, stays held until releaseWakeLock runs.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

public class WakeLockManager {

    private static PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    public static void acquireWakeLock(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock((
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.ON_AFTER_RELEASE),
                "tag");
        wakeLock.acquire();
    }

    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }

        // Clearing the field makes a second release call do nothing.
        wakeLock = null;
    }
}
