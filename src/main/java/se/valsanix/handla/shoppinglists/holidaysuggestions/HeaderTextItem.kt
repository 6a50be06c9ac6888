/*
 * Shows the view data's suggested-recipes header text in the lazy list as a full-width, bold 20sp
 * heading.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors

internal class HeaderTextItem(
    private val holidaySuggestionsViewData: HolidaySuggestionsViewData
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 28dp minimum height matches the 28sp line height at default font scale, so the row
        // keeps its height even for short text, while the 12dp bottom padding separates the header
        // from the rows below it.
        Text(
            text = holidaySuggestionsViewData.suggestedRecipesHeaderText,
            modifier = Modifier
                .heightIn(min = 28.dp)
                .padding(bottom = 12.dp)
                .semantics {
                    // Marked as a heading so screen readers can navigate straight to this section
                    // title.
                    heading()
                }
                .fillMaxWidth(),
            style = TextStyle(
                color = Colors.icaGreyDark,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = ComposableFonts.icaRubrikPSFamily,
                lineHeight = 28.sp
            )
        )
    }
}
