package se.valsanix.handla.compose.ui

/**
 * Represents the possible user actions.
 */
enum class ACTION {
    DELETE,

    CANCEL,
}
