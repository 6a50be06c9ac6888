/*
 * Draws one directory user as a tappable full-width row that shows the user's name and pnr side by
 * side. VerUserItem wraps the row in a clickable column with vertical padding and passes its user
 * to the click callback. The private UserRow is a ColumnScope extension, so it can only be used
 * inside such a column.
 */
package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
private fun ColumnScope.UserRow(user: VerUser, colors: IcaColors) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name shows the fallback text. The fixed 76 dp width keeps the second text aligned
        // across rows, and longer names wrap within it.
        Text(
            text = user.name ?: "empty name",
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W300,
            fontSize = 12.sp,
            color = colors.foregroundPrimary,
            modifier = Modifier
                .padding(start = 4.dp)
                .width(76.dp)
        )
        // A null pnr shows as an empty string, so the name column still renders.
        Text(
            text = user.pnr ?: "",
            fontFamily = ComposableFonts.icaTextFamily,
            fontWeight = FontWeight.W300,
            fontSize = 12.sp,
            color = colors.foregroundPrimary,
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}

/** One user of the directory as a row; a tap picks the user. */
@Composable
internal fun VerUserItem(verUser: VerUser, colors: IcaColors, onItemClick: (VerUser) -> Unit) {
    // Because clickable comes before padding, the 8 dp vertical padding is part of the tap area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(verUser) }
            .padding(vertical = 8.dp)
    ) {
        UserRow(verUser, colors)
    }
}
