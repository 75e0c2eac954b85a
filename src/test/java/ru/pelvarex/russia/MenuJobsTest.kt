/*
 * Drives MainActivity from the home tab into a restaurant's menu tab and checks search,
 * categories, the product card, the cart, the age check, buying for points and sharing. It reuses
 * HomeJobsTest's window helpers and adds its own. menu finds the view of the page the restaurant
 * pager shows, row finds a shown list row by its text, and click presses a text view by exact
 * text. cart reads the cart rows straight from the database Koin holds. Each test starts in
 * openMenu, then checks cart rows, AppRun.backend, AppRun.branch or the intents the activity
 * started.
 */
package ru.pelvarex.russia

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.local.db.TtrDb
import ru.pelvarex.russia.data.local.db.cart.CartItemEntity
import ru.pelvarex.russia.notification.RoutingParameter
import ru.pelvarex.russia.screen.auth.login.LoginController

/** Menu, category, product card and their sharing, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp") // the home list composes every restaurant card
class MenuJobsTest : JobsTest() {

    /** Home → restaurant "Тверская" → tab "МЕНЮ". */
    private fun openMenu(phone: String?): MainActivity {
        // Opens Тверская through HomeJobsTest's window-wide helpers.
        val app = AppRun.launchMain(phone).also { activity = it }.get()
        assertTrue(HomeJobsTest.waitFor("Тверская"))
        assertTrue(HomeJobsTest.tap("Тверская"))
        assertTrue(AppRun.settle { app.findViewById<TabLayout>(R.id.tabLayout) != null })
        val tabs = app.findViewById<TabLayout>(R.id.tabLayout)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "МЕНЮ" }.select()
        assertTrue(AppRun.settle { app.menu()?.isShown == true })
        return app
    }

    /** The view of the restaurant's page shown now (the pager builds its neighbours too). */
    private fun MainActivity.menu(): View? {
        val pager = findViewById<ViewPager>(R.id.viewPager) ?: return null
        // The adapter holds one router per page; the current item's first backstack controller
        // owns the page's view. Any missing link gives null instead of throwing.
        return (pager.adapter as RouterPagerAdapter).getRouter(pager.currentItem)?.backstack?.firstOrNull()?.controller?.view
    }

    /**
     * Depth-first: the view itself, then each child's sequence in order. Being lazy, the sequence
     * lets callers stop at the first match.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** The shown list row holding [text]. */
    private fun row(text: String, root: View? = null): View = (root?.let { listOf(it) } ?: HomeJobsTest.roots()).asSequence()
        .flatMap { it.all() }.filterIsInstance<RecyclerView>().filter { it.isShown }
        .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .first { text in AppRun.texts(it) }

    /** Clicks the shown view whose text is [text], topmost window first. */
    private fun click(text: String) {
        // Matches only shown TextViews, buttons included, whose whole text equals the string.
        // first throws when nothing matches.
        HomeJobsTest.roots().reversed().asSequence().flatMap { it.all() }
            .first { it is TextView && it.isShown && it.text.toString() == text }.performClick()
        AppRun.settle(500)
    }

    /**
     * runBlocking makes the suspending read synchronous, so each comparison sees the rows stored
     * at that moment.
     */
    private fun cart() = runBlocking { GlobalContext.get().get<TtrDb>().cartItems().getCartItems() }

    /** Searches the menu for [word] and opens the product [title] it finds. */
    private fun MainActivity.search(word: String, title: String): View {
        // The field gets focus and the word is typed into the menu page's own search box.
        val edit = menu()!!.findViewById<EditText>(R.id.edSearch)!!
        edit.requestFocus()
        edit.setText(word)
        // row throws NoSuchElementException while no shown list row holds the title, so
        // runCatching turns it into a condition settle can test. The row is found again for the
        // caller once present.
        assertTrue(AppRun.settle { runCatching { row(title, menu()) }.isSuccess })
        return row(title, menu())
    }

    private fun MainActivity.openProduct(word: String, title: String) {
        // The row's vClickCatch view takes the click that opens the card; the like switch being
        // shown marks the card as open.
        search(word, title).findViewById<View>(R.id.vClickCatch)!!.performClick()
        assertTrue(AppRun.settle { findViewById<View>(R.id.likeSwitch)?.isShown == true })
    }

    @Test
    fun menuShowsItsCategoriesAndASearchedProductGoesIntoTheCart() {
        val app = openMenu("+79991000010")
        // Category names are read from the menu page's view only.
        assertTrue(AppRun.texts(app.menu()!!).containsAll(listOf("Супы", "Горячее")))
        app.search("рибай", "Стейк рибай").findViewById<View>(R.id.btnDefault)!!.performClick()
        // Adding the searched product must leave exactly one row, equal to CartItemEntity("p3",
        // "r1", 1).
        assertTrue(AppRun.settle { cart() == listOf(CartItemEntity("p3", "r1", 1)) })
    }

    @Test
    fun categoryListsItsProductsAndAddingFromAnotherRestaurantAsksToClearTheCart() {
        val app = openMenu("+79991000011")
        row("Горячее", app.menu()).performClick()
        assertTrue(HomeJobsTest.waitFor("Пельмени домашние"))
        assertTrue(HomeJobsTest.shows("Стейк рибай"))
        row("Пельмени домашние").findViewById<View>(R.id.btnDefault)!!.performClick()
        assertTrue(AppRun.settle { cart() == listOf(CartItemEntity("p4", "r1", 1)) })

        // A parameter with only a $deeplink_path goes straight to category c5 of restaurant r2,
        // while the cart holds an r1 item.
        app.navigator.handleNavigationParameter(RoutingParameter.fromBranch(JSONObject().put("\$deeplink_path", "/restaurants/r2/categories/c5")))
        assertTrue(HomeJobsTest.waitFor("Сельдь под шубой"))
        row("Сельдь под шубой").findViewById<View>(R.id.btnDefault)!!.performClick()
        // Adding an r2 item over the r1 cart must ask first. After Очистить, the cart holds only
        // the new r2 row.
        assertTrue(HomeJobsTest.waitFor("В корзине блюда из другого ресторана"))
        click("Очистить")
        assertTrue(AppRun.settle { cart() == listOf(CartItemEntity("p8", "r2", 1)) })
    }

    @Test
    fun aBarCategoryAsksForTheAgeOnlyUntilItIsConfirmed() {
        val app = openMenu("+79991000014")
        // Two rounds into the bar category. The first must ask the age question and gets Да; the
        // second must reach the drinks with no question.
        repeat(2) { time ->
            app.menu()!!.findViewById<View>(R.id.barMenuRadioButton)!!.performClick()
            AppRun.settle(500)
            row("Напитки", app.menu()).performClick()
            if (time == 0) {
                assertTrue(HomeJobsTest.waitFor("Вам уже есть 18 лет?"))
                click("Да")
            }
            assertTrue(HomeJobsTest.waitFor("Медовуха 18+"))
            assertFalse(HomeJobsTest.shows("Вам уже есть 18 лет?"))
            app.onBackPressed()
            assertTrue(AppRun.settle { app.menu()?.isShown == true })
        }
    }

    @Test
    fun productCardLikeReachesTheBackendAndBuyingForPointsDeductsThem() {
        val phone = "+79991000012"
        val app = openMenu(phone)
        // Points are set to 2000 on the backend before the purchase. The purchase must leave 500,
        // so the product costs 2000 − 500 = 1500 points.
        AppRun.backend.points(phone, set = 2000)
        AppRun.saveProfile()
        app.openProduct("рибай", "Стейк рибай")
        app.findViewById<SwitchCompat>(R.id.likeSwitch)!!.performClick()
        // The like must reach the backend as "client:" plus the phone among the product's likers.
        assertTrue(AppRun.settle { "client:$phone" in AppRun.backend.likers("p3") })

        app.findViewById<View>(R.id.btnBuyForPoints)!!.performClick()
        click("Продолжить")
        assertTrue(AppRun.settle { AppRun.backend.points(phone) == 500 })
    }

    @Test
    fun aGuestBuyingForPointsIsSentToSignIn() {
        val app = openMenu(null)
        app.openProduct("рибай", "Стейк рибай")
        app.findViewById<View>(R.id.btnBuyForPoints)!!.performClick()
        // For a guest, the buy dialog offers sign-in, which must put LoginController on top.
        click("Войти")
        assertTrue(AppRun.settle { app.router.backstack.last().controller is LoginController })
    }

    @Test
    fun sharingACategoryHandsTheBranchLinkToTheChooser() {
        val app = openMenu("+79991000013")
        row("Супы", app.menu()).performClick()
        assertTrue(HomeJobsTest.waitFor("Борщ с говядиной"))
        click("Поделиться")
        assertTrue(AppRun.settle { shadowOf(app).peekNextStartedActivity() != null })
        // The started intent wraps the share intent in EXTRA_INTENT, and the link is read from
        // there.
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // indexOfLast finds the newest link made for category c1. Links are numbered from 1, so
        // index 0 would give l/1.
        val link = AppRun.branch.links.indexOfLast { it["\$deeplink_path"].asString == "/restaurants/r1/categories/c1" }
        assertEquals("${AppRun.branch.url}l/${link + 1}", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
