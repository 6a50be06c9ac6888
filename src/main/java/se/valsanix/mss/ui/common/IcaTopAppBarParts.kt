package se.valsanix.mss.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.theme.mssTypography

// The parts of IcaTopAppBar and its TopAppBar/AppBar: title, navigation icon, actions and the row
// that holds them.

/**
 * The title (and subtitle, when given) of IcaTopAppBar; a click on it calls onTitleClicked. With
 * showTitle false, or while actions are shown over a scrolled bar, the slot stays empty.
 */
@Composable
internal fun IcaTopAppBarTitle(
    actions: @Composable (RowScope.() -> Unit)?,
    isScrolled: Boolean,
    showTitle: Boolean,
    onTitleClicked: () -> Unit,
    title: String,
    contentColor: Color,
    isDark: Boolean,
    subtitle: String?,
) {
    if (!showTitle || (isScrolled && actions != null)) return
    Column(modifier = Modifier.clickable(onClick = onTitleClicked)) {
        Text(text = title, color = contentColor, style = mssTypography.h3, maxLines = 1)
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = if (isDark) contentColor else contentColor.copy(alpha = 0.7f),
                style = mssTypography.body1,
                maxLines = 1,
            )
        }
    }
}

/** The navigation icon of IcaTopAppBar; nothing is drawn when icon is null. */
@Composable
internal fun IcaTopAppBarNavIcon(
    icon: ImageVector?,
    iconContentDescription: String?,
    iconModifier: Modifier,
    iconTint: Color,
) {
    if (icon != null) {
        Icon(imageVector = icon, contentDescription = iconContentDescription, modifier = iconModifier, tint = iconTint)
    }
}

/**
 * The actions of IcaTopAppBar in actionTint. A scrolled bar draws them on backgroundOverlay and a
 * click on that area calls onMenuClicked.
 */
@Composable
internal fun IcaTopAppBarActions(
    actions: @Composable (RowScope.() -> Unit)?,
    isScrolled: Boolean,
    backgroundOverlay: Color,
    onMenuClicked: () -> Unit,
    actionTint: Color,
) {
    if (actions == null) return
    val modifier = if (isScrolled) Modifier.clickable(onClick = onMenuClicked) else Modifier
    CompositionLocalProvider(LocalContentColor provides actionTint) {
        Row(
            modifier = modifier.then(if (isScrolled) Modifier.padding(4.dp) else Modifier),
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}

/** The title slot of TopAppBar. */
@Composable
internal fun TopAppBarTitle(title: @Composable () -> Unit) {
    title()
}

/** The actions of TopAppBar, at the end of the bar. */
@Composable
internal fun TopAppBarActions(actions: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxHeight(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = actions,
    )
}

/** The 56 dp row of AppBar, inside the window insets and the content padding. */
@Composable
internal fun AppBarContent(
    windowInsets: WindowInsets,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(windowInsets)
            .padding(contentPadding)
            .height(56.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
