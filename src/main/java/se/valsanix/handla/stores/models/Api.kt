/*
 * Plain data holders grouped in one object: request bodies that carry store ids, and the store
 * list, store details, opening hours, online engagements, onboarding and user store shapes. The
 * holders nest into one another, such as Store and StoreDetails referencing Address, Coordinates
 * and OnlineEngagement lists. The only logic is in OnlineEngagement, which maps its numeric
 * iconType to an IconType.
 */
package se.valsanix.handla.stores.models

object Api {

    data class SingleStoreBody(
        val storeId: Int
    )

    data class StoreBody(
        val storeIds: List<Int>
    )

    data class Stores(
        val stores: List<Store>
    )

    /**
     * isSparSmart is the only non-nullable field, so each Store holds a definite Boolean for it
     * while every other field may be null.
     */
    data class Store(
        val id: Int?,
        val accountNumber: String?,
        val storeName: String?,
        val address: Address?,
        val coordinates: Coordinates?,
        val isActive: Boolean?,
        val profileId: String?,
        val openHoursToday: String?,
        val filterItems: List<Int>?,
        val shoppingRound: String?,
        val shoppingRoundType: Int?,
        val defaultShoppingRound: Boolean?,
        val services: List<String>?,
        val serviceFilterNames: List<String>?,
        val storeMapActive: Boolean?,
        val storeOnlineEngagements: List<OnlineEngagement>?,
        val otherOnlineEngagements: List<OnlineEngagement>?,
        val isSparSmart: Boolean,
    )

    /**
     * This repeats many Store fields and adds contact, web links, banners and structured
     * openingHours, with no shared supertype, so a change to a common field has to be made in both
     * classes.
     */
    data class StoreDetails(
        val id: Int?,
        val accountNumber: String?,
        val marketingName: String?,
        val phone: String?,
        val email: String?,
        val address: Address?,
        val coordinates: Coordinates?,
        val webURL: String?,
        val facebookUrl: String?,
        val filterItems: List<Int>?,
        val profileId: String?,
        val banners: Banners?,
        val openingHours: OpeningHours?,
        val storeMapActive: Boolean?,
        val shoppingRound: String?,
        val shoppingRoundType: Int?,
        val services: List<String>?,
        val serviceFilterNames: List<String>?,
        val storeOnlineEngagements: List<OnlineEngagement>?,
        val otherOnlineEngagements: List<OnlineEngagement>?,
        val isSparSmart: Boolean,
    )

    data class Address(
        val street: String?,
        val zip: String?,
        val city: String?
    )

    /**
     * Every kind of hours is a list of Hours, and serviceOpeningHours nests the same regular and
     * special Hours lists per service.
     */
    data class OpeningHours(
        val today: String?,
        val regularHours: List<Hours>?,
        val specialHours: List<Hours>?,
        val otherOpeningHours: List<Hours>?,
        val serviceOpeningHours: List<ServiceHours>?
    )

    data class ServiceHours(
        val service: String?,
        val regularHours: List<Hours>?,
        val specialHours: List<Hours>?,
    )

    data class Hours(
        val title: String?,
        val hours: String?,
        val temporarilyClosed: TemporarilyClosed?
    )

    /**
     * Unlike Hours, both fields here are non-nullable.
     */
    data class TemporarilyClosed(
        val title: String,
        val hours: String
    )

    data class Coordinates(
        val latitude: Double?,
        val longitude: Double?
    )

    data class Banners(
        val tablet: List<Banner>?,
        val mobile: List<Banner>?
    )

    data class Banner(
        val id: Int?,
        val name: String?,
        val url: String?
    )

    data class ShopOnline(
        val links: List<Link>?
    )

    data class Link(
        val type: String?,
        val title: String?,
        val url: String?
    )

    data class StoreOpeningHours(
        val stores: List<StoreOpeningHour>
    )

    /**
     * id and today are required, but openingHours may be null, which is distinct from an empty
     * list.
     */
    data class StoreOpeningHour(
        val id: Int,
        val today: String,
        val openingHours: List<OpeningHoursByDate>?
    )

    data class OpeningHoursByDate(
        val startUtc: String,
        val endUtc: String,
        val open: Boolean,
        val status: String,
        val label: String
    )

    data class OnlineEngagement(
        val title: String?,
        val description: String?,
        val url: String?,
        val type: String?,
        val iconType: Int?,
        val onlineType: Int?
    ) {

        // A null iconType is passed as 0, so null and 0 give the same result, and the result
        // itself may still be null.
        fun getEngagementType(): IconType? = IconType.parse(iconType ?: 0)
    }

    data class OnboardingStores(
        val stores: List<OnboardingStore>
    ) {
        data class OnboardingStore(
            val storeId: Int,
            val selectionCriteria: String
        )
    }

    /**
     * Both lists hold store ids, like StoreBody.
     */
    data class UserStores(
        val favoriteStores: List<Int>,
        val visitedStores: List<Int>
    )
}
