/*
 * Builds the app's top bar from theme colors and click callbacks. IcaTopAppBar fills the title,
 * navigation and action slots with helper composables and passes them to TopAppBar. TopAppBar lays
 * them out in a row: a fixed-width start slot, a title row that takes the remaining width, then
 * the actions. AppBar draws that row on an elevated Surface with zero window insets.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.width
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.sharp.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * Subtracted from both start widths below, so the visible insets come to 16dp and 72dp: 16 − 4 =
 * 12dp of spacer, and 72 − 4 = 68dp of icon slot.
 */
private val AppBarHorizontalPadding = 4.dp

// padding for start of title when there's no nav icon
private val TitleInsetWithoutIcon = Modifier.width(16.dp - AppBarHorizontalPadding)

// padding for start of title when there is a nav icon
private val TitleIconModifier = Modifier.width(72.dp - AppBarHorizontalPadding)

/**
 * Zero on every side, so the bar adds no window-inset padding of its own.
 */
private val ZeroInsets = WindowInsets(0.dp)

/**
 * Passes an empty subtitle together with a back callback that does nothing.
 */
@Preview
@Composable
fun IcaTopAppBarPreview() {
    IcaTopAppBar(title = "Start självscanning",
            subtitle = "",
            onBackClicked = {})
}

/**
 * The defaults read LocalIcaColors.current and stringResource, so this must be composed under a
 * provider of LocalIcaColors. The navigationIcon lambda passed on is never null, so TopAppBar
 * always reserves the 68dp icon slot, even when icon is null. contentColor only reaches the title
 * helper; the Surface's content color comes from TopAppBar's default,
 * contentColorFor(backgroundColor).
 */
@Composable
fun IcaTopAppBar(
        title: String,
        modifier: Modifier = Modifier,
        iconModifier: Modifier = Modifier,
        subtitle: String? = null,
        icon: ImageVector? = Icons.AutoMirrored.Sharp.ArrowBack,
        iconTint: Color = LocalIcaColors.current.linkPrimaryDefault,
        iconContentDescription: String? = stringResource(id = R.string.back_label),
        elevation: Dp = 4.dp,
        actions: @Composable (RowScope.() -> Unit)? = null,
        backgroundColor: Color = LocalIcaColors.current.surfaceElevatedDefault,
        contentColor: Color = LocalIcaColors.current.foregroundPrimary,
        showTitle: Boolean = true,
        isScrolled: Boolean = false,
        isDark: Boolean = false,
        actionTint: Color = LocalIcaColors.current.linkPrimaryDefault,
        backgroundOverlay: Color = LocalIcaColors.current.backgroundOverlay,
        onTitleClicked: () -> Unit = {},
        onBackClicked: () -> Unit,
        onMenuClicked: () -> Unit = {}
) {
    TopAppBar(
            modifier = modifier,
            title = {
                IcaTopAppBarTitle(actions, isScrolled, showTitle, onTitleClicked, title, contentColor, isDark, subtitle)
            },
            navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    // Sits inside IconButton, so onBackClicked fires on a tap anywhere in the
                    // button, including when icon is null.
                    IcaTopAppBarNavIcon(icon, iconContentDescription, iconModifier, iconTint)
                }
            },
            actions = {
                IcaTopAppBarActions(actions, isScrolled, backgroundOverlay, onMenuClicked, actionTint)
            },
            backgroundColor = backgroundColor,
            elevation = elevation,
            windowInsets = ZeroInsets)
}

/**
 * Takes explicit windowInsets and passes them through to AppBar. Its content is a start slot, a
 * weighted title row and then the actions, in that order.
 */
@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    windowInsets: WindowInsets,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    AppBar(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = AppBarDefaults.ContentPadding,
        shape = RectangleShape,
        windowInsets = windowInsets,
        modifier = modifier
    ) {
        // With no navigation icon, only a 12dp spacer is placed before the title.
        if (navigationIcon == null) {
            Spacer(TitleInsetWithoutIcon)
        } else {
            Row(
                TitleIconModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Raises the icon to high alpha. It otherwise inherits the medium alpha that
                // AppBar sets around all content.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high,
                    content = navigationIcon)
            }
        }
        // weight(1f) gives the title every pixel the start slot and actions don't use, which
        // pushes the actions to the end edge.
        Row(
            Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // h6 becomes the default text style for the title; text that sets its own style
            // overrides it.
            ProvideTextStyle(
                value = MaterialTheme.typography.h6
            ) {
                TopAppBarTitle(title)
            }
        }
        // Actions are shown at medium alpha, dimmer than the navigation icon.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium,
            content = { TopAppBarActions(actions) })
    }
}

@Composable
private fun AppBar(
        backgroundColor: Color,
        contentColor: Color,
        elevation: Dp,
        contentPadding: PaddingValues,
        shape: Shape,
        windowInsets: WindowInsets,
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit
) {
    // Draws the background color, shape and elevation shadow, and provides contentColor to
    // everything inside.
    Surface(
            modifier = modifier,
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
            elevation = elevation
    ) {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            AppBarContent(
                windowInsets = windowInsets,
                contentPadding = contentPadding,
                content = content
            )
        }
    }
}
