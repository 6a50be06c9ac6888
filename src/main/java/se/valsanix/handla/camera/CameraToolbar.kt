/*
 * Draws the camera screen's top app bar from caller-supplied parameters and holds no state of its
 * own. The navigation slot shows a back icon button that calls onBackClicked. The title slot
 * stacks the title over an optional subtitle. The actions slot shows the caller's actions, then an
 * optional developer settings button. Every click is passed straight to a caller lambda.
 */
package se.valsanix.handla.camera

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Because onBackClicked is the only required parameter and comes last, callers can pass it as a
 * trailing lambda. Every other parameter has a default from Colors, ComposableFonts or fixed
 * values.
 */
@Composable
fun CameraToolbar(
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    subtitle: String = "",
    icon: ImageVector = Icons.Sharp.ArrowBack,
    iconTint: Color = Colors.icaRed,
    elevation: Dp = 4.dp,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = Colors.icaWhite,
    textColor: Color = Colors.icaGreyDark,
    devSettingsIconColor: Color = Colors.icaGreyDark,
    showDevSettings: Boolean = true,
    onDevSettingsClicked: () -> Unit = {},
    onBackClicked: () -> Unit
) {

    TopAppBar(
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClicked
            ) {
                // iconModifier applies only to the icon, so the IconButton keeps its own touch
                // target.
                Icon(
                    imageVector = icon,
                    contentDescription = "",
                    modifier = iconModifier,
                    tint = iconTint
                )
            }
        },
        actions = {
            actions()
            if (showDevSettings) {
                // The settings button comes after the caller's actions, so it sits at the end of
                // the bar. It is shown unless showDevSettings is false.
                IconButton(
                    onClick = onDevSettingsClicked
                ) {
                    CameraToolbarDevSettingsIcon(devSettingsIconColor)
                }
            }
        },
        title = {
            Column {
                Text(
                    text = title,
                    color = textColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400, // Regular weight
                    fontFamily = ComposableFonts.icaRubrikPSFamily
                )
                // The subtitle defaults to "". With that default only the title line is drawn.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = textColor,
                        style = ComposableFonts.typography.subtitle1
                    )
                }
            }
        },
        backgroundColor = backgroundColor,
        elevation = elevation
    )
}

@Composable
@Preview
fun IcaTopAppBarPreview() {
    // Only the required arguments are given, so the preview shows the back arrow, the dev settings
    // icon and no subtitle.
    CameraToolbar(
        title = "Stäng Kameran",
        onBackClicked = {}
    )
}
