/*
 * Checks that CartRepository, built from cart rows already in the database, keeps only rows for
 * the first stored restaurant whose products it knows, and also deletes the other rows from the
 * database. Dependencies come from Koin's global context, which stopKoin clears after each test.
 */
package ru.pelvarex.russia.data.repository

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.pelvarex.russia.AppRun
import ru.pelvarex.russia.data.local.db.TtrDb
import ru.pelvarex.russia.data.local.db.cart.CartItemEntity

@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheBackend() {
            // The value is discarded; the property is read only so that whatever its first access
            // does happens once, before any test.
            AppRun.backend
        }
    }

    /**
     * Koin's global context can be started only once until stopKoin, and Robolectric starts the
     * application again for each test.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun storedCartKeepsOnlyTheFirstRestaurantsKnownProducts() {
        val koin = GlobalContext.get()
        val dao = koin.get<TtrDb>().cartItems()
        // The rows go in before the repository is fetched from Koin below, so it finds them when
        // it starts.
        runBlocking {
            dao.addProduct(CartItemEntity("p1", "r1", 2))
            dao.addProduct(CartItemEntity("p8", "r2", 1)) // another restaurant's
            dao.addProduct(CartItemEntity("gone", "r1", 1)) // no longer on the menu
        }

        val cart = koin.get<CartRepository>()

        // The Boolean result is asserted, so if the state never becomes Data in time, the test
        // fails here rather than at the cast below.
        assertTrue(AppRun.settle(5000) { cart.cartStateFlow.value is CartState.Data })
        val state = cart.cartStateFlow.value as CartState.Data
        // p8 belongs to restaurant r2 and "gone" is not a known product, so only p1 with count 2
        // is left.
        assertEquals(listOf("p1" to 2), state.cartItems.map { it.product.id to it.count })
        // The dropped rows are gone from the database too, not just from the state.
        assertEquals(listOf("p1"), runBlocking { dao.getCartItems() }.map { it.productId })
    }
}
