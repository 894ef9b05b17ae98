/*
 * Keeps an ongoing notification that shows memory usage as a percentage and opens RamService with
 * the show_boost action when tapped. showNotification schedules a TimerTask on MyAPP's Timer that
 * first runs after 1 s and then every 60 s. Each run either cancels the notification, when
 * ReminderManager reports it should close, or rebuilds and reposts it with fresh numbers. The
 * getRandomId value serves as both the channel id and the notification id, so each post replaces
 * the last.
 */
package com.lorrivel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import welrotra.easycleanphone.professionalapp.MyAPP;
import welrotra.easycleanphone.professionalapp.R;
import welrotra.easycleanphone.professionalapp.view.RamService;

import java.util.Timer;
import java.util.TimerTask;

public class MemoryNotifier {
    private static final String TAG = "dxb";

    public static void showNotification(final Context context) {
        if (ReminderManager.getInstance().needsNotificationClose()) {
            EventReporter.reportEvent("resi_nodi_closed");
        }
        final Timer timer = MyAPP.getInstance().getTimer();
        // With no Timer, nothing is scheduled and no notification is shown.
        if (timer != null) {
            // Each showNotification call adds another repeating task to the same Timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    final RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.bi);
                    Log.d(TAG, "need close noti : " + ReminderManager.getInstance().needsNotificationClose());
                    // Checked on every run, so once the close condition holds, the posted
                    // notification is cancelled within a minute; the task keeps running
                    // afterwards.
                    if (ReminderManager.getInstance().needsNotificationClose()) {
                        mNotificationManager.cancel(MyAPP.getInstance().getRandomId());
                        return;
                    }
                    final Intent serviceIntent = new Intent(context, RamService.class);
                    serviceIntent.setAction("show_boost");
                    // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 1 and updates
                    // it on each run.
                    PendingIntent appIntent = PendingIntent.getService(
                            context, 1, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    final MemoryManager manager = MemoryManager.getInstance();
                    final double usage = manager.getUsageRatio();
                    // A ratio of 0.734 becomes 73.4, and the int cast truncates it to "73%".
                    remoteView.setTextViewText(R.id.ik, (int) (usage * 100) + "%");
                    // Above 0.6, above 0.4 up to 0.6, and 0.4 or less each pick a different image;
                    // for example, 0.5 picks R.mipmap.v.
                    remoteView.setImageViewResource(R.id.e2, usage > 0.6 ? R.mipmap.s : (usage > 0.4 ? R.mipmap.v : R.mipmap.u));
                    Notification notification;
                    // From API 26 a notification needs a channel; creating one with an existing id
                    // on later runs does not add a duplicate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        final NotificationChannel channel = new NotificationChannel(MyAPP.getInstance().getRandomId() + "", context.getString(com.opensource.svgaplayer.R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                        channel.enableLights(false);
                        channel.enableVibration(false);
                        mNotificationManager.createNotificationChannel(channel);
                        final Notification.Builder builder = new Notification.Builder(context, MyAPP.getInstance().getRandomId() + "");
                        builder.setOngoing(true);
                        builder.setAutoCancel(false);
                        builder.setCustomContentView(remoteView);
                        builder.setContentIntent(appIntent);
                        builder.setTicker(context.getString(com.opensource.svgaplayer.R.string.app_name));
                        builder.setSmallIcon(R.mipmap.a);
                        notification = builder.build();
                    } else {
                        final NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context);
                        builder2.setOngoing(true);
                        builder2.setAutoCancel(false);
                        builder2.setContent(remoteView);
                        builder2.setContentIntent(appIntent);
                        builder2.setTicker(context.getString(com.opensource.svgaplayer.R.string.app_name));
                        builder2.setSmallIcon(R.mipmap.a);
                        notification = builder2.build();
                    }
                    // Assigning rather than OR-ing replaces the builder's flags with ongoing and
                    // no-clear only, so the user cannot swipe the notification away.
                    notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

                    mNotificationManager.notify(MyAPP.getInstance().getRandomId(), notification);
                }
            }, 1000, 60000);
        }
    }
}
