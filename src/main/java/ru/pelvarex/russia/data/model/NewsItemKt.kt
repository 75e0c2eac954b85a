/*
 * Turns a promotion DTO from the API into a NewsItem, replacing null text and lists with empty
 * values.
 */
@file:JvmName("NewsItemKt")

package ru.pelvarex.russia.data.model

import ru.pelvarex.russia.arch.util.parseServerDate
import ru.pelvarex.russia.data.api.dto.promotion.PromotionItemDto

/**
 * A missing imageType becomes -1. The date shows only when showEventDate equals 1, so null, which
 * maps to -1, or any other value hides it.
 */
fun PromotionItemDto.toModel() = NewsItem(
    id = id,
    title = title.orEmpty(),
    text = text.orEmpty(),
    photos = photos.orEmpty().map { PromotionPhoto(it.url, it.imageType ?: -1) },
    restaurants = restaurants.orEmpty().map { it.id to it.title },
    date = eventDate?.parseServerDate(0),
    showDate = (showEventDate ?: -1) == 1,
    cityId = cityId
)
