package ru.pelvarex.russia.screen.promotions.maintab

/**
 * Порог догрузки при приближении к концу списка.
 */
const val PAGING_THRESHOLD = 2
