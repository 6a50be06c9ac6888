/*
 * Declares Retrofit GET endpoints that load articles, article groups and store article groups,
 * each delivered once as an RxJava Single of the matching Api model.
 */
package se.valsanix.handla.articles

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import se.valsanix.handla.articles.api.Api

interface ArticlesApi {

    @GET("shoppinglistservice/v1/articles")
    @Headers("Custom-Cache-Control: 3600")
    fun articles(): Single<Api.Articles>

    @GET("shoppinglistservice/v1/articles/articlegroups")
    @Headers("Custom-Cache-Control: 3600")
    fun articleGroups(): Single<Api.ArticleGroups>

    @GET("shoppinglistservice/v1/articles/storearticlegroups")
    @Headers("Custom-Cache-Control: 3600")
    fun articleGroupsExtended(): Single<Api.ArticleGroupsExtended>
}
