/*
 * Declares a Retrofit GET call that returns an RxJava Single. The response holds a list of smart
 * reminder items and an updated string, shaped by the nested Api classes.
 */
package se.valsanix.handla.shoppinglists.smartreminders

import io.reactivex.Single
import retrofit2.http.GET

interface SmartRemindersApi {

    @GET("shoppinglistservice/v1/smartreminders")
    fun smartReminders(): Single<Api.SmartReminders>

    object Api {
        data class SmartReminder(
            val productName: String,
            val expandedArticleGroupId: Int?,
            val articleGroupId: Int?,
            val articleId: Int,
            val gtin: String
        )

        data class SmartReminders(
            val items: List<SmartReminder>,
            val updated: String
        )
    }
}
