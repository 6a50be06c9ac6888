/*
 * Holds a named filter and the service strings it preselects.
 */
package se.valsanix.handla.stores.findstores

data class PreSelectedFilter(
    val name: String,
    val services: List<String>,
)
