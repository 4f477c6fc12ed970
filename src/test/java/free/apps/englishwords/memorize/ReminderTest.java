/*
 * Checks the daily reminder end to end. Starting StudyActivity makes its worker schedule an alarm.
 * The test fires the alarm's PendingIntent, runs the service the receiver starts and reads the
 * notification with id 222, which must open StudyActivity. The local hour is faked by replacing
 * the default time zone, and the original zone is restored after each test. In the hours tried, a
 * notice is posted only from 7 to 22, and it shows a stored word or else a generic line.
 */
package free.apps.englishwords.memorize;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import database.WordDatabase;
import free.apps.englishwords.StudyActivity;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Starts StudyActivity; returns the alarm its worker sets. */
    private PendingIntent startStudy() throws InterruptedException {
        Robolectric.buildActivity(StudyActivity.class).setup();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm is set from a worker thread, so this polls up to 2000 times with 25 ms sleeps,
        // about 50 seconds, idling the main looper each time.
        for (int i = 0; i < 2000 && shadowOf(alarms).peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(alarms).peekNextScheduledAlarm().operation;
    }

    /** Makes the local time now this hour (0-23) by the default zone. */
    private static void setHour(int hour) {
        // The offset is the hour in milliseconds minus the current time, taken modulo one day.
        // Adding it to now gives that hour of the day. For example, at 15:00 UTC with hour 10, the
        // offset is (10 - 15) hours mod 24 hours, which is 19 hours.
        long day = 86400000L, offset = Math.floorMod(hour * 3600000L - System.currentTimeMillis(), day);
        // Offsets over half a day are moved back by a day, so 19 hours becomes -5 hours and the
        // zone offset stays within plus or minus 12 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T"));
    }

    /** Fires the alarm, runs the service it starts; returns the text posted, or null. */
    private String fire(PendingIntent alarm) throws Exception {
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent work = shadowOf(app).getNextStartedService();
        // If no service was started, the receiver posted nothing at this hour, and the result is
        // null.
        if (work == null) return null;
        DateTimeIntentService service =
                Robolectric.buildService(DateTimeIntentService.class, work).create().get();
        // The built service receives no start command by itself, so one is delivered here. Its
        // work runs on the service's own looper, which is idled through reflection.
        service.onStartCommand(work, 0, 1);
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(222);
        assertEquals(StudyActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return shadowOf(n).getContentText().toString();
    }

    @Test
    public void alarmPostsMemorizedWordThatOpensStudy() throws Exception {
        PendingIntent alarm = startStudy();
        Intent target = shadowOf(alarm).getSavedIntent();
        assertEquals(DateTimeReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(target, 0).get(0).activityInfo.name);
        // The word is stored straight through the database, and the notification posted at 10
        // o'clock must show it.
        new WordDatabase(app).addWord("zebra", null, null, 1, 0, "");
        setHour(10);
        assertEquals("zebra", fire(alarm));
    }

    @Test
    public void onlyFromSevenToElevenWithGenericLineWhenNoneMemorized() throws Exception {
        PendingIntent alarm = startStudy();
        // Hours 0, 6 and 23 post nothing, while 7, 12 and 22 post the generic line because no word
        // was stored.
        for (int hour : new int[] {0, 6, 23}) {
            setHour(hour);
            assertNull(fire(alarm));
        }
        for (int hour : new int[] {7, 12, 22}) {
            setHour(hour);
            assertEquals("It's time to study English Words", fire(alarm));
        }
    }
}
