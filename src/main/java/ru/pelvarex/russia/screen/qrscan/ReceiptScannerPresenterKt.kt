/*
 * Declares a private constant flag set to false, visible only inside this file.
 */
package ru.pelvarex.russia.screen.qrscan

private const val FAKE_CODE = false
