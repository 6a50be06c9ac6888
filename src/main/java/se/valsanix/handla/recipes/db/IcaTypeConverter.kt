/*
 * Converts lists of ingredient groups to and from JSON text through one Moshi adapter, created
 * lazily on first conversion.
 */
package se.valsanix.handla.recipes.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.inject.Inject

class IcaTypeConverter @Inject constructor(moshi: Moshi) {
    private val ingredientAdapter: JsonAdapter<List<IngredientGroup>> by lazy {
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, IngredientGroup::class.java
            )
        )
    }
    
    fun listToJson(value: List<IngredientGroup>?): String = ingredientAdapter.toJson(value)

    /**
     * A null string returns null without calling the adapter.
     */
    fun jsonToList(value: String?): List<IngredientGroup>? = value?.let { ingredientAdapter.fromJson(it) }
}
