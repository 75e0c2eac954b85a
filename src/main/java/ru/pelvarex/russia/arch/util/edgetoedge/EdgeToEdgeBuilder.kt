package ru.pelvarex.russia.arch.util.edgetoedge

import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import ru.pelvarex.russia.arch.util.InitialPadding
import ru.pelvarex.russia.arch.util.requestApplyInsetsWhenAttached

/** The sides of the system bars a view is kept clear of; an arc also takes the left and right. */
enum class Edge { Top, Bottom, TopArc, BottomArc }

/** How the inset is added to the view: to its padding or to its margin. */
enum class Adjustment { Margin, Padding }

/**
 * Receiver of a fit block: the block may set adjustment and returns the edge.
 */
class FittingBuilder {
    var adjustment: Adjustment = Adjustment.Padding
}

/**
 * Lets the window draw behind the system bars and keeps each fitted view clear of them: [build]
 * adds the bars' insets on the view's edge to the padding or margin it had when [build] ran.
 */
class EdgeToEdgeBuilder(private val view: View, private val window: Window) {

    private val fittings = mutableListOf<Triple<View, Edge, Adjustment>>()

    /**
     * Several fits of one view are kept and combined in build; fits added after build have no
     * effect.
     */
    fun fit(root: View, params: FittingBuilder.() -> Edge) {
        val builder = FittingBuilder()
        val edge = builder.params()
        fittings += Triple(root, edge, builder.adjustment)
    }

    fun fitMargin(root: View, params: FittingBuilder.() -> Edge) =
        fit(root) { adjustment = Adjustment.Margin; params() }

    @JvmName("fitView")
    fun View.fit(params: FittingBuilder.() -> Edge) = fit(this, params)

    fun build() {
        // Lets content draw behind the system bars; the listeners below push fitted views back
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // One listener a view, so several fittings of the same view add up instead of replacing
        // each other.
        fittings.groupBy { it.first }.forEach { (target, targetFittings) ->
            val padding = InitialPadding(target.paddingLeft, target.paddingTop, target.paddingRight, target.paddingBottom)
            // Read once here, so padding or margins changed later are overwritten on the next
            // insets pass.
            val margin = InitialPadding(target.marginLeft, target.marginTop, target.marginRight, target.marginBottom)
            ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Fresh zeros each pass, so a side no fitting names returns to its initial value.
                val added = mapOf(Adjustment.Padding to IntArray(4), Adjustment.Margin to IntArray(4))
                targetFittings.forEach { (_, edge, adjustment) ->
                    val sides = added.getValue(adjustment)
                    if (edge != Edge.Top && edge != Edge.Bottom) {
                        sides[0] = bars.left
                        sides[2] = bars.right
                    }
                    if (edge == Edge.Top || edge == Edge.TopArc) sides[1] = bars.top
                    if (edge == Edge.Bottom || edge == Edge.BottomArc) sides[3] = bars.bottom
                }
                val p = added.getValue(Adjustment.Padding)
                v.setPadding(padding.left + p[0], padding.top + p[1], padding.right + p[2], padding.bottom + p[3])
                val m = added.getValue(Adjustment.Margin)
                // Layout params are touched only when some fitting asks for a margin; the cast
                // throws if the parent's params are not MarginLayoutParams.
                if (targetFittings.any { it.third == Adjustment.Margin }) {
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(margin.left + m[0], margin.top + m[1], margin.right + m[2], margin.bottom + m[3])
                    }
                }
                // Not consumed, so the views below get the insets too.
                insets
            }
        }
        // Asks for an insets pass so the listeners run with the current bars.
        view.requestApplyInsetsWhenAttached()
    }
}
