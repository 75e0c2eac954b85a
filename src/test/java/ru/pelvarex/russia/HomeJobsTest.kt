package ru.pelvarex.russia

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.employeeRatings
import com.asksira.loopingviewpager.LoopingPagerAdapter
import com.asksira.loopingviewpager.LoopingViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import ru.pelvarex.russia.widget.BetterRatingView

/** Job U5 (jobs.md) from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // tall enough that the home list composes every restaurant card
class HomeJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            AppRun.backend
        }

        /** The root views of every window (the activity's, sheets, dialogs). */
        fun roots(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
            return views.filterIsInstance<View>().filter { it.visibility == View.VISIBLE }
        }

        fun texts(): List<String> = roots().flatMap { AppRun.texts(it) }

        fun shows(text: String) = texts().any { text in it }

        fun waitFor(text: String): Boolean =
            AppRun.settle(20000) { shows(text) }.also { if (!it) println("NOT SHOWN '$text' in ${roots()}: ${texts()}") }

        /** Taps the clickable Compose node (merged with its children) whose texts include [text]. */
        fun tap(text: String): Boolean {
            fun tapIn(view: View): Boolean {
                if (!view.isShown) return false
                if (view is ViewRootForTest) {
                    view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).lastOrNull { node ->
                        node.config.getOrNull(SemanticsActions.OnClick) != null &&
                                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
                    }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return true }
                }
                return view is ViewGroup && (0 until view.childCount).any { tapIn(view.getChildAt(it)) }
            }
            return roots().reversed().any { tapIn(it) }.also { AppRun.settle(500) }
        }
    }

    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        activity?.let { AppRun.finish(it) }
    }

    private fun start(phone: String?): MainActivity = AppRun.launchMain(phone).also { activity = it }.get()

    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    /** Starts on the home tab and opens the restaurant [title] from it. */
    private fun openRestaurant(phone: String?, title: String = "Тверская"): MainActivity {
        val app = start(phone)
        assertTrue(waitFor(title))
        assertTrue(tap(title))
        assertTrue(AppRun.settle { app.findViewById<TextView>(R.id.toolbarTitleTextView)?.text == title })
        return app
    }

    @Test
    fun restaurantPageShowsTheRestaurantCallsAndMovesToReserve() {
        val app = openRestaurant("+79991700002")
        assertTrue(waitFor("Москва, ул. Тверская, 12"))
        val tabs = app.view<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("ИНФО", "МЕНЮ", "БРОНЬ", "НОВОСТИ", "КОМАНДА"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        assertTrue(tap("Позвонить"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+74950000001", dial.dataString)

        assertTrue(tap("Забронировать стол"))
        assertTrue(AppRun.settle { app.view<ViewPager>(R.id.viewPager).currentItem == 2 })
    }
}
