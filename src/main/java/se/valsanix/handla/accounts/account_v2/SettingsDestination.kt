/*
 * Module-internal compile-time string keys for settings destinations.
 */
package se.valsanix.handla.accounts.account_v2

internal object SettingsDestination {
    const val DEBUG = "Debug"
    const val HELP_US_HELP_YOU = "HelpUsHelpYou"
    const val NEWS = "News"
    const val TECHNICAL_INFO = "TechnicalInfo"
}
