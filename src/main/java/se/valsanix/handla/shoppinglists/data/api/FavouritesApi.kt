/*
 * Retrofit interface for the favourites endpoint, where reading and creating share one path and
 * differ only by HTTP method.
 */
package se.valsanix.handla.shoppinglists.data.api

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FavouritesApi {
    @GET("shoppinglistservice/v1/baseitems")
    fun favourites(): Single<List<Api.Favourite>>

    @POST("shoppinglistservice/v1/baseitems")
    fun createFavourites(@Body body: List<Api.Favourite>): Completable

    /**
     * Api.Favourite is the wire shape: a string id, nullable article references and a required
     * sort order.
     */
    object Api {
        data class Favourite(
            val id: String,
            val text: String,
            val articleId: Int?,
            val articleGroupId: Int?,
            val articleGroupIdExtended: Int?,
            val articleEan: String?,
            val sortOrder: Int
        )
    }
}
