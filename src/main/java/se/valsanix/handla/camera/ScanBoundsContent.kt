/*
 * Fills the available space with the scan bounds animation in the given color; the
 * AnimatedVisibilityScope receiver means it is called inside AnimatedVisibility.
 */
package se.valsanix.handla.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class ScanBoundsContent(private val color: Color) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        ScanBoundsAnimation(Modifier.fillMaxSize(), color)
    }
}
