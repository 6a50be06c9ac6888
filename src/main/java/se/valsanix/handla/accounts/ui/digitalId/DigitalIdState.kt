/*
 * States of the digital ID screen; Data pairs the user's name with a ready QR bitmap.
 */
package se.valsanix.handla.accounts.ui.digitalId

import android.graphics.Bitmap

sealed interface DigitalIdState {
    data object Loading : DigitalIdState
    data object Error : DigitalIdState
    data class Data(
        val userName: String,
        val qrCode: Bitmap
    ) : DigitalIdState
}
