// Stand-in for androidx NotificationCompat (a0.k_2): its builder (d_2) and big-text style (b_2)
// over the framework Notification.Builder and Notification.BigTextStyle.
package a0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class k_2 {

    private k_2() {
    }

    public static class d_2 {
        private final Notification.Builder builder;

        public d_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public d_2 k(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d_2 j(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d_2 s(b_2 style) {
            builder.setStyle(style.style);
            return this;
        }

        public d_2 q(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public d_2 i(PendingIntent contentIntent) {
            builder.setContentIntent(contentIntent);
            return this;
        }

        public d_2 l(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public d_2 r(int smallIconResId) {
            builder.setSmallIcon(smallIconResId);
            return this;
        }

        public d_2 h(int color) {
            builder.setColor(color);
            return this;
        }

        public d_2 o(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }

    public static class b_2 {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public b_2 h(CharSequence bigText) {
            style.bigText(bigText);
            return this;
        }
    }
}
