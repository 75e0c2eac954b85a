/*
 * Drives per-session work from the login state: construction preloads restaurants and main screen
 * data, and start() collects SessionProvider's logged-in flow, sending each value to the session
 * start, session stop or guest path. The start and guest paths post a device payload from
 * getAnalyticsPayload in a separate job, and every value updates the analytics user id.
 * didStartSession and analyticsJob carry state between values, and each call to start() adds
 * another collector.
 */
package ru.pelvarex.russia.data

import android.content.Context
import android.os.Build
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.analytics.AnalyticsPayload
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.screen.restaurants.MainScreenDataLoader
import timber.log.Timber

@Singleton
class PerSessionManager @Inject constructor(
    private val sessionProvider: SessionProvider,
    private val apiService: ApiService,
    private val context: Context,
    private val userPrefs: UserPrefs,
    private val operationsRepository: OperationsRepository,
    private val eventsInteractor: EventsInteractor,
    private val analytics: Analytics,
    private val mainScreenDataLoader: MainScreenDataLoader,
    restaurantsRepository: RestaurantsRepository,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope and the collector, and
     * work starts on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the latest analytics upload so that a newer login state can cancel one still pending.
     * It runs in scope rather than under collectLatest, so only this explicit cancel stops it.
     */
    private var analyticsJob: Job? = null
    /**
     * Set on the first logged-in value and never cleared here, so every later false counts as a
     * logout rather than a guest start.
     */
    private var didStartSession = false

    /**
     * Loading begins as soon as the singleton is injected, before start() is called.
     */
    init {
        restaurantsRepository.startLoadingRestaurants()
        mainScreenDataLoader.startLoadingData()
    }

    fun start() {
        scope.launch {
            // collectLatest cancels the block for an earlier value when a new one arrives. The
            // mapped flow is not deduplicated, so replacing one non-blank token with another emits
            // true again and reruns onSessionStart.
            sessionProvider.listenForIsLoggedIn().collectLatest { isLoggedIn ->
                if (!isLoggedIn) {
                    analytics.setUserId(null)
                    if (didStartSession) {
                        onSessionStop()
                    } else {
                        onStartAsGuest()
                    }
                } else {
                    onSessionStart()
                    val userId = userPrefs.getUser()?.id
                    analytics.setUserId(userId)
                }
            }
        }
    }

    private suspend fun onSessionStart() {
        didStartSession = true
        operationsRepository.refreshOperations()
        mainScreenDataLoader.startLoadingData(force = false)
        analyticsJob?.cancel()
        analyticsJob = scope.launch {
            try {
                apiService.logAnalyticsRegisteredUser(
                    id = userPrefs.deviceId,
                    analyticsPayload = getAnalyticsPayload()
                )
                Timber.v("Logged registered analytics")
            } catch (e: Exception) {
                Timber.e(e, "Error logging analytics for registered")
            }
        }
    }

    private fun onSessionStop() {
        operationsRepository.onLogout()
        eventsInteractor.onLogout()
    }

    private suspend fun onStartAsGuest() {
        analyticsJob?.cancel()
        analyticsJob = scope.launch {
            try {
                apiService.logAnalyticsAnonymous(
                    id = userPrefs.deviceId,
                    analyticsPayload = getAnalyticsPayload()
                )
                Timber.v("Logged guest analytics")
            } catch (e: Exception) {
                Timber.e(e, "Error logging analytics for guest")
            }
        }
    }

    /**
     * Built fresh for each upload from Build fields, the default time zone id and the current
     * display size in pixels. Sizes are sent as strings, so 1080 becomes "1080".
     */
    private fun getAnalyticsPayload(): AnalyticsPayload {
        val model = Build.MODEL
        val version = Build.VERSION.RELEASE
        val manufacturer = Build.MANUFACTURER
        val timezone = TimeZone.getDefault().id
        val height = context.resources.displayMetrics.heightPixels.toString()
        val width = context.resources.displayMetrics.widthPixels.toString()
        val appVersion = "8.9.3 (3218013)"
        return AnalyticsPayload(
            model = model,
            os = "Android",
            osVersion = version,
            vendor = manufacturer,
            timezone = timezone,
            screenHeight = height,
            screenWidth = width,
            appVersion = appVersion,
        )
    }
}
