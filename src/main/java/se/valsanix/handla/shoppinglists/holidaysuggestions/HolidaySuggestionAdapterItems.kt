/*
 * Renders a dismissible suggestion card using Compose and Coil: text and a "show all" button on
 * the left, a close icon and a remote image on the right. SuggestionsCard builds the layout and
 * hands pieces to three private helpers, passing each one the modifier it needs for alignment and
 * accessibility. The two callbacks default to no-ops, so callers may omit either.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * The opt-in is required because invisibleToUser, used on the image, is an experimental Compose UI
 * API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SuggestionsCard(
    title: String,
    imageUrl: String,
    description: String,
    onShowAllClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    // IntrinsicSize.Min gives the row a definite height taken from its children, so the right
    // column's fillMaxHeight and weighted Spacer have a bounded height to fill. Background comes
    // after padding, so the 6dp margin stays outside the white rounded area.
    Row(
        modifier =
            Modifier
                .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(Colors.icaWhite, RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weights 0.7 and 0.3 split the row width 70:30 between the text column and the image
        // column.
        Column(
            Modifier
                .weight(0.7f)
                .padding(horizontal = 16.dp, vertical = 24.dp),
        ) {
            // Marking the text as a traversal group keeps title and description together in
            // screen-reader order.
            TextContainer(Modifier.semantics { isTraversalGroup = true }, title, description)
            IcaButton(
                modifier = Modifier.padding(vertical = 6.dp),
                text = stringResource(R.string.show_all_articles),
                size = Size.SMALL,
                variant = IcaButtons.ButtonVariant.SECONDARY,
                onClick = onShowAllClick,
            )
        }
        Column(
            Modifier
                .fillMaxHeight()
                .weight(0.3f),
        ) {
            CloseButton(
                onClick = onCloseClick,
                modifier =
                    Modifier
                        .align(Alignment.End)
                        .semantics {
                            // This gives the close button's accessibility click action a spoken
                            // label. The click itself still comes from the onClick passed to
                            // IconButton.
                            onClick("stänga tips", null)
                            // The default traversal index is 0, so 1f makes screen readers reach
                            // the close button later, even though it is drawn at the top.
                            traversalIndex = 1f
                        },
            )
            // The weighted Spacer takes all leftover column height, which pushes the image to the
            // bottom edge of the card.
            Spacer(modifier = Modifier.weight(1f))
            // The image is decorative, so it is hidden from accessibility services.
            SuggestionImage(
                imageUrl,
                Modifier
                    .align(Alignment.End)
                    .semantics { invisibleToUser() },
            )
        }
    }
}

@Composable
private fun SuggestionImage(
    imageUrl: String,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // The request is rebuilt only when imageUrl changes. Both cache keys equal the URL, so the
    // same URL reuses cached results. The placeholder shows while loading and the error drawable
    // shows on failure.
    val request =
        remember(imageUrl) {
            ImageRequest
                .Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .memoryCacheKey(imageUrl)
                .diskCacheKey(imageUrl)
                .error(R.drawable.ic_recsam_emptys)
                .placeholder(R.drawable.ic_placeholder_images)
                .build()
        }
    // The size is fixed at 111 by 124 dp. BottomCenter anchors the painted image to the bottom
    // when its aspect ratio differs from that box.
    Image(
        painter = rememberAsyncImagePainter(model = request),
        contentDescription = null,
        modifier = modifier.size(111.dp, 124.dp),
        alignment = Alignment.BottomCenter,
    )
}

@Composable
private fun TextContainer(
    modifier: Modifier,
    title: String,
    description: String,
) {
    // The bottom padding leaves a gap between the text and the button below it.
    Column(modifier.padding(bottom = 12.dp)) {
        // Heading semantics lets screen-reader users jump to the title. At the default font scale,
        // the minimum height of 24dp matches one 24sp line.
        Text(
            text = title,
            modifier =
                Modifier
                    .defaultMinSize(minHeight = 24.dp)
                    .semantics { heading() },
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
        )
        // At the default font scale, the minimum height of 48dp reserves two 24sp lines, so short
        // descriptions keep the card height steady.
        Text(
            text = description,
            modifier = Modifier.defaultMinSize(minHeight = 48.dp),
            style =
                TextStyle(
                    color = Colors.icaGreyDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    lineHeight = 24.sp,
                ),
        )
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The icon has no content description because the caller attaches the spoken label through
    // semantics.
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(R.drawable.ic_close_black_24dp),
            contentDescription = null,
            tint = Color.Black,
        )
    }
}

@Preview
@Composable
private fun SuggestionCardPreview() {
    // The preview passes sample Swedish text, an empty image URL and no-op callbacks.
    SuggestionsCard(
        title = "Jultips",
        imageUrl = "",
        description = "Här hittar du varorna du inte får missa inför julen",
        onShowAllClick = {},
        onCloseClick = {},
    )
}
