/*
 * Holds one immutable boolean setting, compared and copied as a data class.
 */
package se.valsanix.handla.utils.debugsettings

/**
 * The false default lets SystemSettingsState() be built without arguments.
 */
data class SystemSettingsState(val enforceBankIdRequirements: Boolean = false)
