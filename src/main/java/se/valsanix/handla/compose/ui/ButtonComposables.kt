/*
 * Compose button variants built on the Material Button, each one fixing shape, flat elevation,
 * colors and text styling so that callers pass only a label, an optional icon and a click lambda.
 * Most variants choose their background from a primary flag or from the enabled flag. The loading
 * variant animates its background, an icon rotation and a loader fade toward targets derived from
 * enabled and loading, then hands these values to a separate content composable. Variants that
 * take a string resource id resolve it during composition. The functions at the end are previews
 * that render chosen variants with sample resources.
 */
package se.valsanix.handla.compose.ui

import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.ids.theme.icaColors

/**
 * Full-width 48 dp pill button with a string resource label. A modifier passed by the caller
 * replaces the default chain rather than extending it, so the width, height and horizontal padding
 * are lost unless the caller repeats them. Zero contentPadding lets the label use the full button
 * height.
 */
@Composable
fun IcaButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .padding(horizontal = 16.dp),
    @StringRes buttonText: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Colors.icaRed,
        contentColor = Colors.textLinkDefault
    ),
    enabled: Boolean = true,
    textColor: Color = Colors.icaWhite,
    callback: () -> Unit
) {
    // Elevation is 0 at rest and only 0.45 dp when pressed, so the button stays flat apart from a
    // slight lift on touch.
    Button(
        onClick = {
            callback()
        },
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // Explicit letterSpacing and lineHeight override the matching values of the h1 style; the
        // all-zero padding leaves placement to Button's centred content row.
        Text(
            text = stringResource(buttonText),
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            color = textColor,
            letterSpacing = 0.32f.sp,
            lineHeight = 24.sp,
            style = ComposableFonts.snackBarTypography.h1
        )
    }
}

/**
 * Pill button whose icon and text are drawn by StandardRedButtonLeadingIconContent. This function
 * supplies the background chosen by primary, an icon size scaled with the system font scale, and
 * an optional accessibility click label.
 */
@Composable
fun StandardRedButtonLeadingIcon(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    icon: Int? = null,
    primary: Boolean = true,
    contentDescription: String? = null,
    onClickLabel: String? = null,
    onClick: () -> Unit
) {
    val fontScale = LocalDensity.current.fontScale
    // Remembered per fontScale, so recompositions at the same scale reuse the clamped value; for
    // example, fontScale 2.0 becomes 1.5.
    val scale by remember(fontScale) {
        derivedStateOf { fontScale.coerceIn(0.8f, 1.5f) }
    }
    // 24 dp times the clamped scale, then clamped to 24..36 dp. Scale 0.8 gives 19.2 dp, which is
    // raised to 24 dp; 1.3 gives 31.2 dp; 1.5 gives 36 dp. The icon therefore never shrinks below
    // its base size.
    val scalableIconSize = (24.dp * scale).coerceIn(24.dp, 36.dp)
    val shape = CircleShape
    // Only when onClickLabel is given is a semantics modifier built, remembered per label, that
    // sets the label accessibility services announce for the click action. When onClickLabel is
    // null, nothing is added.
    val onClickSemantics = onClickLabel?.let { label ->
        remember(label) {
            Modifier.semantics(mergeDescendants = false) {
                onClick(label = label, action = null)
            }
        }
    }

    // The label semantics are appended after the caller's modifier; Modifier is used as the no-op
    // when there is no label.
    Button(
        modifier = modifier then (onClickSemantics ?: Modifier),
        enabled = enabled,
        onClick = { onClick() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (primary) Colors.icaPrimaryBackground else Colors.icaRedSpecial
        ),
    ) {
        StandardRedButtonLeadingIconContent(icon, primary, enabled, text, scalableIconSize, contentDescription)
    }
}

/**
 * Pill button with centred text and an optional trailing icon. primary picks both the background
 * and a matching text and icon color: white on the primary background, the secondary link color
 * otherwise.
 */
@Composable
fun StandardRedButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(40.dp),
    paddingValues: PaddingValues = PaddingValues(0.dp),
    text: String,
    icon: Int? = null,
    primary: Boolean = true,
    click: () -> Unit
) {
    val shape = CircleShape
    Button(
        modifier = modifier,
        onClick = { click() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (primary) Colors.icaPrimaryBackground else Colors.icaRedSpecial
        ),
        contentPadding = paddingValues
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                color = if (primary) {
                    Colors.icaWhite
                } else {
                    Colors.icaSecondaryTextCtaLink
                },
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                letterSpacing = 0.1.sp,
                textAlign = TextAlign.Center
            )
            // The icon follows the text. Its 6 dp start padding is applied inside the 32 dp size,
            // leaving 26 dp for the drawing. Its null contentDescription means only the text
            // describes the button.
            if (icon != null) {
                Icon(
                    painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .padding(start = 6.dp),
                    tint = if (primary) {
                        Colors.icaWhite
                    } else {
                        Colors.icaSecondaryTextCtaLink
                    },
                )
            }
        }
    }
}

