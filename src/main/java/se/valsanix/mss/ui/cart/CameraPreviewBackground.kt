/*
 * Fills the whole available space with the secondary foreground colour of the given colour set, as
 * content for an animated-visibility scope.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.ids.foundation.colors.IcaColors

internal class CameraPreviewBackground(private val colors: IcaColors) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.foregroundSecondary)
        )
    }
}
