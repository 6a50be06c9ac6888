/*
 * Draws a dismissible promotional card with a cropped image on the left, a title, a description
 * and a red link button on the right, and a close icon layered in the top-right corner. The two
 * public composables take the same parameters and build the same layout. In each, `onClick`
 * reaches the button area and `onDismiss` reaches only the close icon. Colors and button strings
 * are resolved during composition, and the preview feeds resource strings and a drawable into
 * `CateringCard` with empty callbacks.
 */
package se.valsanix.handla.stores.cateringcards

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButtonLeadingIcon
import se.valsanix.ids.theme.icaColors

/**
 * Stateless: the caller owns what the callbacks do, and nothing is stored here. The caller's
 * `modifier` is applied to the Card before the card's own 8dp padding, so any size the caller sets
 * includes that padding.
 */
@Composable
fun CateringCardInStoreScreen(
    title: String,
    description: String,
    @DrawableRes imageResId: Int,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and reused for the surface background, both text colors and the
    // close-icon tint.
    val colors = icaColors.current

    // The postfix becomes the `onClickLabel` of the clickable Box, and the button label is used
    // both as visible text and as the Box's content description.
    val accessibilityButtonPostfix = stringResource(R.string.accessibility_open_link_postfix)
    val buttonText = stringResource(R.string.label_catering_button)

    // `wrapContentHeight` lets the card's height follow its content, which is at least the 168dp
    // image height.
    Card(
        modifier = modifier
            .padding(8.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colors.surfaceDefault,
    ) {
        // The constraints are not read here. The box scope provides the `TopEnd` alignment for the
        // close button, which is declared after the Row and so is drawn on top of it.
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The image takes a fixed 100dp width, and the text column gets the remaining width.
            // If the text runs taller than 168dp, the row grows while the image stays 168dp high.
            Row {
                // Image
                Image(
                    painter = painterResource(imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(168.dp),
                    contentScale = ContentScale.Crop,
                )
                // Text column
                Column(modifier = Modifier.padding(16.dp)) {
                    // Title and description share size and line height (16sp on 24sp) and differ
                    // only in weight, 700 against 400.
                    Text(
                        text = title,
                        color = colors.foregroundPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                    )
                    // The 16dp bottom padding is the only gap between the description and the
                    // button.
                    Text(
                        text = description,
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = colors.foregroundPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                    )

                    // Keyed on `buttonText`, so the same lambda instance is kept across
                    // recompositions and is rebuilt only when the resolved label changes.
                    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(buttonText) {
                        {
                            contentDescription = buttonText
                            role = Role.Button
                        }
                    }

                    // The Box carries the accessibility semantics: the button role, the label as
                    // content description and the postfix as click label. `onClick` is passed both
                    // to this clickable and to the inner button, so either path calls the same
                    // callback.
                    Box(
                        modifier = Modifier
                            .heightIn(min = 32.dp)
                            .semantics(properties = semanticsProperties)
                            .clickable(onClickLabel = accessibilityButtonPostfix, onClick = onClick)
                    ) {
                        // `enabled` is fixed to true, so the button cannot be shown in a disabled
                        // state through this composable.
                        StandardRedButtonLeadingIcon(
                            modifier = Modifier
                                .heightIn(min = 32.dp),
                            text = buttonText,
                            enabled = true,
                            icon = R.drawable.hyperlink,
                            onClick = onClick,
                        )
                    }
                }
            }
            // Close button
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
            ) {
                // The IconButton is 40dp, and the 8dp padding applied after `size` leaves 40 − 2×8
                // = 24dp of content, which matches the icon size. The description "Close icon" is
                // a literal, not a string resource.
                Icon(painter = painterResource(R.drawable.ic_close), "Close icon",
                    modifier = Modifier.size(24.dp),
                    tint = colors.linkPrimaryDefault
                )
            }
        }
    }
}

/**
 * Same parameters and the same layout as `CateringCardInStoreScreen`, so a visual or behavioral
 * change made in one has to be repeated in the other to keep them alike.
 */
@Composable
fun CateringCard(
    title: String,
    description: String,
    @DrawableRes imageResId: Int,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = icaColors.current

    val accessibilityButtonPostfix = stringResource(R.string.accessibility_open_link_postfix)
    val buttonText = stringResource(R.string.label_catering_button)

    // Same sizing as the other card: the caller's modifier comes first, then 8dp padding and
    // content-driven height.
    Card(
        modifier = modifier
            .padding(8.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colors.surfaceDefault,
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Row {
                // Image
                Image(
                    painter = painterResource(imageResId),
                    contentDescription = null,
                    modifier = Modifier
                        .width(100.dp)
                        .height(168.dp),
                    contentScale = ContentScale.Crop,
                )
                // Text column
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = title,
                        color = colors.foregroundPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                    )
                    Text(
                        text = description,
                        modifier = Modifier.padding(bottom = 16.dp),
                        color = colors.foregroundPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = ComposableFonts.icaTextPSFamily,
                        lineHeight = 24.sp,
                    )

                    // Remembered against `buttonText` for the same reason as in
                    // `CateringCardInStoreScreen`: the semantics lambda is rebuilt only when the
                    // label changes.
                    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(buttonText) {
                        {
                            contentDescription = buttonText
                            role = Role.Button
                        }
                    }

                    // Both this clickable Box and the inner button call `onClick`. The Box adds
                    // the button role, the content description and the click label for
                    // accessibility services.
                    Box(
                        modifier = Modifier
                            .heightIn(min = 32.dp)
                            .semantics(properties = semanticsProperties)
                            .clickable(onClickLabel = accessibilityButtonPostfix, onClick = onClick)
                    ) {
                        StandardRedButtonLeadingIcon(
                            modifier = Modifier
                                .heightIn(min = 32.dp),
                            text = buttonText,
                            enabled = true,
                            icon = R.drawable.hyperlink,
                            onClick = onClick,
                        )
                    }
                }
            }
            // Close button
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
            ) {
                // Gets the same 24dp fit inside the 40dp IconButton minus 8dp padding on each
                // side, and the same literal content description as in the other composable.
                Icon(painter = painterResource(R.drawable.ic_close), "Close icon",
                    modifier = Modifier.size(24.dp),
                    tint = colors.linkPrimaryDefault
                )
            }
        }
    }
}

/**
 * Renders only `CateringCard`. The callbacks are empty lambdas, so tapping the button or the close
 * icon in the preview does nothing.
 */
@Composable
@Preview
private fun PreviewCateringCard() {
    // Both texts come from the default string resources, so the preview shows the real card copy
    // rather than placeholder text.
    val title = stringResource(id = R.string.catering_card_title)
    val description = stringResource(id = R.string.catering_card_text)
    CateringCard(
        title = title,
        description = description,
        imageResId = R.drawable.catering_image,
        onClick = {},
        onDismiss = {},
    )
}
