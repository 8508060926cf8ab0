/*
 * Turns incoming push messages into system notifications and forwards refreshed messaging tokens.
 * onMessageReceived first checks two stored values: if either is empty, a tap opens
 * WelcomeActivity; otherwise the payload's "type" picks the target activity and which payload
 * fields become extras. Each branch builds a back stack with TaskStackBuilder and stores the
 * resulting PendingIntent in a shared field, which the notification builder then reads. onNewToken
 * passes the new token on only when the device looks online and a user is signed in to Firebase
 * Auth.
 */
package com.alvovan.adbanao.app

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.collage.template.download.FileDownloader
import app.glide.FcmTokenSaveListener
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.NotificationActivity
import com.alvovan.adbanao.activities.SplashActivity
import com.alvovan.adbanao.activities.WelcomeActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * These three fields are overwritten for every message in onMessageReceived, so they only ever
     * hold the values of the most recent message.
     */
    var launchIntent: Intent? = null
    var contentIntent: PendingIntent? = null
    var stackBuilder: TaskStackBuilder? = null
    /**
     * Alias for this, used as the Context for intents, the stack builder and the stored-value
     * checks.
     */
    val service: MyFirebaseMessagingService = this

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only messages with a data payload are handled; a message with an empty data map produces
        // nothing in this method.
        if (remoteMessage.data.isNotEmpty()) {
            Log.i(MyFirebaseMessagingService::class.java.simpleName,
                "payload : " + remoteMessage.data)
            // If either stored value is empty, every message opens WelcomeActivity and "type" is not
            // read.
            if (FileDownloader.isEmptyValue(service, getStringValue("UserData")) ||
                FileDownloader.isEmptyValue(service, getStringValue("ProfileType"))) {
                launchIntent = Intent(service, WelcomeActivity::class.java)
                stackBuilder = TaskStackBuilder.create(service)
                // addParentStack adds the parent chain declared for DashboardActivity in the
                // manifest, and addNextIntent puts the launch intent on top, so Back from the
                // opened screen walks that chain.
                stackBuilder!!.addParentStack(DashboardActivity::class.java)
                stackBuilder!!.addNextIntent(launchIntent!!)
                // FLAG_IMMUTABLE exists only from API 23, so older versions get
                // FLAG_UPDATE_CURRENT alone; every branch below repeats the same choice.
                val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                }
                // Every branch uses request code 4; with FLAG_UPDATE_CURRENT, a matching pending
                // intent that was already issued is reused and its extras replaced, so an older
                // notification opening the same activity can carry the newest extras.
                contentIntent = stackBuilder!!.getPendingIntent(4, flag)
            } else {
                // A missing "type" key yields null, which, like any unlisted value, falls through
                // to the else branch.
                when (remoteMessage.data["type"]) {
                    "home" -> {
                        // "home" and "poster_category" build the same intent: DashboardActivity
                        // with no extras.
                        launchIntent = Intent(service, DashboardActivity::class.java)
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    "notification" -> {
                        launchIntent = Intent(service, NotificationActivity::class.java)
                        stackBuilder = TaskStackBuilder.create(service)
                        // The back stack comes from NotificationActivity's declared parent chain.
                        stackBuilder!!.addParentStack(NotificationActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    "buy_premium", "size_page" -> {
                        launchIntent = Intent(service, DashboardActivity::class.java)
                        // The type itself becomes "next_page", so DashboardActivity receives
                        // either "buy_premium" or "size_page".
                        launchIntent!!.putExtra("next_page", remoteMessage.data["type"])
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    "category_tab" -> {
                        launchIntent = Intent(service, DashboardActivity::class.java)
                        launchIntent!!.putExtra("next_page", remoteMessage.data["type"])
                        // If the payload has no category_id, the extra is stored as null rather
                        // than left out.
                        launchIntent!!.putExtra("category_id", remoteMessage.data["category_id"])
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    "view_category_template" -> {
                        launchIntent = Intent(service, DashboardActivity::class.java)
                        launchIntent!!.putExtra("next_page", remoteMessage.data["type"])
                        // Both extras are copied from the payload as-is; either can be null if its
                        // key is absent.
                        launchIntent!!.putExtra("category_name", remoteMessage.data["category_name"])
                        launchIntent!!.putExtra("subcategory_id", remoteMessage.data["subcategory_id"])
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    "poster_category" -> {
                        launchIntent = Intent(service, DashboardActivity::class.java)
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                    else -> {
                        // SplashActivity receives the raw type, possibly null, as its "type"
                        // extra, while the back stack still comes from DashboardActivity's parent
                        // chain.
                        launchIntent = Intent(service, SplashActivity::class.java)
                        launchIntent!!.putExtra("type", remoteMessage.data["type"])
                        stackBuilder = TaskStackBuilder.create(service)
                        stackBuilder!!.addParentStack(DashboardActivity::class.java)
                        stackBuilder!!.addNextIntent(launchIntent!!)
                        val flag = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        }
                        contentIntent = stackBuilder!!.getPendingIntent(4, flag)
                    }
                }
            }
            // Requires a notification part with both a title and a body; if either is absent, !!
            // throws NullPointerException and no notification is posted.
            val titleText = remoteMessage.notification?.title!!
            val bodyText = remoteMessage.notification?.body!!
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val icon: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            // The channel id is the app_name string; on Android 8 and later the notification only
            // appears if a channel with that id exists.
            val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(applicationContext, getString(R.string.app_name))
            // Sound, vibration and lights (the lights default also sets FLAG_SHOW_LIGHTS).
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            // PRIORITY_HIGH governs heads-up display only before Android 8; from then on the
            // channel's importance decides.
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
            // ZERO makes the notification's timestamp 0 ms since the epoch instead of the time the
            // message arrived.
            notificationBuilder.setWhen(ZERO.toLong())
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.logo_color))
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon)
            notificationBuilder.setLargeIcon(icon)
            notificationBuilder.setTicker(titleText)
            notificationBuilder.setContentTitle(titleText)
            notificationBuilder.setContentText(bodyText)
            // contentIntent is the one the branch above just stored; tapping opens that stack, and
            // setAutoCancel removes the notification on tap.
            notificationBuilder.setContentIntent(contentIntent)
            val style: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
            // The expanded view shows the whole body, while setContentText shows a single
            // collapsed line.
            style.bigText(bodyText)
            notificationBuilder.setStyle(style)
            notificationBuilder.setAutoCancel(true)
            // Time-based id so each message gets its own notification
            val id = SimpleDateFormat("mmssSS", Locale.US).format(Calendar.getInstance().time).toInt()
            // Example: at 12:34.567 the pattern gives "1234567", so the id is 1234567; ids repeat
            // every hour, and two messages in the same millisecond share an id, so the second
            // replaces the first.
            manager.notify(id, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        // If this check fails, the method returns and the token is not used here.
        val connectivityManager = service.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // From API 23, the active network counts as connected only if it has a Wi-Fi, cellular
            // or Ethernet transport; a null capabilities object counts as offline.
            isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Before API 23, activeNetworkInfo and its isConnected flag decide instead; no active
            // network means not connected.
            val networkInfo = connectivityManager.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            // With no signed-in user, the token is not forwarded from here.
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // Fetch the user's ID token without forcing a refresh
                val getIdTokenTask = user.getIdToken(false)
                if (getIdTokenTask != null) {
                    // FcmTokenSaveListener receives the messaging token and this service, and runs
                    // once the ID-token task completes, whether it succeeded or failed.
                    getIdTokenTask.addOnCompleteListener(FcmTokenSaveListener(token, this))
                }
            }
        }
    }

    companion object {
        /**
         * Used as the notification timestamp in onMessageReceived.
         */
        const val ZERO = 0
    }
}
