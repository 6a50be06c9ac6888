package se.valsanix.mss.configuration

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.configuration.Configuration.NetworkConnectTimeoutSeconds
import se.valsanix.mss.configuration.Feature.FeedbackEnabled
import se.valsanix.mss.configuration.Feature.FeedbackMssMinVersion
import se.valsanix.mss.configuration.Feature.ProductImagesEnabled
import se.valsanix.mss.configuration.Feature.ProductImagesMssMinVersion
import se.valsanix.mss.configuration.Feature.RecoverReceiptForOngoingTripInCurrentStoreEnabled
import se.valsanix.mss.configuration.Feature.RecoverReceiptForOngoingTripInCurrentStoreMssMinVersion
import se.valsanix.mss.configuration.Feature.RestoreActiveTripAfterLoginEnabled
import se.valsanix.mss.configuration.Feature.RestoreActiveTripAfterLoginMssMinVersion
import se.valsanix.mss.configuration.Feature.ShoppingListsEnabled
import se.valsanix.mss.configuration.Feature.ShoppingListsMssMinVersion
import timber.log.Timber

/**
 * Hantering av applikationens konfiguration och funktioner.
 *
 * Denna hanteringsklass sköter det dynamiska läget av applikationens konfiguration och funktioner.
 *
 */
internal class ConfigurationManager(
    private val applicationIoScope: CoroutineScope,
    private val mssLibraryVersionCode: Long,
    private val configurationDataStoreProvider: () -> DataStore<Preferences>,
    private val featureDataStoreProvider: () -> DataStore<Preferences>,
) : ConfigurationProvider {

    /**
     * The provider is invoked on first access, not at construction, so building the DataStore is
     * deferred to the first read or write.
     */
    private val configurationDataStore: DataStore<Preferences> by lazy { configurationDataStoreProvider() }
    private val featureDataStore: DataStore<Preferences> by lazy { featureDataStoreProvider() }

    private val _currentConfig: MutableStateFlow<CurrentConfiguration?> = MutableStateFlow(null)

    private val publishMutex = Mutex()

    override val currentConfig: Flow<CurrentConfiguration> = run {
        // This initializer runs before the init block, so this read and the first publish are both
        // launched during construction.
        applicationIoScope.launch {
            get(NetworkConnectTimeoutSeconds) // initial read, the value is not used
        }
        // Collectors wait here until the first snapshot has been published, since the initial null
        // is filtered out.
        _currentConfig.asStateFlow().filterNotNull()
    }

    init {
        publishCurrentConfig()
    }

    // region Configuration

    override suspend fun <T> get(config: Configuration<T>): T {
        val dataStore = configurationDataStore
        val pref = dataStore.data.first()

        val defaultValue: T = config.defaultValue
        // The preference type comes from the default value's runtime type. A key with no stored
        // value yields the default.
        return when (defaultValue) {
            is String -> (pref[stringPreferencesKey(config.remoteKey)] ?: defaultValue) as T
            is Boolean -> (pref[booleanPreferencesKey(config.remoteKey)] ?: defaultValue) as T
            is Long -> (pref[longPreferencesKey(config.remoteKey)] ?: defaultValue) as T
            is Float -> (pref[floatPreferencesKey(config.remoteKey)] ?: defaultValue) as T
            else -> {
                // For any other type, stored data is ignored and the default is always returned.
                config.defaultValue
            }
        }
    }

    /**
     * Tillåter ett konfigurationsvärde att tas fram synkront (blockerande).
     *
     * **Denna metod BÖR INTE användas**, informationen bör istället tas fram inom en korutin med hjälp
     * av [get]. Metoden bör endast användas i de fall som annars skulle kräva
     * [suspend][kotlin.coroutines.suspend]-modifieraren, ett exempel kan vara en
     * [initialiserings][org.koin.dsl.module]-funktion av ett beroende som levereras via Koin.
     */
    override fun <T> getBlocking(config: Configuration<T>): T {
        warnIfMainThread { Timber.w("getBlocking config: ${config.remoteKey} on main thread") }
        // On the main thread this blocks the UI until the DataStore read finishes.
        return runBlocking {
            get(config)
        }
    }

    private suspend fun <T : Any> get(feature: Feature<T>): T {
        val dataStore = featureDataStore
        val pref = dataStore.data.first()

        val defaultValue: T = feature.defaultValue
        // Same lookup as for configurations, but against the feature store.
        return when (defaultValue) {
            is String -> (pref[stringPreferencesKey(feature.remoteKey)] ?: defaultValue) as T
            is Boolean -> (pref[booleanPreferencesKey(feature.remoteKey)] ?: defaultValue) as T
            is Long -> (pref[longPreferencesKey(feature.remoteKey)] ?: defaultValue) as T
            is Float -> (pref[floatPreferencesKey(feature.remoteKey)] ?: defaultValue) as T
            else -> {
                feature.defaultValue
            }
        }
    }

    /**
     * Sätter ett konfigurationsvärde.
     *
     * Observera att denna metod inte används för de (typade) värden som tas emot när konfigurationen synkroniseras
     * eftersom dessa lagrades (skrivet).
     * @see process
     */
    override suspend fun <T> set(config: Configuration<T>, value: T) {
        setInternal(config, value)
        // we only publish things once
        publishCurrentConfig()
    }

    /**
     * Tillåter ett konfigurationsvärde att sättas synkront (blockerande).
     *
     * **Denna metod BÖR INTE användas**, informationen bör istället sättas inom en korutin med hjälp
     * av [set].
     */
    override fun <T> setBlocking(config: Configuration<T>, value: T) {
        warnIfMainThread { Timber.w("setBlocking config: ${config.remoteKey} on main thread") }
        // The write completes before publishing is launched, so the published snapshot includes
        // it.
        runBlocking { setInternal(config, value) }
        // we only publish things once
        publishCurrentConfig()
    }

    /**
     * Sätter flera konfigurationsvärden som ett.
     *
     * Observera att denna metod inte används för de (typade) värden som tas emot när konfigurationen synkroniseras
     * eftersom dessa lagrades (skrivet).
     * @see process
     */
    override suspend fun <T> set(configs: List<Pair<Configuration<T>, T>>) {
        // Each value is a separate edit, so a failure partway leaves earlier values saved; the
        // snapshot is published once at the end.
        configs.forEach { (config, value) ->
            setInternal(config, value)
        }
        // we only publish things once
        publishCurrentConfig()
    }

    /**
     * Tillåter flera konfigurationsvärden att sättas synkront (blockerande).
     *
     * **Denna metod BÖR INTE användas**, informationen bör istället sättas inom en korutin med hjälp
     * av [set].
     */
    override fun <T> setBlocking(configs: List<Pair<Configuration<T>, T>>) {
        warnIfMainThread { Timber.w("setBlocking configs: ${configs.joinToString(",") { it.first.remoteKey }} on main thread") }
        runBlocking {
            configs.forEach { (config, value) ->
                setInternal(config, value)
            }
        }
        // we only publish things once
        publishCurrentConfig()
    }

    /**
     * Intern hantering av [set] för konfigurationsvärden.
     */
    internal suspend fun <T> setInternal(config: Configuration<T>, value: T) {
        // Values whose default is not one of the four stored types are silently dropped.
        when (config.defaultValue) {
            is String -> configurationDataStore.edit { it.writeConfigurationString(config, value as String) }
            is Boolean -> configurationDataStore.edit { it.writeConfigurationBoolean(config, value as Boolean) }
            is Long -> configurationDataStore.edit { it.writeConfigurationLong(config, value as Long) }
            is Float -> configurationDataStore.edit { it.writeConfigurationFloat(config, value as Float) }
            else -> Unit
        }
    }

    // endregion

    // region Feature

    private suspend fun <T : Any> set(feature: Feature<T>, value: T) {
        // Writes here are not followed by a publish, as currentConfig carries no features.
        when (feature.defaultValue) {
            is String -> featureDataStore.edit { it.writeFeatureString(feature, value as String) }
            is Boolean -> featureDataStore.edit { it.writeFeatureBoolean(feature, value as Boolean) }
            is Long -> featureDataStore.edit { it.writeFeatureLong(feature, value as Long) }
            is Float -> featureDataStore.edit { it.writeFeatureFloat(feature, value as Float) }
            else -> Unit
        }
    }

    // endregion

    /**
     * Processar konfigurationsdata.
     */
    override suspend fun process(configuration: Map<String, String>) {
        Timber.d("process remote configuration: $configuration")
        val sealedConfigObjects: List<Configuration<*>> =
            Configuration::class.sealedSubclasses.map { it.objectInstance as Configuration<*> }

        sealedConfigObjects.forEach { config ->
            when (config.defaultValue) {
                is String -> configuration[config.remoteKey]?.let { value ->
                    configurationDataStore.edit { it.writeConfigurationString(config, value) }
                }
                is Boolean -> configuration[config.remoteKey]?.let { value ->
                    val booleanValue = value.toBoolean()
                    configurationDataStore.edit { it.writeConfigurationBoolean(config, booleanValue) }
                }
                is Long -> configuration[config.remoteKey]?.toLongOrNull()?.let { longValue ->
                    configurationDataStore.edit { it.writeConfigurationLong(config, longValue) }
                }
                is Float -> configuration[config.remoteKey]?.toFloatOrNull()?.let { floatValue ->
                    configurationDataStore.edit { it.writeConfigurationFloat(config, floatValue) }
                }
                else -> Unit
            }
        }

        // we only publish things once
        publishCurrentConfig()

        val sealedFeatureObjects: List<Feature<*>> =
            Feature::class.sealedSubclasses.map { it.objectInstance as Feature<*> }

        // Features read from the same remote map as configurations, matched by remoteKey. A key
        // missing from the map leaves the stored value untouched.
        sealedFeatureObjects.forEach { feature ->
            when (feature.defaultValue) {
                is String -> configuration[feature.remoteKey]?.let { value ->
                    featureDataStore.edit { it.writeFeatureString(feature, value) }
                }
                is Boolean -> configuration[feature.remoteKey]?.let { value ->
                    val booleanValue = value.toBoolean()
                    featureDataStore.edit { it.writeFeatureBoolean(feature, booleanValue) }
                }
                is Long -> configuration[feature.remoteKey]?.toLongOrNull()?.let { longValue ->
                    featureDataStore.edit { it.writeFeatureLong(feature, longValue) }
                }
                is Float -> configuration[feature.remoteKey]?.toFloatOrNull()?.let { floatValue ->
                    featureDataStore.edit { it.writeFeatureFloat(feature, floatValue) }
                }
                else -> Unit
            }
        }
    }

    // region ConfigurableFeature enable/disable

    /**
     * Kontrollerar huruvida angiven funktion är aktiverad.
     *
     * För att [ConfigurableFeature.Feedback], [ConfigurableFeature.ShoppingLists] och
     * [ConfigurableFeature.ProductImages] ska vara "aktiverad" krävs följande:
     * - [Feature.FeedbackEnabled], [Feature.ShoppingListsEnabled] resp [Feature.ProductImagesEnabled] ska vara satta till `true`
     * - [Feature.FeedbackMssMinVersion], [Feature.ShoppingListsMssMinVersion] resp [Feature.ProductImagesMssMinVersion] (numerisk värde) måste vara mindre
     * eller lika med [mssLibraryVersionCode]
     */
    override suspend fun isFeatureEnabled(feature: ConfigurableFeature): Boolean = when (feature) {
        // Both the flag and the version check must hold; the version is read only when the flag is
        // true.
        ConfigurableFeature.Feedback ->
            get(FeedbackEnabled) && verifyMssMinVersion(get(FeedbackMssMinVersion))
        ConfigurableFeature.ProductImages ->
            get(ProductImagesEnabled) && verifyMssMinVersion(get(ProductImagesMssMinVersion))
        ConfigurableFeature.RestoreActiveTripAfterLogin ->
            get(RestoreActiveTripAfterLoginEnabled) && verifyMssMinVersion(get(RestoreActiveTripAfterLoginMssMinVersion))
        ConfigurableFeature.RecoverReceiptForOngoingTripInCurrentStore ->
            get(RecoverReceiptForOngoingTripInCurrentStoreEnabled) && verifyMssMinVersion(get(RecoverReceiptForOngoingTripInCurrentStoreMssMinVersion))
        ConfigurableFeature.ShoppingLists ->
            get(ShoppingListsEnabled) && verifyMssMinVersion(get(ShoppingListsMssMinVersion))
    }

    /**
     * Tillåter att flaggan [ConfigurableFeature] synkront (blockerande) kontrolleras.
     *
     * **Denna metod BÖR INTE användas**, informationen bör istället tas fram inom en korutin med hjälp
     * av [isFeatureEnabled]. Metoden bör endast användas i de fall som annars skulle kräva
     * [suspend][kotlin.coroutines.suspend]-modifieraren, ett exempel kan vara en
     * [initialiserings][org.koin.dsl.module]-funktion av ett beroende som levereras via Koin.
     */
    override fun isFeatureEnabledBlocking(feature: ConfigurableFeature): Boolean {
        warnIfMainThread { Timber.w("isFeatureEnabledBlocking: ${feature.name} on main thread") }
        return runBlocking {
            isFeatureEnabled(feature)
        }
    }

    /**
     * Aktiverar en funktion.
     */
    override suspend fun enableFeature(feature: ConfigurableFeature) {
        when (feature) {
            // Storing the current library code as the minimum makes the version check pass on this
            // build.
            ConfigurableFeature.Feedback -> {
                set(FeedbackEnabled, true)
                set(FeedbackMssMinVersion, mssLibraryVersionCode)
            }

            ConfigurableFeature.ProductImages -> {
                set(ProductImagesEnabled, true)
                set(ProductImagesMssMinVersion, mssLibraryVersionCode)
            }
            ConfigurableFeature.RestoreActiveTripAfterLogin -> {
                set(RestoreActiveTripAfterLoginEnabled, true)
                set(RestoreActiveTripAfterLoginMssMinVersion, mssLibraryVersionCode)
            }
            ConfigurableFeature.RecoverReceiptForOngoingTripInCurrentStore -> {
                set(RecoverReceiptForOngoingTripInCurrentStoreEnabled, true)
                set(RecoverReceiptForOngoingTripInCurrentStoreMssMinVersion, mssLibraryVersionCode)
            }
            ConfigurableFeature.ShoppingLists -> {
                set(ShoppingListsEnabled, true)
                set(ShoppingListsMssMinVersion, mssLibraryVersionCode)
            }
        }
    }

    /**
     * Inaktiverar en funktion.
     */
    override suspend fun disableFeature(feature: ConfigurableFeature) {
        // Only the enabled flag is cleared; the stored minimum version is kept.
        when (feature) {
            ConfigurableFeature.Feedback -> set(FeedbackEnabled, false)
            ConfigurableFeature.ProductImages -> set(ProductImagesEnabled, false)
            ConfigurableFeature.RestoreActiveTripAfterLogin -> set(RestoreActiveTripAfterLoginEnabled, false)
            ConfigurableFeature.RecoverReceiptForOngoingTripInCurrentStore -> set(
                RecoverReceiptForOngoingTripInCurrentStoreEnabled,
                false
            )

            ConfigurableFeature.ShoppingLists -> set(ShoppingListsEnabled, false)
        }
    }

    // endregion

    private fun publishCurrentConfig() {
        // This runs asynchronously, so the setters return before the new snapshot reaches
        // currentConfig.
        applicationIoScope.launch {
            publishMutex.withLock {
                Timber.d("publishCurrentConfig")
                val stopwatch = ElapsedTime()
                val currentConfigurations = mutableMapOf<Configuration<*>, Any?>().apply {
                    Configuration::class
                        .sealedSubclasses
                        .map { it.objectInstance as Configuration<*> }
                        .forEach { config ->
                            put(config, this@ConfigurationManager.get(config))
                        }
                }
                // The StateFlow keeps only the latest snapshot, so collectors may skip intermediate
                // ones.
                _currentConfig.value = CurrentConfiguration(currentConfigurations.toMap())
                currentConfigurations.forEach { (config, value) -> config.publish(value) }
                Timber.d("publishCurrentConfig completed in ${stopwatch.get()} ms")
            }
        }
    }

    private fun verifyMssMinVersion(minVersion: Long): Boolean {
        // For example, with library code 120, a minimum of 118 or 120 passes and 121 fails.
        return mssLibraryVersionCode >= minVersion
    }

    private fun warnIfMainThread(warn: () -> Unit) {
        // myLooper() is null on threads without a looper, so those never warn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            warn()
        }
    }
}
