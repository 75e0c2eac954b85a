/*
 * Extension helpers for Android views: click throttling, hiding the keyboard, underline and
 * strike-through flags, padding for system window insets, dip-to-pixel conversion and coroutine
 * work tied to attach state. The inset helpers all go through doOnApplyWindowInsets, which records
 * the padding once, installs an insets listener and then asks for insets once the view is
 * attached. Both doAsync variants cancel their Main-thread scope when the view detaches and drop
 * their attach listener once the work finishes.
 */
package ru.pelvarex.russia.arch.util

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

private const val CLICK_DELAY_MILLIS = 500L

fun View.setThrottleOnClickListener(callback: (() -> Unit)?) {
    if (callback == null) {
        setOnClickListener(null)
    } else {
        // Each listener captures its own timestamp. The first click always passes because the
        // timestamp starts at 0. With clicks at 1000 and 1400 ms, the second is ignored because
        // 400 is not greater than 500, and a gap of exactly 500 is also ignored.
        var previousClickMillis = 0L
        setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - previousClickMillis > CLICK_DELAY_MILLIS) {
                previousClickMillis = currentTime
                callback()
            }
        }
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
    // Uses the activity's focused view rather than this view. It does nothing if the context is
    // not an Activity or nothing has focus.
    val binder = (context as? Activity)?.currentFocus?.windowToken ?: return
    imm.hideSoftInputFromWindow(binder, 0)
}

fun TextView.underline() {
    // The bitwise OR keeps any flags already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun View.addTopPaddingForInsets() {
    doOnApplyWindowInsets { view, windowInsets, initialPadding ->
        view.setPadding(
                initialPadding.left,
                initialPadding.top + windowInsets.systemWindowInsetTop,
                initialPadding.right,
                initialPadding.bottom
        )
    }
}

fun View.addBottomPaddingForInsets() {
    doOnApplyWindowInsets { view, windowInsets, initialPadding ->
        view.setPadding(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom + windowInsets.systemWindowInsetBottom
        )
    }
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // The listener removes itself, so insets are requested only on the first attach.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

fun View.doOnApplyWindowInsets(
        f: (view: View, insets: WindowInsets, initialPadding: InitialPadding) -> Unit
) {
    // Padding is captured once, so repeated dispatches start from it rather than stacking. For
    // example, a top padding of 16 with a 24 inset gives 40 on every dispatch.
    val padding = recordInitialPaddingForView(this)
    setOnApplyWindowInsetsListener { v, insets ->
        f(v, insets, padding)
        // Returns the insets unconsumed.
        insets
    }

    requestApplyInsetsWhenAttached()
}

private fun recordInitialPaddingForView(view: View) = InitialPadding(
        view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
)

/**
 * Scales by densityDpi / 160 and truncates the result. For example, 10 at 480 dpi gives 30.
 */
fun View.dip(value: Int): Int = (value.toFloat() * context.resources.displayMetrics.densityDpi / 160).toInt()

inline fun <T> View.doAsync(
        crossinline backgroundTask: (CoroutineScope).() -> T?,
        crossinline result: (T?).() -> Unit
) {
    val job = CoroutineScope(Dispatchers.Main)
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            job.cancel()
            this@doAsync.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {

        }
    }

    this.addOnAttachStateChangeListener(attachListener)

    job.launch {
        // Runs on Default. An exception is logged and becomes null, so the result cannot tell a
        // failure from a null return.
        val res = async<T?>(Dispatchers.Default) {
            try {
                backgroundTask()
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        }
        // Skips the result if the scope was cancelled by a detach.
        if (isActive) {
            try {
                result(res.await())
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        this@doAsync.removeOnAttachStateChangeListener(attachListener)
    }
}

inline fun View.doAsync(crossinline backgroundTask: suspend (CoroutineScope).() -> Unit): Job {
    val job = CoroutineScope(Dispatchers.Main)
    val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            job.cancel()
            this@doAsync.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {

        }
    }

    this.addOnAttachStateChangeListener(attachListener)

    // Returns the Job so the caller can cancel just this work.
    return job.launch {
        backgroundTask()
        this@doAsync.removeOnAttachStateChangeListener(attachListener)
    }
}
