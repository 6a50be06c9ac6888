/*
 * Retrofit call fetching the Android config as a Maybe: value, empty or error.
 */
package se.valsanix.handla.appconfiguration

import io.reactivex.Maybe
import retrofit2.http.GET

interface FeatureConfigApi {

    @GET("configservice/v1/config/android")
    fun getFeatures(): Maybe<Config>

}
