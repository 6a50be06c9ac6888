/*
 * Holds the chosen environment as an Environment ordinal, defaulting to PROD.
 */
package se.valsanix.handla.utils.debugsettings

import se.valsanix.handla.Environment

data class EnvironmentState(
    val selectedEnvironment: Int = Environment.PROD.ordinal
)
