package ru.pelvarex.russia.arch.di.koin

import org.koin.core.module.Module

/**
 * A part of the Koin graph; KoinModules gathers every one of them.
 */
interface InjectionModule {
    /**
     * Returns the Koin definitions this part adds to the graph.
     */
    fun create(): Module
}
