/*
 * Returns a composable lambda that shows a trash icon above the "scan to remove" string resource.
 * Both are tinted with the palette's negative subtle foreground color. The lambda's receiver is
 * AnimatedVisibilityScope, which matches the removal confirmation content built alongside it. Its
 * column takes the full width but only 80 percent of the available height, so the content is
 * centered within that upper part and not in the whole area.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.mssTypography

// Trash icon with the "scan to remove" prompt, used as AnimatedVisibility content.
internal fun RemoveItemTrashContent(
    colors: IcaColors,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.8f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 30 dp size and the tinting follow the confirmation's check icon, with the negative
        // color in place of the positive one.
        Icon(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = null,
            modifier = Modifier.size(30.dp).align(Alignment.CenterHorizontally),
            tint = colors.foregroundStatusNegativeSubtle,
        )
        // This gap is 8 dp, whereas the confirmation uses 6 dp between its icon and its text.
        Spacer(modifier = Modifier.height(8.dp))
        // No font size is set here, so the text keeps the h1 size from the style.
        Text(
            text = stringResource(R.string.scan_to_remove),
            modifier = Modifier.padding(bottom = 16.dp),
            color = colors.foregroundStatusNegativeSubtle,
            textAlign = TextAlign.Center,
            style = mssTypography.h1,
        )
    }
}
