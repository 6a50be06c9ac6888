/*
 * Draws the left-arrow back icon tinted with the theme's primary link colour, as a composable
 * function object that can be passed wherever a composable lambda is expected.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import se.valsanix.handla.R
import se.valsanix.ids.foundation.colors.IcaColors

internal class ToolBarWithBackAndSubtitleIcon(private val colors: IcaColors): @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
               painter = painterResource(id = R.drawable.ic_arrow_left),
               contentDescription = "Back",
               tint = colors.linkPrimaryDefault
           )
    }
}
