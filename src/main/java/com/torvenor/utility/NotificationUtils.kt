/*
 * Drives one sync notification through its life: a progress bar is posted, replaced as progress
 * changes, then replaced by a completion or failure notice or cancelled. All posts and the cancel
 * share one channel and one notification ID, so each call overwrites whatever sync notification is
 * showing instead of adding another. Only showSyncNotification creates the channel, so it should
 * run before the update, complete and failed methods. The four posting methods return without
 * posting when POST_NOTIFICATIONS is not granted.
 */
package com.torvenor.utility

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.torvenor.R

object NotificationUtils {

    /**
     * Android keeps the first settings of a channel with this ID; later changes to its importance
     * or sound need a new ID.
     */
    private const val CHANNEL_ID   = "sync_channel"
    private const val CHANNEL_NAME = "Data Sync"
    /**
     * Reused by every notify and cancel here; a second ID would leave a stale progress
     * notification on screen.
     */
    private const val NOTIFICATION_ID = 9999

    // ─── Permission check ─────────────────────────────────────────────────────

    private fun isNotificationPermissionGranted(context: Context): Boolean {
        // POST_NOTIFICATIONS became a runtime permission in API 33; below that the helper reports
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    // ─── Channel ──────────────────────────────────────────────────────────────

    private fun createSyncChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)       // no sound on progress
            enableVibration(false)
            enableLights(false)
        }

        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(channel)
    }

    // ─── Show progress notification ───────────────────────────────────────────

    fun showSyncNotification(context: Context, message: String, current: Int, max: Int) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Repeating this on every show call leaves an existing channel's settings as they are.
        createSyncChannel(context)

        // setProgress takes max before current: max 200 and current 50 gives a determinate bar a
        // quarter full.
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(message)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setOngoing(true)           // cannot be swiped away
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(max, current, false)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    // ─── Update progress ──────────────────────────────────────────────────────

    fun updateSyncProgress(context: Context, message: String, current: Int, max: Int) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Same notification as the show method but without creating the channel, so it depends on
        // the channel already existing.
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(message)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(max, current, false)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    // ─── Sync complete / failed ───────────────────────────────────────────────

    fun showSyncCompleteNotification(context: Context, message: String) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // There is no setProgress here, so the bar disappears; not being ongoing lets the user
        // swipe it away, and auto-cancel removes it on tap.
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(message)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    fun showSyncFailedNotification(context: Context, message: String) {
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Unlike the other builders, the title is fixed and the caller's message goes into the
        // content text.
        val notification: Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle("Data Sync Failed")
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setOngoing(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    // ─── Dismiss ──────────────────────────────────────────────────────────────

    fun dismissSyncNotification(context: Context) {
        // Uses the version-gated helper, so below API 33 the cancel always goes ahead.
        if (!isNotificationPermissionGranted(context)) return
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
