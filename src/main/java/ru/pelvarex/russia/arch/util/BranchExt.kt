/*
 * Creates a Branch link for a deep link with a preview image, title and optional description. It
 * posts a payload through the `BranchApiService` taken from the global Koin context and returns
 * the URL from the result.
 */
package ru.pelvarex.russia.arch.util

import android.content.Context
import kotlinx.coroutines.withTimeout
import org.koin.mp.KoinPlatformTools
import ru.pelvarex.russia.data.branch.BranchApiService
import ru.pelvarex.russia.data.branch.BranchLinkCreatePayload

suspend fun Context.createBranchDeeplink(
    contentImageUrl: String,
    title: String,
    description: String? = null,
    deeplink: String
): String {
    // The lookup and the network call together are limited to 10 seconds; past that, `withTimeout`
    // throws `TimeoutCancellationException`.
    return withTimeout(10_000) {
        val branchApiService: BranchApiService = KoinPlatformTools.defaultContext().get().get()

        val payload = BranchLinkCreatePayload(
            data = BranchLinkCreatePayload.Data(
                deeplink,
                contentImageUrl,
                title,
                description
            )
        )

        val branchResult = branchApiService.createLink(payload)

        branchResult.url
    }
}
