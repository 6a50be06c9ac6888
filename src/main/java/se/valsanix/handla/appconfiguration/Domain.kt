/*
 * Groups a named list of feature flags under a single domain.
 */
package se.valsanix.handla.appconfiguration

data class Domain(
    val name: String,
    val features: List<Feature>,
)
