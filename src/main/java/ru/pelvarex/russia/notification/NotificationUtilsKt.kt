/*
 * Creates the app's Android notification channels and posts notifications built from a
 * NotificationModel. initializeNotificationChannels has to run before any post: from Android O
 * onward, a notification whose channel id does not exist is not shown. It first deletes channels
 * outside the four active ids, then creates any that are missing. sendNotification puts the
 * model's Base64 info into a MainActivity intent, so a tap can be read back by
 * Intent.toNotificationModel.
 */
@file:JvmName("NotificationUtilsKt")

package ru.pelvarex.russia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import timber.log.Timber

/**
 * Renaming any of these ids makes initializeNotificationChannels delete the old channel on the
 * next run, which drops the user's settings for it.
 */
const val CHANNEL_SUPPORT_CHAT = "support_chat"
const val CHANNEL_ORDERS = "orders"
const val CHANNEL_NEWS = "news"
const val CHANNEL_OTHER = "other"


fun Context.initializeNotificationChannels() {
    // Notification channels only exist from API 26, so older versions skip setup entirely.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

    val notificationManager = NotificationManagerCompat.from(this)

    // Удаляем каналы, которые мы больше не используем
    val activeChannels = listOf(
        CHANNEL_NEWS,
        CHANNEL_ORDERS,
        CHANNEL_SUPPORT_CHAT,
        CHANNEL_OTHER,
    )
    // Any channel whose id is not in activeChannels is removed, including ones left from earlier
    // builds.
    val oldChannels = notificationManager.notificationChannels.filterNot { activeChannels.contains(it.id) }
    oldChannels.forEach { notificationManager.deleteNotificationChannel(it.id) }

    // Инициализируем необходимые
    createChannelIfNotExists(notificationManager, CHANNEL_SUPPORT_CHAT, "Чат", NotificationManager.IMPORTANCE_HIGH)
    createChannelIfNotExists(notificationManager, CHANNEL_ORDERS, "Заказы", NotificationManager.IMPORTANCE_HIGH)
    createChannelIfNotExists(notificationManager, CHANNEL_NEWS, "Новости", NotificationManager.IMPORTANCE_DEFAULT)
    createChannelIfNotExists(notificationManager, CHANNEL_OTHER, "Другое", NotificationManager.IMPORTANCE_DEFAULT)
}

fun Context.sendNotification(model: NotificationModel) {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("info", model.base64Info)

    // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
    // overwrites its "info" extra, so a tap delivers the latest payload. FLAG_IMMUTABLE states the
    // mutability that Android 12 requires.
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // BigTextStyle shows the full message when the notification is expanded, and setContentText
    // gives the collapsed one-line text.
    val builder = NotificationCompat.Builder(this, model.notificationChannelId)
        .setSmallIcon(R.drawable.ic_appicon_push)
        .setContentTitle(model.title)
        .setStyle(NotificationCompat.BigTextStyle().bigText(model.message))
        .setContentText(model.message)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    Timber.v("Sending notification: title=${model.title}, body=${model.message}")
    // Notification id 0 is fixed, so each new notification replaces the one already shown.
    NotificationManagerCompat.from(this).notify(0, builder.build())
}

/**
 * An existing channel is left as it is. Changing the name or importance passed in here has no
 * effect on devices that already have that channel.
 */
private fun createChannelIfNotExists(notificationManager: NotificationManagerCompat, channelId: String, channelName: String, importance: Int) {
    try {
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(channel)
        }
    } catch (e: RemoteException) {
        // Each channel is created in its own call, so a RemoteException for one channel is
        // reported and logged while the other channels are still attempted.
        e.throwOrCrashlytics()
        Timber.e(e)
    }
}
