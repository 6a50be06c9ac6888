/*
 * Material snackbar UI in Jetpack Compose. A host wrapper shows caller-supplied content for
 * snackbars posted through a SnackbarHostState. Two styled snackbars share the same outer padding,
 * shape and elevation. The purple one is informational, with an info icon, a bold header and an
 * optional subtitle. The green one confirms an action, with a check icon, a message of up to two
 * lines and an optional upper-case action label that runs a callback when clicked. Each snackbar
 * has a preview that renders it with resource strings or sample text.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * The content lambda receives no SnackbarData, so whatever it draws must read its text from
 * elsewhere, for example state.currentSnackbarData. SnackbarHost calls it only while state holds a
 * snackbar.
 */
@Composable
fun CustomSnackbarHost(
    state: SnackbarHostState,
    content: @Composable () -> Unit
) {
    SnackbarHost(hostState = state) {
        content()
    }
}

@Preview
@Composable
fun SnackBarWitHHeaderPreview() {
    SnackBarWithHeader(
        headerText = stringResource(id = R.string.add_favorite_store_title),
        subtitle = stringResource(id = R.string.add_favorite_store_info)
    )
}

/**
 * When subtitle is left at its null default, only the bold header line is drawn beside the info
 * icon.
 */
@Composable
fun SnackBarWithHeader(
    headerText: String,
    subtitle: String? = null
) {
    Snackbar(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Colors.icaPurpleLightest,
        elevation = 1.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 6.dp,
                    end = 6.dp,
                    top = 12.dp,
                    bottom = 12.dp
                ),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "textIcon",
                tint = colorResource(id = R.color.ica_purple)
            )
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
            ) {
                Text(
                    text = headerText,
                    color = colorResource(id = R.color.ica_purple),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = ComposableFonts.icaTextPSFamily
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(id = R.color.ica_purple),
                        style = ComposableFonts.snackBarTypography.subtitle1,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun SnackBarWithLinkPreview() {
    SnackBarWithLink(
        text = "Pumpakärnor har lagts till i inköpslistan",
        actionLabel = "till listan",
        callback = {},
    )
}

@Composable
fun SnackBarWithLink(
    modifier: Modifier = Modifier,
    text: String,
    actionLabel: String?,
    callback: () -> Unit
) {
    Snackbar(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = Colors.icaGreenLightest,
        elevation = 1.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 6.dp,
                    end = 6.dp,
                    top = 12.dp,
                    bottom = 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    tint = Colors.icaGreenDark
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 16.dp),
                    color = Colors.icaGreenDark,
                    style = ComposableFonts.snackBarTypography.subtitle1,
                    maxLines = 2
                )
            }
            // With a null actionLabel nothing clickable is drawn, so callback can never be
            // invoked.
            if (actionLabel != null) {
                Text(
                    modifier = Modifier
                        .wrapContentWidth(Alignment.End)
                        .clickableModifier {
                            callback()
                        },
                    text = actionLabel.uppercase(),
                    color = Colors.icaSecondaryTextCtaLink,
                    style = ComposableFonts.snackBarTypography.h1,
                    maxLines = 1
                )
            }
        }
    }
}
