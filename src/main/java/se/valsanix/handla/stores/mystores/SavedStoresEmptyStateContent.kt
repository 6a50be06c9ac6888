/*
 * Shows the empty state for saved stores: a 96 dp pot image above a centred title and description,
 * padded 24 dp across the full width. The outer Column stacks the image, a gap and the text block.
 * The inner Column groups the two texts so accessibility reads them as one node, with the title
 * flagged as a heading. It needs a ColumnScope receiver, so it can only be called from inside a
 * parent Column.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.getSpace

@Composable
internal fun ColumnScope.SavedStoresEmptyStateContent() {
    // SpaceBetween only spreads the children when this column is taller than their combined
    // height; otherwise they stack from the top.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(24.dp)
    ) {
        // The image is decorative, and its null description keeps screen readers on the text
        // below.
        Image(
            painter = painterResource(R.drawable.empty_pot),
            contentDescription = null,
            modifier = Modifier.height(96.dp),
        )
        getSpace(16.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
            Modifier.semantics(mergeDescendants = true) {},
        ) {
            // The title and description share colour, 16 sp size and 24 sp line height, and differ
            // only in weight (W700 against W400) and font family, so change the shared values in
            // both styles to keep the pair aligned.
            Text(
                text = stringResource(R.string.saved_stores_empty_state_title),
                modifier = Modifier.semantics { heading() },
                style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
            Text(
                text = stringResource(R.string.saved_stores_empty_state_desc),
                style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
        }
    }
}
