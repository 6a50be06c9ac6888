/*
 * Decides which What's New pages are unseen by comparing page ids with the highest id stored as a
 * string under WhatsNew in shared preferences. Pages are built once from string resources.
 * setWhatsNewShown stores their highest id, so later checks stay false until a page with a larger
 * id is added.
 */
package se.valsanix.handla.onboarding

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import se.valsanix.handla.R

class WhatsNewRepository @Inject constructor(
    val context: Context,
    val userPreferences: SharedPreferences
) {
    private var allOnBoardingPages: List<WhatsNewPage> = getData(context)

    companion object {
        fun getData(context: Context): List<WhatsNewPage> {
            return listOf(
                WhatsNewPage (
                    id = 31,
                    title = context.getString(R.string.whats_new_title_31),
                    description = context.getString(R.string.whats_new_description_31),
                    image = R.drawable.whats_new_share_recipes,
                ),
            )
        }

        const val WHATS_NEW = "WhatsNew"
    }

    /**
     * A missing or non-numeric stored value is replaced with "0", so every page with a positive id
     * counts as unseen.
     */
    init {
        if (lastShownPageId() == null) {
            userPreferences
                .edit()
                .putString(WHATS_NEW, "0")
                .apply()
        }
    }

    fun shouldShowWhatsNew(): Boolean {
        if (allOnBoardingPages.isEmpty()) return false
        val lastShownId = lastShownPageId() ?: return false
        // With page 31 and stored 0 this is true; once 31 is stored it is false.
        return allOnBoardingPages.maxOf { it.id } > lastShownId
    }

    fun setWhatsNewShown() {
        userPreferences.edit()
            .putString(WHATS_NEW, "${allOnBoardingPages.maxOf { it.id }}")
            .apply()
    }

    fun getWhatsNewPages(): List<WhatsNewPage> {
        return allOnBoardingPages.filter { it.id > (lastShownPageId() ?: 0) }
    }

    private fun lastShownPageId(): Int? {
        return userPreferences.getString(WHATS_NEW, "")?.toIntOrNull()
    }
}
