/*
 * Names four kinds of informational message as a plain enum carrying no data.
 */
package se.valsanix.mss.ui.common

enum class IcaInfoType {
    Notification,
    Information,
    Warning,
    Error
}
