/*
 * Declares Retrofit endpoints for public and logged-in system messages, recall banners and
 * forced-logout messages. Each call returns a Maybe and sends Cache-Control: no-cache, so a cached
 * HTTP response is not reused.
 */
package se.valsanix.handla.urgent

import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Headers

interface InfoApi {
    @GET("contentservice/v1/public-content/systemmessages/android")
    @Headers("Cache-Control: no-cache")
    fun urgentPublic(): Maybe<UrgentMessages>

    @GET("contentservice/v1/public-content/recallbanners")
    @Headers("Cache-Control: no-cache")
    fun getRecallMessages(): Maybe<RecallMessages>

    /**
     * Returns the same UrgentMessages type as urgentPublic, but under the non-public content path.
     */
    @GET("contentservice/v1/content/systemmessages/android")
    @Headers("Cache-Control: no-cache")
    fun urgentLoggedIn(): Maybe<UrgentMessages>

    @Headers("Cache-Control: no-cache")
    @GET("contentservice/v1/public-content/forced-logout-messages")
    fun getForcedLogoutMessages(): Maybe<ForcedLogoutMessages>
}
