/*
 * Draws the same left-arrow back icon with a tint chosen by the caller and a localized
 * accessibility label taken from string resources. It is a composable function object, so it can
 * stand in for a composable lambda such as an icon slot.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.valsanix.handla.R

internal class ToolbarWithBackIcon(private val iconColorInternal: Color) : @Composable() () -> Unit{
    @Composable
    override fun invoke() {
        Icon(
           painter = painterResource(id = R.drawable.ic_arrow_left),
           contentDescription = stringResource(id = R.string.accessibility_navigate_back),
           tint = iconColorInternal
       )
    }
}
