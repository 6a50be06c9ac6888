/*
 * Composable lambda object that draws the My Cards toolbar with a back action, passing the
 * caller's onBack through unchanged.
 */
package se.valsanix.handla.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.ToolbarWithBack

class MyCardsToolbar(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToolbarWithBack(
            title = stringResource(id = R.string.label_my_cards),
            headerTitleTextStyle = TextStyle(
                fontSize = 20.sp,
                fontFamily = ComposableFonts.icaRubrikPSFamily,
                lineHeight = 28.sp
            ),
            onBack = onBack
        )
    }
}
