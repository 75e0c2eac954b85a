/*
 * Checks the Room DAOs against an in-memory TtrDb built anew for each test and closed afterwards.
 * The cart test runs add, update, remove and clear in order and reads back the rows. The chat test
 * stores messages for two users, marks one read and reads back one user's messages as models.
 */
package ru.pelvarex.russia.data.local.db

import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.local.db.cart.CartItemEntity
import ru.pelvarex.russia.data.local.db.cart.ChatLocalRepository
import ru.pelvarex.russia.data.local.db.cart.toModel
import ru.pelvarex.russia.screen.chat.MessageModel
import ru.pelvarex.russia.screen.chat.toEntity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class TtrDbTest {
    /**
     * Main-thread queries are allowed because the tests call suspend DAOs from runBlocking on the
     * test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TtrDb::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun cartRowsAreAddedCountedRemovedAndCleared() = runBlocking {
        val dao = db.cartItems()
        dao.addProduct(CartItemEntity("p1", "r1", 1))
        dao.addProduct(CartItemEntity("p2", "r1", 2))
        // p1's count goes from 1 to 5 and p2 is removed, leaving the single row asserted below.
        dao.updateCount("p1", 5)
        dao.remove("p2")
        assertEquals(listOf(CartItemEntity("p1", "r1", 5)), dao.getCartItems())
        dao.clear()
        assertEquals(emptyList<CartItemEntity>(), dao.getCartItems())
    }

    @Test
    fun chatMessagesKeepJodaDatesAndReadFlags() = runBlocking {
        val chat = ChatLocalRepository(db)
        val sent = DateTime(2024, 3, 1, 12, 30)
        val message = MessageModel("m1", "Здравствуйте", true, sent, false, null)
        // The second message belongs to another user, so reading u1's messages must leave it out.
        chat.addMessages(listOf(message.toEntity("u1"), MessageModel("m2", "", false, sent, false, "x").toEntity("u2")))
        chat.markAsRead(listOf("m1"))

        val stored = chat.getMessages("u1").map { it.toModel() }
        // The read flag set by markAsRead shows up in the model and everything else is unchanged.
        assertEquals(listOf(message.copy(wasRead = true)), stored)
        // The Joda date keeps its exact millisecond instant through storage.
        assertEquals(sent.millis, stored.single().createdAt.millis)
    }
}
