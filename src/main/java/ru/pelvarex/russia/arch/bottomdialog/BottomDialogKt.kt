/*
 * Builder that creates default BottomDialogSettings, applies the init block and returns them.
 */
@file:JvmName("BottomDialogKt")

package ru.pelvarex.russia.arch.bottomdialog

fun bottomDialog(init: BottomDialogSettings.() -> Unit): BottomDialogSettings {
    val settings = BottomDialogSettings()
    settings.init()
    return settings
}
