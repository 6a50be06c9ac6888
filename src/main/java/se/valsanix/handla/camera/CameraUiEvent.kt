/*
 * Defines the camera screen's events; scan events carry the detected ML Kit barcode and image
 * size.
 */
package se.valsanix.handla.camera

import com.google.mlkit.vision.barcode.common.Barcode

sealed class CameraUiEvent {
    object NavigateUp : CameraUiEvent()
    object FlashToggle : CameraUiEvent()
    data class OnCameraScan(
        val barcode: Barcode,
        val cameraImageSize: Pair<Int, Int>,
    ) : CameraUiEvent()
}
