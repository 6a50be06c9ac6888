/*
 * Sends shopping-list and favorite-store diagnostic events to New Relic as attribute maps through
 * NewRelic.logAttributes. Every method checks the shared isEnabled flag and returns without
 * logging when it is false. Shopping-list methods start from createBaseEvent, which reads customer
 * ids, battery level, network type and standby bucket from the repository on each call. They then
 * add an event-specific extraData map. The three favorite-store methods build a smaller map of
 * level, message and extraData directly, with no customer or device fields.
 */
package se.valsanix.handla.network.shoppinglistlogging

import android.os.Build
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.logging.LogLevel
import se.valsanix.handla.accounts.api.CustomerApi
import se.valsanix.handla.appconfiguration.FeatureStorage
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared, so a setEnabled call affects every caller of the tracker.
 */
@Singleton
class NewRelicLogTracker @Inject constructor(
    val repository: NewRelicLogRepository,
    featureStorage: FeatureStorage
) {
    /**
     * Read once at construction from the feature flag's current value; later flag changes reach
     * the tracker only through setEnabled.
     */
    private var isEnabled: Boolean = featureStorage.isNewRelicLoggingEnabled.value

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun logShoppingListSyncProblem(
        logLevel: LogLevel,
        attributes: Map<String, String>
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListSyncProblem)
        // The caller's attributes are nested under extraData as one map rather than merged into
        // the top-level keys.
        event["extraData"] = attributes
        NewRelic.logAttributes(event)
    }

    fun logShoppingListPullSuccess(logLevel: LogLevel) {
        if (!isEnabled) return

        NewRelic.logAttributes(createBaseEvent(LogEventType.ShoppingListPullSuccess))
    }

    fun logShoppingListPullFail(
        logLevel: LogLevel,
        exception: Exception
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListPullFail)
        // Only the exception message is sent, not its type or stack trace.
        event["extraData"] = mapOf("exception" to exception.message)
        NewRelic.logAttributes(event)
    }

    fun logShoppingListAddItems(
        logLevel: LogLevel,
        listId: UUID,
        itemNames: List<String>,
        itemIds: List<UUID>,
        articleGroupIds: List<String>,
        articleGroupIdsExtended: List<String>
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListAddItems)
        // Lists are flattened with List.toString, so itemNames [milk, eggs] is sent as the single
        // string "[milk, eggs]".
        event["extraData"] = mapOf(
            "listId" to listId.toString(),
            "itemNames" to itemNames.toString(),
            "itemIds" to itemIds.toString(),
            "articleGroupIds" to articleGroupIds.toString(),
            "articleGroupIdsExtended" to articleGroupIdsExtended.toString()
        )
        NewRelic.logAttributes(event)
    }

    fun logShoppingListRemoveItems(
        logLevel: LogLevel,
        listId: UUID,
        itemIds: List<UUID>
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListRemoveItems)
        event["extraData"] = mapOf(
            "listId" to listId.toString(),
            "itemIds" to itemIds.toString()
        )
        NewRelic.logAttributes(event)
    }

    fun logShoppingListsDelete(
        logLevel: LogLevel,
        listIds: List<UUID>
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListsDelete)
        event["extraData"] = mapOf("listIds" to listIds.toString())
        NewRelic.logAttributes(event)
    }

    fun logShoppingListCreate(
        logLevel: LogLevel,
        title: String
    ) {
        if (!isEnabled) return

        val event = createBaseEvent(LogEventType.ShoppingListCreate)
        event["extraData"] = mapOf("title" to title)
        NewRelic.logAttributes(event)
    }

    fun logDuplicateFavoriteStoreReorder(
        newStores: List<Int>,
        oldStores: List<Int>,
        logEventType: LogEventType,
    ) {
        val inMemory = newStores
        val onDisk = oldStores
        val event = logEventType
        if (!isEnabled) return

        val eventMap = mutableMapOf<String, Any>()
        // Level is fixed to INFO here, since no LogLevel is passed to the favorite-store methods.
        eventMap["level"] = "INFO"
        eventMap["message"] = event.message
        // Store ids are joined with commas and no brackets or spaces, so newStores [12, 7] is sent
        // as "12,7".
        eventMap["extraData"] = mapOf(
            "inMemory" to inMemory.joinToString(","),
            "onDisk" to onDisk.joinToString(","),
        )

        NewRelic.logAttributes(eventMap)
    }

    fun logDuplicateFavoriteStoreReplaced(
        savedStoreIds: List<Int>,
        newStoreIds: List<Int>,
        eventType: LogEventType,
        removedStoreId: Int,
        addedStoreId: Int
    ) {
        val inMemory = newStoreIds
        val onDisk = savedStoreIds
        val event = eventType
        val storeRemoved = removedStoreId
        val storeAdded = addedStoreId
        if (!isEnabled) return

        val eventMap = mutableMapOf<String, Any>()
        eventMap["level"] = "INFO"
        eventMap["message"] = event.message
        // storeRemoved and storeAdded stay Int values, while the two lists are sent as
        // comma-joined strings.
        eventMap["extraData"] = mapOf(
            "inMemory" to inMemory.joinToString(","),
            "onDisk" to onDisk.joinToString(","),
            "storeRemoved" to storeRemoved,
            "storeAdded" to storeAdded
        )

        NewRelic.logAttributes(eventMap)
    }

    fun logDuplicateFavoriteStoreSaved(
        savedStoreIds: List<Int>,
        newStoreIds: List<Int>,
        eventType: LogEventType,
        storeId: Int
    ) {
        val inMemory = newStoreIds
        val onDisk = savedStoreIds
        val event = eventType
        val storeAdded = storeId
        if (!isEnabled) return

        val eventMap = mutableMapOf<String, Any>()
        eventMap["level"] = "INFO"
        eventMap["message"] = event.message
        eventMap["extraData"] = mapOf(
            "inMemory" to inMemory.joinToString(","),
            "onDisk" to onDisk.joinToString(","),
            "storeAdded" to storeAdded,
        )

        NewRelic.logAttributes(eventMap)
    }

    /**
     * Builds a new mutable map for each event, so callers can add extraData without touching other
     * events.
     */
    private fun createBaseEvent(eventType: LogEventType): MutableMap<String, Any> {
        val customerInfo: CustomerApi.Api.CustomerInfo? = repository.getCustomerInfo()

        // When the repository returns no customer info, each id falls back to "", so all three
        // customer keys are present.
        val customer = mapOf(
            "customerId" to (customerInfo?.customerId ?: ""),
            "householdId" to (customerInfo?.houseHoldId ?: ""),
            "analyticsId" to (customerInfo?.analyticsId ?: "")
        )

        val message = eventType.message
        // These device values are read when the event is built, so they show the state at the
        // moment of logging.
        val batteryLevel = repository.getBatteryLevel()
        val networkType = repository.getNetworkType()
        val bucket = repository.getStandbyBucket()
        // The OS version is the platform's user-visible release string.
        val osVersion = Build.VERSION.RELEASE

        return mutableMapOf(
            "message" to message,
            "customer" to customer,
            "appVersionName" to "4.74.0",
            "osVersion" to osVersion,
            "connectionType" to networkType,
            "batteryLevel" to batteryLevel,
            "priorityBucket" to bucket
        )
    }

}
