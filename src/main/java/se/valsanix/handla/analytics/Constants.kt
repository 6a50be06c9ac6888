/*
 * Holds the analytics vocabulary as compile-time string constants and has no behaviour or state.
 * Lines from here to the blank line before PARAMETER_SCREEN_NAME are event names, the PARAMETER_
 * block holds parameter keys, and the last five hold push, QR-code and source names. Each `const
 * val` is inlined as a literal wherever it is referenced, so changing a value changes the string
 * at every use site once those are rebuilt. Several constants share the same string, and those
 * cannot be told apart once used.
 */
package se.valsanix.handla.analytics

/**
 * The class containing all of the event names and event keys.
 */
object Constants {

    /**
     * The event strings are mostly PascalCase, subject first and action second. Each recorded
     * value is the string on the right, not the Kotlin name on the left, and the two often differ.
     */
    const val EVENT_SCREEN_DISPLAYED = "ScreenView"
    const val EVENT_SELECT_OFFER = "OfferSelect"
    const val EVENT_SELECT_RECIPE = "RecipeSelect"
    const val EVENT_SELECT_SHOPPINGLIST = "ShoppingListSelect"
    const val EVENT_SELECT_RECIPES = "RecipesSelect"

    /**
     * Recipe action events start with the "Recipe" prefix. Some names here put the verb first,
     * such as SHAKE or SAVE, while the value puts it last, as in "RecipeShake".
     */
    const val EVENT_SHAKE_RECIPE = "RecipeShake"
    const val EVENT_SAVE_RECIPE = "RecipeSave"
    const val EVENT_UNSAVE_RECIPE = "RecipeUnsave"
    const val EVENT_RATE_RECIPE = "RecipeRate"
    const val EVENT_SHARE_RECIPE = "RecipeShare"
    const val EVENT_SEARCH_RECIPE = "RecipeSearch"
    const val EVENT_SEARCH_FILTER = "RecipeSearchFilter"
    const val EVENT_RECIPE_COMMENT = "RecipeComment"
    const val EVENT_SORT_RECIPES = "RecipeSort"
    const val EVENT_SHARE_SHOPPINGLIST = "ShoppingListShare"
    const val EVENT_MOVE_SHOPPINGLIST_ITEM = "ShoppingListReorderItem"
    const val EVENT_RENAME_SHOPPINGLIST = "ShoppingListRename"
    const val EVENT_SORT_SHOPPINGLIST = "ShoppingListSortItems"
    const val EVENT_CHECK_SHOPPINGLIST_ITEM = "ShoppingListCheckItem"
    const val EVENT_CREATE_SHOPPINGLIST = "ShoppingListCreate"
    const val EVENT_ADD_SHOPPINGLIST_RECIPE = "ShoppingListAddRecipe"
    const val EVENT_SHOPPINGLIST_ADD_OFFER = "ShoppingListAddOffer"
    /**
     * The singular constant here and the plural one on the next line differ by one trailing "s" in
     * their values, so they are separate events. A single-item reset and a reset of all items can
     * be counted apart.
     */
    const val EVENT_RESET_CHECKED_SHOPPINGLIST_ITEM = "ShoppingListResetCheckedItem"
    const val EVENT_RESET_CHECKED_SHOPPINGLIST_ITEMS = "ShoppingListResetCheckedItems"
    const val EVENT_EDIT_SHOPPINGLIST_ITEM = "ShoppingListEditItem"
    const val EVENT_REMOVE_SHOPPINGLIST_ITEM = "ShoppingListDeleteItem"
    const val EVENT_SHOPPINGLIST_ADD_ITEM = "ShoppingListAddItem"
    const val EVENT_REMOVE_SHOPPINGLIST_RECIPE = "ShoppingListDeleteRecipe"
    const val EVENT_SHOPPINGLIST_ONLINE = "ShoppingListShopOnlineSelect"
    /**
     * The constant name says RESTORE but the value is "ShoppingListReset". Anyone searching
     * recorded data must use the value.
     */
    const val EVENT_RESTORE_SHOPPINGLIST = "ShoppingListReset"
    const val EVENT_REMOVE_CHECKED_SHOPPINGLIST_ITEM = "ShoppingListDeleteCheckedItem"
    const val EVENT_EDIT_SHOPPINGLIST_CHECKED_ITEM = "ShoppingListEditCheckedItem"
    const val EVENT_REMOVE_CHECKED_SHOPPINGLIST_ITEMS = "ShoppingListDeleteCheckedItems"
    const val EVENT_REMOVE_SHOPPINGLIST = "ShoppingListDelete"
    const val EVENT_STORE_SELECT = "StoreSelect"
    const val EVENT_STORE_SWIPE = "StoreSwipe"
    const val EVENT_SEARCH_STORE = "StoreSearch"
    const val EVENT_LOGIN_STARTED = "LoginStarted"
    const val EVENT_LOGIN_FAILED = "LoginFailed"
    const val EVENT_LOGIN_SUCCEEDED = "LoginSucceeded"
    const val EVENT_LOGIN_PROMOTER_OPEN = "LoginPromoterOpen"
    /**
     * These two holiday-list constants and the ONBOARDING_ ones below have no EVENT_ prefix, yet
     * they are event names like their neighbours. The prefix alone does not mark what a constant
     * is.
     */
    const val HOLIDAY_LIST_SELECT = "HolidayListSelect"
    const val HOLIDAY_LIST_HIDE = "HolidayListHide"
    const val EVENT_SHOPPING_LIST_OPEN = "ShoppingListOpen"
    const val EVENT_RECIPE_PORTION = "RecipePortion"
    const val EVENT_SHOPPING_LIST_ADD_FAVOURITE = "ShoppingListAddFavorite"
    const val EVENT_FAVOURITE_EDIT_ITEM = "FavoriteListEditItem"
    const val EVENT_FAVOURITE_ADD_ITEM = "FavoriteListAddItem"
    const val EVENT_FAVOURITE_ADD_FAVOURITE = "FavoriteListAddFavorite"
    const val EVENT_FAVOURITE_REORDER_ITEM = "FavoriteListReorderItem"
    const val EVENT_FAVOURITE_RESET_ITEM = "FavoriteListResetItem"
    const val EVENT_FAVOURITE_DELETE_ITEM = "FavoriteListDeleteItem"
    const val EVENT_SHOPPING_LIST_SETTINGS_SELECT = "ShoppingListSettingsSelect"
    const val ONBOARDING_SAVE_STORE = "OnboardingSaveStore"
    const val ONBOARDING_CANCEL = "OnboardingCancel"
    const val ONBOARDING_SAVE_STORE_LIST = "OnboardingSaveStoreList"
    const val ONBOARDING_REORDER_STORE_LIST = "OnboardingReorderStoreList"
    /**
     * In the smart-reminder group the names and values diverge widely. For example,
     * SUPPRESS_ONE_WEEK maps to "ReminderHide" and REVERT_HIDE to "ReminderShow", and
     * ADD_SUGGESTION is filed under "ShoppingList" rather than "Reminder".
     */
    const val EVENT_SMART_REMINDERS_NOTICE_SHOWN = "ReminderView"
    const val EVENT_SMART_REMINDERS_ADD_SUGGESTION = "ShoppingListAddReminder"
    const val EVENT_SMART_REMINDERS_REVERT_HIDE = "ReminderShow"
    const val EVENT_SMART_REMINDERS_SUPPRESS_ONE_WEEK = "ReminderHide"
    const val EVENT_SMART_REMINDERS_NOTICE_CANCEL = "ReminderCancel"
    const val EVENT_SMART_REMINDERS_NOTICE_OPENED = "ReminderOpen"
    const val EVENT_USE_SHORTCUT = "UseShortcut"

