package se.valsanix.handla.shoppinglists

/**
 * Where the "added to shopping list" snackbar is shown: by the hosting XML screen (through the
 * store event channel) or by the Compose screen itself.
 */
sealed class SnackbarPlacement {
    data object XML : SnackbarPlacement()
    data object Compose : SnackbarPlacement()
}
