package ru.pelvarex.russia

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (`mvn -q test -Dtest=Start`): the host's part only. Starts the backend
 * stand-in, points the app at it, launches MainActivity (TtrApp is created first) and prints what
 * the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            // Only the read matters: it brings the backend up before any test launches an
            // activity.
            AppRun.backend
        }
    }

    @Test
    fun start() {
        val activity = AppRun.launch()
        println("Backend stand-in: ${AppRun.backend.url}")
        println("Screen:")
        AppRun.texts(activity.get().window.decorView).forEach { println("  $it") }
        // Finishes the activity so that nothing outlives the run.
        AppRun.finish(activity)
    }
}
