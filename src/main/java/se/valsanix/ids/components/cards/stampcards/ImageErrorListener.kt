/*
 * Turns a failed Coil image load into a true value in Compose state, so a composable that reads
 * that state recomposes and can show a fallback.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.runtime.MutableState
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

class ImageErrorListener(private val imageError: MutableState<Boolean>) : ImageRequest.Listener {
        override fun onError(request: ImageRequest, result: ErrorResult) {
            super.onError(request, result)
            // Only an error writes the state, and nothing here sets it back to false.
            imageError.value = true
        }

    override fun onCancel(request: ImageRequest) {

    }

    override fun onStart(request: ImageRequest) {

    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {

    }
}
