/*
 * Composable content for an AnimatedVisibilityScope that draws an 88 dp logo image followed by a
 * 32 dp vertical spacer.
 */
package se.valsanix.handla.splashscreen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R

/**
 * The null contentDescription makes accessibility services treat the logo as decorative, and the
 * spacer only separates it from later content when the caller's layout stacks vertically.
 */
internal val SplashScreenLogoContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    val modifier = Modifier.size(size = 88.dp)
    Image(
        painter = painterResource(id = R.drawable.ica_logo_bounding_box),
        contentDescription = null,
        modifier = modifier,
    )

    Spacer(modifier = Modifier.height(height = 32.dp))
}
