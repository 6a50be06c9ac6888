/*
 * Declares a Retrofit POST that sends a Payload as the body to a caller-given relative path and
 * completes without a value.
 */
package se.valsanix.handla.analytics.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TrackingApi {

    /**
     * encoded = true leaves slashes in url unescaped, so it can span several path segments.
     */
    @POST("{url}")
    fun dispatch(@Path(value = "url", encoded = true) url: String, @Body payload: Payload): Completable
}
