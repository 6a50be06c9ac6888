/*
 * Converts lists of per-date opening hours to and from JSON text with Moshi, building the list
 * adapter lazily on first use.
 */
package se.valsanix.handla.stores.openinghours

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.inject.Inject

import se.valsanix.handla.stores.models.Api

class OpeningHourTypeConverter @Inject constructor(moshi: Moshi) {

    private val openingHoursByDateConverter: JsonAdapter<List<Api.OpeningHoursByDate>> by lazy {
        // A parameterized type is needed because the list's element type is erased at runtime.
        moshi.adapter<List<Api.OpeningHoursByDate>>(
            Types.newParameterizedType(
                List::class.java,
                Api.OpeningHoursByDate::class.java
            )
        )
    }

    fun listToJson(value: List<Api.OpeningHoursByDate>): String =
        openingHoursByDateConverter.toJson(value)

    /**
     * Null input gives null rather than an empty list.
     */
    fun jsonToList(value: String?): List<Api.OpeningHoursByDate>? =
        value?.let { openingHoursByDateConverter.fromJson(it) }
}
