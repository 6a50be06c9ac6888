/*
 * Holds one labelled entry, a title and its value, both as strings.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

data class TechnicalInfo(val title: String, val value: String)
