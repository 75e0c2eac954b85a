/*
 * Conductor change handler that animates screens horizontally with overlap: on push the new view
 * slides in from the right and fades in, on pop the old view slides out to the right. The parts
 * play together on an accelerate-decelerate curve.
 */
package ru.pelvarex.russia.arch

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler

class OverlapHorizontalChangeHandler : AnimatorChangeHandler(DEFAULT_DURATION) {

    override fun getAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator {
        val animatorSet = AnimatorSet()
        val animators: MutableList<Animator> = ArrayList()
        if (isPush) {
            if (from != null) {
                // The old view drifts left by a quarter of its width, for example from 0 to -270
                // for a 1080 px view.
                animators.add(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, -from.width.toFloat() / 4))
            }
            if (to != null) {
                fixEnteringScreenBackground(animatorSet, to)
                // The new view slides from half its width to the right, 540 for 1080 px, into
                // place while fading in.
                animators.add(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, to.width.toFloat() / 2, 0f))
                animators.add(ObjectAnimator.ofFloat(to, View.ALPHA, 0f, 1f))
            }
        } else {
            if (from != null) {
                // On pop the leaving view slides right by its full width, out of sight.
                animators.add(ObjectAnimator.ofFloat(from, View.TRANSLATION_X, from.width.toFloat()))
                fixEnteringScreenBackground(animatorSet, from)
            }
            if (to != null) {
                // The returning view starts half a width to the left, -540 for 1080 px, unless it
                // already has an offset, in which case it continues from there.
                val fromX = if (to.translationX == 0f) -to.width / 2f else to.translationX
                animators.add(ObjectAnimator.ofFloat(to, View.TRANSLATION_X, fromX, 0f))
            }
        }
        animatorSet.playTogether(animators)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        return animatorSet
    }

    /**
     * Undoes the offset left on the outgoing view.
     */
    override fun resetFromView(from: View) {
        from.translationX = 0f
    }

    private fun fixEnteringScreenBackground(animatorSet: AnimatorSet, enteringView: View) {
        val hasBackground = enteringView.background != null
        // Only views with no background of their own get the window's background for the
        // animation, so the view behind does not show through; the listener clears it at the end.
        if (!hasBackground) {
            // Reads the theme's windowBackground drawable and recycles the TypedArray right away.
            enteringView.background = enteringView.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
                .run { getDrawable(0).also { recycle() } }
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    animatorSet.removeListener(this)
                    enteringView.background = null
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }
}
