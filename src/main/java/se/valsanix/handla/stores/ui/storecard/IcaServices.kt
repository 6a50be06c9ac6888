/*
 * Turns store service data into the Service types shown on a store card, and gives each type its
 * icon, title and click label. Integer codes become online services. A store's list gains FindItem
 * when its map flag is set, and lists are then ordered by a fixed rank. The icon, title and label
 * helpers each switch over all four Service objects, so a new Service subtype needs a branch in
 * each of them.
 */
package se.valsanix.handla.stores.ui.storecard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.valsanix.handla.R
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.onlineServicesAsList

/**
 * Keeps only codes 1, 2 and 3, in their input order, and drops the rest: [3, 1, 9] gives
 * [GroceryBag, OnlineShopping]. No sorting happens here.
 */
fun List<Int>.onlineServiceEngagementToType(): List<Service.Online> {
    return mapNotNull { toOnlineService(it) }
        .filterIsInstance<Service.Online>()
}

fun DB.Store.getOnlineServices(): List<Service> {
    val services = onlineServicesAsList()
    // FindItem is added only when storeMapActive is true, and the combined list is ranked
    // afterwards.
    return (if (storeMapActive) services.plus(Service.InApp.FindItem) else services).sortOnlineServices()
}

/**
 * Sorting the data so that Online shopping is always on the
 * top, followed by Find in store, catering and then grocery bag
 */
fun List<Service>.sortOnlineServices() = sortedWith { o1, o2 ->
    val value01 = o1.toSortValue()
    // sortedWith is stable, so services with the same rank, such as duplicates, keep their
    // incoming order.
    val value02 = o2.toSortValue()
    return@sortedWith when {
        value01 < value02 -> -1
        value01 > value02 -> 1
        else -> 0
    }
}

private fun Service.toSortValue() =
    when (this) {
        is Service.Online.OnlineShopping -> 0
        is Service.InApp.FindItem -> 1
        is Service.Online.Catering -> 2
        Service.Online.GroceryBag -> 3
    }

private fun toOnlineService(typeInt: Int): Service? {
    return when(typeInt) {
        1 -> Service.Online.OnlineShopping
        2 -> Service.Online.Catering
        3 -> Service.Online.GroceryBag
        else -> null
    }
}

@DrawableRes
fun getServiceIcon(serviceType: Service): Int =
    when (serviceType) {
        is Service.Online.OnlineShopping -> R.drawable.services_cart
        is Service.Online.Catering -> R.drawable.services_catering
        Service.Online.GroceryBag -> R.drawable.services_shopping_bag
        is Service.InApp.FindItem -> R.drawable.services_map
    }

@StringRes
fun getServiceTitle(serviceType: Service): Int =
    when (serviceType) {
        is Service.Online.OnlineShopping -> R.string.services_shop_online
        is Service.Online.Catering -> R.string.services_catering
        Service.Online.GroceryBag -> R.string.services_shopping_bag
        is Service.InApp.FindItem -> R.string.services_map
    }

fun Service.toClickLabel(): String =
    when (this) {
        is Service.InApp.FindItem -> "hitta varor i butiken"
        is Service.Online -> "visa i webbläsaren"
    }
