package se.valsanix.handla.compose.ui

import androidx.annotation.StringRes

/**
 * Extension of [IcaSnackbar] with an interaction behaviour.
 */
interface ClickableIcaSnackbar : IcaSnackbar {

    @get:StringRes
    val actionStringRes: Int
    fun onClick()
}
