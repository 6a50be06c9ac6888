package se.valsanix.common.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.common.ui.theme.IcaGreyDark
import se.valsanix.common.ui.theme.IcaRed
import se.valsanix.common.ui.theme.IcaTypography
import se.valsanix.common.ui.theme.IcaWhite

/**
 * Top app bar used in all screens.
 *
 * @param title of the app bar.
 * @param subTitle of the app bar.
 * @param icon to be displayed in the app bar. Back arrow is default.
 * @param iconTint icon tint.
 * @param elevation of the app bar.
 * @param actions available in the app bar as specified by the TopAppBar.
 * @param backgroundColor of the app bar.
 * @param textColor of the title and subtitle.
 * @param onBackClicked to be executed when user clicks on icon.
 */
@Composable
fun IcaTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    subTitle: String = "",
    icon: ImageVector = Icons.AutoMirrored.Rounded.ArrowBack,
    iconTint: Color = IcaRed,
    elevation: Dp = 4.dp,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = IcaWhite,
    textColor: Color = IcaGreyDark,
    onBackClicked: () -> Unit
) {
    // The bar's own colour comes from backgroundColor; the title column is transparent so it never
    // paints over that colour.
    TopAppBar(
        title = {
            Column(
                modifier = Modifier.background(Color.Transparent),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is always drawn, even when empty, and shares textColor with the
                // subtitle.
                Text(text = title, color = textColor, style = IcaTypography.h3)
                // An empty subTitle, the default, leaves out the second line entirely, so the bar
                // shows the title alone rather than a blank row.
                if (subTitle.isNotEmpty()) {
                    Text(
                        text = subTitle,
                        color = textColor,
                        style = IcaTypography.subtitle1,
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClicked
            ) {
                // Whatever icon is passed, it sits in the navigation slot and a tap always calls
                // onBackClicked.
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                    modifier = iconModifier,
                    tint = iconTint
                )
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

@Preview
@Composable
fun IcaTopAppBarPreview() {
    // The empty subTitle here previews the single-line title layout.
    IcaTopAppBar(
        title = "Start självscanning",
        subTitle = "",
        onBackClicked = { }
    )
}
