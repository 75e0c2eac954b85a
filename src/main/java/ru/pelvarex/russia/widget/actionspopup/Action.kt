/*
 * Describes one popup action: a label given either as a string resource or as a literal string, a
 * theme color attribute, an optional icon and a click callback. The private constructor means only
 * the factories below can create it, and each factory fixes the color attribute.
 */
package ru.pelvarex.russia.widget.actionspopup

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.R

class Action private constructor(
    @StringRes
    val textRes: Int,
    val text: String?,
    @AttrRes
    val textColorRes: Int,
    @DrawableRes
    val iconResId: Int? = null,
    val icon: Drawable? = null,
    val onClickListener: (() -> Unit)?
) {

    companion object {

        /**
         * The literal-text variant stores -1 as textRes, which ActionsAdapter treats as the signal
         * to show text instead.
         */
        fun primary(
            text: String,
            @DrawableRes iconResId: Int? = null,
            icon: Drawable? = null,
            onClickListener: (() -> Unit)?
        ): Action =
            Action(-1, text, R.attr.colorPrimary, iconResId, icon, onClickListener)

        fun primary(
            @StringRes textRes: Int,
            @DrawableRes iconResId: Int? = null,
            icon: Drawable? = null,
            onClickListener: (() -> Unit)?
        ): Action =
            Action(textRes, null, R.attr.colorPrimary, iconResId, icon, onClickListener)

        /**
         * Same as the resource-based primary, but with the theme's error color attribute.
         */
        fun error(
            @StringRes textRes: Int,
            @DrawableRes iconResId: Int? = null,
            icon: Drawable? = null,
            onClickListener: (() -> Unit)?
        ): Action =
            Action(textRes, null, R.attr.colorError, iconResId, icon, onClickListener)
    }
}
