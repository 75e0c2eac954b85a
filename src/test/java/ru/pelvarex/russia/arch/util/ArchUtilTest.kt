/*
 * Tests shared helpers on a plain Application with no app start: Bundle-backed controller
 * arguments, edge-to-edge inset handling and currency formatting. The inset test builds views in a
 * bare activity, registers them with EdgeToEdgeBuilder, then dispatches one set of system-bar
 * insets to each view and reads back padding and margins.
 */
package ru.pelvarex.russia.arch.util

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginTop
import com.bluelinelabs.conductor.Controller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class ArchUtilTest {

    /**
     * Each delegate reads its key when the property is first accessed, not when the controller is
     * built.
     */
    class ArgsController(args: Bundle) : Controller(args) {
        /**
         * With no key given, the property name is used as the key.
         */
        val phone: String by arguments()
        /**
         * The bundle holds no "count", so the default 7 is returned.
         */
        val count: Int by arguments("count", default = 7)
        /**
         * The key holds a String, so reading it as Long throws ClassCastException on access.
         */
        val wrong: Long by arguments("phone")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?) = View(inflater.context)
    }

    @Test
    fun argumentsReadTheBundleElseTheDefaultAndRejectAnotherType() {
        val controller = ArgsController(bundleOf("phone" to "+79990000000"))
        assertEquals("+79990000000", controller.phone)
        assertEquals(7, controller.count)
        assertThrows(ClassCastException::class.java) { controller.wrong }
    }

    @Test
    fun insetsGoToTheChosenEdgesAsPaddingOrMargin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also(activity::setContentView)
        val padded = View(activity).apply { setPadding(5, 5, 5, 5) }
        val margined = View(activity)
        root.addView(padded, FrameLayout.LayoutParams(10, 10))
        root.addView(margined, FrameLayout.LayoutParams(10, 10))
        EdgeToEdgeBuilder(root, activity.window).apply {
            // Edge.Top on the default adjustment adds the top inset to the existing padding: 5 +
            // 20 = 25, with the other sides left at 5.
            fit(padded) { Edge.Top }
            // With Adjustment.Margin the insets go to margins, left 1 and bottom 40 as asserted
            // below, while the top inset of 20 is not applied.
            fit(margined) { adjustment = Adjustment.Margin; Edge.BottomArc }
            build()
        }
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 20, 3, 40)).build()
        // Insets go straight to each child, so the listeners the builder installed run without the
        // root passing them on.
        listOf(padded, margined).forEach { ViewCompat.dispatchApplyWindowInsets(it, insets) }

        assertEquals(listOf(5, 25, 5, 5), listOf(padded.paddingLeft, padded.paddingTop, padded.paddingRight, padded.paddingBottom))
        assertEquals(listOf(1, 0, 40), listOf(margined.marginLeft, margined.marginTop, margined.marginBottom))
        // A margin adjustment leaves the view's padding alone.
        assertEquals(0, margined.paddingBottom)
    }

    @Test
    fun currencyGroupsThousandsAndAddsTheRouble() {
        assertEquals("1 234 567", 1234567.formatAsCurrency())
        // The fraction uses a comma and the rouble sign follows after a space.
        assertEquals("99,5 ₽", 99.5.formatAsCurrencyWithRub())
        assertEquals("0 ₽", 0.formatAsCurrencyWithRub())
    }
}
