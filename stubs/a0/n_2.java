// Stand-in for androidx NotificationManagerCompat (a0.n_2): wraps the framework
// NotificationManager.
package a0;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class n_2 {
    private final NotificationManager manager;

    private n_2(NotificationManager manager) {
        this.manager = manager;
    }

    public static n_2 b(Context context) {
        return new n_2((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public void d(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
