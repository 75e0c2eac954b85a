/*
 * Picks the top edge for a fitting and, unlike BottomMarginFitting, leaves the builder's
 * adjustment untouched.
 */
package ru.pelvarex.russia.screen.auth.confirm

import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.FittingBuilder

private object FittingTopEdge : (FittingBuilder) -> Edge {
    override fun invoke(builder: FittingBuilder): Edge = Edge.Top
}
