/*
 * Context and View helpers for the heap limit, dp and sp to pixel conversion, screen size,
 * resource lookups and a connectivity check.
 */
package ru.pelvarex.russia.arch.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.TypedValue
import android.view.View

fun Context.availableMemoryBytes(): Long {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // Apps with the large-heap flag get `largeMemoryClass` instead of `memoryClass`. Both are in
    // megabytes, so 256 becomes 256 × 1,048,576 = 268,435,456 bytes.
    val isLargeHeap = applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0

    return (if (isLargeHeap) am.largeMemoryClass else am.memoryClass).toLong() * 1_048_576L
}

/**
 * `dpToPixels` and `dip` compute the same value and truncate toward zero: 10 dp at density 2.75
 * gives 27.5, then 27.
 */
fun Context.dpToPixels(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/**
 * Applies the user's font scale through `applyDimension`, then truncates to an `Int`.
 */
fun Context.sp(value: Int) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    value.toFloat(),
    resources.displayMetrics
).toInt()

fun Context.sp(value: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    value,
    resources.displayMetrics
).toInt()


fun Context.getDimensionPixelSize(resource: Int): Int = resources.getDimensionPixelSize(resource)

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

fun Context.integer(resource: Int): Int = resources.getInteger(resource)


fun View.sp(value: Int) = context.sp(value)
fun View.sp(value: Float) = context.sp(value)

fun Context.isNetworkAvailable(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    // No active network gives false; a connecting network counts as available.
    return activeNetwork?.isConnectedOrConnecting == true
}
