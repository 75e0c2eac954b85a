/*
 * Drives the profile tab's flows end to end under Robolectric. Each test starts MainActivity
 * through AppRun.launchMain, signed in with its own phone number, edits that account's profile
 * JSON on the backend, selects the profile tab, then taps or types and waits for screen texts or
 * backend state. Robolectric draws nothing, so every lookup first runs layOut to build Compose
 * content; shows and tap then hand over to HomeJobsTest's helpers, which search the window roots
 * from HomeJobsTest.roots. The launched controller goes into the inherited activity field so that
 * JobsTest's tearDown finishes it. The backend lives for the whole JVM, so no two tests use the
 * same number and accounts are never shared.
 */
package ru.pelvarex.russia

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.deleteReasonOf
import backend.discountCodeLifetimeSec
import backend.discountCodeOf
import backend.isSignedIn
import backend.profileOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import java.io.File
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.pelvarex.russia.HomeJobsTest.Companion.roots
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.profile.userinfo.UserInfoController

/** Profile, avatar, account deletion, loyalty, birthday and discount code, each from MainActivity's start through the profile tab against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : JobsTest() {

    /**
     * Delegates to AppRun's lazy property, which starts the backend once per JVM and sets api.url
     * for the app.
     */
    private val backend get() = AppRun.backend

    /**
     * Robolectric draws nothing, and a Compose view measures and lays out (subcomposing, e.g. a
     * Scaffold's content) in its draw pass: this does that pass's layout part for every Compose root.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut() = roots().forEach { root ->
        fun walk(v: View) {
            // A Compose root is laid out, and the walk still goes on into its children, so roots
            // inside it are reached too.
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
    }

    /**
     * layOut returns Unit, and let only puts it first, so that subcomposed content exists before
     * HomeJobsTest.shows looks for the text.
     */
    private fun shows(text: String): Boolean = layOut().let { HomeJobsTest.shows(text) }

    /**
     * Waits up to 20 s of real time. On a miss it prints every visible text and returns false, so
     * the caller's assertTrue fails with that list already in the log.
     */
    private fun waitFor(text: String): Boolean = AppRun.settle(20000) { shows(text) }
        .also { if (!it) println("NOT SHOWN '$text' in ${HomeJobsTest.texts()}") }

    /**
     * Lays out first for the same reason as shows; HomeJobsTest.tap does the search and the tap.
     */
    private fun tap(text: String): Boolean = layOut().let { HomeJobsTest.tap(text) }

    /** Signs in as [phone], lets the stand-in's profile take [profile], and opens the profile tab. */
    private fun openProfile(phone: String, profile: JsonObject.() -> Unit = {}): MainActivity {
        // With a phone, launchMain saves the token and the profile before MainActivity starts.
        val app = AppRun.launchMain(phone).also { activity = it }.get()
        // The edit comes after sign-in, and the tests expect the edited fields on the profile tab
        // opened next.
        backend.profileOf(phone).profile()
        app.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.miProfile
        // The profile header shows the formatted number, for example "+79991400010" gives
        // takeLast(2) "10" and "+7 999 140-00-10". Every number in this class starts with
        // +7999140001, so the fixed prefix matches each of them.
        assertTrue(waitFor("+7 999 140-00-" + phone.takeLast(2)))
        return app
    }

    /** The topmost shown view of [id] in any window. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> shown(id: Int): T = roots().reversed().firstNotNullOf { find(it) { v -> v.id == id } } as T

    /**
     * Depth-first search that skips any view that isn't shown, together with its whole subtree.
     */
    private fun find(v: View, match: (View) -> Boolean): View? = when {
        !v.isShown -> null
        match(v) -> v
        // Children are tried from last to first, and a later child draws over earlier ones, so the
        // first hit is the topmost match.
        v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it), match) }
        else -> null
    }

    /** Clicks the topmost shown view whose text is [text] (buttons, radio buttons). */
    private fun click(text: String) {
        // Roots are also searched from the last one. firstNotNullOf throws when no shown TextView
        // has exactly this text.
        roots().reversed().firstNotNullOf { find(it) { v -> v is TextView && v.text.toString() == text } }.performClick()
        // Half a second of looper time lets the click's navigation or dialog happen before the
        // next step.
        AppRun.settle(500)
    }

    private fun clickId(id: Int) {
        // Lays out first, so that views hosted inside Compose have been placed and can be found by
        // id.
        layOut()
        shown<View>(id).performClick()
        AppRun.settle(500)
    }

    private fun touch(view: View) {
        // Only an ACTION_DOWN at (1, 1) is dispatched, with no ACTION_UP, and the city field
        // reacts to that touch by showing its city list.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        AppRun.settle(500)
    }

    @Test
    fun profileShowsTheUserSwitchesPushAndLogsOut() {
        val phone = "+79991400010"
        openProfile(phone) { addProperty("first_name", "Анна"); addProperty("last_name", "Петрова"); addProperty("bonus_balance", 120) }
        assertTrue(waitFor("Анна Петрова"))
        assertTrue(shows("120"))

        assertTrue(tap("Получать уведомления"))
        // Tapping the switch must send notifications = 0 to the backend; asInt fails if the field
        // is missing.
        assertTrue(AppRun.settle { backend.profileOf(phone)["notifications"].asInt == 0 })

        assertTrue(tap("Выйти"))
        // "Выйти" asks for confirmation first; the test then checks that both the backend session
        // and the app's SessionProvider are ended.
        click("Да")
        assertTrue(AppRun.settle { !backend.isSignedIn(phone) })
        assertFalse(GlobalContext.get().get<SessionProvider>().isLoggedIn)
    }

    @Test
    fun aGuestTappingTheProfileTabIsAskedToSignIn() {
        val tabs = AppRun.launchMain(null).also { activity = it }.get().findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        tabs.selectedItemId = R.id.miProfile
        assertTrue(waitFor("Войдите по номеру телефона, чтобы продолжить"))
        // The guest is asked to sign in, the selection returns to the restaurants tab, and no
        // toast is shown.
        assertEquals(R.id.miRestaurants, tabs.selectedItemId)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editedNamesAndCityAreSavedAndAnEmptyNameIsRefused() {
        val phone = "+79991400011"
        openProfile(phone)
        assertTrue(tap("Мои данные"))
        shown<EditText>(R.id.edFirstName).setText("Иван")
        shown<EditText>(R.id.edSurname).setText("Смирнов")
        // The touch opens the city list, and clicking "Казань" must fill the field with that name.
        touch(shown(R.id.edCity))
        click("Казань")
        assertEquals("Казань", shown<EditText>(R.id.edCity).text.toString())
        clickId(R.id.btnSave)
        // The backend must receive both names and city_id 2 for the chosen city; the check is
        // polled because the save call returns later.
        assertTrue(AppRun.settle { backend.profileOf(phone).run { this["first_name"]?.asString == "Иван" && this["city_id"].asInt == 2 } })
        assertEquals("Смирнов", backend.profileOf(phone)["last_name"].asString)
        assertTrue(waitFor("Иван Смирнов"))

        // As "Мои данные" does; the page, which has no background, slides in with the window's.
        GlobalContext.get().get<ConductorNavigator>().goToEditProfile()
        // Finds the edit page's view through MainController's child routers; single() fails unless
        // exactly one UserInfoController is on their backstacks.
        val page = (activity!!.get().router.backstack.first().controller as MainController).childRouters
            .flatMap { it.backstack }.map { it.controller }.filterIsInstance<UserInfoController>().single().view!!
        val backgroundsDrawn = mutableListOf<Drawable?>()
        // Records the page's background at every pre-draw, during the slide-in as well.
        page.viewTreeObserver.addOnPreDrawListener { backgroundsDrawn += page.background; true }
        AppRun.settle(500)
        // The first frames have a background, while the page itself ends with none.
        assertNotNull(backgroundsDrawn.first())
        assertNull(page.background)
        // An empty first name must be refused with a toast, and the backend keeps the name saved
        // earlier.
        shown<EditText>(R.id.edFirstName).setText("")
        clickId(R.id.btnSave)
        assertTrue(AppRun.settle { ShadowToast.getTextOfLatestToast() == "Укажите имя и фамилию" })
        assertEquals("Иван", backend.profileOf(phone)["first_name"].asString)
    }

    @Test
    fun chosenPhotoIsUploadedAndBecomesTheAvatar() {
        val phone = "+79991400012"
        val app = openProfile(phone)
        // Flag 0 is Base64.DEFAULT; the bytes become the gallery file and are compared again at
        // the end.
        val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0)
        // The image is written to the app's cache dir, so the returned result can carry a file Uri
        // for it.
        val file = File(app.cacheDir, "gallery.png").apply { writeBytes(png) }

        // The avatar is the header's clickable image, the one clickable node without a text.
        layOut()
        // With merging on, a clickable node takes the texts of its children, so the one clickable
        // node with no Text is the avatar image.
        val avatar = roots().firstNotNullOf { root ->
            (find(root) { it is ViewRootForTest } as ViewRootForTest?)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
                ?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
        }
        // The OnClick action is invoked directly, because the node is not a view that could get
        // performClick.
        avatar.config[SemanticsActions.OnClick].action!!.invoke()
        AppRun.settle(500)
        click("Выбрать из галереи")
        // Choosing the gallery must start an ACTION_GET_CONTENT activity for a result;
        // receiveResult then returns the file as if it had been picked.
        val gallery = shadowOf(app).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(app).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The upload is given 10 s, and it is done once the backend profile has an avatar URL.
        assertTrue(AppRun.settle(10000) { backend.profileOf(phone)["avatar"] != null })
        val url = backend.profileOf(phone)["avatar"].asString
        assertTrue(AppRun.settle { GlobalContext.get().get<UserPrefs>().user?.avatarUrl == url })
        // The bytes served at that URL must equal the uploaded ones exactly.
        assertArrayEquals(png, URL(url).readBytes())
    }

    @Test
    fun reasonAndConfirmationScheduleTheDeletionWhichTheProfileCancels() {
        val phone = "+79991400013"
        openProfile(phone)
        assertTrue(tap("Удалить аккаунт"))
        assertTrue(waitFor("Слишком много уведомлений"))
        // Picks the reason, presses the delete button and confirms in the dialog; 2 is the reason
        // code the backend recorded.
        click("Слишком много уведомлений")
        clickId(R.id.deleteProfileButton)
        click("Удалить")
        assertTrue(AppRun.settle { backend.profileOf(phone)["deletion_scheduled_ts"] != null })
        assertEquals(2, backend.deleteReasonOf(phone))

        // A scheduled deletion shows a notice on the profile, and cancelling it there must clear
        // deletion_scheduled_ts on the backend.
        assertTrue(waitFor("Аккаунт будет удалён"))
        assertTrue(tap("ОТМЕНИТЬ УДАЛЕНИЕ"))
        assertTrue(AppRun.settle { backend.profileOf(phone)["deletion_scheduled_ts"] == null })
    }

    @Test
    fun loyaltyPageShowsTheUsersLevelAndDiscount() {
        // Spending 60000 must put the user on the "Друг" level.
        openProfile("+79991400014") { addProperty("money_spent", 60000) }
        assertTrue(waitFor("Друг"))
        assertTrue(tap("Ваш уровень"))
        // runCatching turns the missing-view failure into false until the loyalty page exists, and
        // the page must then show 10%.
        assertTrue(AppRun.settle { runCatching { shown<TextView>(R.id.menuDiscountValueTextView).text == "10%" }.getOrDefault(false) })
        assertTrue(shows("Друг"))
    }

    @Test
    fun loyaltyPageOfTheFirstLevelListsItsFeatures() {
        // With the profile left unedited, the loyalty page must list the "5%" level's features.
        openProfile("+79991400017")
        assertTrue(tap("Ваш уровень"))
        assertTrue(waitFor("Скидка 5% на меню"))
        assertTrue(shows("Десерт в подарок"))
    }

    @Test
    fun birthdayGiftShows() {
        // A birth date exactly 30 years before today makes today the user's birthday.
        openProfile("+79991400015") { addProperty("date_of_birth", LocalDate.now().minusYears(30).toString()) }
        assertTrue(waitFor("С днём рождения!"))
        assertTrue(tap("С днём рождения!"))
        assertTrue(waitFor("Поздравляем с днём рождения!"))
        assertTrue(shows("Десерт в подарок"))
    }

    @Test
    fun discountCodeShowsAndIsFetchedAgainAfterExpiry() {
        val phone = "+79991400016"
        // A 3 s lifetime makes the code expire during the test. The finally block puts back 300,
        // because the backend serves every later test in the JVM.
        discountCodeLifetimeSec = 3
        try {
            openProfile(phone)
            assertTrue(tap("Моя скидка"))
            // Returns null while the code's view is not shown yet.
            fun shownCode() = runCatching { shown<TextView>(R.id.tvCode).text.toString() }.getOrNull()
            // The first code shown must be the one the backend issued.
            assertTrue(AppRun.settle(10000) { shownCode() != null && shownCode() == backend.discountCodeOf(phone) })
            val first = shownCode()
            // A different code that again equals the backend's shows that the app fetched a new
            // one after expiry; 10 s covers the 3 s lifetime.
            assertTrue(AppRun.settle(10000) { shownCode() != first && shownCode() == backend.discountCodeOf(phone) })
        } finally {
            discountCodeLifetimeSec = 300
        }
    }
}
