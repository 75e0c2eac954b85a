/*
 * Checks the lists that State derives: search results that match product and category titles
 * regardless of case, narrowed by all selected badges, with the bar category hidden until age is
 * confirmed and counts taken from the cart. It also checks which badges are offered as filters.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.api.dto.ProductBadgeDto
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuCategoryModel
import ru.pelvarex.russia.data.model.MenuCategoryType
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.screen.restaurant.container.menu.RestaurantMenuPresenter.State
import ru.pelvarex.russia.screen.restaurants.stubs.RestaurantStubs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class RestaurantMenuStateTest {

    /**
     * The arguments are positional; the Boolean after the four empty strings marks a bar product.
     */
    private fun product(id: String, title: String, bar: Boolean = false, badges: List<String> = emptyList()) =
        MenuProduct(id, title, 100.0, "", "", "", "", bar, null, null, true, false, 0, false, false, 0,
            badges, 0, "", "", "", "")

    private val soup = product("1", "Борщ", badges = listOf("hot", "new"))
    /**
     * The lower-case "борщ" inside this title shows that matching finds substrings and ignores
     * case.
     */
    private val salad = product("2", "Салат с борщевиком", badges = listOf("new"))
    private val wine = product("3", "Вино", bar = true, badges = listOf("new"))
    private val restaurant = RestaurantStubs.restaurant.copy(
        menu = listOf(
            MenuCategoryModel("c1", "Супы", MenuCategoryType.COMMON, emptyList(), listOf(soup, salad)),
            MenuCategoryModel("c2", "Вина", MenuCategoryType.BAR, emptyList(), listOf(wine)),
        )
    )
    private val badges = listOf(ProductBadgeDto("hot", "Острое", null), ProductBadgeDto("new", "Новинка", null))

    /**
     * Products map to their product id and categories to their category id; any other kind of item
     * makes the cast throw.
     */
    private fun State.found() = searchItems.map { (it as? ProductSearchItem)?.product?.id ?: (it as CategorySearchItem).category.id }

    @Test
    fun searchMatchesTitlesAndHidesBarUntilAgeConfirmed() {
        val state = State(restaurant, isInSearchMode = true, searchQuery = "БОРЩ")
        assertEquals(listOf("1", "2"), state.found())
        // Outside search mode the query is ignored and nothing is listed.
        assertEquals(emptyList<String>(), state.copy(isInSearchMode = false).found())
        // "вин" matches both the product "Вино" and the category "Вина", and the product is
        // expected first.
        assertEquals(listOf("3", "c2"), state.copy(searchQuery = "вин", hasConfirmedAge18Plus = true).found())
        // Without the age confirmation, bar matches disappear entirely, both the product and its
        // category.
        assertEquals(emptyList<String>(), state.copy(searchQuery = "вин").found())
    }

    @Test
    fun selectedBadgesMustAllMatchAndCountComesFromCart() {
        val state = State(restaurant, isInSearchMode = true, selectedBadgeIds = listOf("new", "hot"),
            cartItems = listOf(CartItem(restaurant.id, soup, 2)))
        // Only the soup has both "new" and "hot", and its count of 2 comes from the cart item.
        assertEquals(listOf(ProductSearchItem(soup, 2)), state.searchItems)
        // The wine also has "new", but it is a bar product and age is not confirmed here.
        assertEquals(listOf("1", "2"), state.copy(selectedBadgeIds = listOf("new")).found())
    }

    @Test
    fun offeredBadgesAreThoseOnProductsAndKnown() {
        // "vegan" is a known badge but no product carries it, so it is not offered; "hot" comes
        // back as selected.
        val state = State(restaurant, allBadges = badges + ProductBadgeDto("vegan", "Веган", null), selectedBadgeIds = listOf("hot"))
        assertEquals(
            listOf(FilterBadgesAdapter.BadgeItem(badges[0], true), FilterBadgesAdapter.BadgeItem(badges[1], false)),
            state.badges
        )
    }
}
