/*
 * Sets up the process at start: MultiDex, Firebase, Joda time zones, Branch and the Koin graph,
 * and then the push token, notification channels and the session manager. The order matters. The
 * three injected fields are lazy Koin lookups, so setupNotification and perSessionManager.start
 * have to come after startKoin.
 */
package ru.pelvarex.russia

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch
import net.danlew.android.joda.JodaTimeAndroid
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.pelvarex.russia.arch.di.koin.KoinModules
import ru.pelvarex.russia.data.PerSessionManager
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.notification.initializeNotificationChannels
import ru.pelvarex.russia.notification.TokenSender
import timber.log.Timber

class TtrApp : Application() {

    companion object {
        /**
         * Assigned first thing in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: TtrApp
    }
    private val tokenSender: TokenSender by inject()
    private val perSessionManager: PerSessionManager by inject()
    private val userPrefs: UserPrefs by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, before onCreate runs, so that classes in secondary dex
        // files can load on platforms without native multidex support.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        INSTANCE = this

        // Firebase is started here, before its first use: no manifest provider runs on every host.
        FirebaseApp.initializeApp(this)
        JodaTimeAndroid.init(this)
        Branch.getAutoInstance(applicationContext)
        // Koin starts here, and only after this are the lazy inject fields above resolvable.
        startKoin {
            androidContext(this@TtrApp)
            modules(KoinModules.create())
        }

        setupNotification()
        initializeNotificationChannels()
        perSessionManager.start()
    }

    private fun setupNotification() {
        // The token arrives asynchronously and is passed to tokenSender on success. The topic
        // subscription runs unless the stored user has explicitly turned notifications off.
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                Timber.e("FirebaseInstanceId success!")
                tokenSender.onTokenChanged(it)
                // The check uses != false, so a null user or a null flag still subscribes; only a
                // stored false skips the topic.
                if (userPrefs.user?.notificationsEnabled != false) {
                    FirebaseMessaging.getInstance()
                        .subscribeToTopic("common_notifications")
                        .addOnCompleteListener {
                            // A failed subscription reaches both this completion branch and the
                            // failure listener below, so it is logged in both places.
                            if (it.isSuccessful) {
                                Timber.v("Subscribed to topic common_notifications")
                            } else {
                                Timber.e("Error subscribing to topic common_notifications")
                                it.exception?.printStackTrace()
                            }
                        }
                        .addOnFailureListener {
                            Timber.e(it, "Error subscribing to topic common_notifications")
                        }
                }
            }
            .addOnFailureListener {
                Timber.e(it)
            }
    }
}
