/*
 * Copies a remote configuration into shared preferences and hands out typed reads of feature
 * flags, settings and experiments. storeFeatures first clears the experiment keys and stores
 * experiments, then writes each feature's enabled flag and setting strings under keys built by
 * joining names, and only then applies the logging and list-limit steps, which read those new
 * values. Getters read keys named by FeatureKey, falling back to false, INVALID or numeric
 * defaults. The item cap is cached in memory after its first read, and the logging flag is also
 * published as a StateFlow.
 */
package se.valsanix.handla.appconfiguration

import android.content.SharedPreferences
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import se.valsanix.handla.loyalty.LoyaltySummaryActivity
import se.valsanix.handla.network.shoppinglistlogging.NewRelicEventTrackerHolder
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage
import se.valsanix.handla.utils.debugsettings.StickyRecipeButtonsVariant
import timber.log.Timber

class FeatureStorage @Inject constructor(
    @Named("AppPreferences") private val appPrefs: SharedPreferences,
    private val shoppingListStorage: ShoppingListStorage,
    private val configStorage: ConfigStorage
) {

    companion object {
        private const val SHOPPINGLIST_AI_LOOKUP_EXPERIMENT = "ShoppingListAILookup"
        private const val KEY_USER_HAS_LIMIT_TRIGGER = "KEY_USER_HAS_LIMIT_TRIGGER"
        private const val EXPERIMENT_KEY_PREFIX = "Experiment"
        private const val EXPERIMENT_KEY_ID_POSTFIX = "Id"
        private const val EXPERIMENT_KEY_VARIANT_POSTFIX = "Variant"
        private const val DEFAULT_VALUE_LIMIT_SHOPPING_LIST_ITEMS = "500"
        private const val DEFAULT_VALUE_WARNING_LIMIT_LISTS = "500"
        private const val DEFAULT_VALUE_LIMIT_SHOPPING_LISTS = "500"
        const val INVALID = "INVALID"
        const val KEY_ACTIVE_EXPERIMENTS = "activeExperiments"
    }

    /**
     * Seeded from preferences when the object is built, and changed after that only by
     * setNewRelicLogging during storeFeatures.
     */
    private val _isNewRelicLoggingEnabled = MutableStateFlow(isNewRelicLoggingEnabledSetting())
    val isNewRelicLoggingEnabled: StateFlow<Boolean> = _isNewRelicLoggingEnabled

    /**
     * A value of -1 means not yet read. Once it is set, it is kept for the life of this object, so
     * later storeFeatures calls do not change the returned cap.
     */
    private var maxItemLimit: Int = -1

    fun storeFeatures(config: Config) {
        // Only the three experiment keys per FeatureKey are removed here. Feature flags and
        // settings from an earlier config stay until the new config writes the same key again.
        resetAllKeys()

        parseExperiments(config.experiments)

        config.domains.forEach { domain ->
            domain.features.forEach { feature ->
                val triggerKey = domain.name + feature.name
                // The key is a plain join of names, so domain "Lists" with feature "Cleanup" gives
                // "ListsCleanup". Each write is applied on its own.
                appPrefs.edit().putBoolean(triggerKey, feature.enabled).apply()

                Timber.d("FEATURES_ Feature: key: $triggerKey name: ${feature.name}: ${feature.enabled}")
                feature.settings?.entries?.forEach {
                    // A setting key adds the setting name as well, so a "max" setting under that
                    // feature is stored as "ListsCleanupmax".
                    val dataKey = domain.name + feature.name + it.key
                    appPrefs.edit().putString(dataKey, it.value).apply()

                    Timber.d("  > FEATURES_ Setting: key: $dataKey name: ${it.key}: ${it.value}")
                }
            }
        }
        // Must run after the loop so that the logging flag it reads comes from this config.
        setNewRelicLogging()
        // Reads the warning-limit setting written just above, so it must stay after the loop.
        setUserTriggeredForLimit()
    }

    private fun parseExperiments(experiments: List<Experiment>) {
        // Only these two experiment names get their own keys that getExperiment can read. Every
        // experiment, kept or not, still goes into the joined string below.
        val filteredExperiments = experiments.filter { features ->
            features.name == SHOPPINGLIST_AI_LOOKUP_EXPERIMENT || features.name == FeatureKey.STICKY_RECIPE_BUTTONS.key
        }

        filteredExperiments.forEach { feature ->
            persist(feature)
        }

        // Experiments with id 3 variant 1 and id 7 variant 0 give "3:1,7:0". An empty list gives
        // an empty string.
        val experimentString = experiments.joinToString(",") { exp ->
            "${exp.id}:${exp.variant}"
        }

        appPrefs.edit().putString(KEY_ACTIVE_EXPERIMENTS, experimentString).apply()
    }

    /**
     * Clears the name, id and variant keys that persist writes when the experiment name equals
     * this key.
     */
    fun remove(featureKey: FeatureKey) {
        appPrefs.edit()
            .remove(EXPERIMENT_KEY_PREFIX + featureKey.key)
            .remove(EXPERIMENT_KEY_PREFIX + featureKey.key + EXPERIMENT_KEY_ID_POSTFIX)
            .remove(EXPERIMENT_KEY_PREFIX + featureKey.key + EXPERIMENT_KEY_VARIANT_POSTFIX)
            .apply()
    }

    /**
     * Keys are built from experiment.name with the same prefix and suffixes that getExperiment
     * reads.
     */
    fun persist(experiment: Experiment) {
        appPrefs.edit()
            .putString(EXPERIMENT_KEY_PREFIX + experiment.name, experiment.name)
            .putInt(EXPERIMENT_KEY_PREFIX + experiment.name + EXPERIMENT_KEY_ID_POSTFIX, experiment.id)
            .putInt(EXPERIMENT_KEY_PREFIX + experiment.name + EXPERIMENT_KEY_VARIANT_POSTFIX, experiment.variant)
            .apply()
    }

    private fun resetAllKeys() {
        FeatureKey.entries.forEach {
            remove(it)
        }
    }

    fun shouldShowLoyaltySummary2025(): Boolean {
        // if user has been to show once dont show again
        val hasSeenLoyaltySummary2025 = appPrefs.getBoolean(LoyaltySummaryActivity.KEY_HAS_SEEN_LOYALTY_SUMMARY_2025, false)
        // True only when the feature flag is on and the seen flag has not been set.
        return appPrefs.getBoolean(FeatureKey.LOYALTY_SUMMARY_2025.key, false) && !hasSeenLoyaltySummary2025
    }

    fun getSurveyUrlCompleted(): String {
        // When the survey flag is off, INVALID is returned even if a URL is stored. A missing URL
        // also yields INVALID.
        if (!appPrefs.getBoolean(FeatureKey.STAMP_CARD_SURVEY.key, false)) return INVALID

        return appPrefs.getString(FeatureKey.STAMP_CARD_SURVEY_COMPLETED.key, INVALID) ?: INVALID
    }

    fun getSurveyUrlExpired(): String {
        if (!appPrefs.getBoolean(FeatureKey.STAMP_CARD_SURVEY.key, false)) return INVALID

        return appPrefs.getString(FeatureKey.STAMP_CARD_SURVEY_EXPIRED.key, INVALID) ?: INVALID
    }

    fun isTopUpEnabled(): Boolean {
        return appPrefs.getBoolean(FeatureKey.TOP_UP.key, false)
    }

    fun isCompensationCheckEnabled(): Boolean {
        return appPrefs.getBoolean(FeatureKey.STORE_COMPENSATION_CHECK.key, false)
    }

    fun getCapLimitItemsInShoppingList(): Int {
        // Returns the cached value without reading preferences again.
        if (maxItemLimit != -1) return maxItemLimit
        val rawValue =
            appPrefs.getString(
                FeatureKey.SHOPPING_LIST_MAX_ITEMS_PER_LIST.key, DEFAULT_VALUE_LIMIT_SHOPPING_LIST_ITEMS
            )
        // toInt throws NumberFormatException if the stored setting is not an integer. A null
        // string falls back to 500.
        maxItemLimit = rawValue?.toInt()
            ?: DEFAULT_VALUE_LIMIT_SHOPPING_LIST_ITEMS.toInt()
        return maxItemLimit
    }

    fun getCapLimitForShoppingLists(): Int {
        val rawValue =
            appPrefs.getString(FeatureKey.SHOPPING_LIST_CAP_LIMIT_LISTS.key, DEFAULT_VALUE_LIMIT_SHOPPING_LISTS)
        // As with the item cap, a non-numeric stored value makes toInt throw, but the result is
        // read fresh on every call.
        return rawValue?.toInt()
            ?: DEFAULT_VALUE_LIMIT_SHOPPING_LISTS.toInt()
    }

    fun getSwishDefaultValues(): String {
        return appPrefs.getString(FeatureKey.TOP_UP_SWISH_DEFAULT_VALUES.key, "") ?: ""
    }

    private fun getTriggerLimitForShoppingLists(): Int {
        val rawValue =
            appPrefs.getString(FeatureKey.SHOPPING_LIST_WARNING_LIMIT_LISTS.key, DEFAULT_VALUE_WARNING_LIMIT_LISTS)
        // A null value falls back to the lists-cap default. Both defaults are "500".
        return rawValue?.toInt()
            ?: DEFAULT_VALUE_LIMIT_SHOPPING_LISTS.toInt()
    }

    fun userHasLimitTrigger(): Boolean {
        // The stored trigger counts only while the cleanup flag is on.
        if (!isCleanUpEnabled()) return false
        return appPrefs.getBoolean(KEY_USER_HAS_LIMIT_TRIGGER, false)
    }

    private fun isCleanUpEnabled(): Boolean = appPrefs.getBoolean(FeatureKey.SHOPPING_LIST_CLEANUP.key, false)

    fun setUserTriggeredForLimit() {
        // Once the value is true it is never recomputed here. Each later call returns at once, so
        // the event is sent at most once while the value stays true.
        if (appPrefs.getBoolean(KEY_USER_HAS_LIMIT_TRIGGER, false)) return
        val readShoppingLists = shoppingListStorage.shoppingLists().size
        // With a warning limit of 50 and 52 stored lists, this is true, so true is stored and the
        // event is recorded.
        val shouldShowlistTriggerExceededMsg = readShoppingLists >= getTriggerLimitForShoppingLists()
        appPrefs.edit().putBoolean(KEY_USER_HAS_LIMIT_TRIGGER, shouldShowlistTriggerExceededMsg).apply()

        if (shouldShowlistTriggerExceededMsg) {
            mutableMapOf<String, Any>().apply {
                // Reads the list count a second time for the event payload.
                this["numberOfShoppingListsTrigger"] = shoppingListStorage.shoppingLists().size
            }.also {
                NewRelic.recordCustomEvent("AppClientEvent", it)
            }
            Timber.d("NEWRELIC_ logged shopping list warning trigger event")
        }
    }

    fun getOffersOnRecipesConfig(): OffersOnRecipeConfig {
        val search = appPrefs.getBoolean(FeatureKey.OFFER_ON_RECIPE_SEARCH.key, false)
        val discovery = appPrefs.getBoolean(FeatureKey.OFFER_ON_RECIPE_DISCOVERY.key, false)
        val folders = appPrefs.getBoolean(FeatureKey.OFFER_ON_RECIPE_FOLDERS.key, false)
        val favorites = appPrefs.getBoolean(FeatureKey.OFFER_ON_RECIPE_FAVORITES.key, false)

        return OffersOnRecipeConfig(search, discovery, folders, favorites)
    }

    /**
     * Turns the stored variant number into an enum value by matching it against ordinals. The
     * ordinals of B, C and D select those values. A missing experiment, or any other number, gives
     * A.
     */
    fun getStickyRecipeButtonsVariant(): StickyRecipeButtonsVariant =
        getExperiment(FeatureKey.STICKY_RECIPE_BUTTONS.key)
            ?.variant?.let { variant ->
                when (variant) {
                    StickyRecipeButtonsVariant.B.ordinal -> StickyRecipeButtonsVariant.B
                    StickyRecipeButtonsVariant.C.ordinal -> StickyRecipeButtonsVariant.C
                    StickyRecipeButtonsVariant.D.ordinal -> StickyRecipeButtonsVariant.D
                    else -> StickyRecipeButtonsVariant.A // default to A
                }
            } ?: StickyRecipeButtonsVariant.A

    /**
     * Switches New Relic log reporting on or off, publishes the value to the flow, and passes it
     * to the event tracker if one is present.
     */
    private fun setNewRelicLogging() = isNewRelicLoggingEnabledSetting().let { isEnabled ->
        if (isEnabled) {
            NewRelic.enableFeature(FeatureFlag.LogReporting)
        } else {
            NewRelic.disableFeature(FeatureFlag.LogReporting)
        }
        _isNewRelicLoggingEnabled.update { isEnabled }

        NewRelicEventTrackerHolder.get()?.setEnabled(isEnabled)
    }

    fun isNewRelicLoggingEnabledSetting(): Boolean {
        return appPrefs.getBoolean(FeatureKey.NEW_RELIC_LOGGING_ENABLED.key, false)
    }

    private fun isAiFeatureEnabled(): Boolean {
        return appPrefs.getBoolean(FeatureKey.SHOPPING_LIST_AI_LOOKUP.key, false)
    }

    fun isShoppingListAiLookupEnabled(): Boolean {
        return isAiFeatureEnabled() && isInShoppingListAiExperiment()
    }

    private fun isInShoppingListAiExperiment(): Boolean {
        val experiment = getExperiment(SHOPPINGLIST_AI_LOOKUP_EXPERIMENT) ?: return false
        // Only variant 1 counts as taking part. Any other variant, or no stored experiment, gives
        // false.
        return experiment.variant == 1
    }

    /**
     * Returns null unless all three keys are stored. Because -1 is the missing marker, a stored id
     * or variant of -1 also reads as absent.
     */
    fun getExperiment(experimentName: String): Experiment? {
        val key = appPrefs.getString(EXPERIMENT_KEY_PREFIX + experimentName, INVALID) ?: INVALID
        val id: Int = appPrefs.getInt(EXPERIMENT_KEY_PREFIX + experimentName + EXPERIMENT_KEY_ID_POSTFIX, -1)
        val variant = appPrefs.getInt(EXPERIMENT_KEY_PREFIX + experimentName + EXPERIMENT_KEY_VARIANT_POSTFIX, -1)

        return if (key != INVALID && id != -1 && variant != -1) {
            Experiment(key, id, variant)
        } else {
            null
        }
    }
}