    const val EVENT_ACCOUNT_MENU_NAV_SELECT = "AccountMenuNavigationSelect"
    const val EVENT_ACCOUNT_NAV_SELECT = "AccountNavigationSelect"
    const val EVENT_DIGITAL_ID_SELECT = "DigitalIdSelect"
    const val EVENT_COOK_RECIPE_MODE = "RecipeCookOpen"
    const val EVENT_COOK_RECIPE_CHECK = "RecipeCookCheck"
    const val EVENT_COOK_RECIPE_UNCHECK = "RecipeCookUncheck"
    /**
     * EVENT_ACCOUNT_SETTINGS is recorded as "AppSettingMenuSelect", under the "AppSetting" family
     * and not under "Account".
     */
    const val EVENT_ACCOUNT_SETTINGS = "AppSettingMenuSelect"
    const val EVENT_DIGITAL_RECEIPT_SELECT = "DigitalReceiptSelect"
    const val EVENT_CATERING_CARD_HIDE = "CateringCardHide"
    const val EVENT_STAMP_CARD_VIEWED = "StampCardView"
    const val EVENT_STAMP_CARD_HIDE = "StampCardHide"
    const val EVENT_STAMP_CARD_STARTED = "StampCardStarted"
    const val EVENT_STAMP_CARD_SUCCESS = "StampCardSucceeded"
    const val EVENT_MOBILE_PAYMENT_SCAN_QR_CODE = "MobilePaymentScanQrCode"
    const val EVENT_MOBILE_PAYMENT_APPROVE = "MobilePaymentApprove"
    const val EVENT_MOBILE_PAYMENT_SUCCEEDED = "MobilePaymentSucceeded"
    const val EVENT_MOBILE_PAYMENT_CANCEL = "MobilePaymentCancel"
    const val EVENT_MOBILE_PAYMENT_CHANGE_CARD = "MobilePaymentChangeCard"
    const val EVENT_MOBILE_PAYMENT_FAILED = "MobilePaymentFailed"
    const val EVENT_SWISH_DEPOSIT_SELECT = "SwishDepositSelect"
    const val EVENT_SWISH_DEPOSIT_SUCCEEDED = "SwishDepositSucceeded"
    const val EVENT_SWISH_DEPOSIT_STARTED = "SwishDepositStarted"
    const val EVENT_SWISH_DEPOSIT_FAILED = "SwishDepositFailed"
    const val EVENT_SELF_SCAN_SELECT = "SelfScanSelect"
    const val EVENT_BONUS_SURFACE_SELECT = "BonusSurfaceSelect"
    const val EVENT_BONUS_SURFACE_SWIPE = "BonusSurfaceSwipe"
    const val EVENT_BONUS_HISTORY_SELECT = "BonusHistorySelect"
    const val EVENT_BONUS_POINTS_SELECT = "BonusPointsSelect"
    const val EVENT_BULK_DISCOUNT_SELECT = "BulkDiscountSelect"
    const val EVENT_LIKED_RECIPE_SELECT = "LikedRecipesSelect"
    const val EVENT_OFFER_VIEWED = "OfferView"
    const val EVENT_OFFER_DETAIL_VIEW = "erbjudande"
    const val EVENT_OFFER_CHECK = "OfferCheck"
    const val EVENT_OFFER_UNCHECK = "OfferUncheck"
    const val EVENT_STORE_PHONE_SELECT = "StorePhoneSelect"
    const val EVENT_STORE_MAIL_SELECT = "StoreMailSelect"
    const val EVENT_WEB_LINK_SELECT = "WebLinkSelect"
    /**
     * This constant has the same value as EVENT_WEB_LINK_SELECT on the line above. An event sent
     * under either name is recorded as "WebLinkSelect" and cannot be told apart afterwards.
     */
    const val EVENT_WEB_LINK_CLICK = "WebLinkSelect"
    const val EVENT_TECH_INFO_SELECT = "TechnicalInformationErrandSelect"
    const val EVENT_TECH_INFO_SENT = "TechnicalInformationErrandSent"
    /**
     * Values are compared character for character. "AppSettingsDarkMode" starts with
     * "AppSettings", while the next two start with "AppSetting", so a prefix filter on one does
     * not match the other.
     */
    const val EVENT_APP_SETTING_DARK_MODE = "AppSettingsDarkMode"
    const val EVENT_ALPHABETICAL_ORDER_FAVOURITE = "AppSettingFavoriteAlphabeticOrder"
    const val EVENT_ALPHABETICAL_ORDER_SHOPPING_LIST = "AppSettingShoppingListAlphabeticOrder"
    const val EVENT_RECIPE_LIST_ADD_RECIPE = "RecipeListAddRecipe"
    const val EVENT_RECIPE_LIST_CREATE_OPEN = "RecipeListCreateOpen"
    const val EVENT_RECIPE_LIST_CREATE = "RecipeListCreate"
    const val EVENT_RECIPE_LIST_DELETE = "RecipeListDelete"
    const val EVENT_RECIPE_LIST_DELETE_RECIPE = "RecipeListDeleteRecipe"
    const val EVENT_RECIPE_LIST_EDIT_OPEN = "RecipeListEditOpen"
    const val EVENT_RECIPE_LIST_OPEN = "RecipeListOpen"
    const val EVENT_RECIPE_LIST_RENAME = "RecipeListRename"
    const val EVENT_RECIPE_COMMENT_MORE = "RecipeCommentShowMore"
    const val EVENT_RATE_RECIPE_OPEN = "RecipeRateOpen"
    const val EVENT_RECIPE_LIST_SHARE = "RecipeListShare"
    const val EVENT_RECIPE_LIST_SELECT = "RecipeListSelect"
    const val EVENT_STORE_MAP_LOCATE_ITEM = "StoreMapLocateItem"
    const val EVENT_STORE_MAP_SEARCH = "StoreMapSearch"
    /**
     * EVENT_PAYMENT_SELECT shares the "MobilePayment" prefix with the mobile-payment group above,
     * although its constant name lacks MOBILE.
     */
    const val EVENT_PAYMENT_SELECT = "MobilePaymentSelect"
    const val EVENT_EMPTY_STATE = "EmptyState"
    const val EVENT_ENABLE_WIDGET = "EnableWidget"
    const val EVENT_APP_SETTING_SHOPPINGLIST_REMINDER = "AppSettingShoppingListReminder"
    const val EVENT_APP_SETTING_SHOPPINGLIST = "AppSettingShoppingListItemsToBottom"
    const val EVENT_STORE_FIND_ITEM = "StoreFindItemSelect"
    const val EVENT_REORDER_STORES = "StoreReorder"
    const val EVENT_REMOVE_STORE = "StoreUnsave"
    const val EVENT_SAVE_STORE = "StoreSave"
    /**
     * The filter constants are named OFFER_FILTER, but their values carry no "Offer" prefix. Any
     * other use of "FilterOpen" and related strings records the same event.
     */
    const val EVENT_OFFER_FILTER_OPEN = "FilterOpen"
    const val EVENT_OFFER_FILTER_CLOSE = "FilterClose"
    const val EVENT_OFFER_FILTER_CHECK = "FilterCheck"
    const val EVENT_OFFER_FILTER_UNCHECK = "FilterUncheck"
    const val EVENT_OFFER_FILTER_SHOW_ALL = "FilterShowAll"
    const val EVENT_OFFER_FILTER_RESET = "FilterReset"
    const val EVENT_SPONSORED_AD_VIEW = "SponsoredAdView"
    const val EVENT_CONSENT_UPDATE = "ConsentUpdate"
    const val EVENT_CTA_SELECT = "CtaSelect"
    const val EVENT_PURCHASE_HISTORY_INFORMATION = "PurchaseHistoryInformation"
    const val EVENT_QUICK_BALANCE = "QuickBalance"
    const val EVENT_QUICK_BALANCE_SHOW = "QuickBalanceShow"
    const val EVENT_APP_RATE_VIEW = "AppRateView"
    const val EVENT_APP_RATE_CLOSE = "AppRateClose"
    const val EVENT_APP_RATE_ANSWER = "AppRateAnswer"
    const val EVENT_COOKING_TIMER_OPEN = "RecipeTimerOpen"
    const val EVENT_COOKING_TIMER_STARTED = "RecipeTimerStart"
    const val EVENT_COOKING_TIMER_PAUSED = "RecipeTimerPause"
    const val EVENT_COOKING_TIMER_RESET = "RecipeTimerReset"
    const val EVENT_COOKING_TIMER_EDIT = "RecipeTimerEdit"
    const val EVENT_COOKING_TIMER_EXPIRED = "RecipeTimerExpire"
    const val EVENT_PARTNER_OFFERS_SHOW_ALL = "PartnerOfferShowAll"

