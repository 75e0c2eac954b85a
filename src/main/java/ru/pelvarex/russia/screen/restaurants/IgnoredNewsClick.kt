/*
 * Provides a reusable news click handler that ignores every item passed.
 */
package ru.pelvarex.russia.screen.restaurants

import ru.pelvarex.russia.data.model.NewsItem

internal object IgnoredNewsClick : (NewsItem) -> Unit {
    override fun invoke(it: NewsItem) = Unit
}
