/*
 * Receives Firebase Cloud Messaging pushes and turns each one that carries a notification payload
 * into a local notification that opens the splash screen when tapped. Data-only messages are
 * ignored, and new tokens are only logged.
 */
package com.open.wifi.freewificonnect

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.open.wifi.freewificonnect.activity.SplashSceenActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Title and body may each be null and are passed through as they are.
        remoteMessage.notification?.let {
            showNotification(it.title, it.body)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("TAG", "onNewToken: ====> received")
    }

    fun showNotification(title: String?, body: String?) {
        val intent = Intent(this, SplashSceenActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code 0 with FLAG_ONE_SHOT means the intent can be sent once. FLAG_IMMUTABLE
        // gives the explicit mutability that newer Android versions demand.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The vibrate pattern alternates wait and vibrate: wait 1 s, buzz 1 s, pause 1 s, buzz 1
        // s, pause 1 s.
        val notificationBuilder = NotificationCompat.Builder(this, "default_channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setSound(defaultSound)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On Oreo and later, the channel's settings govern sound and importance. Re-creating
            // an existing channel id leaves the user's changed settings as they are.
            val channel = android.app.NotificationChannel(
                "default_channel_id",
                "Important Notification",
                android.app.NotificationManager.IMPORTANCE_HIGH
            )
            channel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
            notificationManager.createNotificationChannel(channel)
        }
        // Because the id is fixed at 0, each push replaces the previous notification.
        // setOnlyAlertOnce then keeps a replacement silent while the old one is still showing.
        notificationManager.notify(
            0 /* ID of notification */,
            notificationBuilder.build()
        )

    }
}
