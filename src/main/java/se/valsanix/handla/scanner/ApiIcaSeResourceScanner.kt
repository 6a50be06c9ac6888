/*
 * Retrofit endpoint that fetches one product by the scanned code in the path and emits it once as
 * an RxJava Single.
 */
package se.valsanix.handla.scanner

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import se.valsanix.handla.scanner.api.ScanItem

interface ApiIcaSeResourceScanner {
    @Headers("Custom-Cache-Control: 3600")
    @GET("productservice/v1/product/{upc}")
    fun scanItems(@Path("upc") upc: String): Single<ScanItem>
}
