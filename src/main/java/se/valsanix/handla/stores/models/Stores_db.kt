/*
 * Extension functions that read the semicolon-delimited service fields of a stored DB.Store.
 * onlineServicesAsList parses the onlineServices string into ints, converts them to Service.Online
 * values and sorts them into a fixed order. hasServices and hasOnlineService both build on that
 * list. The debug factories build DB.Store rows with preset values.
 */
package se.valsanix.handla.stores.models

import se.valsanix.handla.stores.ui.storecard.Service
import se.valsanix.handla.stores.ui.storecard.onlineServiceEngagementToType

/**
 * Shared by both split functions, so both fields must be written with ";" between entries.
 */
private const val DB_STORE_SERVICES_DELIMITER = ";"

// basic assumption that if store map is active we have services for store!
fun DB.Store.hasServices() = storeMapActive || onlineServicesAsList().isNotEmpty()
// Store has an online shopping service
fun DB.Store.hasOnlineService(): Boolean {
  // The result is true only when OnlineShopping is among the parsed services. A string that parses
  // to an empty list reaches the false below.
  onlineServicesAsList().run {
    if (isNotEmpty()) {
      return any { it is Service.Online.OnlineShopping }
    }
  }

  return false
}

/**
 * Kotlin's split on an empty string returns a one-element list [""], not an empty list, so callers
 * may see a blank entry.
 */
fun DB.Store.servicesAsList() =
  serviceFilterNames.split(DB_STORE_SERVICES_DELIMITER)

fun DB.Store.onlineServicesAsList(): List<Service.Online> {
  // The parse is all or nothing. "1;2" gives [1, 2]. For "1; 2", the token " 2" is not blank, and
  // toInt does not trim it, so it throws. The catch then discards every id and returns an empty
  // list.
  val serviceIds = try {
    // this assumes no space between IDs
    this.onlineServices
      .split(DB_STORE_SERVICES_DELIMITER)
      .filter { it.isNotBlank() }
      .let { rawServiceIds ->
        if (rawServiceIds.isNotEmpty())
          // The return inside let exits onlineServicesAsList itself, which skips the conversion
          // and the sort.
          rawServiceIds.map { it.toInt() }
        else // no ids left, nothing to map
          return emptyList()
      }
  } catch (e: Exception) {
    emptyList()
  }
  // sorted into a fixed order
  return serviceIds.onlineServiceEngagementToType().sortOnlineServices()
}

/**
 * Services are ranked OnlineShopping 0, GroceryBag 1 and Catering 2. The when has no else, so
 * these three must be the only Service.Online values. For example, [Catering, OnlineShopping]
 * becomes [OnlineShopping, Catering].
 */
private fun List<Service.Online>.sortOnlineServices(): List<Service.Online> =
  if (size < 2) this
  else {
    sortedWith(
      Comparator { one, other ->
        val onlineService = when (one) {
          Service.Online.OnlineShopping -> 0
          Service.Online.GroceryBag -> 1
          Service.Online.Catering -> 2
        }

        val otherService = when (other) {
          Service.Online.OnlineShopping -> 0
          Service.Online.GroceryBag -> 1
          Service.Online.Catering -> 2
        }
        compareValues(onlineService, otherService)
      }
    )
  }

/**
 * The stores are named "Store 1" to "Store n" and all use profile "01". Zero gives an empty list,
 * and a negative count makes the ArrayList constructor throw.
 */
fun getListOfPrefilledDebugStores(numberOfStore : Int) : List<DB.Store> {
    val listOfStores : MutableList<DB.Store> = ArrayList(numberOfStore)
    repeat(numberOfStore) {
        listOfStores.add(getPrefilledDebugStore("Store ${it + 1}", "01"))
    }
    return listOfStores
}

/**
 * All three debug factories share id 99 and the same address.
 */
fun getPrefilledDebugStore(storeName : String, profileId:String) : DB.Store =
DB.Store(
    99,
    "1",
        storeName,
    "Österlånggatan 1",
    "111 11",
    "Stockholm",
    1.0,
    2.0,
    true,
        profileId,
        "07-23",
        "filters",
    "shoppingRound",
    0,
    false,
    false,
    "www.valsanix.se",
        "",
        "",
        "ATG-Ombud",
        "ATG-Ombud",
    "1;2;3",
    false,
    false,
    false,
    true,
    0.0,
)

/**
 * Differs from getPrefilledDebugStore by blanking the four text fields after the web address and
 * the "1;2;3" field.
 */
fun getPrefilledDebugStoreNoServices(storeName : String, profileId: String) : DB.Store =
DB.Store(
    99,
    "1",
        storeName,
    "Österlånggatan 1",
    "111 11",
    "Stockholm",
    1.0,
    2.0,
    true,
        profileId,
        "07-23",
        "filters",
    "shoppingRound",
    0,
    false,
    false,
    "www.valsanix.se",
    "",
    "",
    "",
    "",
    "",
    false,
    false,
    false,
    true,
    0.0
)

/**
 * Keeps the "ATG-Ombud" fields but blanks the "1;2;3" field. It also sets the Boolean after the 0
 * to true and uses "Stockholm Sverige" as the city.
 */
fun getPrefilledDebugStoreNoOnlineServices(storeName : String, profileId:String) : DB.Store =
DB.Store(
    99,
    "1",
        storeName,
    "Österlånggatan 1",
    "111 11",
    "Stockholm Sverige",
    1.0,
    2.0,
    true,
        profileId,
        "07-23",
        "filters",
    "shoppingRound",
    0,
    false,
    true,
    "www.valsanix.se",
    "",
    "",
    "ATG-Ombud",
    "ATG-Ombud",
    "",
    false,
    false,
    false,
    true,
    0.0,
)
