/*
 * Sends events, user properties and the user id to Firebase Analytics. Building it also registers
 * an activity lifecycle handler with the application.
 */
package ru.pelvarex.russia.analytics

import android.app.Application
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(app: Application) : TrackerContract {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
    private val activityLifecycleHandler = ActivityLifecycleHandler()

    init {
        // Registering in init means the handler starts recording activities as soon as this
        // tracker is constructed.
        app.registerActivityLifecycleCallbacks(activityLifecycleHandler)
    }

    /**
     * outOfSession is ignored, so Firebase receives only the key and the value.
     */
    override fun setUserProperty(key: String, value: String, outOfSession: Boolean) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    /**
     * No params send the event with no bundle; otherwise each pair becomes one bundle entry.
     */
    override fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        firebaseAnalytics.logEvent(event, params.takeIf { it.isNotEmpty() }?.let { bundleOf(*it) })
    }

    override fun setUserId(userId: String?) {
        // Passes null through unchanged to Firebase.
        firebaseAnalytics.setUserId(userId)
    }
}
