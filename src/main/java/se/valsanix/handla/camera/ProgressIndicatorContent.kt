/*
 * Shows a white circular progress indicator, 64 dp square, centered in the given box.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.ids.components.IcaCircularProgressIndicator

/**
 * The box scope is held because Content's receiver is AnimatedVisibilityScope, and align is only
 * usable inside BoxScope.
 */
class ProgressIndicatorContent(private val thisBox: BoxScope) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        IcaCircularProgressIndicator(
            modifier = with(thisBox) {
                // Alignment is applied before size, so the 64 dp indicator is centered within the
                // box.
                Modifier.align(Alignment.Center)
            }.size(64.dp),
            color = colorResource(id = R.color.ica_white)
        )
    }
}
