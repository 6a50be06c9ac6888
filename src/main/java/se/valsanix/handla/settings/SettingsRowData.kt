/*
 * Describes one settings row: only type, title and the Boolean callback must be passed, since they
 * have no defaults.
 */
package se.valsanix.handla.settings

data class SettingsRowData(
    val icon: Int? = null,
    val type: SettingsRowType,
    val title: String,
    val subtitle: String? = null,
    val isChecked: Boolean? = null,
    val opensExternal: Boolean = false,
    val actionListener: (Boolean) -> Unit
)
