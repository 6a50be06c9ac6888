/*
 * Retrofit service that fetches an anonymous public access token with one GET.
 */
package se.valsanix.handla.network.anontoken

import retrofit2.Response
import retrofit2.http.GET

interface AnonTokenApi {
    @GET("e11/public-access-token")
    suspend fun fetchAnonToken(): Response<AnonToken>
}
