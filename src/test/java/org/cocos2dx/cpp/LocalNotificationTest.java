/*
 * Checks the alarms LocalNotification schedules, through Robolectric's shadow AlarmManager, and
 * that a fired alarm posts its notification. Delays and intervals are passed in seconds and land
 * on the elapsed-realtime wake-up clock in milliseconds. The trailing integer is the notification
 * id, used both to cancel and to post.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import com.tinyworksgames.puzzleblocks.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void scheduleAndRepeatSetWakeUpAlarms() {
        AppActivityTest.launch();
        long now = SystemClock.elapsedRealtime();
        // A delay of 60 seconds becomes now + 60000 ms; a one-shot alarm has interval 0.
        LocalNotification.schedule("Lives", "Full again", 60, 7);
        ScheduledAlarm once = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, once.getType());
        assertEquals(now + 60000, once.getTriggerAtMs());
        assertEquals(0, once.getIntervalMs());

        // Delay 30 and interval 3600 give a trigger at now + 30000 and a repeat every 3600000 ms.
        // Being earlier than the first alarm, it is the one peeked next.
        LocalNotification.scheduleRepeat("Daily", "Come back", 30, 8, 3600);
        ScheduledAlarm repeat = alarms.peekNextScheduledAlarm();
        assertEquals(now + 30000, repeat.getTriggerAtMs());
        assertEquals(3600000, repeat.getIntervalMs());
    }

    @Test
    public void cancelRemovesOnlyThatAlarm() {
        AppActivityTest.launch();
        LocalNotification.schedule("A", "a", 60, 1);
        LocalNotification.schedule("B", "b", 90, 2);
        // Cancelling id 1 leaves only B's alarm, due 90 seconds out.
        LocalNotification.cancel(1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(SystemClock.elapsedRealtime() + 90000, alarms.peekNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void firedAlarmPostsAfterTheGameClosed() throws Exception {
        AppActivityTest.launch();
        LocalNotification.schedule("Lives", "Full again", 60, 7);
        // The alarm fires in a new process, where AppActivity never ran.
        Field instance = AppActivity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertNull(AppActivity.getContext());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper lets the delivered broadcast run before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by id 7, given at scheduling; title, text and the app icon as small icon must
        // carry through.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Lives", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full again", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
    }
}
