/*
 * Pairs each feature constant with the exact string key that names it; some keys join a parent
 * feature key with a setting suffix.
 */
package se.valsanix.handla.appconfiguration

enum class FeatureKey(val key: String) {
    LOYALTY_SUMMARY_2025("LoyaltySummary2025"),
    STAMP_CARD_SURVEY("StampCardSurvey"),
    /**
     * This key and the next append a setting suffix to the StampCardSurvey key.
     */
    STAMP_CARD_SURVEY_EXPIRED("StampCardSurveyurlExpired"),
    STAMP_CARD_SURVEY_COMPLETED("StampCardSurveyurlCompleted"),
    TOP_UP("CardTopUp"),
    /**
     * Appends a swishDefaultValues suffix to the CardTopUp key above.
     */
    TOP_UP_SWISH_DEFAULT_VALUES("CardTopUpswishDefaultValues"),
    SHOPPING_LIST_CLEANUP("ShoppingListCleanUp"),
    /**
     * These three keys each append a setting name to ShoppingListCleanUp.
     */
    SHOPPING_LIST_CAP_LIMIT_LISTS("ShoppingListCleanUpmaxListsPerCustomer"),
    SHOPPING_LIST_WARNING_LIMIT_LISTS("ShoppingListCleanUpmaxListsPerCustomerWarningLimit"),
    SHOPPING_LIST_MAX_ITEMS_PER_LIST("ShoppingListCleanUpmaxItemsPerList"),
    SHOPPING_LIST_AI_LOOKUP("ShoppingListAILookup"),
    OFFER_ON_RECIPE_SEARCH("OffersOnRecipesSearch"),
    OFFER_ON_RECIPE_DISCOVERY("OffersOnRecipesDiscovery"),
    OFFER_ON_RECIPE_FOLDERS("OffersOnRecipesFolders"),
    OFFER_ON_RECIPE_FAVORITES("OffersOnRecipesFavorites"),
    STORE_COMPENSATION_CHECK("StoreCompensationCheck"),
    STICKY_RECIPE_BUTTONS("StickyRecipeButtons"),
    RECIPE_SHARED_RECIPES_SURVEY("RecipeSharedRecipesSurvey"),
    RECIPE_SHARED_RECIPES_SURVEY_URL("RecipeSharedRecipesSurveyurl"),
    NEW_RELIC_LOGGING_ENABLED("LoggingNewRelic")
}
