/*
 * Tracks in-app surveys across two SharedPreferences stores: appPrefs is read for each survey's
 * active flag and current URL, userPrefs holds the URL last dismissed and a shown-this-session
 * flag. A survey should show when it is active and its current URL differs from the last dismissed
 * one, so a new URL makes it show again.
 */
package se.valsanix.handla.surveys

import android.content.SharedPreferences

import javax.inject.Inject

class SurveyManager
@Inject constructor(
    private val userPrefs: SharedPreferences,
    private val appPrefs: SharedPreferences
) {

    companion object {
        const val KEY_RECIPE_LAST_DISMISSED_SURVEY = "LastDismissedRecipeSurveyUrl"
        const val KEY_HAS_SHOWN_RECIPE_SURVEY_THIS_SESSION = "hasShownRecipeSurveyThisSession"
    }

    private val dismissedSurveyKeys = listOf(
        KEY_RECIPE_LAST_DISMISSED_SURVEY
    )

    // Maps every tracked dismissal key to its stored URL, null when unset; setActiveSurveys writes
    // such a map back with one apply per entry.
    fun getActiveSurveys(): Map<String, String?> {
        return dismissedSurveyKeys.associateWith {
            userPrefs.getString(
                it,
                null
            )
        }
    }

    fun setActiveSurveys(surveys: Map<String, String?>) {
        surveys.forEach { (key, currentSurveyUrl) ->
            userPrefs
                .edit()
                .putString(key, currentSurveyUrl)
                .apply()
        }
    }

    private fun isSurveyActive(isSurveyActiveKey: String): Boolean {
        return appPrefs.getBoolean(isSurveyActiveKey, false)
    }

    fun getSurveyUrl(
        surveyUrlKey: String
    ): String? {
        return appPrefs.getString(surveyUrlKey, "")
    }

    // Defaults to the key name itself when unset, so a never-dismissed survey compares that name
    // against the current URL.
    private fun getSurveyLastDismissed(
        surveyLastDismissedKey: String
    ): String? {
        return userPrefs.getString(
            surveyLastDismissedKey,
            surveyLastDismissedKey
        )
    }

    fun getShouldShowSurvey(
        surveyKey: String,
        surveyLastDismissedKey: String,
        surveyUrlKey: String
    ): Boolean {
        return getSurveyLastDismissed(
            surveyLastDismissedKey
        ) != getSurveyUrl(surveyUrlKey) && isSurveyActive(surveyKey)
    }

    fun setShouldShowSurvey(
        surveyUrlKey: String,
        surveyLastDismissedKey: String
    ) {
        // Records the current URL as dismissed, so getShouldShowSurvey returns false until
        // appPrefs holds a different URL.
        val surveyUrl = getSurveyUrl(surveyUrlKey)

        userPrefs
            .edit()
            .putString(surveyLastDismissedKey, surveyUrl)
            .apply()
    }

    fun getHasShownSurveyThisSession(
        surveyHasShownThisSessionKey: String
    ): Boolean {
        return userPrefs.getBoolean(surveyHasShownThisSessionKey, false)
    }

    fun setHasShownSurveyThisSession(
        value: Boolean,
        surveyHasShownThisSessionKey: String
    ) {
        userPrefs.edit()
            .putBoolean(surveyHasShownThisSessionKey, value)
            .apply()
    }
}
