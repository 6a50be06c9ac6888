// Data of the local self-scan server (MssServer): stores, articles, optional discounts,
// configuration and texts, read from a plain JSON file (mss-data.json beside this file).
package stubs.mssserver

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class MssData(
    val stores: List<Store>,
    val articles: List<Article>,
    val optionalDiscounts: List<OptionalDiscount>,
    val configuration: Map<String, String>,
    val messages: List<JsonElement>,
    val urgentMessages: List<JsonElement>,
) {
    class Store(
        val storeId: Int,
        val extendaStoreId: String?,
        val storeName: String,
        val street: String,
        val zip: String,
        val city: String,
        val latitude: Double,
        val longitude: Double,
        val shortProfileName: String,
        val selfScan: Boolean,
        val hasIcaScanna: Boolean,
        val checkoutIdentifiers: List<String>,
        /** The ids of the optional discounts the store offers; null: all of the file's. */
        val optionalDiscounts: List<String>?,
    )

    /** Prices in öre (1/100 SEK), VAT included. */
    class Article(
        val ean: String,
        val name: String,
        val priceCents: Long,
        val vatRate: Int,
        val depositCents: Long,
        val ageLimit: Int?,
        val controlFlag: Boolean,
    )

    class OptionalDiscount(
        val discountId: String,
        val name: String,
        val description: String,
        val faceValue: Double,
        val discountType: String,
        val voucherType: String,
        val minimumRequiredTransactionAmount: Double?,
        val expireDate: String?,
    )

    /** The article whose EAN equals [ean], leading zeros aside (UPC-A, EAN-13 and GTIN-14 forms). */
    fun article(ean: String): Article? = articles.firstOrNull { it.ean.trimStart('0') == ean.trimStart('0') }

    fun store(storeId: Int): Store? = stores.firstOrNull { it.storeId == storeId }

    /** The optional discounts [store] offers. */
    fun optionalDiscounts(store: Store): List<OptionalDiscount> =
        optionalDiscounts.filter { store.optionalDiscounts?.contains(it.discountId) ?: true }

    companion object {
        const val FILE_NAME = "mss-data.json"

        /**
         * Reads [file], or else the system property `mssserver.data`, or else the classpath resource
         * /stubs/mssserver/mss-data.json, or else stubs/stubs/mssserver/mss-data.json found from the
         * working directory upwards.
         */
        fun load(file: File? = null): MssData {
            val text = when {
                file != null -> file.readText()
                System.getProperty("mssserver.data") != null -> File(System.getProperty("mssserver.data")).readText()
                else -> MssData::class.java.getResource("/stubs/mssserver/$FILE_NAME")?.readText()
                    ?: findUpwards()?.readText()
                    ?: error("$FILE_NAME not found: set -Dmssserver.data=<path>")
            }
            return parse(text)
        }

        private fun findUpwards(): File? {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/stubs/mssserver/$FILE_NAME")
                if (candidate.isFile) return candidate
                dir = dir.parentFile
            }
            return null
        }

        fun parse(text: String): MssData {
            val root = Json.parseToJsonElement(text).jsonObject
            fun JsonObject.str(key: String): String = getValue(key).jsonPrimitive.content
            fun JsonObject.strOrNull(key: String): String? = (get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content
            fun JsonObject.dbl(key: String): Double? = (get(key) as? JsonPrimitive)?.doubleOrNull
            fun JsonObject.bool(key: String): Boolean = (get(key) as? JsonPrimitive)?.booleanOrNull ?: false
            fun list(key: String): List<JsonObject> = (root[key] as? JsonArray)?.map { it.jsonObject }.orEmpty()
            fun cents(value: Double?): Long = Math.round((value ?: 0.0) * 100)

            return MssData(
                stores = list("stores").map {
                    Store(
                        storeId = it.getValue("storeId").jsonPrimitive.intOrNull!!,
                        extendaStoreId = it.strOrNull("extendaStoreId"),
                        storeName = it.str("storeName"),
                        street = it.str("street"),
                        zip = it.str("zip"),
                        city = it.str("city"),
                        latitude = it.dbl("latitude")!!,
                        longitude = it.dbl("longitude")!!,
                        shortProfileName = it.str("shortProfileName"),
                        selfScan = it.bool("selfScan"),
                        hasIcaScanna = it.bool("hasIcaScanna"),
                        checkoutIdentifiers = (it["checkoutIdentifiers"] as? JsonArray)?.map { id -> id.jsonPrimitive.content }.orEmpty(),
                        optionalDiscounts = (it["optionalDiscounts"] as? JsonArray)?.map { id -> id.jsonPrimitive.content },
                    )
                },
                articles = list("articles").map {
                    Article(
                        ean = it.str("ean"),
                        name = it.str("name"),
                        priceCents = cents(it.dbl("price")),
                        vatRate = (it["vatRate"] as? JsonPrimitive)?.intOrNull ?: 25,
                        depositCents = cents(it.dbl("deposit")),
                        ageLimit = (it["ageLimit"] as? JsonPrimitive)?.intOrNull,
                        controlFlag = it.bool("controlFlag"),
                    )
                },
                optionalDiscounts = list("optionalDiscounts").map {
                    OptionalDiscount(
                        discountId = it.str("discountId"),
                        name = it.str("name"),
                        description = it.str("description"),
                        faceValue = it.dbl("faceValue")!!,
                        discountType = it.str("discountType"),
                        voucherType = it.str("voucherType"),
                        minimumRequiredTransactionAmount = it.dbl("minimumRequiredTransactionAmount"),
                        expireDate = it.strOrNull("expireDate"),
                    )
                },
                configuration = (root["configuration"] as? JsonObject)?.mapValues { it.value.jsonPrimitive.content }.orEmpty(),
                messages = (root["messages"] as? JsonArray)?.toList().orEmpty(),
                urgentMessages = (root["urgentMessages"] as? JsonArray)?.toList().orEmpty(),
            )
        }
    }
}
