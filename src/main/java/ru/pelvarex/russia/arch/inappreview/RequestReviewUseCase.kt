/*
 * Shows the Google Play in-app review dialog, and records in user prefs that it was shown. By
 * default `show` only proceeds when the app's installer is the Play Store. It then marks the
 * review as shown and waits until the activity is resumed before it requests review info and
 * launches the flow. Errors at either stage go to `throwOrCrashlytics`. `maybeShowOnFirstInstall`
 * calls `show` only once the main screen has been opened and no review has been recorded yet.
 */
package ru.pelvarex.russia.arch.inappreview

import android.content.Context
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Singleton
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.local.UserPrefs

@Singleton
class RequestReviewUseCase(private val userPrefs: UserPrefs) {

    fun show(activity: ComponentActivity, enableChecks: Boolean = true) {
        // Passing `enableChecks = false` skips the installer check, so the flow is attempted on
        // any install.
        if (enableChecks && !isInstalledFromGplay(activity)) {
            return
        }

        // The flag is set before the flow runs, so a failed or unseen dialog still counts as
        // shown, and `maybeShowOnFirstInstall` will not try again.
        userPrefs.setDidShowReview()

        activity.lifecycleScope.launchWhenResumed {
            try {
                val manager = ReviewManagerFactory.create(activity)
                val reviewInfo = manager.requestReview()
                manager.launchReviewFlow(activity, reviewInfo)
            } catch (e: Exception) {
                Exception("Ошибка в диалоге оценки", e).throwOrCrashlytics()
            }
        }
    }

    /**
     * On API 30+ this reads the installer from the install source info; older versions use the
     * legacy call. Any exception is reported and counts as not installed from Play.
     */
    private fun isInstalledFromGplay(context: Context) = try {
        val installerPackageName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        installerPackageName == "com.android.vending"
    } catch (e: Exception) {
        e.throwOrCrashlytics()
        false
    }

    fun maybeShowOnFirstInstall(activity: ComponentActivity) {
        if (userPrefs.didOpenMainScreen() && !userPrefs.didShowReview()) {
            show(activity)
        }
    }
}
