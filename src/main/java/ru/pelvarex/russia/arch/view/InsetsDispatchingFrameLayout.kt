package ru.pelvarex.russia.arch.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.children

/** Hands the window insets to every child, even when one of them consumes its copy. */
class InsetsDispatchingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        children.forEach { it.dispatchApplyWindowInsets(WindowInsets(insets)) }
        // The insets are returned unconsumed, so the parent does not treat them as handled.
        return insets
    }
}
