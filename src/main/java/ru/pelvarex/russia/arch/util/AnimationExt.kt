/*
 * Animates a view's show or hide and sets its final visibility when the animation ends. Each
 * function returns early if the view is already in the requested state. Showing runs the animator
 * forward and makes the view visible at the start. Hiding runs it in reverse, then sets
 * `INVISIBLE` and resets the animated property at the end. The duration is the platform's short
 * animation time.
 */
package ru.pelvarex.russia.arch.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

fun View.animateSlideUp(reversed: Boolean = false) {
    // With `reversed` (hide), it skips a view that is not visible; without it (show), it skips a
    // view that is already visible.
    if (reversed && visibility != View.VISIBLE || !reversed && visibility == View.VISIBLE) {
        return
    }

    // Moves from one view-height below the laid-out position up to 0; `reverse()` runs the same
    // path downward.
    val anim = ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f)
        .apply {
            interpolator = DecelerateInterpolator()
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Resetting `translationY` returns the hidden view to its layout position.
                // `INVISIBLE` keeps its layout space.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = if (reversed) View.INVISIBLE else View.VISIBLE
                    translationY = 0f
                }

                // Cancellation changes nothing, so a cancelled animation leaves visibility and
                // translation where they stopped.
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    // `reverse()` also triggers this callback, so the `reversed` guard stops a
                    // hide from forcing the view visible.
                    if (!reversed) visibility = View.VISIBLE
                }
            })
        }

    if (reversed) {
        anim.reverse()
    } else {
        anim.start()
    }
}

fun View.animateFade(visible: Boolean) {
    if (this.visibility == View.VISIBLE && visible) return
    if (this.visibility != View.VISIBLE && !visible) return

    // Showing fades alpha from 0 to 1. Hiding reverses it from 1 to 0, and the end listener
    // restores alpha to 1 while setting `INVISIBLE`.
    val anim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        .apply {
            interpolator = DecelerateInterpolator()
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    visibility = if (!visible) View.INVISIBLE else View.VISIBLE
                    alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    if (visible) this@animateFade.visibility = View.VISIBLE
                }
            })
        }

    if (visible) {
        anim.start()
    } else {
        anim.reverse()
    }
}
