/*
 * Lists the three kinds of row a SettingsRowData can declare.
 */
package se.valsanix.handla.settings

enum class SettingsRowType {
    INFO,
    SWITCH,
    DIVIDER
}
