/*
 * Remembers per store whether its catering card was dismissed, as a comma-joined ID list under one
 * preferences key that both methods split the same way.
 */
package se.valsanix.handla.stores.cateringcards

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named

class CateringCardStoreId @Inject constructor(
    @Named("UserPreferences") private val sharedPreferences: SharedPreferences
) {

    suspend fun dismissedCateringCard(storeId: Int) {
        var idList =
            sharedPreferences.getString(CATERING_KEY, "")?.split(DELIM)?.toMutableList()
                ?: mutableListOf()
        // Skips the write when the ID is already present, so repeated dismissals add no
        // duplicates.
        if (!idList.contains(storeId.toString())) {
            idList.add(storeId.toString())
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a following isCateringCardDismissed call already sees the new ID.
            sharedPreferences.edit()
                .putString(
                    CATERING_KEY,
                    idList.joinToString(DELIM)
                )
                .apply()
        }
    }

    fun isCateringCardDismissed(storeId: Int): Boolean {
        // Matches whole entries only, so ID 1 is not found inside a stored 12.
        val idList = sharedPreferences.getString(CATERING_KEY, "")?.split(DELIM) ?: emptyList()
        return idList.contains(storeId.toString())
    }

    companion object {
        private const val CATERING_KEY = "CATERING_KEY"
        private const val DELIM = ","
    }
}
