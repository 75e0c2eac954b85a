/*
 * Fills an inflated layout with the product's four nutrition strings and opens it as a dropdown
 * below the given view.
 */
package ru.pelvarex.russia.screen.products.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.databinding.PopupEnergyInfoBinding

/**
 * Shows the product's energy values in a popup under the anchor; a tap outside closes it.
 */
object EnergyInfoPopupUtil {
    fun show(anchor: View, product: MenuProduct) {
        val binding = PopupEnergyInfoBinding.inflate(LayoutInflater.from(anchor.context))
        binding.caloriesValueTextView.text = product.calories
        binding.proteinValueTextView.text = product.protein
        binding.fatValueTextView.text = product.fat
        binding.carbsValueTextView.text = product.carbs
        // Passing true makes the popup focusable, so it takes input such as Back while shown. No
        // reference to the window is kept, so only the user's actions close it.
        PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .showAsDropDown(anchor)
    }
}
