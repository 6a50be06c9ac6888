/*
 * Retrofit endpoints for one store, addressed by numeric ID: one fetches its map and the other its
 * map settings, each returned as an RxJava Single.
 */
package se.valsanix.handla.stores.storemap

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

import se.valsanix.handla.stores.storemap.config.StoreConfig
import se.valsanix.handla.stores.storemap.map.StoreMap

interface StoreMapApi {

    @GET("storeservice/v1/stores/{storeId}/map")
    fun map(@Path("storeId") storeId: Int): Single<StoreMap>

    @GET("storeservice/v1/stores/{storeId}/map/settings")
    fun config(@Path("storeId") storeId: Int): Single<StoreConfig>

}
