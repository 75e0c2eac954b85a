/*
 * Pairs an environment id with its API base URL. isProd compares the id with PROD_ENV_ID.
 */
package ru.pelvarex.russia.screen.debug

data class Environment(
    val id: String,
    val apiUrl: String,
) {

    fun isProd(): Boolean = id == PROD_ENV_ID
}
