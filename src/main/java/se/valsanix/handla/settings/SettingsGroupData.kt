/*
 * Bundles a header title, a nullable version string and a list of rows.
 */
package se.valsanix.handla.settings

data class SettingsGroupData(
    val headerTitle: String,
    val appVersion: String?,
    val items: List<SettingsRowData>
)
