/*
 * Schedules local notifications through AlarmManager, which broadcasts back to this receiver.
 * onReceive then posts the notification. The nid is used both as the PendingIntent request code
 * and as the notification id. Scheduling again with the same nid replaces the earlier alarm and
 * updates its extras, and cancel with that nid removes it. Delays and repeat intervals are given
 * in seconds and measured on the elapsed-realtime clock, which wakes the device.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.tinyworksgames.puzzleblocks.R;

public class LocalNotification extends BroadcastReceiver {
    public LocalNotification() {
        
    }

    /**
     * The Intent has the same component and request code used in schedule. Extras are not part of
     * PendingIntent matching, so this finds the alarm scheduled with that id.
     */
    public static void cancel(int id) {
        AlarmManager alarmManager = (AlarmManager) AppActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(AppActivity.getContext(), LocalNotification.class);
        alarmManager.cancel(PendingIntent.getBroadcast(AppActivity.getContext(), id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * These extra keys must match the ones that onReceive reads.
     */
    private static Intent createNotificationIntent(String title, String message, int nid) {
        Intent nIntent = new Intent(AppActivity.getContext(), LocalNotification.class);
        nIntent.putExtra("title", title);
        nIntent.putExtra("message", message);
        nIntent.putExtra("tag", nid);
        return nIntent;
    }

    /**
     * Runs when an alarm fires. A missing tag falls back to notification id 0.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(intent.getStringExtra("title"));
        mBuilder.setContentText(intent.getStringExtra("message"));
        mBuilder.setSmallIcon(R.drawable.icon);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(intent.getIntExtra("tag", 0), mBuilder.build());
    }

    public static void schedule(String title, String message, int delay, int nid) {
        AlarmManager alarmManager = (AlarmManager) AppActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(AppActivity.getContext(), nid, createNotificationIntent(title, message, nid), PendingIntent.FLAG_UPDATE_CURRENT);
        // The 1000L multiplier makes the product a long, so large second counts do not overflow an
        // int. For example, a delay of 3600 fires 3,600,000 ms after now.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, (SystemClock.elapsedRealtime() + (delay * 1000L)), alarmIntent);
    }

    public static void scheduleRepeat(String title, String message, int delay, int nid, int repeat) {
        AlarmManager alarmManager = (AlarmManager) AppActivity.getContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(AppActivity.getContext(), nid, createNotificationIntent(title, message, nid), PendingIntent.FLAG_UPDATE_CURRENT);
        // repeat is also in seconds; a value of 86400 repeats every 86,400,000 ms after the first
        // firing.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, (SystemClock.elapsedRealtime() + (delay * 1000L)), repeat * 1000L, alarmIntent);
    }
}
