/*
 * Environment ids and the preference key that stores the selected one.
 */
@file:JvmName("EnvironmentKt")

package ru.pelvarex.russia.screen.debug

internal const val SELECTED_ENVIRONMENT_ID_KEY = "SELECTED_ENVIRONMENT_ID"
internal const val DEV_ENV_ID = "dev"
internal const val PROD_ENV_ID = "prod"
