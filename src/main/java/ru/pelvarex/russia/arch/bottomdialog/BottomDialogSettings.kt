/*
 * Holds a bottom dialog's texts and an optional callback; the resource-id setters resolve strings
 * through ResourceProvider into the matching text fields.
 */
package ru.pelvarex.russia.arch.bottomdialog

import ru.pelvarex.russia.arch.util.ResourceProvider

data class BottomDialogSettings(
    var title: String = "",
    var subTitle: String = "",
    var primaryButtonText: String = "",
    var secondaryButtonText: String? = null,
) {

    var callback: (() -> Unit)? = null

    /**
     * The setter stores no value, so reading this property returns 0, and a later write to the
     * text replaces it.
     */
    var primaryButtonResId: Int = 0
        set(value) {
            primaryButtonText = ResourceProvider.getString(value)
        }

    var secondaryButtonResId: Int = 0
        set(value) {
            secondaryButtonText = ResourceProvider.getString(value)
        }

    var titleResId: Int = 0
        set(value) {
            title = ResourceProvider.getString(value)
        }

    var subtitleResId: Int = 0
        set(value) {
            subTitle = ResourceProvider.getString(value)
        }

}