/**
 * Text-only button with a transparent background and zero content padding. The Row fills the
 * button width, so the link-colored label is centred across the whole button.
 */
@Composable
fun HyperLinkButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(40.dp),
    text: String,
    click: () -> Unit
) {
    val paddingValues = PaddingValues(0.dp)
    val shape = CircleShape
    Button(
        modifier = modifier,
        onClick = { click() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Colors.transparent
        ),
        contentPadding = paddingValues
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                color = Colors.icaSecondaryTextCtaLink,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                fontFamily = ComposableFonts.icaTextFamily,
                letterSpacing = 0.1.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
        }
    }
}

/**
 * Full-width 48 dp button with a 32 dp corner radius. Changes to enabled and loading animate over
 * 600 ms instead of switching at once.
 */
@Composable
fun LoadingButton(
    enabled: Boolean,
    text: String,
    loading: Boolean,
    icon: Int? = null,
    primary: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Animates linearly to grey when disabled, otherwise to the primary or secondary color. The
    // same animated value is passed as the disabled background so Material's own disabled color
    // never replaces it.
    val backGroundColor by animateColorAsState(
        targetValue = if (enabled) {
            if (primary) Colors.icaPrimaryBackground else Colors.icaRedSpecial
        } else Colors.icaGreySpecial,
        animationSpec = tween(
            durationMillis = 600,
            easing = LinearEasing
        )
    )

    // Rises from 0 to 1 when loading starts and falls back when it ends; fadeLoader below is its
    // inverse (1 when idle, 0 when loading). Both use default easing and are only passed on to
    // LoadingButtonContent.
    val rotateIcon by animateFloatAsState(
        targetValue = if (loading) 1f else 0f,
        animationSpec = tween(
            durationMillis = 600
        )
    )

    val fadeLoader by animateFloatAsState(
        targetValue = if (loading) 0f else 1f,
        animationSpec = tween(
            durationMillis = 600
        )
    )

    // loading does not disable the button, so the guard in onClick is what keeps taps during
    // loading from calling onClick again.
    Button(
        enabled = enabled,
        onClick = {
            if (!loading) {
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backGroundColor,
            disabledBackgroundColor = backGroundColor
        )
    ) {
        LoadingButtonContent(primary, rotateIcon, fadeLoader, icon, enabled, text)
    }
}

/**
 * Pill button with a string resource label and caller-supplied colors and text color.
 */
@Composable
fun RedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes buttonText: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Colors.icaPrimaryBackground,
        contentColor = Colors.icaWhite
    ),
    textColor: Color = Colors.icaWhite,
    onClick: () -> Unit
) {
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.0.dp,
        pressedElevation = 0.5.dp
    )

    // The shape clamps each corner to half the button's smaller side, so 1000 dp yields a full
    // pill at any realistic size.
    val cornerRadius = 1000.dp

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = buttonElevation,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors
    ) {
        Text(
            text = stringResource(buttonText),
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaTextFamily,
            letterSpacing = 0.05.sp,
            lineHeight = 24.sp
        )
    }
}

/**
 * Matches the RedButton above, except that the label's semantics are cleared so its text is not
 * exposed to accessibility services. Any description then has to come from the modifier the caller
 * passes.
 */
@Composable
fun RedButtonAccessibility(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    @StringRes buttonText: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Colors.icaPrimaryBackground,
        contentColor = Colors.icaWhite
    ),
    textColor: Color = Colors.icaWhite,
    onClick: () -> Unit
) {
    val buttonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.0.dp,
        pressedElevation = 0.5.dp
    )

    val cornerRadius = 1000.dp

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = buttonElevation,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors
    ) {
        Text(
            text = stringResource(buttonText),
            modifier = Modifier
                .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)
                .clearAndSetSemantics { },
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = ComposableFonts.icaTextFamily,
            letterSpacing = 0.05.sp,
            lineHeight = 24.sp
        )
    }
}

