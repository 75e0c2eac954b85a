/*
 * Keeps a weak reference to the activity that was most recently created, started or resumed. The
 * application's lifecycle callbacks update it, and pause, stop, save-state and destroy events
 * leave it unchanged.
 */
package ru.pelvarex.russia.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

internal class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so a finished activity can still be garbage-collected. Null until the first
     * create, start or resume callback arrives.
     */
    private var currentActivityReference: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivityReference = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivityReference = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivityReference = WeakReference(activity)
    }

    /**
     * None of these four callbacks clears the reference, so it can still name a paused or stopped
     * activity.
     */
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
