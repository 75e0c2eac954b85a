/*
 * Makes a no-argument click handler that passes its one stored news item to the callback.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.data.model.NewsItem

private class NewsRowItemClick(
    private val onClick: (NewsItem) -> Unit,
    private val item: NewsItem,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(item)
    }
}
