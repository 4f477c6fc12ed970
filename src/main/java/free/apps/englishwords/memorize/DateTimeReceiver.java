/*
 * On each broadcast between 7:00 AM and 10:59 PM, picks a random memorized word as the reminder
 * text, or a generic study prompt when none is memorized. The text goes to AppMessenger, then
 * DateTimeIntentService is enqueued to post the notification. A wake lock is held while the words
 * are read and the work is queued.
 */
package free.apps.englishwords.memorize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.AppMessenger;
import app.util.WakeLockManager;

import database.Word;
import database.WordDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class DateTimeReceiver extends BroadcastReceiver {

    WordDatabase wordStore;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Opened with the context given here: the receiver can be made before any activity is.
        wordStore = new WordDatabase(context);

        long dateInMillis = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateInMillis);
        // Calendar.HOUR is the 12-hour field, 0 to 11, with noon and midnight as 0; the "a"
        // pattern in Locale.US gives "AM" or "PM" to tell the halves apart.
        int currentHour = cal.get(Calendar.HOUR);
        String currentMeridiem = new SimpleDateFormat( "a", Locale.US).format(new Date(dateInMillis));

        //notify user
        // Remind only from 7 AM until 11 PM
        boolean morning = currentMeridiem.equals("AM") && currentHour > 6;
        // For example, 12:30 PM gives hour 0 and counts, while 11:15 PM (hour 11) and 6:45 AM
        // (hour 6) are skipped.
        boolean night = currentMeridiem.equals("PM") && currentHour < 11;
        if (morning || night) {

            WakeLockManager.acquireWakeLock(context);

            // Only memorized words are candidates for the reminder text.
            List<Word> wordsToPlay = new ArrayList<>();
            int totalWords = wordStore.getWordCount();
            // Every index from 0 up to the count is read, and only words whose memorized value is
            // 1 are kept.
            for (int i = 0; i < totalWords; i++) {
                Word wordObject = wordStore.getWord(i);
                if (wordObject.getMemorized() == 1) {
                    wordsToPlay.add(wordObject);
                }
            }


            if (wordsToPlay.size() == 0) {
                AppMessenger.getInstance().setContentText("It's time to study English Words");
            } else {
                // The bound is the list size, so the index is always valid; the empty case is
                // handled above.
                int index = new Random().nextInt(wordsToPlay.size());
                AppMessenger.getInstance().setContentText(wordsToPlay.get(index).getText());
            }
            // Enqueued after setContentText, so the chosen text is already in AppMessenger when
            // the service runs.
            DateTimeIntentService.enqueue(context, new Intent());

            WakeLockManager.releaseWakeLock();
        }
    }

}
