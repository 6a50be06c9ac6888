/*
 * Renders a link-style label: a hyperlink icon followed by a localized "read more" text, both in
 * the same call-to-action link color and centered vertically in one row. The class keeps only the
 * url, and invoke must be called from a composable context.
 */
package se.valsanix.handla.urgent

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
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
 * The content of a RowScope slot (invoke it with the receiving scope). The url is used only as the
 * icon's description; nothing here opens it.
 */
class UrgentMessageLink(private val url: String) {

    /**
     * Because invoke is not declared as an operator, callers must write link.invoke(scope) rather
     * than link(scope); the Row it emits sits inside the caller's own row.
     */
    @Composable
    fun invoke(textButtonScope: RowScope) {
        // Display the link with the default text as link text
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp end padding is the only gap between icon and text; screen readers announce
            // the url as the icon's description.
            Icon(
                painter = painterResource(id = R.drawable.hyperlink),
                contentDescription = url,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 4.dp),
                tint = Colors.icaSecondaryTextCtaLink
            )
            // The text uses the icon's tint so both read as one link, and its height is set to its
            // minimum intrinsic height.
            Text(
                text = stringResource(R.string.read_more_here),
                modifier = Modifier.height(IntrinsicSize.Min),
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 14.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                letterSpacing = 0.3.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
