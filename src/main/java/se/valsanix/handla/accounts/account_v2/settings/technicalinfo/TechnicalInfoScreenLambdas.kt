/*
 * Provides fixed composable pieces for the technical-info screen that take no parameters and keep
 * no state. Two of them take AnimatedVisibilityScope as their receiver, so they can only be placed
 * as content of an AnimatedVisibility block, which animates them in and out. Both of those use the
 * red colour, pairing an error message with a warning icon.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * A drag-handle image with no content description, so accessibility services skip it. Its 30dp
 * bottom padding keeps it well clear of the content below.
 */
internal val lambda1: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.drag_handle_single),
        contentDescription = null,
        modifier = Modifier.padding(
            top = 8.dp,
            bottom = 30.dp,
        )
    )
}

/**
 * Shows the incorrect-format message from string resources, indented 32dp on both sides, with a
 * fixed 20sp line height.
 */
internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.technical_info_incorrect_format),
        modifier = Modifier.padding(
            start = 32.dp,
            top = 8.dp,
            end = 32.dp
        ),
        color = Colors.icaRed,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaTextPSFamily,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )
}

/**
 * A 24dp warning icon tinted red, with no content description, so its meaning rests on the nearby
 * text.
 */
internal val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_warning),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Colors.icaRed,
    )
}
