package ru.pelvarex.russia.data

import android.os.Handler
import android.os.Looper
import javax.inject.Singleton

@Singleton
class AuthEventsHandler(
    private val sessionProvider: SessionProvider
) {

    private val listeners = mutableSetOf<TokenInvalidatedListener>()
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * A ban clears the session and, like onTokenInvalidated, notifies listeners on the main thread.
     */
    fun onTokenBanned() {
        sessionProvider.clearSession()
        listeners.forEach { mainThreadHandler.post { it.onInvalidated(true) } }
    }

    fun onTokenInvalidated() {
        sessionProvider.clearSession()
        // The session is cleared before any callback runs, so each listener already sees no
        // session when it receives false.
        listeners.forEach {
            // deliver the event to listeners on the main thread
            mainThreadHandler.post { it.onInvalidated(false) }
        }
    }

    fun addTokenInvalidatedListener(listener: TokenInvalidatedListener) {
        listeners.add(listener)
    }

    fun removeTokenInvalidatedListener(listener: TokenInvalidatedListener) {
        listeners.remove(listener)
    }

    interface TokenInvalidatedListener {
        fun onInvalidated(isBanned: Boolean)
    }
}
