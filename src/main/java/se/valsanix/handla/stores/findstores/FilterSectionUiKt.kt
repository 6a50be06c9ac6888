/*
 * Converts store-model filter sections into UI models and supplies a fixed sample list of
 * sections. Each section keeps its name as the header, and each of its filters is converted one by
 * one. Every converted filter starts enabled and unchecked.
 */
package se.valsanix.handla.stores.findstores

import se.valsanix.handla.stores.models.Filter
import se.valsanix.handla.stores.models.FilterSection
import se.valsanix.handla.stores.models.StoreTypes

fun FilterSection.toFilterSectionUi(): FilterSectionUi {
    return FilterSectionUi(
        headerTitle = name,
        filters = filters.map { it.toFilterUi() }
    )
}

/**
 * The filter's services list becomes the only inner group of FilterUi.services, so services [a, b]
 * yields [[a, b]].
 */
fun Filter.toFilterUi(): FilterUi {
    return FilterUi(
        name = name,
        services = listOf(services),
        isEnabled = true,
        isChecked = false
    )
}


/**
 * Hardcoded sample sections. In the first section, each store-type name becomes a filter whose
 * only service group holds that same name.
 */
fun getDebugListOfFilters() = listOf(
    FilterSectionUi(
        headerTitle = "Typ av butik",
        filters = StoreTypes.getStoreTypesAsStringList().map {
            FilterUi(it, listOf(listOf(it)), true, false)
        }
    ),
    FilterSectionUi(
        headerTitle = "Gott och blandat",
        filters = listOf(
            FilterUi("Bageri", listOf(listOf("Bageri", "sockerbageri")), true, false),
            FilterUi("Charkuteri", listOf(listOf("Chark", "Charketuri")), true, false),
            FilterUi("Apotek", listOf(listOf("Apotek")), true, false)
        )
    )
)