/**
 * Button with zero resting elevation and Material's default shape and padding. Explicit colors
 * win; otherwise colors are built from the theme.
 */
@Composable
fun NoElevationButton(
    content: @Composable () -> Unit,
    onClick: () -> Unit,
    colors: ButtonColors? = null
) {
    // Read from a composition local, so the fallback colors follow whatever palette the
    // surrounding theme provides.
    val icaColors = icaColors.current

    val themedColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = icaColors.transparent,
        contentColor = icaColors.linkPrimaryDefault
    )
    Button(
        onClick = onClick,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.5.dp
        ),
        colors = themedColors,
        content = {
            content()
        }
    )
}

/**
 * Overload distinguished by an android.graphics Icon parameter, a callback name and a required
 * enabled flag. Colors are chosen here from enabled rather than passed in.
 */
@Composable
fun RedButton(
    modifier: Modifier = Modifier,
    @StringRes buttonText: Int,
    icon: android.graphics.drawable.Icon? = null,
    enabled: Boolean,
    callback: () -> Unit
) {
    // Also passed as disabledBackgroundColor, so the grey shown when disabled is this value rather
    // than Material's default.
    val backgroundColor = if (enabled) {
        Colors.redButtonBackground
    } else {
        Colors.icaGreySpecial
    }

    val textColor = if (enabled) {
        Colors.icaWhite
    } else {
        Colors.icaGreyMid
    }

    Button(
        modifier = modifier.height(48.dp),
        enabled = enabled,
        onClick = { callback() },
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.45.dp
        ),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = MaterialTheme.colors.surface,
            disabledBackgroundColor = backgroundColor
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // An 8 dp gap before the text is added only when an icon is drawn; without one, the text
        // starts flush.
        val iconSiz = if (icon == null) {
            0.dp
        } else {
            8.dp
        }
        Row(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(
                    painterResource(id = R.drawable.ic_plus),
                    contentDescription = "textIcon",
                    modifier = Modifier.size(22.dp),
                    tint = Colors.icaWhite,
                )
            }
            Text(
                modifier = Modifier.padding(
                    start = iconSiz,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                text = stringResource(buttonText),
                color = textColor,
                letterSpacing = 0.32f.sp,
                style = ComposableFonts.snackBarTypography.h1
            )
        }
    }
}

@Preview(name = "Button", group = "Button", widthDp = 384)
@Composable
fun PreviewIcaButton() {
    IcaButton(
        buttonText = R.string.stamp_cards_start_collecting_stamps,
        enabled = true,
        callback = {}
    )
}

@Preview(name = "button 1")
@Composable
fun StandardRedButtonPreview() {
    StandardRedButton(
        text = stringResource(R.string.label_load_coupon),
        icon = R.drawable.ic_new_window,
        click = {}
    )
}

@Preview(name = "button 1")
@Composable
fun StandardRedButtonSecondaryPreview() {
    StandardRedButton(
        text = stringResource(R.string.label_load_coupon),
        primary = false,
        click = {}
    )
}

@Preview(name = "hyperlink button")
@Composable
fun HyperLinkButtonPreview() {
    HyperLinkButton(
        text = stringResource(R.string.label_load_coupon),
        click = {}
    )
}

@Preview(name = "Button with leading icon")
@Composable
fun StandardButtonWithLeadingIcon() {
    StandardRedButtonLeadingIcon(
        text = stringResource(R.string.carousel_info_no_nearby_card_action),
        icon = R.drawable.location,
        primary = true,
        onClick = {}
    )
}

@Preview(name = "button with icon")
@Composable
fun PreviewStandardRedButton() {
    StandardRedButton(
        text = stringResource(R.string.try_again),
        icon = R.drawable.ic_bankid_inverted,
        click = {}
    )
}

/**
 * icon and callback match only the android Icon overload of RedButton.
 */
@Preview(name = "Red button 1")
@Composable
fun PreviewButton() {
    RedButton(
        modifier = Modifier,
        buttonText = R.string.label_cancel,
        icon = null,
        enabled = true,
        callback = {}
    )
}

/**
 * onClick and textColor match only the resource-label RedButton, shown here disabled with grey
 * text.
 */
@Preview(name = "Red button 2")
@Composable
fun PreviewRedButton() {
    RedButton(
        modifier = Modifier.fillMaxWidth(),
        enabled = false,
        buttonText = R.string.stamp_cards_start_collecting_stamps,
        textColor = Colors.icaGreyMid,
        onClick = {}
    )
}
