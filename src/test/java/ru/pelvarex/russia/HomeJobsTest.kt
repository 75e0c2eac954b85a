/*
 * Drives MainActivity from the home tab through a restaurant's page, its photo gallery and team
 * page, the city sheet, and a start made while the backend is unreachable. The companion's helpers
 * are also used by MenuJobsTest. roots lists every visible window root by reflection, texts and
 * shows search all of them, and tap clicks a Compose node, trying the topmost window first. Tests
 * reach deeper screens through openRestaurant and openEmployee. restart stands for a new process,
 * so the next start sees only what the app persisted earlier.
 */
package ru.pelvarex.russia

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelvarex.russia.widget.BetterRatingView

/** Home tab, restaurant page, photo gallery, team rating and the cached start, from MainActivity's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // tall enough that the home list composes the restaurant cards looked for
class HomeJobsTest : JobsTest() {

    companion object {
        /** The root views of every window (the activity's, sheets, dialogs). */
        fun roots(): List<View> {
            // Reads the framework singleton's private mViews list by reflection, which holds the
            // root view of each window added in the process.
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
            // Non-View entries and roots that are not VISIBLE are dropped, so a hidden window's
            // texts are never matched.
            return views.filterIsInstance<View>().filter { it.visibility == View.VISIBLE }
        }

        fun texts(): List<String> = roots().flatMap { AppRun.texts(it) }

        fun shows(text: String) = texts().any { text in it }

        /**
         * On failure it prints the roots and every text found, so a failed assertion comes with
         * what was on screen.
         */
        fun waitFor(text: String): Boolean =
            AppRun.settle(20000) { shows(text) }.also { if (!it) println("NOT SHOWN '$text' in ${roots()}: ${texts()}") }

        /** Taps the clickable Compose node (merged with its children) whose texts include [text]. */
        fun tap(text: String): Boolean {
            fun tapIn(view: View): Boolean {
                // A view that is not shown is skipped together with its whole subtree.
                if (!view.isShown) return false
                if (view is ViewRootForTest) {
                    // Merged nodes carry their children's texts, so a clickable card matches on
                    // any text inside it. lastOrNull takes the last match in the owner's list.
                    view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).lastOrNull { node ->
                        node.config.getOrNull(SemanticsActions.OnClick) != null &&
                                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text }
                    }?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return true }
                }
                // any stops at the first child subtree that clicked something, so at most one node
                // is clicked per call.
                return view is ViewGroup && (0 until view.childCount).any { tapIn(view.getChildAt(it)) }
            }
            // Windows are tried in reverse, the topmost first. settle runs whether or not a node
            // was found, and the Boolean tells the caller which happened.
            return roots().reversed().any { tapIn(it) }.also { AppRun.settle(500) }
        }
    }

    private fun start(phone: String?): MainActivity = AppRun.launchMain(phone).also { activity = it }.get()

    /** Ends this start and makes the app's next one: a new process (the app's onCreate), then MainActivity. */
    private fun restart(): MainActivity {
        // The old activity is finished and cleared from the field before the application's
        // onCreate is run again by hand, then the app is launched anew.
        AppRun.finish(activity!!)
        activity = null
        RuntimeEnvironment.getApplication().onCreate()
        return AppRun.launch().also { activity = it }.get()
    }

    private fun <T : View> MainActivity.view(id: Int): T = findViewById(id)!!

    /** Starts on the home tab and opens the restaurant [title] from it. */
    private fun openRestaurant(phone: String?, title: String = "Тверская"): MainActivity {
        val app = start(phone)
        // The card appears only after the home list loads. The page counts as open once the
        // toolbar title equals the title.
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
        // The five tab labels in order. Later steps rely on the indices: 2 is БРОНЬ and 4 is
        // КОМАНДА.
        assertEquals(listOf("ИНФО", "МЕНЮ", "БРОНЬ", "НОВОСТИ", "КОМАНДА"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        assertTrue(tap("Позвонить"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Calling must hand the restaurant's number to ACTION_DIAL as a tel: URI.
        assertEquals("tel:+74950000001", dial.dataString)

        assertTrue(tap("Забронировать стол"))
        // The reserve button must switch the page pager to index 2, the third tab listed above.
        assertTrue(AppRun.settle { app.view<ViewPager>(R.id.viewPager).currentItem == 2 })

        app.onBackPressed() // another restaurant's ИНФО shows its own info
        assertTrue(waitFor("Арбат") && tap("Арбат"))
        assertTrue(AppRun.settle { app.findViewById<TextView>(R.id.toolbarTitleTextView)?.text == "Арбат" })
        assertTrue(waitFor("Москва, ул. Арбат, 30"))
        // The first restaurant's address must be gone, so the info tab shows only the newly opened
        // restaurant.
        assertFalse(shows("Москва, ул. Тверская, 12"))
    }

    @Test
    fun homeShowsTheCitysRestaurantsAndTheCitySheetSwitchesThem() {
        start(null) // a guest: no city of its own, all cities
        assertTrue(waitFor("Тверская") && waitFor("Баумана"))
        restart() // the tab takes the brand's cities from the prefs as it opens: the next start offers them
        assertTrue(waitFor("Баумана") && tap("Все города") && waitFor("Выберите город"))
        assertTrue(tap("Москва") && tap("ПРИМЕНИТЬ"))
        // After one city is applied, a restaurant outside it must vanish while that city's
        // restaurants remain.
        assertTrue(AppRun.settle { !shows("Баумана") })
        assertTrue(waitFor("Арбат") && shows("Тверская"))
    }

    @Test
    fun galleryShowsTheRestaurantsPhotosAndSwipeDownClosesIt() {
        val app = openRestaurant("+79991700011")
        assertTrue(waitFor("3 фото") && tap("3 фото"))
        val pager = app.view<LoopingViewPager>(R.id.photosPager)
        // The adapter must list exactly three URLs, r1-1 to r1-3. Each is built from the backend
        // url with its api/ suffix removed and static/photos/ appended.
        assertEquals((1..3).map { "${AppRun.backend.url.removeSuffix("api/")}static/photos/r1-$it.png" },
            (pager.adapter as LoopingPagerAdapter<*>).run { (0 until listCount).map { getItem(it) } })
        // At least one photo view in the pager must get a drawable before the swipe.
        assertTrue(AppRun.settle { pager.findViewById<ImageView>(R.id.photoImageView)?.drawable != null })

        // The events share down time t, 20 ms apart at x 180, with y going from 100 to 700: a
        // 600-pixel drag down that must remove the pager.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 700f)
            .forEachIndexed { i, (action, y) -> pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 180f, y, 0)) }
        assertTrue(AppRun.settle { app.findViewById<View>(R.id.photosPager) == null })
    }

    /** Opens the team page of Тверская and the employee [name]. */
    private fun openEmployee(phone: String?, name: String): MainActivity {
        val app = openRestaurant(phone)
        // Index 4 is the КОМАНДА tab, per the labels checked in the first test.
        app.view<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        assertTrue(waitFor(name))
        // Only rows currently attached to the list are searched. The first holding the name is
        // clicked, and the employee pager appearing marks the page open.
        val team = app.view<RecyclerView>(R.id.teamRecyclerView)
        (0 until team.childCount).map { team.getChildAt(it) }.first { name in AppRun.texts(it) }.performClick()
        assertTrue(AppRun.settle { app.findViewById<View>(R.id.employeesPager) != null })
        return app
    }

    @Test
    fun signedInRatingReachesTheStandInAndTheThanksSheetShows() {
        val phone = "+79991700012"
        val app = openEmployee(phone, "Анна Смирнова")
        val rating = app.view<BetterRatingView>(R.id.rbRating)
        // Child 3 of the rating view goes out as value 4, as the check below shows.
        rating.getChildAt(3).performClick()
        app.view<EditText>(R.id.edReview).setText("Отличная кухня")
        app.view<Button>(R.id.btnSendReview).performClick()
        assertTrue(waitFor("Спасибо за ваш отзыв!"))
        // single() requires exactly one rating from this phone. Ids, value and comment are all
        // compared as strings.
        val sent = AppRun.backend.employeeRatings(phone).single()
        assertEquals(listOf("r1", "e1", "4", "Отличная кухня"),
            listOf("restaurant_id", "employee_id", "value", "comment").map { sent[it].asString })
    }

    @Test
    fun aGuestGetsNoRatingForm() {
        val app = openEmployee(null, "Игорь Петров")
        // For a guest, neither the stars nor the send button may be shown.
        assertFalse(app.view<View>(R.id.rbRating).isShown || app.view<View>(R.id.btnSendReview).isShown)
    }

    @Test
    fun aStartWithTheBackendDownShowsTheRestaurantsCachedByAnEarlierStart() {
        start(null) // a guest: no city of its own, all cities
        assertTrue(waitFor("Тверская"))
        // The original address is kept so finally can put it back for later tests in the same JVM.
        val url = System.getProperty("api.url")
        // Binds an ephemeral port and closes it at once, giving a local port with nothing
        // listening.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        try {
            System.setProperty("api.url", "http://127.0.0.1:$closedPort/api/") // nothing answers there
            restart()
            // Both restaurants must still show after the restart, from what the first start kept.
            assertTrue(waitFor("Тверская") && waitFor("Баумана"))
        } finally {
            System.setProperty("api.url", url)
        }
    }
}
