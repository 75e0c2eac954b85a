/*
 * Shows a list of Actions in a focusable popup placed at screen coordinates. The list sits in a
 * padded FrameLayout whose own taps dismiss the popup. Each showAtLocation call with actions
 * installs a fresh adapter, measures the content, shows the popup and then dims the window behind
 * it. Choosing an action runs its callback and then dismisses.
 */
package ru.pelvarex.russia.widget.actionspopup

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener

/**
 * Represents the dim amount applied to the content behind the popup when the
 * [WindowManager.LayoutParams.FLAG_DIM_BEHIND] flag is set. This value ranges from 0 to 1
 */
private const val DIM_AMOUNT = 0.3f

class ActionsPopupWindow(context: Context) : PopupWindow() {

    /**
     * Only the list gets the action dialog theme, so rows resolve colors such as colorPrimary
     * against it.
     */
    private val recyclerView = RecyclerView(ContextThemeWrapper(context, R.style.AppThemeActionDialog))
    /**
     * Used after showing to apply the dim flag to the popup's window.
     */
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    init {
        recyclerView.background = context.getDrawable(R.drawable.background_chat_popup)
        recyclerView.clipToOutline = true
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)

        val layout = FrameLayout(context)
        with(layout) {
            val padding = context.dip(16)
            setPadding(padding, padding, padding, padding)
            addView(recyclerView)

            // Taps on the padding around the list close the popup.
            setThrottleOnClickListener {
                dismiss()
            }

            contentView = layout
        }

        isFocusable = true
        animationStyle = R.style.PopupAnimationStyle
        // The popup never asks for the soft keyboard.
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
    }

    fun showAtLocation(parent: View, x: Int, y: Int, actions: List<Action>) {
        with(ActionsAdapter()) {
            setActions(actions)
            onActionClickListener = {
                it.onClickListener?.invoke()
                dismiss()
            }

            recyclerView.adapter = this
        }

        // The content is measured before showing so its width is known for positioning.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // Subtracting the width places the popup's far edge at x: for example, x 500 and width 200
        // give a popup from 300 to 500 in left-to-right layouts.
        showAtLocation(parent, Gravity.TOP or Gravity.START, x - contentView.measuredWidth, y)

        // hack to dim background
        val parentView = contentView.parent as? View
        // The window's layout params exist only after the popup is shown, so this must follow
        // showAtLocation; if the cast fails, nothing is dimmed.
        val params = parentView?.layoutParams as? WindowManager.LayoutParams
        params?.apply {
            // The dim flag is added without dropping existing flags, and updateViewLayout applies
            // the change to the live window.
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dimAmount = DIM_AMOUNT
            windowManager.updateViewLayout(contentView.parent as View, this)
        }
    }
}
