/*
 * Background work enqueued by DateTimeReceiver: each run builds a notification through
 * AppMessenger and posts it under one fixed id, so a new reminder replaces the previous one.
 */
package free.apps.englishwords.memorize;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.util.AppMessenger;

public class DateTimeIntentService extends JobIntentService {

    NotificationManagerCompat notificationManager;
    NotificationCompat.Builder notificationBuilder;

    int notificationId = 222;


    public DateTimeIntentService() {
    }

    public static void enqueue(Context context, Intent intent) {

        // JobIntentService needs the same job id, here 333, for every piece of work enqueued for
        // this class.
        JobIntentService.enqueueWork(context, DateTimeIntentService.class, 333, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        notificationBuilder = AppMessenger.getInstance().buildNotification(AppMessenger.getInstance().getActivity());

        notificationManager = NotificationManagerCompat.from(getApplicationContext());
        notificationManager.notify(notificationId, notificationBuilder.build());

    }



}
