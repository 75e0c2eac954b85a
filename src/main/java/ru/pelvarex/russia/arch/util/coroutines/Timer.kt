package ru.pelvarex.russia.arch.util.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Runs [block] every [periodMs], the first time at once, until the job is cancelled. */
fun CoroutineScope.timer(periodMs: Long, block: suspend () -> Unit): Job = launch {
    while (isActive) {
        block()
        // The delay starts after block returns, so calls are periodMs plus block's run time apart.
        delay(periodMs)
    }
}
