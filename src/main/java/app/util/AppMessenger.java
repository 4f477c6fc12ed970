/*
 * Bundles app-wide UI and storage helpers behind one lazily created shared instance: int counters
 * and flags kept in SharedPreferences, a reusable toast, a notification builder, a blink animation
 * and a notice dialog. Each preference value lives in its own private SharedPreferences file whose
 * name equals its key, so readers and writers must use the same string for both. The toast and
 * contentText fields are shared by every caller of getInstance(), so setContentText must run
 * before buildNotification, and each new toast replaces the one before it. The notice dialog's
 * upgrade button sends the user to the Play Store listing of this app's own package.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import free.apps.englishwords.R;
import free.apps.englishwords.StudyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class AppMessenger {

    /**
     * Set once by getInstance(); the public constructor can still create separate instances that
     * share neither its toast nor its contentText.
     */
    private static AppMessenger instance = null;

    /**
     * Each of these four strings is used both as a SharedPreferences file name and as the key
     * inside that file.
     */
    private String countOnFinishKey = "pref_count_on_finish";
    private String countOnBackHomeKey = "pref_count_on_back_home";

    private String savedToDatabaseKey = "pref_is_saved_to_database";
    private String savedLanguageKey = "pref_saved_language_code";

    /**
     * Body text for the next notification; buildNotification reads it as it stands, so it is null
     * until setContentText runs.
     */
    String contentText;
    Activity activity;
    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing its own.
     */
    Toast toast = null;

    /**
     * Passed both when creating the channel and when building notifications, so on API 26 and
     * above notifications are posted on the channel created here.
     */
    private String channelId = "111";

    public AppMessenger(){
        new ArrayList<>(Arrays.asList(
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                "YOUR_AD_UNIT_ID_3",
                "YOUR_AD_UNIT_ID_4",
                "YOUR_AD_UNIT_ID_5"
        ));
    }

    /**
     * Notification channels exist only from API 26, so older versions skip this; it runs on every
     * buildNotification call, and registering the same id again reuses that channel instead of
     * adding a second one.
     */
    private void createNotificationChannel(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(channelId, "Channel Name", importance);
            channel.setDescription("Channel Description");

            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Synchronized so two threads calling it for the first time at once cannot create two
     * instances.
     */
    public static synchronized AppMessenger getInstance(){
        if(instance == null){
            instance = new AppMessenger();
        }
        return instance;
    }

    private static void onOkClicked(AlertDialog alertDialog, View v){
        alertDialog.dismiss();
    }

    private static void onNoClicked(AlertDialog alertDialog, View v){
        alertDialog.dismiss();
    }

    /**
     * Opens the market: URI for this app's package; if no activity handles it, startActivity
     * throws, which is caught to show a toast instead. The dialog is dismissed either way.
     */
    private static void openPlayStore(Activity activity, AlertDialog alertDialog, View v){
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
            AppMessenger.getInstance().showToast(activity, "Google Play Store not found!", Toast.LENGTH_LONG);
            e.printStackTrace();
        }
        alertDialog.dismiss();
    }

    /**
     * Reads the count stored by incrementCountOnBackHome, or 0 if it was never written.
     */
    public int getCountOnBackHome(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(countOnBackHomeKey, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(countOnBackHomeKey, 0);
    }

    public int getCountOnFinish(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(countOnFinishKey, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(countOnFinishKey, 0);
    }

    /**
     * Returns 1 once markSavedToDatabase has run, otherwise 0.
     */
    public int getSavedToDatabaseFlag(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(savedToDatabaseKey, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(savedToDatabaseKey, 0);
    }

    /**
     * Returns 32 when saveLanguageCode has never stored a code.
     */
    public int getSavedLanguageCode(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(savedLanguageKey, Context.MODE_PRIVATE);

        return sharedPreferences.getInt(savedLanguageKey, 32);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Fades from fully opaque to transparent over duration milliseconds, then back, forever; with
     * 500 each fade takes half a second and a full blink one second. The caller must start it on a
     * view and cancel it to stop it.
     */
    public Animation createBlinkAnimation(long duration){
        Animation blink = new AlphaAnimation(1.0f, 0.0f);
        blink.setDuration(duration);
        blink.setInterpolator(new LinearInterpolator());
        blink.setRepeatCount(Animation.INFINITE);
        blink.setRepeatMode(Animation.REVERSE);

        return blink;
    }

    /**
     * Read, then write one higher: a stored 4 becomes 5. apply() writes to disk in the background,
     * but the in-memory value changes at once, so an immediate getCountOnBackHome already returns
     * 5.
     */
    public void incrementCountOnBackHome(Activity activity){
        int count = getCountOnBackHome(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(countOnBackHomeKey, Context.MODE_PRIVATE);

        sharedPreferences.edit()
                .putInt(countOnBackHomeKey, ++count)
                .apply();
    }

    /**
     * Same read-then-increment as incrementCountOnBackHome, on its own file and key.
     */
    public  void incrementCountOnFinish(Activity activity){
        int count = getCountOnFinish(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(countOnFinishKey, Context.MODE_PRIVATE);

        sharedPreferences.edit()
                .putInt(countOnFinishKey, ++count)
                .apply();
    }

    public void setContentText(String contentText){
        this.contentText = contentText;
    }

    /**
     * Returns a builder, not a posted notification; the caller still has to pass build() to a
     * notification manager. Tapping the notification opens StudyActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing StudyActivity in the task is brought to the top and
     * the activities above it are closed.
     */
    public NotificationCompat.Builder buildNotification(Activity activity){

        createNotificationChannel(activity);

        Intent notificationIntent = new Intent(activity, StudyActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fresh random request code on each call keeps this PendingIntent distinct from earlier
        // ones built for the same intent.
        PendingIntent contentPendingIntent = PendingIntent.getActivity
                (activity, new Random().nextInt(), notificationIntent, 0);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, channelId)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentPendingIntent);

        notificationBuilder.setDefaults(7);

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);

        // From API 24 only the accent color is set; below that the launcher icon is decoded and
        // shown as the large icon instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        } else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher_round));
        }

        return notificationBuilder;
    }

    /**
     * Stores 1 in the flag read by getSavedToDatabaseFlag; nothing in this class sets it back to
     * 0.
     */
    public void markSavedToDatabase(Activity activity){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(savedToDatabaseKey, Context.MODE_PRIVATE);

        sharedPreferences.edit()
                .putInt(savedToDatabaseKey, 1)
                .apply();
    }

    public void saveLanguageCode(Activity activity, int code){
        SharedPreferences sharedPreferences = activity.getSharedPreferences(savedLanguageKey, Context.MODE_PRIVATE);

        sharedPreferences
                .edit()
                .putInt(savedLanguageKey, code)
                .apply();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the previous toast first means rapid calls show only the newest message instead
     * of queueing them one after another.
     */
    public void showToast(Context context, String text, int duration){
        if(toast != null){
            toast.cancel();
        }

        toast = Toast.makeText(context, text, duration);
        toast.show();
    }

    /**
     * Shows the dialog before wiring its buttons; the views belong to the inflated layout, so
     * text, icons and listeners set afterwards still take effect.
     */
    public void showNoticeDialog(final Activity activity, final String msg, final String action){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_notice, null, false);

        TextView textView = view.findViewById(R.id.notice_content);
        textView.setText(msg);

        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button btnCancel = view.findViewById(R.id.negativeBtn);
        Button btnAction = view.findViewById(R.id.positiveBtn);

        ImageView imageView = view.findViewById(R.id.notice_img);

        // Only "uptodate" and "upgrade" are handled; any other action leaves the image and buttons
        // as the layout defines them, with no click listeners, so the dialog can only be closed by
        // cancelling it, such as with back.
        switch (action){
            // A single OK button that only dismisses the dialog.
            case "uptodate":
                imageView.setImageResource(R.drawable.ic_upto_date);
                btnCancel.setVisibility(View.GONE);
                btnAction.setVisibility(View.VISIBLE);

                btnAction.setText(R.string.dialog_action_ok);
                btnAction.setOnClickListener(v -> onOkClicked(alertDialog, v));

                break;

            // No just dismisses the dialog, while Update opens the Play Store through
            // openPlayStore.
            case "upgrade":
                imageView.setImageResource(R.drawable.ic_update);

                btnCancel.setVisibility(View.VISIBLE);
                btnAction.setVisibility(View.VISIBLE);

                btnCancel.setText(R.string.dialog_action_no);
                btnAction.setText(R.string.dialog_action_update);

                btnCancel.setOnClickListener(v -> onNoClicked(alertDialog, v));
                btnAction.setOnClickListener(v -> openPlayStore(activity, alertDialog, v));

                break;
        }



    }

}
