/*
 * Defines a closed set of typed configuration entries, each pairing a string key with a default
 * value of the matching type. Each entry is a singleton data object of the sealed class
 * Configuration, so code can handle every entry exhaustively and read its key and default without
 * creating instances. The key strings sit as constants in the companion object. Some defaults come
 * from constants in the shopping list and login error code, so those constants also decide the
 * defaults here.
 */
package se.valsanix.handla.appconfiguration

import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListSettingsFragment
import se.valsanix.handla.utils.debugsettings.login.OtherError

sealed class Configuration<T>
    (val key: String, @PublishedApi internal val defaultValue: T) {

    data object BonusPoints : Configuration<Int>(KEY_BONUS_POINTS, 0)

    /**
     * The default follows ShoppingListSettingsFragment.INACTIVE_LIST_LIMIT, so changing that
     * constant also changes this default.
     */
    data object InactiveLimitShoppingLists : Configuration<Int>(KEY_INACTIVE_LIST_DECREASED_LIMIT, ShoppingListSettingsFragment.INACTIVE_LIST_LIMIT)
    /**
     * This shares the default 500 with MaxShoppingLists but uses a different key, so the two
     * values are set independently.
     */
    data object TriggerLimitShoppingLists : Configuration<Int>(KEY_TRIGGER_LIMIT_SHOPPING_LISTS, 500)

    data object IsShoppingListAiLookupFeatureEnabled : Configuration<Boolean>(KEY_ENABLE_AI_SHOPPING_LIST_FEATURE, false)

    data object DebugActualScanArea : Configuration<Boolean>(KEY_DEBUG_ACTUAL_SCAN_AREA, false)

    /**
     * The default is the type string of OtherError.NoErrors, so an unset entry reads as that
     * no-error value.
     */
    data object LoginTriggerError :Configuration<String>(KEY_DEBUG_LOGIN_ERROR, OtherError.NoErrors.type)

    /**
     * GridViewVisible or ListViewVisible
     */
    data object GridViewVisible :
        Configuration<Boolean>(GRID_VIEW_VISIBLE, true)

    /**
     * The fully qualified name is needed because this object is itself called ThemeMode, which
     * would otherwise hide the theme enum. The default stores LIGHT's Int mode, not the enum.
     */
    data object ThemeMode :
        Configuration<Int>(THEME_MODE, se.valsanix.ids.theme.ThemeMode.LIGHT.mode)

    /**
     * Manual store id visibility
     */
    data object StoreIdVisibility :
        Configuration<Boolean>(STORE_ID_VISIBILITY, false)

    data object ShowCookieBanner : Configuration<Boolean>(KEY_SHOW_COOKIES, false)

    data object ShouldEnableMockedBonusData : Configuration<Boolean>(
        KEY_ENABLE_MOCKED_BONUS_DATA,
        false
    )

    data object ShouldEnableExtraBonusLevel : Configuration<Boolean>(
        KEY_ENABLE_EXTRA_BONUS_LEVEL,
        false
    )

    data object ShouldProvokeFailState : Configuration<Boolean>(
        KEY_SHOULD_PROVOKE_FAILSTATE,
        false
    )

    data object StampCardMockType : Configuration<Int>(
        KEY_STAMP_CARD_MOCK_TYPE, 0
    )

    data object ShouldShowCateringCard : Configuration<Boolean>(
        KEY_SHOW_CATERING_CARD,
        false
    )

    data object ToggleAutoLogin :
        Configuration<Boolean>(TOGGLE_AUTO_LOGIN, true)

    data object HideSystemMessages : Configuration<Boolean>(
        KEY_HIDE_SYSTEM_MESSAGES,
        false
    )

    data object ShouldEnableUpdateDeleteRecipeComments : Configuration<Boolean>(
        KEY_RECIPE_COMMENTS_UPDATE_DELETE,
        false
    )

    data object EnvironmentConfig: Configuration<Int>(
        KEY_ENVIRONMENT_CONFIG,
        0
    )

    data object MaxShoppingLists : Configuration<Int>(
        KEY_SHOPPING_LIST_CAP_LIMIT,
        500
    )

    /**
     * The default comes from ShoppingList.MAX_ITEMS_LIMIT.
     */
    data object MaxItemsInShoppingList : Configuration<Int>(
        KEY_MAX_LIMIT_ITEMS_IN_SHOPPING_LIST,
        ShoppingList.MAX_ITEMS_LIMIT
    )

    data object HideAppReviewDialog : Configuration<Boolean>(
        KEY_HIDE_APP_REVIEW_DIALOG,
        false
    )

    data object ShouldSkipSmartRemindersWaitingWeek : Configuration<Boolean>(
        KEY_SKIP_SMART_REMINDERS_WAITING_WEEEK,
        false
    )

    /**
     * Each entry above uses a different string from this set, so no two entries share a key.
     */
    companion object {
        const val KEY_BONUS_POINTS = "KEY_BONUS_POINTS"
        const val KEY_DEBUG_ACTUAL_SCAN_AREA = "KEY_DEBUG_ACTUAL_SCAN_AREA"

        const val KEY_INACTIVE_LIST_DECREASED_LIMIT = "KEY_INACTIVE_LIST_DECREASED_LIMIT"
        const val KEY_TRIGGER_LIMIT_SHOPPING_LISTS = "KEY_TRIGGER_LIMIT_SHOPPING_LISTS"

        const val KEY_ENABLE_AI_SHOPPING_LIST_FEATURE = "KEY_ENABLE_AI_SHOPPING_LIST_FEATURE"
        const val KEY_ENABLE_AI_SHOPPING_LIST_LOADER = "KEY_ENABLE_AI_SHOPPING_LIST_LOADER"

        const val KEY_ENVIRONMENT_CONFIG = "KEY_ENVIRONMENT_CONFIG"

        const val KEY_DEBUG_LOGIN_ERROR = "KEY_DEBUG_LOGIN_ERROR"

        // The stored key is the string "LIST_GRID_VIEW_TYPE", not the constant's name, so renaming
        // the constant keeps the key but editing the string makes a new key.
        const val GRID_VIEW_VISIBLE = "LIST_GRID_VIEW_TYPE"
        const val THEME_MODE = "THEME_MODE"
        const val STORE_ID_VISIBILITY = "STORE_ID_VISIBILITY"

        const val KEY_SHOW_COOKIES = "KEY_SHOW_COOKIES"

        const val KEY_ENABLE_MOCKED_BONUS_DATA = "KEY_ENABLE_MOCKED_BONUS_DATA"
        const val KEY_ENABLE_EXTRA_BONUS_LEVEL = "KEY_ENABLE_EXTRA_BONUS_LEVEL"
        const val KEY_SHOULD_PROVOKE_FAILSTATE = "KEY_SHOULD_PROVOKE_FAILSTATE"
        const val KEY_STAMP_CARD_MOCK_TYPE = "KEY_STAMP_CARD_MOCK_TYPE"
        const val KEY_SHOW_CATERING_CARD = "KEY_SHOW_CATERING_CARD"

        const val TOGGLE_AUTO_LOGIN = "TOGGLE_AUTO_LOGIN"

        const val KEY_HIDE_SYSTEM_MESSAGES = "KEY_HIDE_SYSTEM_MESSAGES"
        const val KEY_RECIPE_COMMENTS_UPDATE_DELETE = "KEY_RECIPE_COMMENTS_UPDATE_DELETE"

        const val KEY_SHOPPING_LIST_CAP_LIMIT = "KEY_SHOPPING_LIST_CAP_LIMIT"
        const val KEY_MAX_LIMIT_ITEMS_IN_SHOPPING_LIST = "KEY_MAX_LIMIT_ITEMS_IN_SHOPPING_LIST"

        const val KEY_SHOPPING_LIST_AI_LOOKUP_DELAY = "KEY_SHOPPING_LIST_AI_LOOKUP_DELAY"

        const val KEY_HIDE_APP_REVIEW_DIALOG = "KEY_HIDE_APP_REVIEW_DIALOG"
        // The entry refers to this constant, so the string must stay as written for the key to
        // stay the same.
        const val KEY_SKIP_SMART_REMINDERS_WAITING_WEEEK = "KEY_SKIP_SMART_REMINDERS_WAITING_WEEEK"
    }
}
