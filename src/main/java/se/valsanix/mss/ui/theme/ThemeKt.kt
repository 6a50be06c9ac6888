/*
 * Wraps content in the app theme. One flag picks the dark or light IcaColors token set, which is
 * provided through LocalIcaColors. Inside that provider, MaterialTheme is set up with matching
 * Material colors, the shared typography and the rounded shapes.
 */
package se.valsanix.mss.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.foundation.colors.IcaColorsDarkTokens
import se.valsanix.ids.foundation.colors.IcaColorsLightTokens

/**
 * This default applies when no provider sits above the reader, so reads outside the theme get
 * light tokens instead of failing. Because the local is static, changing the provided value
 * recomposes the whole provided subtree.
 */
val LocalIcaColors: ProvidableCompositionLocal<IcaColors> = staticCompositionLocalOf {
    IcaColorsLightTokens
}

@Composable
fun ICA_MSS_AndroidTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = if(darkTheme) IcaColorsDarkTokens else IcaColorsLightTokens
    CompositionLocalProvider(LocalIcaColors provides colors) {
        MaterialTheme(
            colors = if (darkTheme) darkColors() else lightColors(),
            typography = mssTypography,
            shapes = roundedCornerShapes,
            content = content
        )
    }
}
