/*
 * Moshi model of a scanned product as the lookup returns it, with each JSON key mapped to the
 * property of the same name.
 */
package se.valsanix.handla.scanner.api

import com.squareup.moshi.Json

data class ScanItem(
    @Json(name = "gtin") val gtin: String,
    @Json(name = "consumerItemId") val consumerItemId: Int,
    @Json(name = "name") val name: String,
    @Json(name = "articleGroupId") val articleGroupId: Int,
    @Json(name = "expandedArticleGroupId") val expandedArticleGroupId: Int,
    @Json(name = "articleId") val articleId: Int
)
