/*
 * Inflates the debug pin-code layout. In onViewBound it pads the root for the top inset and
 * appends a 120dp-wide EditText to that root.
 */
package ru.pelvarex.russia.screen.debug

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.databinding.ControllerDebugPincodeBinding

class TestPinCodeController : BaseController() {
    private val binding by viewBinding(ControllerDebugPincodeBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_debug_pincode, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Подключаем функционал пересчёта данных для draw under bars
        val activity = this.activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        // Insets are taken from the activity's content view and applied through its window.
        EdgeToEdgeBuilder(view = activity.findViewById<View>(android.R.id.content)!!, window = window)
            .apply {
                // Only the top edge is fitted, and it is applied as padding on the root.
                fit(
                    root = binding.root,
                    params = {
                        adjustment = Adjustment.Padding
                        Edge.Top
                    },
                )
            }
            .build()

        val root = binding.root
        // Using LinearLayout.LayoutParams requires the root to be a LinearLayout. The field is
        // placed after the existing children, 8dp from the previous one and centered.
        root.addView(
            EditText(view.context).apply {

            },
            LinearLayout.LayoutParams(view.context.dip(120), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = view.context.dip(8)
                gravity = Gravity.CENTER
            }
        )
    }
}
