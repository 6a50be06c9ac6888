/*
 * Renders the list row shown when a search matches nothing, with the query quoted in the app's
 * text font and primary foreground colour. As a LazyItemScope extension it can only be called from
 * inside a lazy list item.
 */
package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun LazyItemScope.NoSearchResults(searchQuery: String, colors: IcaColors) {
    // The query is inserted as is, so an empty query shows empty quotes. Padding comes before
    // fillMaxWidth, so the 16 dp inset applies first and the text fills the remaining width.
    Text(
        text = "Inga resultat för \"$searchQuery\"",
        fontFamily = ComposableFonts.icaTextFamily,
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        color = colors.foregroundPrimary,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    )
}
