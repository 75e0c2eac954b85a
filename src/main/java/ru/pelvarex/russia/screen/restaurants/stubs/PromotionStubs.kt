/*
 * Sample NewsItem values for promotion lists. One has no photos and one has thumbnail, main and
 * banner photos. Neither is bound to a restaurant or a city, and both show their date. Each date
 * comes from DateTime.now() when the object first loads: two days ahead for the first item and one
 * day ahead for the second.
 */
package ru.pelvarex.russia.screen.restaurants.stubs

import org.joda.time.DateTime
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.data.model.PromotionPhoto

object PromotionStubs {
    /**
     * The photos list is empty, so any lookup of a photo by type finds nothing for this item.
     */
    val FABRICA_NO_IMAGE = NewsItem(
            photos = listOf(),
            id = "0b6afdbe-dedf-4c9a-a7d8-6ad7d183326a",
            title = "Тестовая новость фабрика",
            text = "30 ноября | 20:00 | FABRIKA\n1 декабря | 20:00 | FABRIKA",
            restaurants = listOf(),
            date = DateTime.now().plusDays(2),
            showDate = true,
            cityId = null
    )

    /**
     * Two photos share one source and differ only by type, and the types include a negative
     * value.
     */
    val WITH_PHOTO = NewsItem(
            photos = listOf(
                    PromotionPhoto(url = "https://cdn.stub-media.example/news/f6b84248-4a03-482d-ba96-19244a2d7b9e.jpg", type = PromotionPhoto.TYPE_THUMB),
                    PromotionPhoto(url = "https://cdn.stub-media.example/news/f6b84248-4a03-482d-ba96-19244a2d7b9e.jpg", type = PromotionPhoto.TYPE_MAIN),
                    PromotionPhoto(url = "https://cdn.stub-media.example/news/032def00-0c30-4e55-a23a-905bd75debb3.jpg", type = PromotionPhoto.TYPE_BANNER)
            ),
            id = "4a0a6901-121a-4268-a9b0-4666ebc0c6a2",
            title = "Новость с фото",
            text = "1 декабря | 20:00 | FABRIKA",
            restaurants = listOf(),
            date = DateTime.now().plusDays(1),
            showDate = true,
            cityId = null
    )

    /**
     * The order puts the item without photos first. RestaurantStateStubs.FULL uses this list as
     * its stickyPromotions.
     */
    val LIST: List<NewsItem> = listOf(FABRICA_NO_IMAGE, WITH_PHOTO)
}
