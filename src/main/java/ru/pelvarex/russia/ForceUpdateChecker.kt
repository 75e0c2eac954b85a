/*
 * Decides whether the app must stop for a forced update by comparing the stored minimum app
 * version with the fixed threshold 3218013. When the version reaches it, the registered listener
 * is fired, or, if no listener is set, the update is recorded in isPendingForceUpdate. The check
 * runs once at construction and again on each call to checkForceUpdate or onDeniedBrandRequest.
 */
package ru.pelvarex.russia

import javax.inject.Singleton
import ru.pelvarex.russia.data.local.UserPrefs
import timber.log.Timber

@Singleton
class ForceUpdateChecker(private val userPrefs: UserPrefs) {

    /**
     * Set only when the threshold is met with no listener registered, and cleared after a listener
     * has run.
     */
    var isPendingForceUpdate = false

    var onForceUpdateListener: (() -> Unit)? = null
        set(value) {
            field = value
            Timber.tag("ForceUpdate").e("registered force update checker")
        }

    init {
        checkForceUpdate()
    }

    fun checkForceUpdate() {
        Timber.tag("ForceUpdate").e("check force update..")
        val versionCode = userPrefs.minAppVersion
        Timber.tag("ForceUpdate").e("min app version = $versionCode")

        // Example: a stored 3218013 or 3218014 passes this check, while 0 or 3218012 returns
        // early.
        if (versionCode == 0 || versionCode < 3218013) {
            Timber.tag("ForceUpdate").e("noop, $versionCode == 0 || $versionCode < 3218013")
            return
        }

        // Without a registered listener the update is remembered as pending
        onForceUpdateListener?.let {
            it.invoke()
            isPendingForceUpdate = false
        } ?: run {
            isPendingForceUpdate = true
        }
    }

    fun onDeniedBrandRequest() {
        userPrefs.minAppVersion = 3218014
        checkForceUpdate()
    }
}
