package ru.pelvarex.russia.screen.checkout

/**
 * Bundle key under which the checkout mode argument is stored for the controller.
 */
private const val KEY_CHECKOUT_MODE = "checkoutMode"
