package free.apps.englishwords.memorize;

import a0.h_2;
import a0.k_2;
import a0.n_2;

import android.content.Context;
import android.content.Intent;

import app.util.AppMessenger;

public class DateTimeIntentService extends h_2 {

    n_2 notificationManager;
    k_2.d_2 notificationBuilder;

    /**
     * The same fixed id is used for every notification this service posts.
     */
    int notificationId = 222;


    public DateTimeIntentService() {
    }

    public static void enqueue(Context context, Intent intent) {

        // Every enqueue uses the same id, 333, which is separate from the notification id.
        h_2.d(context, DateTimeIntentService.class, 333, intent);
    }

    @Override
    protected void g(Intent intent) {

        notificationBuilder = AppMessenger.getInstance().buildNotification(AppMessenger.getInstance().getActivity());

        notificationManager = n_2.b(getApplicationContext());
        notificationManager.d(notificationId, notificationBuilder.b());

    }



}
