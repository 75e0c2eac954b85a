/*
 * Configures an edge-to-edge fitting to use margin adjustment and applies it to the bottom edge.
 */
package ru.pelvarex.russia.screen.auth.confirm

import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.FittingBuilder

class BottomMarginFitting : (FittingBuilder) -> Edge {
    override fun invoke(builder: FittingBuilder): Edge {
        // Set on the builder as a side effect; the return value only picks the edge.
        builder.adjustment = Adjustment.Margin
        return Edge.Bottom
    }
}
