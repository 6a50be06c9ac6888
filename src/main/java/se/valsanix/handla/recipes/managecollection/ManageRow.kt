/*
 * Lays out one tappable action row in Compose. The whole full-width row is the click target, and
 * the string passed as subtitleResId becomes the click label that accessibility services announce.
 * Inside the row sit a decorative icon and a title resolved from a string resource.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One action row of the manage sheets: an icon and a title. subtitleResId is the phrase screen
 * readers announce for the click (for example "dela receptet").
 */
@Composable
fun ManageRow(
    @DrawableRes iconRes: Int,
    @StringRes titleResId: Int,
    subtitleResId: String,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16 dp vertical padding lies inside the touch area and
    // a tap above or below the title still fires onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClickLabel = subtitleResId, onClick = onClick)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description makes screen readers skip the icon and read only the title
        // and the click label.
        Icon(painter = painterResource(iconRes), contentDescription = null)
        Text(text = stringResource(titleResId))
    }
}
