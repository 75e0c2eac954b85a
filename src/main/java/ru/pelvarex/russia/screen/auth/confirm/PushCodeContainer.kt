/*
 * Singleton state flow holding the latest received code; reset clears it.
 */
package ru.pelvarex.russia.screen.auth.confirm

import kotlinx.coroutines.flow.MutableStateFlow

object PushCodeContainer {

    val pushCodeStateFlow: MutableStateFlow<String> = MutableStateFlow("")

    fun reset() {
        pushCodeStateFlow.value = ""
    }

    /**
     * A repeated identical code is conflated by the StateFlow and not re-emitted.
     */
    fun onCodeReceived(code: String) {
        pushCodeStateFlow.value = code
    }
}