    /**
     * Parameter keys begin here. Keys in an Android Bundle are case-sensitive and each key holds
     * one value. A put with a key already present replaces the earlier value, so two constants
     * with the same string cannot both be stored in one Bundle.
     */
    const val PARAMETER_SCREEN_NAME = "ScreenName"
    const val PARAMETER_ITEM_NAME = "ItemName"
    const val PARAMETER_LIST_NAME = "ListName"
    const val PARAMETER_ITEM_ID = "ItemId"
    const val PARAMETER_ERROR = "Error"
    const val PARAMETER_STATE = "State"
    const val PARAMETER_CONTEXT = "Context"
    /**
     * The MSS_ keys repeat the plain ones exactly. "Error", "Context", "ScreenName", "Value",
     * "LinkName", "StoreId", "OfferId", "ListItemIndex", "ListLength" and "TotalQuantity" each
     * appear under both prefixes. For example, putting PARAMETER_MSS_STORE_ID and then
     * PARAMETER_STORE_ID into the same Bundle leaves only the second value under "StoreId".
     */
    const val PARAMETER_MSS_ERROR = "Error"
    const val PARAMETER_MSS_CONTEXT = "Context"
    const val PARAMETER_MSS_SCREEN_NAME = "ScreenName"
    const val PARAMETER_MSS_VALUE = "Value"
    const val PARAMETER_MSS_LINK_NAME = "LinkName"
    const val PARAMETER_MSS_TRANSACTION_ID = "TransactionId"
    const val PARAMETER_MSS_STORE_ID = "StoreId"
    const val PARAMETER_MSS_STORE_NAME = "StoreName"
    const val PARAMETER_MSS_LIST_ITEM_INDEX = "ListItemIndex"
    const val PARAMETER_MSS_LIST_LENGTH = "ListLength"
    const val PARAMETER_MSS_OFFER_ID = "OfferId"
    const val PARAMETER_MSS_TOTAL_QUANTITY = "TotalQuantity"
    /**
     * PARAMETER_SEARCH_TERM is distinct from PARAMETER_SEARCH_CATEGORY further down. A search
     * event can carry both keys without one overwriting the other.
     */
    const val PARAMETER_SEARCH_TERM = "SearchTerm"
    const val PARAMETER_SHOPPINGLIST_ID = "ShoppingListId"
    const val PARAMETER_RECIPE_LIST_ID = "RecipeListId"
    const val PARAMETER_RECIPE_ID = "RecipeId"
    const val PARAMETER_LINK_URL = "LinkUrl"
    const val PARAMETER_LINK_NAME = "LinkName"
    const val PARAMETER_LINK_CATEGORY = "LinkCategory"
    const val PARAMETER_RECIPE_NAME = "RecipeName"
    const val PARAMETER_FILTER_NAME = "FilterName"
    const val PARAMETER_STORE_ID = "StoreId"
    /**
     * PARAMETER_STORES has the value "SavedStores", and PARAMETER_STORE_ID above it is "StoreId".
     * They are different keys despite the similar constant names.
     */
    const val PARAMETER_STORES = "SavedStores"
    const val PARAMETER_QUANTITY = "Quantity"
    const val PARAMETER_SORTING = "Sorting"
    const val PARAMETER_SHARED = "Shared"
    /**
     * These two account keys start lower-case. "listName" and "ListName" are therefore different
     * Bundle keys, as are "linkName" and "LinkName", and both pairs can coexist in one Bundle.
     */
    const val PARAMETER_ACCOUNT_LIST_NAME = "listName"
    const val PARAMETER_ACCOUNT_LINK_NAME = "linkName"
    /**
     * PARAMETER_STAMP_CARD_COUNT, PARAMETER_QUANTITY and PARAMETER_FILTER_QTY all resolve to
     * "Quantity". Whichever of them is put last into a Bundle is the only one kept.
     */
    const val PARAMETER_STAMP_CARD_COUNT = "Quantity"
    const val PARAMETER_CARD_TYPE_CODES = "CardTypeCodes"
    const val PARAMETER_LIST_TYPE = "ListType"
    const val PARAMETER_LIST_ITEM_INDEX = "ListItemIndex"
    /**
     * PARAMETER_LIST_ITEM_LENGTH has the value "ListLength", the same key as
     * PARAMETER_MSS_LIST_LENGTH, even though its name adds ITEM.
     */
    const val PARAMETER_LIST_ITEM_LENGTH = "ListLength"
    const val PARAMETER_CARD_TYPE = "CardType"
    const val PARAMETER_SEARCH_CATEGORY = "SearchCategory"
    /**
     * PARAMETER_LOGIN_ERROR shares "Error" with PARAMETER_ERROR and PARAMETER_MSS_ERROR. A login
     * failure's error and any other "Error" value occupy the same Bundle slot.
     */
    const val PARAMETER_LOGIN_ERROR = "Error"
    /**
     * PARAMETER_LOGIN_METHOD and PARAMETER_METHOD both resolve to "Method" and are interchangeable
     * wherever the string is what matters.
     */
    const val PARAMETER_LOGIN_METHOD = "Method"
    const val PARAMETER_FILTER_QTY = "Quantity"
    const val PARAMETER_FILTER_TYPE = "FilterType"
    const val PARAMETER_CONSUMER_ITEM_ID = "ConsumerItemId"
    const val PARAMETER_STEP_NAME = "StepName"
    const val PARAMETER_FILTER = "Filter"
    const val PARAMETER_SUPPLIER_ID = "SupplierId"
    const val PARAMETER_SUPPLIER_NAME = "SupplierName"
    const val PARAMETER_METHOD = "Method"
    const val PARAMETER_OFFER_ID = "OfferId"
    const val PARAMETER_OFFER_TYPE = "OfferType"
    const val PARAMETER_TOTAL_QUANTITY = "TotalQuantity"
    const val PARAMETER_VALUE = "Value"
    /**
     * The shortcut key is the bare string "Name", shorter than the other *Name keys. It does not
     * collide with "ItemName", "LinkName" or any other key in this object.
     */
    const val PARAMETER_SHORTCUT_NAME = "Name"

    /**
     * The last constants name the events and keys used outside the EVENT_ and PARAMETER_ families.
     * They cover a push-notification event, its campaign and variant keys, a QR-code event and a
     * "Source" key. None of their strings repeat an earlier value.
     */
    const val PUSH_EVENT_NAME = "PushNotification"
    const val CAMPAIGN_NAME = "CampaignName"
    const val PUSH_VARIANT_NAME = "VariantName"
    const val QRCODE_EVENT_NAME = "QrCode"
    const val TRACKING_SOURCE = "Source"
}
