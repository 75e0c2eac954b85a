/*
 * Shows a modal bottom dialog over a dimmed shadow. Its texts are kept in the controller's Bundle,
 * so it can be rebuilt from that Bundle alone. When the view is bound, the dialog view gets bottom
 * padding from the edge-to-edge helper and is filled with its texts. The shadow then fades in
 * while the dialog slides up from one view-height below its resting place. Tapping the shadow or
 * either button pops this controller from the router; the primary button then also runs the
 * optional callback.
 */
package ru.pelvarex.russia.screen.bottomdialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerBottomDialogBinding

/**
 * These keys are written by the secondary constructor and read back by the argument delegates
 * below, so both sides must use the same names.
 */
private const val KEY_TITLE = "title"
private const val KEY_SUBTITLE = "subtitle"
private const val KEY_PRIMARY_BUTTON_TEXT = "primary_button_text"
private const val KEY_SECONDARY_BUTTON_TEXT = "secondary_button_text"
class BottomDialogController(bundle: Bundle) : BaseController(bundle) {

    private val title: String? by arguments(KEY_TITLE)
    private val subtitle: String? by arguments(KEY_SUBTITLE)
    /**
     * Non-null, unlike the other texts, because the secondary constructor requires a primary
     * button label.
     */
    private val primaryButtonText: String by arguments(KEY_PRIMARY_BUTTON_TEXT)
    private val secondaryButtonText: String? by arguments(KEY_SECONDARY_BUTTON_TEXT)

    private val binding: ControllerBottomDialogBinding by viewBinding(ControllerBottomDialogBinding::bind)

    /**
     * The callback is held only in memory and never put in the Bundle, so a controller built from
     * the Bundle alone has null here and its primary button only closes the dialog.
     */
    private var callback: (() -> Unit)? = null


    constructor(title: String?,
                subTitle: String? = null,
                primaryButtonText: String,
                secondaryButtonText: String?,
                callback: (() -> Unit)? = null
    ) : this(bundleOf(
        KEY_TITLE to title,
        KEY_SUBTITLE to subTitle,
        KEY_PRIMARY_BUTTON_TEXT to primaryButtonText,
        KEY_SECONDARY_BUTTON_TEXT to secondaryButtonText
    )) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_bottom_dialog, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // activity!! throws if the controller has no activity at this point.
        val window = requireNotNull(activity!!.window) { "Activity's window must be not null" }
        val rootView: View = activity!!
            .findViewById<View>(android.R.id.content)!!

        EdgeToEdgeBuilder(rootView, window).apply {
            fit(binding.vBottomDialog) {
                adjustment = Adjustment.Padding
                Edge.Bottom
            }
            build()
        }

        // The shadow fade and the slide start together; each returns early if its view is already
        // visible, so a second call does not restart them.
        binding.vBottomDialog.init(title, subtitle, primaryButtonText, secondaryButtonText)
        binding.vShadow.setOnClickListener { hideBottomDialog() }
        animateShadowVisibility(true)
        binding.vBottomDialog.animateSlideUp(false)
        // The controller is popped before the callback runs, so the callback sees the dialog
        // already removed.
        binding.vBottomDialog.primaryButtonListener = {
            hideBottomDialog()
            callback?.invoke()
        }
        binding.vBottomDialog.secondaryButtonListener = {
            hideBottomDialog()
        }
    }

    private fun hideBottomDialog() {
        router.popController(this)
    }

    /**
     * reversed = false slides the view in and reversed = true slides it out; each returns early
     * when the view is already in that direction's end state. For a height of 600 px, the slide-in
     * starts at translationY 600 and ends at 0.
     */
    private fun View.animateSlideUp(reversed: Boolean) {
        if (reversed && visibility != View.VISIBLE) return
        if (!reversed && visibility == View.VISIBLE) return

        val animator =
            ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view only becomes visible once the animation starts, so it never shows at
                // its resting place before moving.
                if (!reversed) visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (reversed) {
                    this@animateSlideUp.visibility = View.INVISIBLE
                } else {
                    this@animateSlideUp.visibility = View.VISIBLE
                }
                // Resetting the offset leaves a hidden view at its layout position, ready for the
                // next slide-in.
                translationY = 0f
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        // reverse() plays the values backwards, from 0 to the view height, so the view slides down
        // out of sight.
        if (reversed) animator.reverse()
        else animator.start()
    }

    private fun animateShadowVisibility(visible: Boolean) {
        // The binding can only be read while a view exists.
        if (view == null) return
        val vShadow = binding.vShadow
        if (vShadow.visibility == View.VISIBLE && visible) return
        if (vShadow.visibility != View.VISIBLE && !visible) return

        // No duration is set, so the animator's default applies. Hiding uses reverse(), which
        // fades from alpha 1 to 0.
        val animator =
            ObjectAnimator.ofFloat(vShadow, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (visible) vShadow.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // A fade that ends after the controller is destroyed or detached leaves the view
                // untouched.
                if (!isDestroyed && isAttached) {
                    if (!visible) {
                        vShadow.visibility = View.INVISIBLE
                    } else {
                        vShadow.visibility = View.VISIBLE
                    }
                    // Alpha goes back to 1 after both fades, so a hidden shadow keeps full alpha
                    // and only its visibility changes.
                    vShadow.alpha = 1f
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
        if (visible) animator.start()
        else animator.reverse()
    }


}
