/*
 * Awaits the survey call under a coroutine timeout of OkHttp's call timeout plus 1000 ms, so 10000
 * becomes 11000.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.withTimeout
import okhttp3.Call
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

internal suspend fun HttpClient.executeSurvey(
    call: Call
): ResponseHolder = withTimeout(timeMillis = okHttpClient.callTimeoutMillis.toLong() + 1000) {
    call.awaitSurveyCall()
}
